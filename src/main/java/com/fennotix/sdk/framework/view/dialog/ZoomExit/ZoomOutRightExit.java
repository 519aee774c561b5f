/*
 * Builds an exit where the view shrinks toward 0.1 scale and leaves rightward by its own width,
 * with all four animators running together in the inherited set.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomOutRightExit extends BaseAnimatorSet {
    public ZoomOutRightExit() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        // With width 300, translationX first moves 42 px left, then ends at 300. Opacity holds
        // until the midpoint before it fades out.
        view.measure(0,0);
        int w = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, .475f, .1f),
                ObjectAnimator.ofFloat(view, "translationX", 0, -42, w),
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 0)
        );
    }
}
