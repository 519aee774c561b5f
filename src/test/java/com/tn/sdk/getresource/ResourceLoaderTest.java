/*
 * Checks ResourceLoader's loading of images from assets by file name. A present asset must come
 * back as a 100 by 100 BitmapDrawable, and a new object on each call. A missing name must give
 * null from both the name-only method and the context-taking method, with no exception.
 */
package com.tn.sdk.getresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceLoaderTest {

    @Test
    public void loadsAssetByNameAsFreshBitmapDrawable() {
        Drawable first = ResourceLoader.getBitmapDrawable("taini_float.png");
        Drawable second = ResourceLoader.getBitmapDrawable("taini_float.png");

        assertTrue(first instanceof BitmapDrawable);
        // The asset is 100 by 100 pixels, and the intrinsic size reports that size.
        assertEquals(100, first.getIntrinsicWidth());
        assertEquals(100, first.getIntrinsicHeight());
        // Two calls give two different objects, so a caller may change one drawable without
        // touching the other.
        assertNotSame(first, second);
    }

    @Test
    public void missingAssetGivesNull() {
        assertNull(ResourceLoader.getBitmapDrawable("no_such_image.png"));
        assertNull(ResourceLoader.getBitmapDrawableFromAssets(RuntimeEnvironment.getApplication(), "no_such_image.png"));
    }
}
