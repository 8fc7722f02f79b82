/*
 * Shared key strings, add/edit mode codes and external storage paths.
 */
package com.talletec.aftersaleclient.comm;

import android.os.Environment;

import java.io.File;

public class CommType {
    public static String IS_ADD = "is_add";
    public static String IS_LIST_SELECT = "is_list_select";
    public static String TYPE = "type";

    public static int EDIT = 1;
    public static int ADD = 0;

    /**
     * Evaluated once when the class loads. DOWNLOAD_PDF_PATH must stay below it, since it reads
     * FilePath during that same initialization.
     */
    public static final String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +  File.separator +"jsl";
    public static final String DOWNLOAD_PDF_PATH=FilePath + "/pdf";
}
