/*
 * Wraps one Baidu LocationClient that is set up for high-accuracy, GPS-enabled fixes in bd09ll
 * coordinates with address details. Callers register a listener first and then call start, which
 * either starts the client or asks a running client for a new fix. stop ends location updates.
 */
package com.talletec.aftersaleclient.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One LocationClient with a high-accuracy, bd09ll, address-bearing option.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        // Keeps the application context, so the client does not hold on to an Activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    /**
     * A second start while the client is running does not restart it. It asks for one more fix,
     * which goes to the listeners already registered.
     */
    public void start() {
        if (!client.isStarted()) {
            client.start();
        } else {
            client.requestLocation();
        }
    }

    public void stop() {
        client.stop();
    }
}
