/*
 * Tada attention animation for dialogs over 1000 ms: scale and rotation run together, each through
 * ten keyframes spread evenly, about 111 ms apart, ending back at rest.
 */
package com.fennotix.sdk.framework.view.dialog.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class Tada extends BaseAnimatorSet {
    public Tada() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        // Shrinks a little, then swells while it wobbles left and right, and settles back.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1, .9f, .9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1, .9f, .9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1),
                ObjectAnimator.ofFloat(view, "rotation", 0, -3, -3, 3, -3, 3, -3, 3, -3, 0)
        );
    }
}
