/*
 * Builds an entrance where the view rises from one own-height below while it scales up from 0.1
 * and fades in, with all four animators running together in the inherited set.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomInBottomEnter extends BaseAnimatorSet {
    public ZoomInBottomEnter() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        // Measuring with no constraints gives a height before layout. With height 400 the view
        // starts 400 px low, overshoots 60 px above rest, then settles at 0.
        view.measure(0,0);
        int h = view.getMeasuredHeight();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", .1f, .475f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", .1f, .475f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", h, -60, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1)
        );
    }
}
