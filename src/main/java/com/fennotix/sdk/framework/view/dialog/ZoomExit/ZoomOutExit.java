/*
 * Zoom-out exit for dialogs over 500 ms: alpha reaches 0 by the halfway point while both scales
 * shrink to 0.3 there and to 0 by the end.
 */
package com.fennotix.sdk.framework.view.dialog.ZoomExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
    public ZoomOutExit() {
        duration = 500;
    }

    @Override
    public void setAnimation(View view) {
        // Shrinks in place while it fades out.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, .3f, 0),
                ObjectAnimator.ofFloat(view, "scaleY", 1, .3f, 0)
        );
    }
}
