package com.tn.sdk.components.button;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * "Get code" button. start() disables it and shows the seconds left, once a second, then
 * restores the label and enables it again.
 */
public class CountDownButton extends TextView {

    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Seconds left, shared by every button. A creator sets it to 0, which also ends a count still
     * running on an older button at its next tick.
     */
    public static int time;

    private final String label;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                setText(time + "s");
                handler.postDelayed(this, 1000);
            } else {
                setText(label);
                setEnabled(true);
            }
        }
    };

    public CountDownButton(Context context, String label) {
        super(context);
        this.label = label;
        setText(label);
        setGravity(Gravity.CENTER);
    }

    public void start() {
        handler.removeCallbacks(tick);
        time = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setText(time + "s");
        handler.postDelayed(tick, 1000);
    }
}
