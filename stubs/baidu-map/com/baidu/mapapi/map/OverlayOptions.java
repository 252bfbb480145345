// Stand-in for OverlayOptions of the Baidu Map SDK (com.baidu.mapapi): what to add to the map; addOverlay() turns it into an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
