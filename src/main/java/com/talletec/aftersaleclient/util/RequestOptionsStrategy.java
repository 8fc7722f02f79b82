package com.talletec.aftersaleclient.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image options: cache both the source and the transformed result.
 */
public class RequestOptionsStrategy extends RequestOptions {

    public RequestOptionsStrategy() {
        diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
