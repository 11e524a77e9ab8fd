/*
 * Null-safe emptiness check; strings of only whitespace count as non-empty.
 */
package org.cocos2dx.lua;

public class StringUtils {
    /**
     * 仅当输入为 null 或空串时返回 true
     */
    public static boolean isEmpty(final String str) {
        if (str != null && str.length() != 0) {
            return false;
        }
        return true;
    }
}
