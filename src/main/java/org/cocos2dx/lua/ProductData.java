package org.cocos2dx.lua;

public class ProductData {

	 /**
	  * Compile-time constants that AppActivity.requestInit hands to the SDK.
	  */
	 public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
	 public static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";
	 
}
