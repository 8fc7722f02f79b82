// Stand-in for the Baidu map SDK (not served): the overlay made from MarkerOptions.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

    Marker() {
    }
}
