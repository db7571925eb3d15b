package com.uc.browser.navigation.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.UcParamListener;

import java.util.HashMap;

/**
 * Keeps the plugin downloads under way by plugin name, when each upgrade prompt was last shown,
 * the result of each upgrade and install, and the update interval the server sets per product.
 */
public final class PluginTaskRegistry implements BaseDataListener, UcParamListener {
    private static final String INTERVAL_SUFFIX = "_update_interval";
    /** The upgrade module's command that checks a product for an upgrade. */
    private static final int CHECK_UPGRADE = 1;

    private static PluginTaskRegistry instance;

    private final HashMap<String, PluginDownloadInfo> tasks = new HashMap<String, PluginDownloadInfo>();
    private final HashMap<String, Long> shownAt = new HashMap<String, Long>();
    private final HashMap<String, Boolean> results = new HashMap<String, Boolean>();
    /** The update interval per product, from its "<product>_update_interval" parameter. */
    private final HashMap<String, Long> intervals = new HashMap<String, Long>();

    public static synchronized PluginTaskRegistry getInstance() {
        if (instance == null) {
            instance = new PluginTaskRegistry();
        }
        return instance;
    }

    public synchronized void register(PluginDownloadInfo info) {
        String key = info.pluginName != null ? info.pluginName : info.name;
        tasks.put(key, info);
    }

    public synchronized void markShown(String name) {
        shownAt.put(name, Long.valueOf(System.currentTimeMillis()));
    }

    public synchronized void saveUpgradeResult(NavigationItem item, boolean success) {
        results.put("upgrade:" + item.getTitle(), Boolean.valueOf(success));
    }

    public synchronized void saveInstallResult(NavigationItem item, boolean success) {
        results.put("install:" + item.getTitle(), Boolean.valueOf(success));
    }

    /** Records the state of an update and, once it succeeded, drops its pending task. */
    public static void update(NavigationItem item, boolean success) {
        PluginTaskRegistry registry = getInstance();
        synchronized (registry) {
            registry.results.put("update:" + item.getTitle(), Boolean.valueOf(success));
            if (success) {
                registry.tasks.remove(item.getTitle());
            }
        }
    }

    private final HashMap<String, com.uc.browser.upgrade.core.UpgradeRequest> requests =
            new HashMap<String, com.uc.browser.upgrade.core.UpgradeRequest>();

    /**
     * Keeps the latest upgrade check per product and hands it to the upgrade module (model 9) on
     * the model thread. The answer comes back to the model listeners as notice 9/2 (available) or
     * 9/3 (finished).
     */
    public synchronized void request(com.uc.browser.upgrade.core.UpgradeRequest request) {
        if (request != null) {
            requests.put(request.productName, request);
            ModelAgent.getInstance().asyncExecuteCommand(ModelAgentDef.UPGRADE_TYPE, CHECK_UPGRADE, request);
        }
    }

    /** Keeps the interval each "<product>_update_interval" parameter sets for its product. */
    @Override
    public synchronized boolean onUcParamChange(int changeType, String key, String value) {
        if (key == null || !key.endsWith(INTERVAL_SUFFIX)) {
            return false;
        }
        String product = key.substring(0, key.length() - INTERVAL_SUFFIX.length());
        try {
            intervals.put(product, Long.valueOf(value.trim()));
        } catch (RuntimeException e) {
            intervals.remove(product);
        }
        return false;
    }
}
