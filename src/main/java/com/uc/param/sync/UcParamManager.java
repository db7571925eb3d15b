/*
 * Keeps a process-wide string map of base parameters, fills it from base-data events and player
 * business results, and schedules a background write whenever something changed. onBaseDataChange
 * merges incoming values, applies first-time rules to sn, dn and cp_param, and resets clickpv.
 * onBusinessResult resets clickpv when a player result reports zero. Both paths end in
 * refreshAsync, which hands the backing struct's copy() result to BaseInfoUploadTask on the
 * scheduler.
 */
package com.uc.param.sync;

import com.MelvaLor.model.StatsModel;
import com.uc.param.BaseDataListener;
import com.uc.business.BusinessResult;
import com.uc.param.BusinessType;
import com.uc.cache.struct.MapBackedStruct;
import com.uc.cache.struct.OwnedHashMap;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UcParamManager implements BaseDataListener, BusinessResultListener {
    private static UcParamManager instance = new UcParamManager();
    public OwnedHashMap store = new MapBackedStruct().map;
    /**
     * Forces a save on the next base-data event even when no new data arrives; it is cleared after
     * each save scheduled from an event or a player result.
     */
    boolean dirty = false;

    private UcParamManager() {
    }

    public final boolean refreshAsync() {
        // The write runs later on a scheduler thread, so it is given the struct's copy() rather
        // than the live map.
        MapBackedStruct temp = this.store.owner.copy();
        TaskScheduler.execute(0, new BaseInfoUploadTask(this, temp));
        return true;
    }

    public static UcParamManager getInstance() {
        return instance;
    }

    public final void putParam(String key, String value) {
        // Keys failing isNotEmpty are ignored; values are stored unchecked, even empty ones.
        if (StringUtils2.isNotEmpty(key)) {
            this.store.put(key, value);
        }
    }

    public final String getParam(String key) {
        return (String) this.store.get(key);
    }

    @Override // com.uc.param.BaseDataListener
    public final void onBaseDataChange(int event, HashMap data) {
        boolean data_changed = false;
        if (data != null && !data.isEmpty()) {
            // The map is cloned so that removing the special keys leaves the caller's map
            // untouched.
            HashMap info = (HashMap) data.clone();
            String sn = (String) info.remove("sn");
            // sn2 is discarded in every case.
            info.remove("sn2");
            String dn = (String) info.remove("dn");
            String cp_param = (String) info.remove("cp_param");
            // Event 0 applies the special keys: sn and dn are filled only when none is stored yet,
            // a differing sn is counted as sn_diff, and cp_param replaces any different stored
            // value. For example, with "a" stored and "b" incoming for sn, the stat is logged and
            // "a" is kept.
            if (event == 0) {
                String old_sn = getParam("sn");
                boolean old_sn_valid = StringUtils2.isNotEmpty(old_sn);
                boolean sn_valid = StringUtils2.isNotEmpty(sn);
                if (old_sn_valid && sn_valid && !old_sn.equals(sn)) {
                    StatsModel.addCustomStats("sn_diff");
                }
                if (!old_sn_valid && sn_valid) {
                    putParam("sn", sn);
                }
                if (StringUtils2.isEmpty(getParam("dn")) && StringUtils2.isNotEmpty(dn)) {
                    putParam("dn", dn);
                }
                String old_cpParam = getParam("cp_param");
                if (StringUtils2.isNotEmpty(cp_param) && !cp_param.equals(old_cpParam)) {
                    putParam("cp_param", cp_param);
                }
                // clickpv restarts at 0, and the event counts as a change even if nothing else was
                // written.
                putParam("clickpv", "0");
                data_changed = true;
            }
            // For any event, the remaining keys overwrite stored values, but an empty incoming
            // value never erases a stored one.
            for (Map.Entry entry : (Set<Map.Entry>) info.entrySet()) {
                if (StringUtils2.isNotEmpty((String) entry.getValue())) {
                    putParam((String) entry.getKey(), (String) entry.getValue());
                    data_changed = true;
                }
            }
            // A response with ext_param missing or empty is counted as a stat.
            if (StringUtils2.isEmpty((String) info.get("ext_param"))) {
                StatsModel.addCustomStats("usresp_wo_ep");
            }
        }
        // A null or empty map still triggers a save if dirty is set.
        if (data_changed || this.dirty) {
            refreshAsync();
            this.dirty = false;
        }
    }

    @Override // com.uc.param.sync.BusinessResultListener
    public final void onBusinessResult(BusinessResult event) {
        // Only successful (code 0) player results are handled.
        if (event == null || event.code != 0 || BusinessType.player != event.type) {
            return;
        }
        // The default of 1 means no reset when data is absent or its first element doesn't parse.
        // For example, data {"0"} gives 0 and resets a nonzero clickpv, while {"x"} leaves it as
        // it is.
        int result = 1;
        if (event.data != null && ((Object[]) event.data).length > 0) {
            result = StringUtils2.parseInt((String) ((Object[]) event.data)[0], 1);
        }
        if (result == 0 && getClickPv() != 0) {
            putParam("clickpv", "0");
            refreshAsync();
            this.dirty = false;
        }
    }

    /**
     * A missing or non-numeric clickpv reads as 0.
     */
    public final int getClickPv() {
        return StringUtils2.parseInt(getParam("clickpv"), 0);
    }
}
