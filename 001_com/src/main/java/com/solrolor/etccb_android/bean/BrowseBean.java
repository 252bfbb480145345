/*
 * Declares a public class with no fields or methods of its own.
 */
package com.solrolor.etccb_android.bean;

public class BrowseBean {
}
