// Stand-in for CityInfo of the Baidu Map SDK (com.baidu.mapapi): a city where a keyword was found, and how often.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;
}
