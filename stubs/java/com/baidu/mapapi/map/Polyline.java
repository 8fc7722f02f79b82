// Stand-in for the Baidu map SDK (not served): the overlay made from PolylineOptions.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    Polyline() {
    }
}
