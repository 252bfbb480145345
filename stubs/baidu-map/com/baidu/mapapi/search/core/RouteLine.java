// Stand-in for RouteLine of the Baidu Map SDK (com.baidu.mapapi): a route: its ends, length in metres and steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T> {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, int distance, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
