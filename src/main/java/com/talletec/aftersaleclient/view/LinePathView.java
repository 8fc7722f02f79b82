/*
 * A signature pad View. Touch events add to one Path that onDraw strokes, and save draws the same
 * Path onto a white bitmap and writes it as a JPEG. The path is only ever added to, so each new
 * stroke joins the earlier ones.
 */
package com.talletec.aftersaleclient.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: draws the finger's path and saves it as a JPEG on white.
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new subpath, so a new stroke does not join the last point of the
                // previous one.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions need no redraw. They still return true, because the view must
                // consume the gesture to keep receiving events, including ACTION_MOVE after
                // ACTION_DOWN.
                return true;
        }
        invalidate();
        return true;
    }

    public void save(String filePath) throws IOException {
        // The minimum of 1 keeps createBitmap from rejecting a zero size, which can happen before
        // the view has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so the white fill sets the background the transparent pixels
        // would otherwise lose.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // try-with-resources closes the file even if compress throws. The IOException from opening
        // the file goes to the caller.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
