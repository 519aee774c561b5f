/*
 * Draws a dark rounded square with a white 270° arc. The arc's start angle comes from the uptime
 * clock, so one turn takes 1000 ms. Each draw schedules the next one about 40 ms later while the
 * view is shown, so the animation stops once the view is no longer shown.
 */
package com.tn.sdk.components.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * Waiting spinner: an arc turning once a second on a dark rounded square.
 */
public class WaitProgressView extends View {

    private static final long FRAME_MILLIS = 40;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public WaitProgressView(Context context) {
        super(context);
        backgroundPaint.setColor(0x99000000);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square's side is the smaller dimension and it is centred. A zero-size layout draws
        // nothing and schedules no frame.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        canvas.drawRoundRect(rect, size / 8, size / 8, backgroundPaint);

        // For example, with size 200 the corner radius is 25, the stroke is 10 and the arc's box
        // is inset 50, giving a 100×100 box.
        float stroke = size / 20;
        arcPaint.setStrokeWidth(stroke);
        float inset = size / 4;
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // For example, an uptime of 12250 ms is 250 ms into the current second, giving a start
        // angle of 90°.
        float angle = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
        canvas.drawArc(rect, angle, 270, false, arcPaint);
        // Redrawing every 40 ms gives about 25 frames a second.
        if (isShown()) {
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }
}
