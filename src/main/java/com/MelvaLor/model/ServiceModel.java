/*
 * Static facade that turns service requests into commands of group 11 for a registered agent, and
 * merges identity values pushed in a vector into the stored parameters. setModelAgentListener must
 * be called first: until then every method that goes through the stored agent silently does
 * nothing. saveParamFromFoxyServer writes a server value only when the stored one is empty, and
 * runs one refresh, save and notify only when it wrote something. The remaining methods build
 * internal URLs or titles from ParamStore, or fetch data synchronously through the ModelAgent
 * singleton rather than the stored agent.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.IModelAgentInterface;
import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.cache.Channel;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.UcParamManager;
import com.uc.framework.NotificationCenter;
import com.uc.settings.SensitiveSettingWriter;
import com.uc.util.text.StringHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class ServiceModel {
    /**
     * Sub-command numbers within group 11; the methods pass them as literals, e.g. verifyUser
     * sends 6 and getAppMsgUploadParams sends "8".
     */
    private static final int CHECK_RES_UPDATE = 1;
    private static final int SET_UPLOAD_CD_PARAM = 2;
    private static final int DO_EVENT_AFTER_FINISH_LOADING = 4;
    public static final int SAVE_PARAMS_FROM_FOXY_SRV = 3;
    public static final int CHECK_IF_NEED_SCAN_APP_UPGRADE = 5;
    public static final int VERIFY_USER = 6;
    public static final int F5_CONNECT_FAILED = 7;
    public static final int GET_APPMSG_UPLOAD_PARAMS = 8;
    public static final int GET_HARDCODE_USDATA = 9;
    /**
     * Shared by all command-sending methods; while null those calls are skipped without error.
     */
    private static IModelAgentInterface mModelAgent = null;
    public static final int GET_INTER_SPECIAL_SITE = 1;
    /**
     * Matches the onNotify(11, 1, null) sent after saveParamFromFoxyServer persists a change.
     */
    public static final int ON_NOTIFY_UPDATE_PARAM = 1;
    public static final int LOCAL_FOXY_CONNECT_FAILED = 8;
    
    public static void setModelAgentListener(IModelAgentInterface iModelAgentInterface) {
        mModelAgent = iModelAgentInterface;
    }

    public static void checkResUpdate() {
        Object[] args = new Object[]{"1"};
        if(mModelAgent != null)
            mModelAgent.executeCommand(11, 1, args);
    }

    public static void setUploadCDParamData(HashMap hashMap) {
        // A null or empty map sends no command at all.
        if(hashMap != null && !hashMap.isEmpty()) {
            // Sized to the whole map, but entries with a null or empty key are skipped and n
            // counts only kept ones, so valid strings are packed at the front and unused trailing
            // slots stay null; e.g. {a=1, ""=2} gives ["a^^|^^1", null].
            Object[] args = new Object[hashMap.size()];
            int n = 0;
            Iterator iterator = hashMap.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String str = (String)entry.getKey();
                String str2 = (String)entry.getValue();
                if(str != null && str.length() != 0) {
                    int index = n++;
                    // Each entry is sent as "key^^|^^value"
                    String string = new StringBuilder().append(str).append("^^|^^").toString();
                    // A null value yields "key^^|^^" with nothing after the separator.
                    args[index] = new StringBuilder().append(string).append(str2 == null ? "" : str2).toString();
                }
            }
            if(mModelAgent != null)
                mModelAgent.executeCommand(11, 2, args);
        }
    }

    public static void saveParamFromFoxyServer(Vector vector) {
        if(vector != null && !vector.isEmpty()) {
            int n = vector.size();
            // Index 0 holds the serial; index 2 the dn value and index 3 the mxkey value, each
            // read only if the vector is long enough; index 1 is not read.
            String string = (String)vector.get(0);
            String uCParamValue = UcParamManager.getInstance().getParam("sn");
            // Set when a parameter was changed and the settings have to be persisted
            boolean flag = false;
            boolean bl = StringHelper.isNotEmpty(string);
            // Counts a stat whenever the pushed serial is non-empty and differs from the stored
            // one, even though the stored one is kept.
            if(bl && !string.equals(uCParamValue)) {
                StatsModel.addCustomStats("sn_by_fx");
            }

            // A stored serial wins: it is copied into both settings stores without marking a
            // change, so no refresh follows.
            if(StringHelper.isNotEmpty(uCParamValue)) {
                SettingModel.setValueByKey("UBISn", uCParamValue);
                SensitiveSettingWriter.saveKeyValue("UBISn", uCParamValue);
                StatsModel.addCustomStats("sn_by_fx_wsn");
            } else if(bl) {
                flag = true;
                UcParamManager.getInstance().putParam("sn", string);
                SensitiveSettingWriter.saveKeyValue("UBISn", string);
                StatsModel.addCustomStats("sn_by_fx_wolsn");
            }

            // Same rule for dn: the stored value is only mirrored into settings, and the pushed
            // value is stored only when none exists.
            if(n >= 3) {
                String string3 = (String)vector.get(2);
                String string2 = UcParamManager.getInstance().getParam("dn");
                if(StringHelper.isNotEmpty(string2)) {
                    SettingModel.setValueByKey("UBIDn", string2);

                }else if(StringHelper.isNotEmpty(string3)) {
                    UcParamManager.getInstance().putParam("dn", string3);
                    SettingModel.setValueByKey("UBIDn", string3);
                    flag = true;
                }
            }
            if(n >= 4) {
                String string4 = (String)vector.get(3);
                String mxkeyValue = UcParamManager.getInstance().getParam("mxkey");
                boolean bl2 = StringHelper.isNotEmpty(string4);
                boolean bl1 = StringHelper.isEmpty(mxkeyValue);
                // mxkey is written only if absent locally; an existing value is never replaced.
                if(bl2 && bl1) {
                    UcParamManager.getInstance().putParam("mxkey", string4);
                    HashMap hashMap = new HashMap();
                    hashMap.put("mxkey", string4);
                    SettingModel.syncUsBaseInfoSetting2Navtive(hashMap);
                    flag = true;
                }
            }
            // Refresh, save and notify run once however many of the three values were written.
            if(flag) {
                UcParamManager.getInstance().refreshAsync();
                SettingModel.saveSetting(false);
                ModelAgent.getInstance().onNotify(11, 1, null);
            }
        }
    }

    public static void doEventAfterFinishLoading() {
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_66));
    }

    public static void verifyUser() {
        Object[] args = new Object[]{SettingModel.getValueByKey("VerifyHost")};
        if(mModelAgent != null)
            mModelAgent.executeCommand(11, 6, args);
    }

    public static void forceReconnectDispatcher(int n) {
        Object[] args = new Object[0];
        if(mModelAgent != null) {
            // Only reason 1 sends reconnect sub-command 7; any other value does nothing.
            switch(n) {
                case 1:
                    mModelAgent.executeCommand(11, 7, args);
                    break;
            }
        }
    }
    
    public static String getDownloadPageUrl() {
        // Returns the internal "ext:newwindow:lp:" link only if the parameter exists, otherwise an
        // empty string.
        if(ParamStore.hasParam("nlp_dlpage")) {
            return "ext:newwindow:lp:nlp_dlpage";
        } else {
            return "";
        }
    }

    public static String getDownloadPageTitle() {
        String clickHandler = "";
        Channel channel = new Channel();
        // The title stays empty when the parameter cannot be read or has no title.
        if(ParamStore.readParam("nlp_dlpage", channel)) {
            clickHandler = channel.getTitle();
            if(clickHandler == null) {
                clickHandler = "";
            }
        }
        return clickHandler;
    }

    public static String getLpDownloadUrl() {
        if(ParamStore.hasParam("lp_download")) {
            return "ext:newwindow:lp:lp_download";
        } else {
            return "";
        }
    }

    public static String[] getAppMsgUploadParams() {
        // The cast assumes the agent returns a String array for request "8"; a null result is
        // returned as null.
        return (String[])ModelAgent.getInstance().getDataSyn(11, new Object[]{"8"});
    }

    public static HashMap loadHarcodeUsData() {
        return (HashMap)ModelAgent.getInstance().getDataSyn(11, new Object[]{"9"});
    }
}
