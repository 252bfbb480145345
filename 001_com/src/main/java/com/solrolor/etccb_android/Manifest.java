/*
 * Holds one app-scoped permission name as a nested-class string constant.
 */
package com.solrolor.etccb_android;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.solrolor.etccb_android.permission.JPUSH_MESSAGE";
    }
}
