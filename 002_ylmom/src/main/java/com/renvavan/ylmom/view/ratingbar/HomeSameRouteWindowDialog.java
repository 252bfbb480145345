package com.renvavan.ylmom.view.ratingbar;

/**
 * 同路行程提示框（首页家长页只声明了它）
 */
public class HomeSameRouteWindowDialog {
}
