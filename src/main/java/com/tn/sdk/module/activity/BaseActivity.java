package com.tn.sdk.module.activity;

import android.app.Activity;

/**
 * Base of the SDK's own login and register pages. Their window (no title, full screen,
 * translucent) comes from the theme the manifest gives them.
 */
public class BaseActivity extends Activity {
}
