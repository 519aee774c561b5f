/*
 * Checks under Robolectric that TNSDKConfig.initConfig reads tiny/tiny_sdk.ini from the context's
 * assets into SDKData, and that an ini without the refer key makes it throw TNConfigException. The
 * first test reads the application's packaged assets. The second swaps in an AssetManager built
 * over a temporary zip, so only the ini it writes is visible.
 */
package com.fennotix.sdk.platform.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.fennotix.sdk.framework.exception.TNConfigException;
import com.fennotix.sdk.platform.model.SDKData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** tiny/tiny_sdk.ini: the required keys reach SDKData; a missing one stops start-up. */
@RunWith(RobolectricTestRunner.class)
public class TNSDKConfigTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the zip that withSdkIni writes, and
     * removes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void packagedConfigIsReadIntoSDKData() {
        Context context = RuntimeEnvironment.getApplication();
        TNSDKConfig.initConfig(context);
        // These are the values the packaged ini holds. SDKData reads them back through the
        // context, so initConfig has to run first.
        assertEquals("1001", SDKData.getSDKGID(context));
        assertEquals("1", SDKData.getSDKPTID(context));
        assertEquals("tiny_default", SDKData.getSDKRefer(context));
        assertEquals("3.0.1", SDKData.getSDKVer(context));
    }

    @Test
    public void missingReferThrowsConfigException() throws Exception {
        // The ini has game_id, pt_id and sdk_version but no refer, so refer is the one key
        // initConfig must reject.
        Context context = withSdkIni("game_id=1001\npt_id=1\nsdk_version=3.0.1\n");
        try {
            TNSDKConfig.initConfig(context);
            // This is reached only if initConfig returns normally, which counts as a failure.
            fail("no exception");
        } catch (TNConfigException e) {
            assertEquals("refer read exception, please check tiny/tiny_sdk.ini.", e.getMessage());
        }
    }

    /** The application context, but with assets holding only the given tiny/tiny_sdk.ini. */
    @SuppressWarnings("deprecation")
    private Context withSdkIni(String ini) throws Exception {
        File apk = tmp.newFile("assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry goes under assets/ because that is where an APK-style path added to an
            // AssetManager keeps its assets, so the name tiny/tiny_sdk.ini resolves to it.
            zip.putNextEntry(new ZipEntry("assets/tiny/tiny_sdk.ini"));
            zip.write(ini.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // The AssetManager constructor and addAssetPath are not public API, so both are reached by
        // reflection. Class.newInstance is deprecated, hence the suppression on the method.
        final AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
        // Only getAssets is overridden. Every other call, such as getSharedPreferences, still goes
        // to the application context.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
