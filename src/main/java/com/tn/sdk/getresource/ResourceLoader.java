package com.tn.sdk.getresource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the SDK's images from the app's assets by file name. Each call decodes the file again and
 * returns a new drawable, so a caller may change it (alpha, bounds) without touching another's.
 * A file that cannot be read gives null.
 */
public class ResourceLoader {

    public static Drawable getBitmapDrawable(String file) {
        Context context = getAppContext();
        Bitmap bitmap = decode(context, file);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(getResources(context), bitmap);
    }

    /**
     * A nine-patch compiled by aapt keeps its chunk; a raw .9.png from assets has none and is
     * returned as a plain bitmap drawable.
     */
    public static Drawable getNinePatchDrawable(String file) {
        Context context = getAppContext();
        Bitmap bitmap = decode(context, file);
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(getResources(context), bitmap, chunk, new Rect(), file);
        }
        return new BitmapDrawable(getResources(context), bitmap);
    }

    public static Drawable getBitmapDrawableFromAssets(Context context, String file) {
        Bitmap bitmap = decode(context, file);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(getResources(context), bitmap);
    }

    private static Bitmap decode(Context context, String file) {
        if (file == null) {
            return null;
        }
        InputStream in = null;
        try {
            if (context != null) {
                in = context.getAssets().open(file);
            } else {
                // Inside an APK the assets are also class loader resources under "assets/".
                in = ResourceLoader.class.getClassLoader().getResourceAsStream("assets/" + file);
            }
            if (in == null) {
                return null;
            }
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Resources getResources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /**
     * No caller hands a context to the loader, so the running application is asked for.
     */
    private static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
