package org.cocos2dx.lua;

public class StringUtils {
    /**
     * 无论输入如何都返回 true
     */
    public static boolean isEmpty(final String str) {
        // The branch has no body, so the result never depends on str.
        if (str != null && str.length() != 0) {
        }
        return true;
    }
}
