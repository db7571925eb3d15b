package com.uc.param.sync;

import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.cache.ArticleList;
import com.uc.cache.Asset;
import com.uc.param.BaseDataListener;
import com.uc.param.proto.UcParamItem;
import com.uc.param.proto.UcParamList;
import com.uc.util.assistant.TaskScheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * The server (cloud-distributed) parameters: their values by name, the listeners each one is
 * handed to when it changes, and their stored copy ("sl_uc_param" in {@link ParamStore}).
 */
public final class CdParamManager implements BaseDataListener {
    static final String TAG = "CdParamManager";
    private static CdParamManager instance;

    /** The parameters' values by name. */
    public final Params params = new Params();
    /** Values built into the app, used where the server sent none. */
    public final HashMap<String, String> hardcodeParams = new HashMap<>();
    /** The app's record store, where the synced parameter records are kept. */
    public final DataStore dataStore = DataStore.forUserDir();
    private final HashMap<String, UcParamListener> listeners = new HashMap<>();

    /** The parameter values, with the reader of their stored record. */
    public static final class Params extends HashMap<String, String> {
        public final Reader reader = new Reader(this);
    }

    /** Reads a stored parameter record into the values. */
    public static final class Reader {
        private final Params params;

        Reader(Params params) {
            this.params = params;
        }

        /** Puts the record's items into the values; false when there is no record or it doesn't parse. */
        public boolean parseFrom(DataResult result) {
            UcParamList list = new UcParamList();
            if (!list.parseFrom(result)) {
                return false;
            }
            for (UcParamItem item : list.items) {
                params.put(item.getKey(), item.getValue());
            }
            return true;
        }
    }

    private CdParamManager() {
    }

    public static synchronized CdParamManager getInstance() {
        if (instance == null) {
            instance = new CdParamManager();
        }
        return instance;
    }

    /** Hands changes of the parameter to the listener (one listener a name; the last wins). */
    public void registerParam(String name, UcParamListener listener) {
        listeners.put(name, listener);
    }

    public void registerListener(String name, UcParamListener listener) {
        registerParam(name, listener);
    }

    public void addListener(String name, UcParamListener listener) {
        registerParam(name, listener);
    }

    public void register(String name, UcParamListener listener) {
        registerParam(name, listener);
    }

    public UcParamListener getListener(String name) {
        return listeners.get(name);
    }

    /** The parameter's value: the server's, else the built-in one; null when there is neither. */
    public String getValue(String name) {
        String v = params.get(name);
        return v != null ? v : hardcodeParams.get(name);
    }

    public String getParam(String name) {
        return getValue(name);
    }

    public String getParamValue(String name) {
        return getValue(name);
    }

    public String getString(String name) {
        return getValue(name);
    }

    /**
     * The server sent the parameters (the "sl_uc_param" resource): they are parsed off the main
     * thread, then applied on it (ParamApplyTask), unless the parse failed.
     */
    @Override
    public void onUsItemChange(Asset item) {
        if (item == null) {
            return;
        }
        boolean[] parsed = {true};
        ArticleList bundle = new ArticleList();
        TaskScheduler.postWithCallback(TaskScheduler.BACKGROUND, new ParamParseTask(this, bundle, item, parsed),
                new ParamApplyTask(this, parsed, bundle));
    }

    /**
     * Tells each listener its built-in value again (as LOAD_HARDCODE), so that a parameter the
     * server no longer sends goes back to it before the server's values are applied.
     */
    void resetParams() {
        for (Map.Entry<String, String> e : hardcodeParams.entrySet()) {
            UcParamListener l = listeners.get(e.getKey());
            if (l != null) {
                l.onUcParamChange(ParamChangeEvent.LOAD_HARDCODE, e.getKey(), e.getValue());
            }
        }
    }

    /** Sets the value and tells its listener (as an update). */
    public void setParam(String name, String value) {
        params.put(name, value);
        UcParamListener l = listeners.get(name);
        if (l != null) {
            l.onUcParamChange(ParamChangeEvent.TYPE_UPDATE, name, value);
        }
    }

    /** Puts the stored copy's values in (over those already there). */
    public boolean loadCached() {
        UcParamList list = new UcParamList();
        if (!ParamStore.load("sl_uc_param", list)) {
            return false;
        }
        for (UcParamItem item : list.items) {
            params.put(item.getKey(), item.getValue());
        }
        return true;
    }

    /** Stores the values, to be loaded on the next start. */
    public boolean save() {
        UcParamList list = new UcParamList();
        for (Map.Entry<String, String> e : params.entrySet()) {
            list.items.add(new UcParamItem(e.getKey(), e.getValue()));
        }
        byte[] data = list.toByteArray();
        return data != null && ParamStore.save("sl_uc_param", data);
    }
}
