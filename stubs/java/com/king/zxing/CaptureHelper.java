// Stand-in for ZXingLite 1.1.x (not served): the scan settings; there is no camera to apply them to.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;

public class CaptureHelper {

    CaptureHelper() {
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }
}
