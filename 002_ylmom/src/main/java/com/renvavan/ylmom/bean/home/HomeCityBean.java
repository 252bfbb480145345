/*
 * Empty class with no fields, so mapping any input into it keeps nothing.
 */
package com.renvavan.ylmom.bean.home;

public class HomeCityBean {
}
