package org.cocos2dx.lua;

public class ProductData {

	 /**
	  * Compile-time constants. Nothing in these files reads or changes them.
	  */
	 public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
	 public static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";
	 
}
