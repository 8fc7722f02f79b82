/*
 * Classifies a path as image or video from its extension alone, using fixed lower-case lists, and
 * never reads the file.
 */
package com.talletec.aftersaleclient.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Media type by file extension.
 */
public class MediaFile {

    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEO = Arrays.asList("mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "ts");

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    /**
     * Takes the text after the last dot and lower-cases it with the ROOT locale, so "photo.JPG"
     * gives "jpg". A null path or a path with no dot gives "", which neither list contains.
     */
    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
