package com.tn.sdk.components;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Floats a view in its own system-level window instead of inside a layout. show adds the view to
 * the WindowManager and close removes it. Both are guarded by the inherited show flag, so a repeat
 * call does nothing. Subclasses react through onShow and onClose.
 */
public abstract class BasicWindowView extends BaseView {

    public BasicWindowView(Context context) {
        super(context);
    }

    public BasicWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void show() {
        if(!show){
            // A system alert window that never takes focus, so key input keeps going to the window
            // beneath. The translucent format keeps transparent pixels see-through, and the window
            // is centred on screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    ,PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.CENTER;
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.addView(this, params);
            // onShow runs only after the view has been attached to the window.
            onShow();
            setVisibility(View.VISIBLE);
            show = true;
        }
    }

    @Override
    public void close() {
        try {
            if(show){
                // onClose runs before the view is hidden and detached.
                onClose();
                setVisibility(View.GONE);
                WindowManager wm = (WindowManager) getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(this);
                show = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
