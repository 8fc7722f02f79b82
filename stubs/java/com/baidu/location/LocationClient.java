// Stand-in for the Baidu location SDK (not served): delivers the platform LocationManager's fixes to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Fixes come from the platform's GPS and network providers, not the Baidu service, and of the
     * option only scanSpan is read.
     */
    public void start() {
        started = true;
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
            }
        }
        requestLocation();
    }

    public void stop() {
        started = false;
        manager.removeUpdates(platformListener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Here this only replays the newest last-known platform fix, and does nothing if there is
     * none.
     */
    public void requestLocation() {
        Location last = null;
        for (String provider : PROVIDERS) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(() -> deliver(fix));
        }
    }

    private void deliver(Location location) {
        BDLocation bdLocation = new BDLocation(location);
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDLocationListener) {
                ((BDLocationListener) listener).onReceiveLocation(bdLocation);
            } else {
                ((BDAbstractLocationListener) listener).onReceiveLocation(bdLocation);
            }
        }
    }
}
