/*
 * Formats a byte count as B, KB, MB or GB with two decimals, using the first unit whose limit the
 * size stays below.
 */
package com.talletec.aftersaleclient.util;

import java.text.DecimalFormat;

public class PDFUtil {

    /**
     * For example, 1536 gives "1.50KB" and 500 gives "500B". A size of 1 GiB or more falls through
     * to GB.
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
