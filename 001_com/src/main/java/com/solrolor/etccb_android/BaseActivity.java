package com.solrolor.etccb_android;

/**
 * Base of the app's screens: BaseTakePhotoActivity (toolbar, toast, loading dialog, LoadSir states, signed request
 * headers, token and user id) under the name most screens use.
 */
public abstract class BaseActivity extends BaseTakePhotoActivity {
}
