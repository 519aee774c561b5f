/*
 * Sets a two-state background on a view from a pressed drawable and a normal drawable.
 */
package com.tn.sdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class DecoratorMain {

    /**
     * 把按下/常态两张图作为 view 的背景（StateListDrawable）
     */
    public static void setStateImage(View view, Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed must be added first: the list takes the first matching state set, and the empty
        // set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        view.setBackgroundDrawable(drawable);
    }
}
