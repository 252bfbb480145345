// Stand-in for the Hyphenate (Easemob) chat SDK EMGroupManager: the groups of the user (none on this host).
package com.hyphenate.chat;

public class EMGroupManager {

    /** Groups are loaded from the local store; this stand-in keeps none. */
    public void loadAllGroups() {
    }
}
