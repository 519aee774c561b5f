/*
 * Checks that SDKData keeps user fields in the "tiny_config" SharedPreferences in a changed form,
 * reads back the original text, and returns "" for absent or null values.
 */
package com.fennotix.sdk.platform.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SDKData keeps user fields encoded in "tiny_config" and reads them back as written. */
@RunWith(RobolectricTestRunner.class)
public class SDKDataTest {

    @Test
    public void encryptedFieldRoundTripsAndIsNotStoredPlain() {
        Context context = RuntimeEnvironment.getApplication();
        // The value mixes ASCII with multi-byte UTF-8 characters, so the round trip has to keep
        // both intact.
        SDKData.setUserToken(context, "token-令牌");

        assertEquals("token-令牌", SDKData.getUserToken(context));
        String stored = context.getSharedPreferences("tiny_config", Context.MODE_PRIVATE).getString("userToken", "");
        // The raw stored string must exist, and the next check requires it to differ from the
        // input, so the value is not kept as written.
        assertNotEquals("", stored);
        assertNotEquals("token-令牌", stored);
    }

    @Test
    public void absentAndNullValuesReadAsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", SDKData.getUserPhone(context));
        // Writing null must later read back as "", not as null.
        SDKData.setUserToken(context, null);
        assertEquals("", SDKData.getUserToken(context));
    }
}
