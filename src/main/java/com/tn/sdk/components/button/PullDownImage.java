/*
 * Draws a grey filled triangle pointing down, centred in the padded area, on top of whatever the
 * ImageView itself draws.
 */
package com.tn.sdk.components.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * The small down-arrow that opens the saved-account list. The arrow is drawn, not loaded.
 */
public class PullDownImage extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PullDownImage(Context context) {
        super(context);
        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // size is half the smaller content side. For example, 40×40 content gives size 20, which
        // makes a triangle 20 wide and 10 tall.
        float size = Math.min(w, h) / 2;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        // The Path is reused on every draw, so it is reset before the new outline is traced.
        path.reset();
        path.moveTo(cx - size / 2, cy - size / 4);
        path.lineTo(cx + size / 2, cy - size / 4);
        path.lineTo(cx, cy + size / 4);
        path.close();
        canvas.drawPath(path, paint);
    }
}
