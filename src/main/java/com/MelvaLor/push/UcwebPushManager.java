/*
 * Singleton receiver on the app side of the push pipeline: it takes the in-package broadcasts sent
 * by the push service, hands ntf messages to a weakly held listener, posts pass-through and stored
 * business messages for dispatch, and records registration results and the registration id. It is
 * also the bind-user callback, recording stats and a setting flag on success or failure. Listeners
 * sit in a map of weak references, so an unreferenced handler drops out without deregistration.
 */
package com.MelvaLor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.openwifi.NetworkHelper;
import com.uc.cache.struct.TextStruct;
import com.uc.config.StoragePaths;
import com.uc.settings.SensitiveSettingWriter;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.upload.FileUtil;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.text.StringUtils2;
import com.ucweb.message.IBindUser;
import com.ucweb.message.UcwebRegister;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class UcwebPushManager extends BroadcastReceiver implements IBindUser {
    public PushHandler businessListener;
    /**
     * Values are WeakReference wrappers around PushHandler, keyed by business type such as
     * notify_business_type.
     */
    public HashMap listeners;
    public boolean registered;
    public Runnable syncTask;
    private Runnable registerTask;
    
    public IntentFilter intentFilter;

    private static UcwebPushManager instance = new UcwebPushManager();

    // wifi 时为 6，否则为移动网络的代数
    static int getNetworkState() {
        return NetworkHelper.isWifiConnected(AppContext.context) ? 6
                : NetworkHelper.getNetworkGeneration(NetworkHelper.getNetworkType(AppContext.context));
    }

    private UcwebPushManager() {
        this.listeners = new HashMap();
        this.syncTask = new PushSwitchTask(this);
        this.registered = false;
        this.intentFilter = new IntentFilter();
        this.registerTask = new PushTagTask(this);
    }

    public static UcwebPushManager getInstance() {
        return instance;
    }

    /**
     * Returns null when nothing is stored under the key or the handler has been collected.
     */
    final PushHandler getListener(String key) {
        WeakReference reference = (WeakReference) this.listeners.get(key);
        if (reference != null)
            return (PushHandler) reference.get();
        return null;
    }
    
    // 上报缓存的业务消息
    public final void reportBusinessData() {
        PushMessageStore store = PushMessageStore.getInstance();
        // Reloads from storage because the store empties its in-memory list after each add.
        store.loadBusinessData();
        ArrayList messages = new ArrayList();
        for (TextStruct item : (ArrayList<TextStruct>) store.businessData.items) {
            if (item != null) {
                String str = item.getText();
                if (StringUtils2.isNotEmpty(str))
                    messages.add(str);
            }
        }
        // Records a count stat such as hppm_3 for three messages, posts each with type 2, and then
        // deletes the stored file right after posting, not after dispatch finishes.
        if (!messages.isEmpty()) {
            StatsModel.addCustomStats("hppm_" + String.valueOf(messages.size()));
            for (String str2 : (ArrayList<String>) messages) {
                reportMessage(str2, 2);
            }
            PushMessageStore.getInstance();
            PushMessageStore.clearBusinessData();
        }
    }
    
    /**
     * Empty strings are dropped; others go to a background task with their type, 1 for
     * pass-through broadcasts and 2 for stored business messages.
     */
    private void reportMessage(String str, int i) {
        if (!StringUtils2.isEmpty(str))
            TaskScheduler.post(0, new PushDispatchTask(this, str, i));
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        PerfMonitor.stop("c4815");
        String str = intent.getAction();
        if ("com.MelvaLor.taobao.push".equals(str)) {

            String msgBody = intent.getStringExtra("body");
            if (intent.getBooleanExtra("notify_push", false)) { // 系统推送
                if (!StringUtils2.isEmpty(msgBody)) {
                    PushMessage msg;
                    try {
                        // Parsed from the JSON toJson produced, so the listener sees only the
                        // fields kept there, not the original payload.
                        msg = PushMessageStore.parseMessage(msgBody);
                        PushHandler listener = getListener("notify_business_type");
                        if (listener != null)
                            listener.onPushMessage(msg);
                    } catch (Throwable e) {
                        // A listener exception is reported instead of escaping the receiver.
                        ErrorReporter.reportException();
                    }
                }
            }
            else { // 透传推送
                int pushType = 1;
                reportMessage(msgBody, pushType);
            }
        }
        else if ("com.MelvaLor.taobao.push.registered".equals(str)) {
            StatsModel.addCustomStats("pushregrc");
            // Stats record pushregs when registered with an id, pushrwodid when registered without
            // one, and pushregf when not registered.
            reportRegistration();
            if (UcwebRegister.isRegistered(context)) {
                String registrationId = UcwebRegister.getRegistrationId(context);
                if (StringUtils2.isNotEmpty(registrationId))
                    StatsModel.addCustomStats("pushregs");
                else
                    StatsModel.addCustomStats("pushrwodid");
                // Saved even when the id is empty.
                SensitiveSettingWriter.saveKeyValue("device_id", registrationId);
            }
            else {
                StatsModel.addCustomStats("pushregf");
            }
        }
        PerfMonitor.recordValue("c4815");
    }

    public final void reportRegistration() {
        TaskScheduler.post(0, registerTask);
    }
    
    /**
     * Writes the id as UTF-8 bytes to push_id in the data directory, only when registered; write
     * errors are reported.
     */
    public static void saveRegistrationId() {
        if (UcwebRegister.isRegistered(AppContext.context)) {
            String str = StoragePaths.getDataDir();
            String registrationId = UcwebRegister.getRegistrationId(AppContext.context);
            try {
            byte[] arrayOfByte = registrationId.getBytes("UTF-8");
            FileUtil.writeBytes(str, "push_id", arrayOfByte);
            }
            catch (Exception e) {
            ErrorReporter.reportException();
            }
        }
    }
    
    @Override
    public void onFailure(String errorCode, String errorMessage) {
        new StringBuilder().append("bind Failure, arg0:").append(errorCode).append(", arg1:").append(errorMessage);
        StatsModel.addCustomStats("pushbuf");
    }
    
    @Override
    public void onSuccess() {
        // A successful bind sets a stored setting flag to true and counts pushbus.
        SettingFlags.setFlag("fccbd7e9f979aaee181abe64a78727ce", true);
        StatsModel.addCustomStats("pushbus");
    }
    

}
