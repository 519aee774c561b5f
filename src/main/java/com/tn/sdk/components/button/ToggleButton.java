package com.tn.sdk.components.button;

import android.content.Context;

/**
 * On/off switch of the user center.
 */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }
}
