/*
 * Marks a label as required by drawing a red star in extra left padding that it reserves for
 * itself. The star takes the label's text size at construction.
 */
package com.talletec.aftersaleclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label for a required field: draws a red "*" in front of its text.
 */
public class RequiredTextView extends AppCompatTextView {
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starWidth;

    public RequiredTextView(Context context) {
        this(context, null);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starPaint.setColor(Color.RED);
        starPaint.setTextSize(getTextSize());
        // The left padding grows by the star's width rounded up, so the text moves right and
        // leaves room for the star. A text size set later does not resize the star.
        starWidth = starPaint.measureText("*");
        setPadding(getPaddingLeft() + (int) Math.ceil(starWidth), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text on the same baseline, ending exactly where the padded text starts.
        canvas.drawText("*", getPaddingLeft() - starWidth, getBaseline(), starPaint);
    }
}
