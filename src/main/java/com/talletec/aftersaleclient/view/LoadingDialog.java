/*
 * A titleless dialog that shows a progress spinner beside a message and is built in code. Use the
 * createDialog factory, then call show on the returned dialog.
 */
package com.talletec.aftersaleclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, shown while a request or a compression runs.
 */
public class LoadingDialog extends Dialog {
    /**
     * Private, so instances come only from createDialog, which sets up the window and content.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog createDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp of padding, converted to pixels and used around the layout and between the spinner
        // and the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        return dialog;
    }
}
