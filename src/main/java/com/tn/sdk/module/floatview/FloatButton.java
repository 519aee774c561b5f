/*
 * Draws the floating icon and slides itself between docked and half-hidden positions. Hiding moves
 * the button sideways by five sevenths of its width with a TranslateAnimation. On the left, the
 * end position is made permanent with a negative left margin; on the right, it is held with
 * fill-after. Showing resets the margin and slides back in from that same offset. Each slide
 * reports its end through AnimationFinishListener, which FloatView uses to settle its status;
 * isPress and isPressGift are static flags that FloatView sets on touch down.
 */
package com.tn.sdk.module.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tn.sdk.getresource.ResourceLoader;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.util.DecoratorMain;

public class FloatButton extends Button {
    /**
     * Duration of every slide in milliseconds.
     */
    long duration = 250;
    private int TIMES = 4;
    private int now = TIMES;
    private boolean isRed = false;

    /**
     * true for isPress, false for isUp
     */
    public static boolean isPress = false;
    /**
     * true for isPressGift, false for isUpGift
     */
    public static boolean isPressGift = false;

    /**
     * All three constructors end in init, so the icon is set however the button is created or
     * inflated.
     */
    @SuppressWarnings("deprecation")
    public FloatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @SuppressWarnings("deprecation")
    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @SuppressWarnings("deprecation")
    public FloatButton(Context context) {
        super(context);
        init();
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    /**
     * Slides left by dist, and on the end clears the animation and sets leftMargin to -dist so the
     * layout itself holds the hidden spot without fill-after. The cast needs
     * LinearLayout.LayoutParams, which FloatView gives the button.
     */
    private Animation getHiddenLeftAnimation(final int dist, long duration,
                                             final AnimationFinishListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -dist,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();

                layoutParams.leftMargin = -dist;
                setLayoutParams(layoutParams);

                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        return translateAnimation;
    }

    /**
     * Unlike the left variant, the margin is left unchanged and setFillAfter(true) holds the
     * shifted drawing until another animation replaces it, so the layout position stays at the
     * dock.
     */
    private Animation getHiddenRightAnimation(final int dist, long duration,
                                              final AnimationFinishListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dist,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillBefore(false);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        return translateAnimation;
    }

    /**
     * Starts dist to the right and ends at zero, replacing the fill-after shift left by
     * getHiddenRightAnimation.
     */
    private Animation getShowRightAnimation(final int dist, long duration,
                                            final AnimationFinishListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, dist, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        return translateAnimation;
    }

    /**
     * Starts at -dist, where the negative margin from a left hide placed the button, and ends at
     * the now zero margin.
     */
    private Animation getShowLeftAnimation(final int dist, long duration,
                                           final AnimationFinishListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, -dist, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationFinish();
                }
            }
        });
        return translateAnimation;
    }

    /**
     * Integer division truncates before multiplying: width 100 gives 100 / 7 = 14, times 5 = 70
     * px, not 71. getWidth is 0 before layout, so an early call slides 0 px.
     */
    public void hiddenLeft(AnimationFinishListener listener) {
        startAnimation(getHiddenLeftAnimation(getWidth() / 7 * 5,
                duration, listener));
    }


    /**
     * The listener fires on the end, but the view's layout stays at the dock because only the
     * fill-after transform moves it.
     */
    public void hiddenRight(AnimationFinishListener listener) {
        startAnimation(getHiddenRightAnimation(getWidth() / 7 * 5, duration, listener));
    }

    public void showRight(AnimationFinishListener listener) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.rightMargin = 0;
        setLayoutParams(layoutParams);
        // The slide starts where hiding left it, width/7*5. For width 150: 21 * 5 = 105 px.
        startAnimation(getShowRightAnimation(getWidth() / 7 * 5,
                duration, listener));
    }

    public void showLeft(AnimationFinishListener listener) {
        // Zeroing leftMargin jumps the layout back to the dock, and the animation starting at
        // -dist covers that jump so the button appears to slide in.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = 0;
        setLayoutParams(layoutParams);
        startAnimation(getShowLeftAnimation(getWidth() / 7 * 5, duration,
                listener));
    }
    private void init() {
        DecoratorMain.setStateImage(this, ResourceLoader.getBitmapDrawable("taini_float.png"), ResourceLoader.getBitmapDrawable("taini_float.png"));
    }

    /**
     * 设置浮窗隐藏在屏幕左边
     */
    public void setLefthidden() {
        // Jumps straight to the left-hidden place with no animation, alpha change or listener, so
        // nothing here updates FloatView's status.
        DebugTNString.toLog("\u8bbe\u7f6e\u5de6\u9690\u85cf\u72b6\u6001");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        // The same offset as hiddenLeft, -(width / 7) * 5. For width 150 this gives -105. It gives
        // 0 if called before layout.
        layoutParams.leftMargin = -(getWidth() / 7) * 5;
        setLayoutParams(layoutParams);
    }

    /**
     * Called once from onAnimationEnd of a slide; FloatView passes one that sets the settled
     * status.
     */
    public interface AnimationFinishListener {
        void onAnimationFinish();
    }
}
