package com.uc.browser;

import android.os.Build;

import com.MelvaLor.app.AppContext;
import com.uc.util.device.DeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the host the program runs on in Robolectric: the device and the native shell and
 * web core libraries, which can't be had here. With the project's packages instrumented
 * (instrumentedPackages), their native methods do nothing and return default values; these
 * shadows stand in for the device readings and the library loading that defaults can't answer.
 * Nothing here touches the licence window.
 */
public final class NativeHost {
    private NativeHost() {
    }

    /** The device: getprop ro.product.cpu.abi of the emulated device, read as DeviceInfo reads it. */
    @Implements(DeviceInfo.class)
    public static class ShadowDeviceInfo {
        @Implementation
        protected static String getCpuAbi() {
            String abi = Build.SUPPORTED_ABIS[0];
            return abi.contains("x86") ? "x86" : abi.contains("armeabi-v7a") ? "armv7" : abi;
        }
    }

    /**
     * The package installer: the libraries are in the package's native library folder, or in the
     * extraction folder where Robolectric's package has none.
     */
    @Implements(className = "com.uc.browser.NativeLibExtractor")
    public static class ShadowNativeLibExtractor {
        @Implementation
        protected static String findLibPath() {
            String dir = AppContext.getApplicationContext().getApplicationInfo().nativeLibraryDir;
            return dir != null ? dir : NativeLibExtractor.extractDir();
        }
    }

    /** System.load: the host's libraries count as loaded; no native code runs. */
    @Implements(ComponentLoader.class)
    public static class ShadowComponentLoader {
        @Implementation
        protected static boolean load(String dir, BrowserShell shell) {
            shell.loaded = true;
            shell.enabled = true;
            ComponentLoader.libDir = dir;
            return true;
        }
    }
}
