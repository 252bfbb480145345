package com.solrolor.etccb_android.utils;

import com.solrolor.etccb_android.common.SystemUtil;

/**
 * 同 SystemUtil（屏幕宽度）
 */
public class SystemUtils extends SystemUtil {
}
