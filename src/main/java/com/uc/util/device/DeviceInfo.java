/*
 * Gathers device properties: identifiers (Android ID, Wi-Fi MAC, telephony device id, subscriber
 * id), CPU count, frequency, ABI and /proc/cpuinfo fields, memory figures from /proc, and the
 * screen diagonal, plus reflective View layer helpers and public screen size fields it does not
 * assign itself. Getters that call checkInitialized throw until init has stored a context. Many
 * getters query once and keep the result in static state behind a paired loaded flag, while free
 * memory, RSS and subscriber id are read afresh on each call. The device id comes from a telephony
 * query or an XOR-encoded file, and a newly queried id is written back on a posted task through
 * DeviceIdWriter.
 */
package com.uc.util.device;

import android.content.Context;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.uc.GlobalConst;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.XorProtocol;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.StreamUtils;
import com.uc.util.reflect.ReflectUtil;
import com.uc.util.system.PlayerWrapperFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 本类主要是获取设备属性，例如获取androidid、mac地址、内存信息、cpu信息、屏幕尺寸
 */
public final class DeviceInfo {
    // 小/大尺寸屏边长
    /** The display's width and height in pixels (sizeA and sizeB), set on each layout of the window container. */
    public static int screenWidth;
    public static int screenHeight;
    public static int screenSize;
    /** The display's height at the first layout. */
    public static int initialScreenHeight;
    /** The height the windows get (the display's, less a shown status bar). */
    public static int contentHeight;
    /** The display's width and height, as screenWidth and screenHeight. */
    public static int displayWidth;
    public static int displayHeight;
    /** The height the windows get, as contentHeight. */
    public static int availableHeight;
    public static int windowHeight;
    /** The version whose new functions the guide last showed, and the running one. */
    public static int savedVersion;
    public static int currentVersion;
    /** The display's longer side. */
    public static int maxSize;
    public static int sizeA;
    public static int sizeB;
    public static int sizeC;
    public static int sizeD;

    /**
     * Application context stored by init; it stays null until then, and checkInitialized tests it.
     */
    private static Context appContext = null;

    /**
     * Each cached value below pairs with a loaded flag: once the flag is true, the getter returns
     * the stored value without querying again.
     */
    private static boolean androidIdLoaded = false;
    private static String androidId = "";

    private static boolean macAddressLoaded = false;
    private static String macAddress = "";

    private static boolean deviceIdLoaded = false;
    /**
     * Package-visible so DeviceIdWriter can read it when its task runs.
     */
    static String deviceId = "";

    private static boolean cpuCountLoaded = false;
    /**
     * Starts at 1 so a failed count still reports one processor.
     */
    private static int cpuCount = 1;

    private static boolean cpuMaxFreqLoaded = false;
    private static int cpuMaxFreq = 0;

    private static boolean abiLoaded = false;
    private static String abi = "";

    private static boolean memLoaded = false;
    private static long memTotal = 0;

    private static boolean screenLoaded = false;
    private static double screenInches = 0.0;

    private static boolean cpuInfoLoaded = false;
    private static String cpuName = "";
    private static String cpuFeatures = "";
    private static String cpuPart = "";

    /**
     * Defaults to 1.0 and is not assigned by the code here.
     */
    public static float density = 1.0f;
    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not
     * held; a null argument keeps any earlier context.
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Throws an unchecked exception when init has not stored a context; the getters that call it
     * then use appContext without further checks.
     */
    private static void checkInitialized() {
        if (appContext == null) {
            throw new RuntimeException("context has not been initialized! You MUST call this only after initialize() is invoked.");
        }
    }

    /**
     * Cached even when empty: a failed or null lookup leaves "" and sets the flag, so later calls
     * never retry.
     */
    public static String getAndroidId() {
        checkInitialized();
        if (androidIdLoaded) {
            return DeviceInfo.androidId;
        }
        try {
            androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
        } catch (Exception e) {
            ErrorReporter.logException();
        }
        if (null == androidId) {
            androidId = "";
        }
        androidIdLoaded = true;
        return androidId;
    }

