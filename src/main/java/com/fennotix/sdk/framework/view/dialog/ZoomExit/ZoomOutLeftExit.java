/*
 * Builds an exit where the view shrinks toward 0.1 scale and leaves leftward by its own width,
 * with all four animators running together in the inherited set.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomOutLeftExit extends BaseAnimatorSet {
    public ZoomOutLeftExit() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        // With width 300, translationX drifts 42 px right at the midpoint, then ends at -300.
        // Alpha holds at 1 until that midpoint.
        view.measure(0,0);
        int w = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "translationX", 0, 42, -w)
        );
    }
}
