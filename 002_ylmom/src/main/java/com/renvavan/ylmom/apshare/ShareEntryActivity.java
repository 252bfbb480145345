/*
 * Empty subclass that inherits all share-callback handling from ShareCallbackActivity.
 */
package com.renvavan.ylmom.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
