/*
 * Top bounce-in for dialogs over 1000 ms: the view fades in during the first third while it falls
 * from 250 dp above, passes 30 px below rest, rises to 10 px above, then stops at 0.
 */
package com.fennotix.sdk.framework.view.dialog.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.fennotix.sdk.framework.view.dialog.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        // Comes down from 250 dp above, overshoots and bounces to rest.
        float dy = 250 * view.getContext().getResources().getDisplayMetrics().density;

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -dy, 30, -10, 0)
        );
    }
}
