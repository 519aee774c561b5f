/*
 * Checks that looking up a string, a layout and a view id by name through Resources.getIdentifier
 * gives the same value as the matching generated R constant. The by-name lookups used elsewhere in
 * these tests, such as PayTest.id, depend on that match.
 */
package com.syberex.android.tiny;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packaged resources keep the ids that the first commit's R classes give. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void resourcesLookedUpByNameKeepTheirRIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.string.app_name,
                context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
        assertEquals(R.layout.tn_pay_select_money_layout,
                context.getResources().getIdentifier("tn_pay_select_money_layout", "layout", context.getPackageName()));
        // A view id is checked alongside the string and the layout because the pay picker's views
        // are found this way.
        assertEquals(R.id.rsdk_pay_sml_input_et,
                context.getResources().getIdentifier("rsdk_pay_sml_input_et", "id", context.getPackageName()));
    }
}
