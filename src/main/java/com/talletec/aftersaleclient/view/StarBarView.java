/*
 * Draws five five-pointed stars in a row, filling whole stars up to the rating in amber and the
 * rest in light grey. Each star's cell is the smaller of the view's height and a fifth of its
 * width, so the row fits both ways. Touch sets the rating only while a click listener is attached;
 * otherwise touches get the default View handling.
 */
package com.talletec.aftersaleclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; when a click listener is set, a touch sets the rating to the touched star (1 to 5)
 * and a lift reports a click. Without one the stars only show the rating and leave touches to the
 * views around them.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starRating;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarRating() {
        return starRating;
    }

    public void setStarRating(float starRating) {
        this.starRating = starRating;
        invalidate();
    }

    private float starSize() {
        return Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 28 dp per star, five across: at density 2.0 that is 280 by 56 px, which
        // resolveSize limits to what the parent allows.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float r = size * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            star.reset();
            // Ten vertices alternate every 36 degrees between the outer radius, 45% of the cell,
            // and an inner one at 40% of that, starting straight up at -90 degrees.
            for (int k = 0; k < 10; k++) {
                double a = Math.toRadians(-90 + k * 36);
                float len = k % 2 == 0 ? r : r * 0.4f;
                float x = i * size + size / 2 + (float) Math.cos(a) * len;
                float y = getHeight() / 2f + (float) Math.sin(a) * len;
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // The rating is truncated, so 3.7 fills three stars; there are no partial stars.
            paint.setColor(i < (int) starRating ? Color.rgb(255, 180, 0) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasOnClickListeners()) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        // Before layout the size is zero, and dividing by it would give no usable star index.
        if (size > 0) {
            // With a size of 50, x=120 gives 120/50=2 plus one, so the rating is 3. Clamping turns
            // touches past either end into 1 or 5.
            setStarRating(Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / size) + 1)));
        }
        // The rating follows every move of the finger, but only the lift counts as a click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
