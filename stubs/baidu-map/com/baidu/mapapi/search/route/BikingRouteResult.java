// Stand-in for BikingRouteResult of the Baidu Map SDK (com.baidu.mapapi): a route search answer the apps do not ask for.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
