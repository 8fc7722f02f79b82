// Stand-in for the Baidu map SDK (not served): a map view that draws nothing and holds its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public void removeViewAt(int index) {
        if (index < getChildCount()) {
            super.removeViewAt(index);
        }
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
        map.rendered();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
