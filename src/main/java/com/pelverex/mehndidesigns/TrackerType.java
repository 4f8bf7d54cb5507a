/*
 * Names three kinds of tracker; the constants carry no behaviour of their own.
 */
package com.pelverex.mehndidesigns;

public enum TrackerType {
	
	APP_TRACKER, 
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
	
}
