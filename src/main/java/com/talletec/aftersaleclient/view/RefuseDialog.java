/*
 * Builds a title-less dialog entirely in code: a title label, a text field hinted with that title,
 * and cancel and confirm buttons sharing one row. Both buttons call the listener set through
 * setOnConfirmClickListener. Confirm passes the field's current text and cancel passes nothing.
 * Neither button dismisses the dialog here.
 */
package com.talletec.aftersaleclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a reason (of a refusal or a voiding) and hands the typed text to the listener.
 */
public class RefuseDialog extends Dialog {
    private OnConfirmClickListener listener;

    public RefuseDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        // The window feature has to be requested before setContentView, which comes at the end of
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        final EditText editText = new EditText(context);
        editText.setHint("请输入" + title);
        layout.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        // The field is read when the button is clicked, so setOnConfirmClickListener must be
        // called before either button can be pressed.
        cancel.setOnClickListener(v -> listener.cancel());
        // Zero width with weight 1 on both buttons splits the row's width equally between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        // The text is read at the moment of the click, so it is whatever has been typed by then,
        // possibly empty.
        confirm.setOnClickListener(v -> listener.success(editText.getText().toString()));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void success(String text);

        void cancel();
    }
}
