/*
 * Builds an entrance where the view slides in from one own-width to the left while it scales up
 * from 0.1 and fades in, with all four animators running together in the inherited set.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomInLeftEnter extends BaseAnimatorSet {
    public ZoomInLeftEnter() {
        duration =750;
    }

    @Override
    public void setAnimation(View view) {
        // Measuring with no constraints gives a width before layout. With width 300, translationX
        // starts at -300, overshoots to 48 past rest, then returns to 0.
        view.measure(0,0);
        int w = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", .1f, .475f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", .1f, .475f, 1f),
                ObjectAnimator.ofFloat(view, "translationX", -w, 48, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1)
        );
    }
}
