package com.uc.browser;

import android.content.Context;
import android.os.Build;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.business.settings.BrowserSettings;
import com.MelvaLor.jnibridge.ModelAgent;
import com.sun.net.httpserver.HttpServer;
import com.uc.browser.navigation.model.NavigationItem;
import com.uc.browser.upgrade.core.UpgradeRequest;
import com.uc.util.device.DeviceInfo;
import com.uc.util.system.DexLoader;
import com.uc.util.system.DexModule;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.IntSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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

    /**
     * System.load: the host's libraries count as loaded; no native code runs. The shell library
     * keeps its settings files in the data folder's UCMobile/setting, which it makes as it loads.
     */
    @Implements(ComponentLoader.class)
    public static class ShadowComponentLoader {
        @Implementation
        protected static boolean load(String dir, BrowserShell shell) {
            new java.io.File(com.uc.GlobalConst.gDataDir, "UCMobile/setting").mkdirs();
            shell.loaded = true;
            shell.enabled = true;
            ComponentLoader.libDir = dir;
            return true;
        }
    }

    /** The web core's dex (assets/dex/core.jar of the shipped app): its classes are the engine's Java layer already built in; it counts as loaded. Other modules load as written. */
    @Implements(DexLoader.class)
    public static class ShadowDexLoader {
        @Implementation
        protected static int loadDexFile(Context context, DexModule dexType) {
            if (dexType == DexModule.CORE) {
                return 1;
            }
            return Shadow.directlyOn(DexLoader.class, "loadDexFile",
                    ClassParameter.from(Context.class, context), ClassParameter.from(DexModule.class, dexType));
        }
    }

    /**
     * The shell library's model manager, as a fresh install's: its settings (sub-module 8) are a
     * key-value store that starts with the settings defaults and the new-install mark; command 1
     * stores a key's value, request "5" reads it (ClearDataFlag composed from the IsClear* values) and "8" reads them all. Other requests answer null, except
     * those whose callers unbox the answer, which get the empty value of its type: no MX key (8, "12"), image quality 0 (8, "2"), no
     * recommended add-ons (35, "5"), no add-on tip (35, "6").
     */
    @Implements(ModelAgent.class)
    public static class ShadowModelAgent {
        private static final java.util.Map<String, String> SETTINGS = new java.util.HashMap<>();

        static {
            // Seeded at install from the settings defaults (the engine's BrowserSettings table), booleans as "1"/"0".
            BrowserSettings defaults = BrowserSettings.getInstance();
            defaults.initIntDefaults();
            defaults.initBoolDefaults();
            defaults.initFloatDefaults();
            defaults.initStringDefaults();
            for (Object key : defaults.getCoreCareKeys(1)) {
                SETTINGS.put((String) key, String.valueOf(defaults.getIntValue((String) key)));
            }
            for (Object key : defaults.getCoreCareKeys(2)) {
                SETTINGS.put((String) key, defaults.getBoolValue((String) key) ? "1" : "0");
            }
            for (Object key : defaults.getCoreCareKeys(3)) {
                SETTINGS.put((String) key, String.valueOf(defaults.getFloatValue((String) key)));
            }
            for (Object key : defaults.getCoreCareKeys(4)) {
                SETTINGS.put((String) key, defaults.getStringValue((String) key));
            }
            SETTINGS.put("InstallIsNewInstall", "1");
            // The settings store's defaults for the ad filter's switches (off), which SettingWindow.applySetting compares against.
            SETTINGS.put("EnableAdBlock", "0");
            SETTINGS.put("AdvFilterForce", "0");
            SETTINGS.put("AdvFilterSwitchRecordForce", "0");
            // The page-zoom switch as a settings reset stores it (SettingModel.resetForcePageScalable), which the browse settings page reads.
            SETTINGS.put("PageForceUserScalable", "2");
            // The screen's rotation: -1, follow the system, as its readers take an unset value (SettingModel.getIntValueByKey("ScreenSensorMode", -1)).
            SETTINGS.put("ScreenSensorMode", "-1");
        }

        @Implementation
        protected Object executeCommand(int subModuleID, int cmdID, Object ext) {
            if (subModuleID == 8 && cmdID == 1 && ext instanceof Object[] && ((Object[]) ext).length >= 2) {
                Object[] pair = (Object[]) ext;
                for (int i = 0; i + 1 < pair.length; i += 2) {
                    SETTINGS.put(String.valueOf(pair[i]), String.valueOf(pair[i + 1]));
                }
            }
            // A batch of settings (command 6), each entry "key^^|^^value".
            if (subModuleID == 8 && cmdID == 6 && ext instanceof Object[]) {
                for (Object entry : (Object[]) ext) {
                    String[] pair = String.valueOf(entry).split("\\^\\^\\|\\^\\^", 2);
                    if (pair.length == 2) {
                        SETTINGS.put(pair[0], pair[1]);
                    }
                }
            }
            // The upgrade module (9) with no update server: a product's check (command 1) finishes
            // with nothing found, notice 9/3 for that product.
            if (subModuleID == 9 && cmdID == 1 && ext instanceof UpgradeRequest) {
                NavigationItem finished = new NavigationItem();
                finished.setTitle(((UpgradeRequest) ext).productName);
                ModelAgent.getInstance().onNotify(9, 3, finished);
            }
            return null;
        }

        @Implementation
        protected Object getDataSyn(int subModuleID, Object ext) {
            Object[] args = ext instanceof Object[] ? (Object[]) ext : new Object[0];
            Object key = args.length > 0 ? args[0] : null;
            // The clear-records flag (ClearDataFlag) is the eight IsClear* values, in the order
            // ClearDataListener stores them, joined by commas.
            if (subModuleID == 8 && "5".equals(key) && args.length > 1 && "ClearDataFlag".equals(args[1])) {
                StringBuilder flags = new StringBuilder();
                for (String name : new String[] {"AddressBar", "SearchHistory", "VisitHistory", "Cache", "Cookie", "UsData", "FormData", "FlashCache"}) {
                    flags.append(flags.length() > 0 ? "," : "").append(SETTINGS.get("IsClear" + name));
                }
                return flags.toString();
            }
            if (subModuleID == 8 && "5".equals(key) && args.length > 1) {
                return SETTINGS.get(String.valueOf(args[1]));
            }
            // The add-on recommendations (35, "4") of a fresh install: none yet (the new-task dialog looks one up).
            if (subModuleID == 35 && "4".equals(key)) {
                return new java.util.ArrayList<>();
            }
            if (subModuleID == 8 && "8".equals(key)) {
                return new java.util.HashMap<>(SETTINGS);
            }
            if (subModuleID == 1 && ("1".equals(key) || "4".equals(key))) {
                // The bookmark store (1) of a fresh install: no bookmarks in a folder (1), no folders (4).
                com.uc.browser.bookmark.BookmarkData none = new com.uc.browser.bookmark.BookmarkData();
                org.robolectric.util.ReflectionHelpers.setField(none, "m_VecBookmark", new java.util.ArrayList<>());
                return none;
            }
            // The voice command table (28, "1": the command of the recognised words) knows no
            // command words here: each result is command 10, open, whose words load or search.
            if (subModuleID == 28 && "1".equals(key)) {
                return Integer.valueOf(10);
            }
            if (subModuleID == 8 && "12".equals(key) || subModuleID == 35 && "6".equals(key)) {
                return Boolean.FALSE;
            }
            if (subModuleID == 8 && "2".equals(key) || subModuleID == 35 && "5".equals(key)) {
                return Integer.valueOf(0);
            }
            // The search model (5): its engine list (5, "1"), and the search url of a text in the
            // tag's category (5, "4"), as the default search (6, "2") gives it for the web one.
            if (subModuleID == 5 && "1".equals(key)) {
                return searchEngines();
            }
            if (subModuleID == 5 && "4".equals(key) && args.length > 2 || subModuleID == 6 && "2".equals(key) && args.length > 1) {
                return searchUrl(String.valueOf(args[1]), subModuleID == 5 ? String.valueOf(args[2]) : "web");
            }
            return null;
        }

        /**
         * The engine list the app ships (assets/UCMobile/search/engines.txt), one engine a line:
         * category, its search tag, engine name, query url (%s for the text) and icon, tab apart. A
         * category's first engine is its default, and the first category the default one.
         */
        static com.uc.widget.titlebar.SuperSearchData searchEngines() {
            com.uc.widget.titlebar.SuperSearchData data = new com.uc.widget.titlebar.SuperSearchData();
            data.mSearchCategoryList = new java.util.ArrayList<>();
            data.mSearchHistoryList = new java.util.ArrayList<>();
            com.uc.widget.titlebar.SearchCategory category = null;
            try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                    org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("UCMobile/search/engines.txt"),
                    java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    String[] field = line.split("\t");
                    if (field.length < 5) {
                        continue;
                    }
                    if (category == null || !category.mName.equals(field[0])) {
                        category = new com.uc.widget.titlebar.SearchCategory();
                        category.mName = field[0];
                        category.mSearchTag = field[1];
                        category.mDefaultSearchEngineName = field[2];
                        category.mSearchEngineList = new java.util.ArrayList<>();
                        data.mSearchCategoryList.add(category);
                    }
                    com.uc.widget.titlebar.SearchEngineData engine = new com.uc.widget.titlebar.SearchEngineData();
                    engine.mName = field[2];
                    engine.mHref = field[3];
                    engine.mIconPath = field[4];
                    category.mSearchEngineList.add(engine);
                }
            } catch (java.io.IOException e) {
                return null;
            }
            data.mDefaultSearchCategoryName = data.mSearchCategoryList.isEmpty() ? ""
                    : ((com.uc.widget.titlebar.SearchCategory) data.mSearchCategoryList.get(0)).mName;
            return data;
        }

        /** The default engine's query url of the tag's category, with the encoded text for %s; null without one. */
        static String searchUrl(String text, String tag) {
            com.uc.widget.titlebar.SuperSearchData data = searchEngines();
            for (Object each : data == null ? java.util.Collections.emptyList() : data.mSearchCategoryList) {
                com.uc.widget.titlebar.SearchCategory category = (com.uc.widget.titlebar.SearchCategory) each;
                if (category.mSearchTag.equals(tag)) {
                    String href = ((com.uc.widget.titlebar.SearchEngineData) category.mSearchEngineList.get(0)).mHref;
                    return href.replace("%s", java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            return null;
        }
    }

    /**
     * The shell library's table store, as a fresh install's: tables start empty; an item made by
     * createItem keeps the ints and strings written to it. A missing string reads as empty bytes
     * and a missing int as -1, the store's own "not found".
     */
    @Implements(com.MelvaLor.jnibridge.DataMgrBridge.class)
    public static class ShadowDataMgrBridge {
        private static final java.util.Map<String, java.util.Map<Integer, java.util.Map<String, Object>>> TABLES = new java.util.HashMap<>();
        private static int lastId;

        private static java.util.Map<Integer, java.util.Map<String, Object>> table(byte[] name) {
            return TABLES.computeIfAbsent(new String(name, java.nio.charset.StandardCharsets.UTF_8), k -> new java.util.LinkedHashMap<>());
        }

        private static Object field(byte[] name, byte[] field, int item) {
            java.util.Map<String, Object> row = table(name).get(item);
            return row == null ? null : row.get(new String(field, java.nio.charset.StandardCharsets.UTF_8));
        }

        private static boolean put(byte[] name, byte[] field, Object value, int item) {
            java.util.Map<String, Object> row = table(name).get(item);
            if (row != null) {
                row.put(new String(field, java.nio.charset.StandardCharsets.UTF_8), value);
            }
            return row != null;
        }

        @Implementation
        protected int native_createItem(byte[] name, int type) {
            table(name).put(++lastId, new java.util.HashMap<>());
            return lastId;
        }

        @Implementation
        protected boolean native_deleteItem(byte[] name, int item) {
            return table(name).remove(item) != null;
        }

        @Implementation
        protected int native_getItemCount(byte[] name, int type) {
            return table(name).size();
        }

        @Implementation
        protected int native_getItemId(byte[] name, int index, int type) {
            return index < table(name).size() ? new java.util.ArrayList<>(table(name).keySet()).get(index) : -1;
        }

        @Implementation
        protected byte[] native_getItemString(byte[] name, byte[] field, int item) {
            Object value = field(name, field, item);
            return value instanceof byte[] ? (byte[]) value : new byte[0];
        }

        @Implementation
        protected int native_getItemInt(byte[] name, byte[] field, int item) {
            Object value = field(name, field, item);
            return value instanceof Integer ? (Integer) value : -1;
        }

        @Implementation
        protected boolean native_updateItemString(byte[] name, byte[] field, byte[] value, int item) {
            return put(name, field, value, item);
        }

        @Implementation
        protected boolean native_updateItemInt(byte[] name, byte[] field, int value, int item) {
            return put(name, field, value, item);
        }
    }

    /**
     * The shell library's m9 codec, only as far as the program reads back what it wrote itself:
     * encoding hands the bytes back behind this host's mark, and decoding takes the mark off again.
     * It is not the library's algorithm: bytes without the mark (anything the real codec encoded,
     * shipped with the app or sent by a server) give no result, as with no library at all.
     */
    @Implements(com.uc.util.system.SystemHelper.class)
    public static class ShadowSystemHelper {
        private static final byte[] MARK = "NativeHost codec\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

        @Implementation
        protected byte[] nativeM9Encode(byte[] data) {
            if (data == null) {
                return null;
            }
            byte[] encoded = java.util.Arrays.copyOf(MARK, MARK.length + data.length);
            System.arraycopy(data, 0, encoded, MARK.length, data.length);
            return encoded;
        }

        @Implementation
        protected byte[] nativeM9Decode(byte[] data) {
            boolean marked = data != null && data.length >= MARK.length
                    && java.util.Arrays.equals(MARK, java.util.Arrays.copyOf(data, MARK.length));
            return marked ? java.util.Arrays.copyOfRange(data, MARK.length, data.length) : null;
        }
    }

    /** The download process's shell library: it registers (its engine runs no task here). */
    @Implements(com.MelvaLor.jnibridge.RemoteDownloadServiceBridge.class)
    public static class ShadowRemoteDownloadServiceBridge {
        static com.MelvaLor.jnibridge.RemoteDownloadServiceBridge registered;
        @org.robolectric.annotation.RealObject
        private com.MelvaLor.jnibridge.RemoteDownloadServiceBridge realBridge;

        @Implementation
        protected boolean nativeRegisterSo(android.os.Handler mainMessenger, byte[] cpuInstructSet) {
            registered = realBridge;
            return true;
        }
    }

    /**
     * The download engine's action service ("service_download") of that library: it takes the
     * actions' attributes; its delete action removes the task's row from the task table and
     * reports the task removed (native message 10044), as the engine does. Other actions do
     * nothing (no task runs here); other services are absent.
     */
    @Implements(com.MelvaLor.jnibridge.ServiceManagerBridge.class)
    public static class ShadowServiceManagerBridge {
        private static final java.util.Map<String, Integer> INTS = new java.util.HashMap<>();

        @Implementation
        protected boolean native_prepareAction(byte[] serviceName) {
            return "service_download".equals(new String(serviceName, java.nio.charset.StandardCharsets.UTF_8));
        }

        @Implementation
        protected boolean native_setActionAttribute(byte[] serviceName, byte[] attributeName, int value) {
            INTS.put(new String(attributeName, java.nio.charset.StandardCharsets.UTF_8), value);
            return true;
        }

        @Implementation
        protected boolean native_setActionAttribute(byte[] serviceName, byte[] attributeName, byte[] value) {
            return true;
        }

        @Implementation
        protected boolean native_handleAction(byte[] serviceName, byte[] action) {
            Integer taskId = INTS.get("download_taskid");
            if (!"download_act_delete_task".equals(new String(action, java.nio.charset.StandardCharsets.UTF_8)) || taskId == null
                    || !com.ucweb.data.DataStore.getInstance().deleteItem("data_downlaod", taskId)) {
                return false;
            }
            ShadowRemoteDownloadServiceBridge.registered.dispatchNativeMessage(10044, taskId, null);
            return true;
        }
    }

    /**
     * The system's package uninstaller, as the user confirms it there: where the next activity
     * intent the program started is a DELETE, its package is removed and PACKAGE_REMOVED is
     * broadcast for it. False where the program asked for no uninstall.
     */
    public static boolean confirmUninstall() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        if (asked == null || !android.content.Intent.ACTION_DELETE.equals(asked.getAction())) {
            return false;
        }
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).removePackage(asked.getData().getSchemeSpecificPart());
        app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_PACKAGE_REMOVED, asked.getData()));
        return true;
    }

    /**
     * The network: the device's proxy setting sends every http request to a server on this machine
     * (127.0.0.1), which answers each with the status the supplier gives at the time, with no body;
     * fixed hosts the code names (the us query server) reach it so. {@link #offline} ends it.
     */
    public static HttpServer network(IntSupplier status) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status.getAsInt(), -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** The network of {@link #network} gone: no proxy, its server stopped. */
    public static void offline(HttpServer server) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
