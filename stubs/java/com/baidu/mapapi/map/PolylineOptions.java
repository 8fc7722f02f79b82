// Stand-in for the Baidu map SDK (not served): options for a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private BitmapDescriptor texture;
    private int width;
    private boolean dottedLine;
    private boolean clickable;
    private List<LatLng> points;

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        this.texture = texture;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    /**
     * The Polyline keeps none of these options, so points, width and texture go nowhere, unlike in
     * the SDK.
     */
    @Override
    Overlay newOverlay() {
        return new Polyline();
    }
}
