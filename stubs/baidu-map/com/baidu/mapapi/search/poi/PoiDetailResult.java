// Stand-in for PoiDetailResult of the Baidu Map SDK (com.baidu.mapapi): a place search answer the apps do not ask for.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
