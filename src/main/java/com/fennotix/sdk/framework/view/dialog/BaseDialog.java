/*
 * Base for dialogs whose subclass builds the view in onCreateView and fills it in setUiBeforeShow,
 * while chained setters choose the enter and exit animations and the dim. onCreate sets a
 * transparent window background so only the content view is drawn, onStart applies the dim and
 * plays the enter animation, and dismiss goes through the exit animation with mIsDismissAnim
 * marking that one is running. The type parameter lets the setters return the subclass for
 * chaining.
 */
package com.fennotix.sdk.framework.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

/**
 * Dialog with its own content view: onCreateView runs once, setUiBeforeShow on every show. The
 * enter animation plays on show; dismiss plays the exit animation first and then really
 * dismisses, so an OnDismissListener fires after it.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    /**
     * true for dialogs that take typed input: the window resizes for the soft keyboard.
     */
    private final boolean mIsInputStyle;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mDimEnabled = true;
    /**
     * True only while the exit animation runs; it stops a second dismiss from restarting it and
     * lets show finish a pending one.
     */
    private boolean mIsDismissAnim = false;
    private View mContentView;

    public BaseDialog(Context context, boolean isInputStyle) {
        super(context);
        mContext = context;
        mIsInputStyle = isInputStyle;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforeShow();

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onCreateView is called only here, so its view is kept in mContentView and reused by each
        // later show and animation.
        mContentView = onCreateView();
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mIsInputStyle) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The dim is applied on each start, so a dimEnabled change takes effect on the next
            // show; when enabled the amount is 0.5.
            if (mDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // setUiBeforeShow runs before the enter animation starts, so the content is already filled
        // in when it first appears.
        setUiBeforeShow();
        if (mShowAnim != null && mContentView != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    @Override
    public void show() {
        // Shown again while the exit animation runs: finish that dismiss first, so this show
        // starts afresh and runs setUiBeforeShow.
        if (mIsDismissAnim) {
            mIsDismissAnim = false;
            super.dismiss();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Without an exit animation, a content view or a showing window, dismiss closes at once
        // and clears the flag.
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            mIsDismissAnim = false;
            super.dismiss();
            return;
        }
        // A second dismiss while the exit animation runs does nothing, so the dialog closes only
        // once, from the listener below.
        if (mIsDismissAnim) {
            return;
        }
        mIsDismissAnim = true;
        mDismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked again because show may have closed and reopened the dialog while this
                // animation ran; then the flag is false and this late end must not close the new
                // showing.
                if (mIsDismissAnim) {
                    mIsDismissAnim = false;
                    // BaseDialog.super calls Dialog.dismiss directly; calling dismiss() here would
                    // start the exit animation again, since the flag is already cleared and the
                    // dialog still shows.
                    BaseDialog.super.dismiss();
                }
            }
        }).playOn(mContentView);
    }
}
