/*
 * A custom View that draws a light grey 270-degree track and a blue arc over it, filled by
 * progress out of maxProgress, with a text centred in the middle. Each setter stores its value and
 * calls invalidate, so onDraw recomputes the centred square from the current view size.
 */
package com.talletec.aftersaleclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc filled in proportion to progress / maxProgress, with a text in its middle.
 */
public class ArcProgressBar extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    /**
     * Starts empty rather than null, because drawText cannot take a null string.
     */
    private String firstText = "";

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The stroke is centred on the path, so shrinking the square by one stroke width keeps the
        // whole stroke inside the view.
        float size = Math.min(w, h) - arcPaint.getStrokeWidth();
        oval.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        arcPaint.setColor(Color.LTGRAY);
        // In Android, 0 degrees points right and angles grow clockwise. A 270-degree sweep
        // starting at 135 leaves a 90-degree gap centred at the bottom.
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        // Skips the fill when maxProgress is 0 or below, which avoids dividing by zero.
        if (maxProgress > 0) {
            arcPaint.setColor(Color.rgb(63, 140, 255));
            // Progress is capped at maxProgress. For example, 50 of 100 sweeps 135 degrees, and
            // 150 of 100 sweeps the full 270.
            canvas.drawArc(oval, 135, 270f * Math.min(progress, maxProgress) / maxProgress, false, arcPaint);
        }
        // ascent is negative, so subtracting half of (descent + ascent) lowers the baseline until
        // the text's middle sits at the view's centre.
        canvas.drawText(firstText, w / 2, h / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
