package com.uc.addon.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.uc.addon.adapter.AddonSignatureVerifier;
import com.uc.addon.sdk.remote.SDKVersion;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddonManifestParserTest {

    /** A remote add-on signed by someone else is listed from its manifest; none of its code runs in the browser. */
    @Test
    public void foreignAddonCodeIsNotRun() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo addon = new PackageInfo();
        addon.packageName = "org.example.addon";
        addon.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(addon);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b")};
        EngineGlobals.context = app;
        EngineGlobals.registry = new AddonSignatureVerifier(app);

        AddonRecord rec = new AddonRecord();
        rec.id = "org.example.addon";
        rec.type = 2;
        boolean parsed = AddonManifestParser.parseAddonInfo(
                new ByteArrayInputStream("<addon name=\"Notes\" minSdkVersion=\"2.3\"/>".getBytes()), rec);

        assertEquals(true, parsed);
        assertEquals("Notes", rec.name);
        assertEquals(0, SDKVersion.created);
        assertNull(rec.sdkVersion);
    }
}
