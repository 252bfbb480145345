/*
 * Holds three string key constants. Code that saves a value and code that loads it must use the
 * same constant so the keys match.
 */
package com.renvavan.ylmom.constants;

public class HawkConst {
    public static final String LATEST_START_ADDR = "latestStartAddress";
    public static final String LATEST_END_ADDR = "latestEndAddress";
    public static final String DISCOUNT_CARD_LIST = "discountCardList";
}
