package com.yd.lib.csmaster.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeOutTest {

    @Test
    public void timeOutNeedsTwoWholeSecondsAndSetTtimeOutOneMoreThanItsLimit() {
        YdMasterSDK sdk = YdMasterSDK.getInstance();
        long now = System.currentTimeMillis();
        assertFalse(sdk.timeOut(now - 1000));
        assertTrue(sdk.timeOut(now - 3000));
        assertFalse(sdk.setTtimeOut(now - 2000, 3));
        assertTrue(sdk.setTtimeOut(now - 5000, 3));
    }
}
