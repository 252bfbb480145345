// Stand-in for RouteLine of the Baidu Map SDK (com.baidu.mapapi): a route: its length in metres and steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T> {
    private final int distance;
    private final List<T> steps;

    protected RouteLine(int distance, List<T> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
