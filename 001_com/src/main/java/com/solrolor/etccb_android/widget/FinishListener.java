/*
 * Single-method callback interface; the caller invokes onFinishListener to notify implementers.
 */
package com.solrolor.etccb_android.widget;

public interface FinishListener {

    void onFinishListener();
}
