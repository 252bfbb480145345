// Stand-in for OnGetGeoCoderResultListener of the Baidu Map SDK (com.baidu.mapapi): the answers of geocoding searches.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
