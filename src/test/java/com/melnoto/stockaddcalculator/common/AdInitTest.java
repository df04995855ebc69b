/*
 * Checks that starting the application under Robolectric leaves the ad settings singleton fully
 * initialised. It must not still be initialising, must have no queued listeners, and must hold
 * exactly the four listed test device IDs in its request configuration.
 */
package com.melnoto.stockaddcalculator.common;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.RequestSettings;
import adsclient.AdsSettingManager;

@RunWith(RobolectricTestRunner.class)
public class AdInitTest {
    @Test
    public void appStartInitialisesAdSdkWithTestDevices() {
        AdsSettingManager manager = AdsSettingManager.getInstance();
        assertTrue(manager.initialized);
        assertFalse(manager.initializing);
        assertTrue(manager.listeners.isEmpty());
        // List equality depends on order, and the cast expects the stored configuration to be a
        // RequestSettings.
        assertEquals(Arrays.asList(
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "5BBDC001068CD0B035063307A5101F06",
                "D99E90C8D6D2B91B3EF190DDBC9CD132",
                "6277F5BB66E3AD7EB43213B6BDB83DF7"),
                ((RequestSettings) manager.requestConfiguration).testDeviceIds);
    }
}
