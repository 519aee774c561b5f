/*
 * Builds an exit where the view shrinks toward 0.1 scale and rises away by its own height, with
 * all four animators running together in the inherited set.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomOutTopExit extends BaseAnimatorSet {
    public ZoomOutTopExit() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        // With height 400, translationY dips 60 px down at the midpoint, then ends 400 px above.
        // Alpha fades only in the second half.
        view.measure(0,0);
        int h = view.getMeasuredHeight();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "translationY", 0, 60, -h)
        );
    }
}
