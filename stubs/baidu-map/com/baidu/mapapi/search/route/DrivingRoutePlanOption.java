// Stand-in for DrivingRoutePlanOption of the Baidu Map SDK (com.baidu.mapapi): the ends (and traffic policy) of a driving route search.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    DrivingTrafficPolicy trafficPolicy = DrivingTrafficPolicy.ROUTE_PATH;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy policy) {
        this.trafficPolicy = policy;
        return this;
    }

    public enum DrivingTrafficPolicy {
        ROUTE_PATH, ROUTE_PATH_AND_TRAFFIC
    }
}
