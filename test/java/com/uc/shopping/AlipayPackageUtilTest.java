package com.uc.shopping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 53's installer rules: which Alipay build is newer, and the task name its file carries. */
@RunWith(RobolectricTestRunner.class)
public class AlipayPackageUtilTest {

    @Test
    public void versionsCompareByNumberAndLength() {
        assertEquals(0, AlipayPackageUtil.compareVersions("8.3.0", "8.3.0"));
        assertEquals(-1, AlipayPackageUtil.compareVersions("8.3.0", "8.3.1"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.10.0", "8.9.0"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.3.0.1", "8.3.0"));
        assertEquals(-1, AlipayPackageUtil.compareVersions("", "8.3.0"));
        assertEquals(1, AlipayPackageUtil.compareVersions("8.3.0", null));
    }

    @Test
    public void taskNameIsTheVersionPartOfTheFileName() {
        assertEquals("8.3.0.092601", AlipayPackageUtil.extractTaskName(
                "http://download.example/L1/quietdownload/alipay_wallet_8.3.0.092601.apk"));
        assertEquals(null, AlipayPackageUtil.extractTaskName(""));
    }
}
