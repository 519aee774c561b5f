package com.tn.sdk.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the code-built views that can be shown and closed. Every constructor calls init, so a
 * subclass builds its content there; fields with initializers in a subclass are set only after
 * init has run.
 */
public abstract class BaseView extends RelativeLayout {

    /**
     * True while the view is shown.
     */
    protected boolean show;

    public BaseView(Context context) {
        super(context);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected abstract void init(Context context);

    public void show() {
        if (!show) {
            onShow();
            setVisibility(View.VISIBLE);
            show = true;
        }
    }

    public void close() {
        if (show) {
            onClose();
            setVisibility(View.GONE);
            show = false;
        }
    }

    protected void onShow() {
    }

    protected void onClose() {
    }
}