    /**
     * Only a non-empty address is cached; a null, empty or failed lookup returns "", and the next
     * call queries the Wi-Fi service again.
     */
    public static String getMacAddress2() {
        checkInitialized();
        if (macAddressLoaded || appContext == null) {
            return macAddress;
        }
        try {
            WifiManager wifimgr = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            macAddress = wifimgr.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            ErrorReporter.logException();
        }
        if (null == macAddress) {
            macAddress = "";
        } else if (!TextUtils.isEmpty(macAddress)) {
            macAddressLoaded = true;
        }
        return macAddress;
    }

    /**
     * Takes the telephony id when PlayerWrapperFactory asks for a refresh, else the stored file,
     * falling back to telephony when the file gives nothing; only a telephony id is marked for
     * saving.
     */
    public static String getDeviceId2() {
        checkInitialized();
        if (deviceIdLoaded || appContext == null) {
            return deviceId;
        }
        boolean saveFile = false;
        if (PlayerWrapperFactory.shouldRefreshDeviceId(appContext)) {
            deviceId = getTelephonyDeviceId();
            saveFile = true;
        } else {
            deviceId = readDeviceIdFromFile();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getTelephonyDeviceId();
                saveFile = true;
            }
        }

        // An empty result becomes the literal string "null", which is cached but never written to
        // the file.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        } else if (saveFile) {
            // DeviceIdWriter reads deviceId when its task runs, so it saves the value set above.
            TaskScheduler.post(0, new DeviceIdWriter());
        }
        deviceIdLoaded = true;
        return deviceId;
    }

    /**
     * Returns null when the file is absent; the directory and name match what saveDeviceId writes.
     */
    public static String readDeviceIdFromFile() {
        String dId = null;
        FileInputStream fInput = null;
        StringBuilder sb = new StringBuilder();
        sb.append(GlobalConst.gDataDir).append("/");
        sb.append("UCMobile/userdata/").append("8B277D535A8C846BDDD370A589B9D93C3B2B6247");
        String idFilePath = sb.toString();
        try {
            fInput = new FileInputStream(idFilePath);
            // The stream is closed in finally whether or not reading succeeds.
            dId = XorProtocol.readDecryptedStream(fInput);
        } catch (FileNotFoundException e) {
        } finally {
            if (fInput != null) {
                StreamUtils.closeQuietly(fInput);
            }
        }
        return dId;
    }

    /**
     * Encodes the id's bytes, in the platform default charset, with XorProtocol's local key; a
     * null id throws before anything is written.
     */
    public static void saveDeviceId(String id) {
        byte[] cipherDid = XorProtocol.xorEncode(id.getBytes(), XorProtocol.KEY_LOCAL);
        StringBuilder sb = new StringBuilder();
        sb.append(GlobalConst.gDataDir).append("/");
        sb.append("UCMobile/userdata/");
        // Directory and file name are passed separately; together they form the path
        // readDeviceIdFromFile opens.
        FileUtil.writeFile(sb.toString(), "8B277D535A8C846BDDD370A589B9D93C3B2B6247", cipherDid, cipherDid.length);
    }

    /**
     * Every member is static, so this instance holds no state of its own.
     */
    private static final DeviceInfo sInstance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return sInstance;
    }

    /** The system build's display name, which names the ROM. */
    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    /**
     * The IMEI helpers are aliases: getImei queries telephony, while getSavedImei and saveImei use
     * the same file as the device id.
     */
    public static String getImei() {
        return getTelephonyDeviceId();
    }

    public static String getSavedImei() {
        return readDeviceIdFromFile();
    }

    public static void saveImei(String imei) {
        saveDeviceId(imei);
    }

    public static String getCpuArch() {
        return getAbiShortName();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    /**
     * Not cached and skips checkInitialized: with no context the null dereference, or a missing
     * permission, is caught and logged, and null is returned.
     */
    public static String getTelephonyDeviceId() {
        String imei = null;
        try {
            imei = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            ErrorReporter.logException();
        }
        return imei;
    }

    /**
     * Returns the literal "null" when there is no context, no telephony service, a failure or an
     * empty id; queried afresh on each call.
     */
    public static String getSubscriberId() {
        String subscriberId = "null";
        if (null != appContext) {
            try {
                if (null != appContext)
                {
                    TelephonyManager telephony = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != telephony) {
                        subscriberId = telephony.getSubscriberId();
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException();
            }
            if (TextUtils.isEmpty(subscriberId)) {
                subscriberId = "null";
            }
        }
        return subscriberId;
    }

    public static int getCpuCount() {
        // cpuCount为0表示获取失败，此时将其置1跳过
        if (cpuCountLoaded) {
            return cpuCount;
        }
        try {
            // listFiles returns null when the directory cannot be read; the exception that follows
            // is caught and the count stays 1. With one-digit names only, at most 10 are counted,
            // e.g. cpu0 to cpu7 gives 8.
            cpuCount = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
        } catch (Throwable e) {
            ErrorReporter.logException();
        }
        if (cpuCount <= 0) {
            cpuCount = 1;
        }
        cpuCountLoaded = true;
        return cpuCount;
    }

    /**
     * Reads cpu0's maximum frequency from sysfs, in kHz as cpufreq reports it; a missing file or a
     * non-numeric line leaves 0, which is cached like a real value.
     */
    public static int getCpuMaxFreq() {
        if (cpuMaxFreqLoaded) {
            return cpuMaxFreq;
        }
        FileReader fReader = null;
        BufferedReader bReader = null;
        String value = null;

        try {
            fReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            bReader = new BufferedReader(fReader);

            value = bReader.readLine();
            if (null != value) {
                // Trimmed so surrounding spaces do not break parsing, e.g. "1512000" yields
                // 1512000.
                value = value.trim();
                cpuMaxFreq = Integer.parseInt(value);
            }
        } catch (Exception e) {
            ErrorReporter.logException();
        } finally {
            if (null != bReader) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    ErrorReporter.logException();
                }
            }
            if (null != fReader) {
                try {
                    fReader.close();
                } catch (IOException e) {
                    ErrorReporter.logException();
                }
            }
        }

        if (cpuMaxFreq < 0) {
            cpuMaxFreq = 0;
        }
        cpuMaxFreqLoaded = true;
        return cpuMaxFreq;
    }

    /**
     * Parses /proc/cpuinfo into key/value pairs split at the colon; the flag is set only on
     * success, so a failed read is retried on the next getter call.
     */
    private static void loadCpuInfo() {
        if (cpuInfoLoaded) {
            return;
        }

        BufferedReader reader = null;
        Map<String, String> kvMap = null;

        try {
            kvMap = new HashMap<String, String>();
            reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
            String line = null;
            while (null != (line = reader.readLine())) {
                line = line.trim();
                if (line.length() > 0) {
                    // A later line with the same key replaces an earlier one, so per-core keys
                    // keep the last core's value; for a value that contains a colon, only the text
                    // before the second colon is kept.
                    String[] tmpArray = line.split(":");
                    if (tmpArray.length > 1) {
                        kvMap.put(tmpArray[0].trim(), tmpArray[1].trim());
                    }
                }
            }
            String cpuDesc = kvMap.get("Processor");
            if (null != cpuDesc) {
                int openParentThesesIndex = cpuDesc.indexOf("(");
                int closeParentThesesIndex = cpuDesc.lastIndexOf(")");
                // A Processor line such as "ARMv7 Processor rev 1 (v7l)" gives "v7l"; without
                // parentheses after position 0, the name becomes "v" plus CPU architecture, e.g.
                // "v7", or "vnull" if that key is absent.
                if (openParentThesesIndex > 0 && closeParentThesesIndex > 0 && closeParentThesesIndex - openParentThesesIndex > 0) {
                    cpuName = cpuDesc.substring(openParentThesesIndex + 1, closeParentThesesIndex);
                } else {
                    cpuName = "v" + kvMap.get("CPU architecture");
                }
            }
            // Either may be null when its key is missing; cpuName stays "" when there is no
            // Processor line.
            cpuFeatures = kvMap.get("Features");
            cpuPart = kvMap.get("CPU part");
            cpuInfoLoaded = true;
        } catch (Exception e) {
            ErrorReporter.logException();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ErrorReporter.logException();
                }
            }
        }
    }

    /**
     * cpu名称,取自 /proc/cpuinfo 中 Processor 行括号内的部分,否则为 "v" + CPU architecture
     */
    public static String getCpuName() {
        loadCpuInfo();
        return cpuName;
    }

    /**
     * cpu的part部分
     */
    public static String getCpuPart() {
        loadCpuInfo();
        return cpuPart;
    }

    /**
     * cpu功能,向量运算("neon"const),浮点协处理器("vfp"const)
     * 例 swp half thumb fastmult vfp edsp neon vfpv3 tls idiva idivt
     */
    public static String getCpuFeatures() {
        loadCpuInfo();
        return cpuFeatures;
    }

    public static String getCpuAbi() {
        if (abiLoaded) {
            return abi;
        }
        // 先使用getprop读取的abi作为cpu abi
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BufferedReader buff = null;
            try {
                java.lang.Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                buff = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String tmpAbi = buff.readLine();
                // The x86 test comes first, so "x86_64" also yields "x86".
                if (tmpAbi != null && tmpAbi.contains("x86")) {
                    abi = "x86";
                } else if (tmpAbi != null && tmpAbi.contains("armeabi-v7a")) {
                    abi = "armv7";
                }
            } catch (Throwable e) {
                ErrorReporter.logWarning();
            } finally {
                StreamUtils.closeQuietly(buff);
            }
        }
        // 再通过系统架构获取
        if (TextUtils.isEmpty(abi)) {
            try {
                // os.arch is lower-cased and kept as is, e.g. "armv7l" or "aarch64", and only a
                // value containing i686 becomes "x86"; a null property throws inside the try and
                // leaves abi empty.
                abi = System.getProperty("os.arch").toLowerCase();
                if (null != abi && abi.contains("i686")) {
                    abi = "x86";
                }
            } catch (Throwable e) {
                ErrorReporter.logWarning();
            }
        }

        if (null == abi) {
            abi = "";
        }
        abiLoaded = true;
        return abi;
    }

    /**
     * Takes the number from the first /proc/meminfo line, e.g. "MemTotal:  1907532 kB" splits on
     * whitespace into parts[1] = "1907532", so the result is in kB; a failure leaves 0, which is
     * still cached.
     */
    public static long getTotalMemory() {
        if (memLoaded) {
            return memTotal;
        }

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            String[] parts;

            if ((firstLine != null) && ((parts = firstLine.split("\\s+")) != null) && (parts.length > 1) && (parts[1] != null)) {
                memTotal = Long.parseLong(parts[1].trim());
            }

            bufferedReader.close();
            fileReader.close();
        } catch (Exception e) {
            ErrorReporter.logException();
        }
        if (memTotal < 0) {
            memTotal = 0;
        }
        memLoaded = true;
        return memTotal;
    }

    /**
     * Sums the MemFree and Cached values, in kB, from the first 1024 bytes of /proc/meminfo, read
     * fresh on each call; a key beyond that window adds nothing.
     */
    public static int getFreeMemory() {
        int mem = 0;
        FileInputStream in = null;

        try {
            File file = new File("/proc/meminfo");
            if (file.exists()) {
                int len;
                byte[] buffer = new byte[1024];
                in = new FileInputStream(file);
                len = in.read(buffer);
                len = len < 1024 ? len : 1024;
                // The last byte read is overwritten with 0; for an empty read (-1) the index is
                // negative, the exception is caught, and 0 is returned.
                buffer[len - 1] = 0; // terminal...

                final String str = new String(buffer);
                final String key = "MemFree:";
                int off = str.indexOf(key);
                if (off >= 0) {
                    off += key.length();
                    int off2 = str.indexOf("kB", off);
                    if (off2 >= 0) {
                        // Example: "MemFree:  123456 kB" contributes 123456, and with "Cached:
                        // 654321 kB" the total is 777777.
                        mem += Integer.parseInt(str.substring(off, off2).trim());
                    }
                }
                final String key2 = "Cached:";
                off = str.indexOf(key2);
                if (off >= 0) {
                    off += key2.length();
                    int off2 = str.indexOf("kB", off);
                    if (off2 >= 0) {
                        mem += Integer.parseInt(str.substring(off, off2).trim());
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.logException();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                }
            }
        }
        if (mem < 0) {
            mem = 0;
        }
        return mem;
    }

    /**
     * Resident set size of this process in kB, from /proc/self/status, read on each call.
     */
    public static int getRssMemory() {
        return readProcStatusValue("VmRSS:");
    }

    /**
     * Computes two diagonal estimates from the default display's metrics on the first call, then
     * caches the chosen one.
     */
    public static double getScreenInches() {
        checkInitialized();
        if (screenLoaded || appContext == null) {
            return screenInches;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Sides from 1180 to 1280 pixels count as 1280 in both estimates.
        double x = normalizeWidth(dm.widthPixels);
        double y = normalizeWidth(dm.heightPixels);
        double dpi = dm.densityDpi; // dpi是用于匹配UI元素的dp像素
        double hdpi = dm.xdpi;
        double vdpi = dm.ydpi;
        double dia1 = 0;
        double dia2 = 0;

        // 用对角线算top-down screen size
        if ((0 != dpi)) {
            dia1 = x * x + y * y;
            dia1 = Math.sqrt(dia1);
            dia1 /= dpi;
        }

        // 宽度scale成inch算bottom-up screen size
        if (0 != hdpi && 0 != vdpi) {
            x /= hdpi;
            y /= vdpi;
            dia2 = x * x + y * y;
            dia2 = Math.sqrt(dia2);
        }

        // 根据计算结果的偏差决定取哪个值
        if ((Math.abs(dia2 - dia1) <= 0.5)) {
            screenInches = dia2;
        } else {
            screenInches = dia1;
        }
        screenLoaded = true;
        new StringBuilder().append("Jdoe_getDeviceSize(): ").append(screenInches)
                .append(" inches");

        return screenInches;
    }

    /**
     * Maps 0, 1 and 2 to View's NONE, SOFTWARE and HARDWARE layer constants and calls setLayerType
     * with a null Paint, both by reflection, so an API level lacking them only logs an exception.
     */
    public static void setLayerType(View view, int type) {
        try {
            Integer value = -1;
            switch (type) {
                case 0:
                    value = ReflectUtil.getStaticInt(View.class, "LAYER_TYPE_NONE");
                    break;
                case 1:
                    value = ReflectUtil.getStaticInt(View.class, "LAYER_TYPE_SOFTWARE");
                    break;
                case 2:
                    value = ReflectUtil.getStaticInt(View.class, "LAYER_TYPE_HARDWARE");
                    break;
                default:
                    // Any other type throws here but is caught below, so the view is left
                    // unchanged and the error is only logged.
                    throw new RuntimeException("unsupported layer type");
            }

            // A looked-up value of -1 skips the call.
            if (-1 != value) {
                Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
                setLayerType.invoke(view, value, null);
            }
        } catch (Exception e) {
            ErrorReporter.logException();
        }
    }

    /**
     * Calls View.buildLayer by reflection; a missing method or a failure inside it is logged and
     * ignored.
     */
    public static void buildViewLayer(View view) {
        try {
            Method buildLayer = View.class.getMethod("buildLayer");
            buildLayer.invoke(view);
        } catch (Exception e) {
            ErrorReporter.logException();
        }
    }

    /**
     * Reads GL_MAX_TEXTURE_SIZE through the OpenGL ES context current on the calling thread, so it
     * must run on a thread with one; the value is not cached.
     */
    public static int getMaxTextureSize() {
        int[] buffer = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, buffer, 0);
        return buffer[0];
    }

    /**
     * Shortens getCpuAbi's result, e.g. "armv7l" to "arm7" and "i686" to "x86"; an unlisted value
     * such as "aarch64" or "" is returned unchanged.
     */
    public static String getAbiShortName() {
        String cpuAbiName = getCpuAbi();
        String shortName;

        if (cpuAbiName.startsWith("armv7")) {
            shortName = "arm7";
        } else if (cpuAbiName.startsWith("armv6")) {
            shortName = "arm6";

        } else if (cpuAbiName.startsWith("armv5")) {
            shortName = "arm5";
        } else if ("x86".equals(cpuAbiName) || "i686".equals(cpuAbiName)) {
            shortName = "x86";
        } else if ("mips".equals(cpuAbiName)) {
            shortName = "mips";
        } else {
            shortName = cpuAbiName;
        }

        return shortName;
    }

    /**
     * Smaller and larger of sizeA and sizeB; both are 0 until some code assigns them.
     */
    public static int getMinSize() {
        return sizeA < sizeB ? sizeA : sizeB;
    }

    public static int getMaxSize() {
        return sizeA > sizeB ? sizeA : sizeB;
    }

    /**
     * 归一化分辨率的边长,1180到1280之间的值统一视为1280
     */
    private static int normalizeWidth(int width) {
        // E.g. 1184 becomes 1280, while 1080 or 1440 pass through.
        if (width >= 1180 && width <= 1280) {
            return 1280;
        }

        return width;
    }

    /**
     * Finds key in the first 999 bytes of /proc/self/status and parses up to the next "kB"; an
     * empty key, missing file, missing key or any failure gives 0.
     */
    private static int readProcStatusValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        FileInputStream fInput = null;
        int memory = 0;
        try {
            File file = new File("/proc/self/status");
            if (file.exists()) {
                byte[] buffer = new byte[1000];
                fInput = new FileInputStream(file);
                int len = fInput.read(buffer);
                // A full read caps len at 999, so the terminating 0 stays inside the array.
                if (len >= buffer.length) {
                    len = buffer.length - 1;
                }
                buffer[len] = 0; // terminal...

                String str = new String(buffer);
                int offset = str.indexOf(key);
                if (offset >= 0) {
                    // Skips a fixed 7 characters from the key's start, which for "VmRSS:" covers
                    // the key and the separator after it; e.g. "VmRSS:" then a tab and "  52340
                    // kB" yields 52340.
                    offset += 7;
                    int offset2 = str.indexOf("kB", offset);
                    if (offset2 >= 0) {
                        memory = Integer.parseInt(str.substring(offset, offset2).trim());
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.logException();
        } finally {
            if (fInput != null) {
                try {
                    fInput.close();
                } catch (Throwable e) {
                }
            }
        }
        return memory;
    }

    /**
     * True for "aarch64" and for ABIs starting armv5, armv6 or armv7; x86, mips and any other
     * value, including "armv8l" or "", give false.
     */
    public static boolean isArmCompatible() {
        boolean result = false;

        String cpuAbi = getCpuAbi();
        boolean mips = "mips".equals(cpuAbi);
        int archVersion = -1;

        if (cpuAbi.equals("aarch64")) {
            result = true;
        } else {

            if (cpuAbi.startsWith("armv7")) {
                archVersion = 7;
            } else if (cpuAbi.startsWith("armv6")) {
                archVersion = 6;
            } else if (cpuAbi.startsWith("armv5")) {
                archVersion = 5;
            } else if ("x86".equals(cpuAbi)) {
                // 8 and 9 only mark x86 and mips so that the checks below exclude them.
                archVersion = 8;
            } else if ("mips".equals(cpuAbi)) {
                archVersion = 9;
            }

            result = !mips;
            result = result && archVersion >= 5;
            result = result && archVersion != 8;
        }

        return result;
    }

}
