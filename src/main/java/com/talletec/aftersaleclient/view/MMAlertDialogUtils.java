/*
 * Shows a two-button alert dialog in one call. It hands the title, message, button texts,
 * listeners and cancelable flag to an AlertDialog.Builder.
 */
package com.talletec.aftersaleclient.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MMAlertDialogUtils {
    public static void showDialog(Context context, String title, String message, String cancelText, String okText,
                                  boolean cancelable, DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener okListener) {
        // show() builds and displays the dialog at once and nothing is returned, so callers react
        // only through the two listeners.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(okText, okListener)
                .setCancelable(cancelable)
                .show();
    }
}
