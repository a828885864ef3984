/*
 * Checks Util's shared-preference helpers. A key never written reads as null, a written value
 * reads back, and removing one key leaves another key's value in place.
 */
package com.zenrerio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /** Missing values read as null (NavigationActivity's travel item and FbLogin rest on it); removal only drops its key. */
    @Test
    public void storesReadsAndRemovesValues() {
        Context c = RuntimeEnvironment.getApplication();
        // check_submit is never written here, so this shows the result for a missing key.
        assertNull(Util.getSharedPreferences(c, "check_submit"));
        Util.setSharedPreference(c, "guest_id", "201");
        Util.setSharedPreference(c, "color", "green");
        assertEquals("201", Util.getSharedPreferences(c, "guest_id"));
        Util.RemoveSharedPreference(c, "guest_id");
        assertNull(Util.getSharedPreferences(c, "guest_id"));
        assertEquals("green", Util.getSharedPreferences(c, "color"));
    }
}
