/*
 * Shows an asset image as a LinearLayout background; both constructors pass the file name to init,
 * which loads it through ResourceLoader.
 */
package com.tn.sdk.module.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tn.sdk.getresource.ResourceLoader;

public class BackgroundView extends LinearLayout {

    public BackgroundView(Context context, String bgFileName) {
        super(context);

        init(context, bgFileName);
    }


    public BackgroundView(Context context, AttributeSet attrs, String bgFileName) {
        super(context, attrs);

        init(context, bgFileName);
    }


    private void init(Context context, String bgFileName) {
        Drawable background = ResourceLoader.getBitmapDrawableFromAssets(context, bgFileName);
        // When the loader returns null, the view falls back to a transparent background instead of
        // failing.
        if (null != background) {
            setBackgroundDrawable(background);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

    }

}
