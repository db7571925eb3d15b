package com.ucweb.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.push.UcwebIntentService;
import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push client's registration: the push server's answer reaches the registration receiver, the SDK keeps
 * the device token (the device counts as registered), and the push manager that the start's 10 s stage registered
 * (1494: PushRegistrationTask) keeps it as the device id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class UcwebRegistrationReceiverTest {

    @Test
    public void registrationKeepsTheDeviceTokenAsTheDeviceId() {
        AppStart.startBehindLicence();
        AppStart.idle(10);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent("org.agoo.android.intent.action.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("device_token", "tok-1"));
        AppStart.idle(1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UcwebIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UcwebIntentService.class, started).create().startCommand(0, 1);
        AppStart.waitFor(() -> "tok-1".equals(SettingModel.getValueByKey("device_id")));
        assertTrue(UcwebRegister.isRegistered(app));
        assertEquals("tok-1", SettingModel.getValueByKey("device_id"));
    }
}
