/*
 * Declares a JCommonService subclass for JPush with no added behaviour.
 */
package com.solrolor.etccb_android.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
    public XService() {
    }
}
