/*
 * Implements PInterface with an empty body for every method, so each platform call and lifecycle
 * hook returns at once without side effects. It can be installed wherever a PInterface is expected
 * to make platform calls do nothing.
 */
package com.fennotix.sdk.platform.open;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.fennotix.sdk.api.TNSDKCallback;
import com.fennotix.sdk.api.TNSubmitInfo;
import com.fennotix.sdk.api.TNSubmitType;

import java.util.HashMap;

public class OPlatform implements PInterface {

    /**
     * Does not invoke tnsdkCallback, so a caller waiting on that callback receives nothing from
     * this class.
     */
    @Override
    public void pInit(Activity context, TNSDKCallback tnsdkCallback) {

    }

    @Override
    public void pLogin(Activity context) {

    }

    @Override
    public void pSwitchAccount(Activity context) {

    }

    /**
     * The payMap argument is not read.
     */
    @Override
    public void pPay(Activity context, HashMap<String, String> payMap) {

    }

    @Override
    public void pExitGame(Activity context) {

    }

    /**
     * Submitted type and info are ignored.
     */
    @Override
    public void pSubmitInfo(Activity context, TNSubmitType tnSubmitType, TNSubmitInfo tnSubmitInfo) {

    }

    @Override
    public void pOnCreate(Activity context) {

    }

    @Override
    public void pOnStart(Activity context) {

    }

    @Override
    public void pOnRestart(Activity context) {

    }

    @Override
    public void pOnResume(Activity context) {

    }

    @Override
    public void pOnPause(Activity context) {

    }

    @Override
    public void pOnStop(Activity context) {

    }

    @Override
    public void pOnDestroy(Activity context) {

    }

    @Override
    public void pOnActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pOnNewIntent(Activity context, Intent data) {

    }

    @Override
    public void pOnConfigurationChanged(Activity context, Configuration newConfig) {

    }
}
