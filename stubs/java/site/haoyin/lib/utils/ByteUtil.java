// Stand-in for the haoyin printer SDK (not served): byte helpers.
package site.haoyin.lib.utils;

public class ByteUtil {

    public static int returnActualLength(byte[] data) {
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        return length;
    }
}
