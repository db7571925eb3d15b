/*
 * Decides whether an addon package may run by hashing its signing certificates into a digest and
 * matching "package|md5(digest)" against access-control rules or a bundled, XOR-encoded list, and
 * it routes remote verification traffic to a background handler. verify asks AccessControlMgr
 * directly when the calling thread id equals the process id. Otherwise it posts a
 * SignatureCheckTask to the engine's main handler and waits up to two seconds for the answer.
 * isAllowed first accepts packages signed exactly like the host, then loads the list once into
 * knownSignatures. Batches from addonEventSource and ModelAgent notifications become messages on
 * handler, and VerifyHandler shares pendingVerifies and the permission lists with this class.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingModel;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonEngine;
import com.uc.addon.engine.AddonOptions;
import com.uc.addon.engine.AddonRegistry;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.BatchDispatcher;
import com.uc.addon.engine.EngineGlobals;
import com.uc.browser.UcParams;
import com.uc.framework.AddonManager;
import com.uc.framework.resource.StreamProxy;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.XorProtocol;
import com.uc.util.hosts.StreamUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AddonSignatureVerifier implements ModelAgentListener, AddonRegistry {
    private Context context = null;
    /**
     * Set to true before the list is read, so a failed or partial read is never retried and
     * isAllowed keeps matching against whatever records were loaded.
     */
    private boolean blacklistLoaded = false;
    private final long maxCacheBytes = 15 * 1048576; // Unused (15 MB)
    private long pid = -1;
    /**
     * Holds one record per line of the bundled list; each record is compared whole against
     * "package|md5(digest)".
     */
    private Set knownSignatures = new HashSet();
    /**
     * Batches delivered here reach VerifyRequestListener, which posts them to handler as message
     * code 1.
     */
    BatchDispatcher addonEventSource = new BatchDispatcher(new VerifyRequestListener(this));
    /**
     * Bound to the task scheduler's background looper, so VerifyHandler works on pendingVerifies
     * and the permission lists from that single thread.
     */
    Handler handler = new VerifyHandler(this, getClass().getName() + "375", TaskScheduler.getBackgroundLooper());
    /**
     * Maps each requested AddonVerifyInformation to the list of VerifyCallback objects still
     * waiting for a reply to it.
     */
    Map pendingVerifies = new HashMap();
    /**
     * Both lists stay null until VerifyHandler handles its first reply, which fills them.
     */
    ArrayList dangerPermissions;
    ArrayList normalPermissions;

    public AddonSignatureVerifier(Context context) {
        this.context = context;
        ModelAgent.addListener(this);
        // Registering makes onNotify receive ModelAgent events; pid is the value verify compares
        // Process.myTid() against.
        pid = Process.myPid();
    }

    /**
     * Returns true only when the access-control lookup yields 0; a null context, record, id or
     * digest gives false.
     */
    @Override
    public final boolean verify(com.uc.addon.engine.AddonRecord addonRecord) {
        if (context == null || addonRecord == null) {
            return false;
        }
        String packageName = addonRecord.id;
        if (packageName == null) {
            return false;
        }
        // Null when the package is not installed; on the off-thread path verifyOnEngineThread then
        // returns false without posting anything.
        String signature = getSignatureDigest(packageName, context);
        // The main thread's id equals the process id; other threads hand the check over
        if (Process.myTid() != pid) {
            return verifyOnEngineThread(packageName, signature);
        }
        if (signature != null) {
            // The key hashes the digest a second time: package name, a bar, then the MD5 of the
            // already joined per-certificate hashes.
            if (0 == AccessControlMgr.getAccessible("ResAddonSignature", packageName + "|" + BytesUtil.md5(signature.toString().getBytes()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same lookup as verify on the engine's main handler and blocks this thread until the
     * task answers or two seconds pass.
     */
    private boolean verifyOnEngineThread(String packageName, String signature) {
        Object mutex = new Object();
        VerifyResult result = new VerifyResult(this, (byte) 0);
        result.verified = false;
        if (packageName == null || signature == null) {
            return false;
        }
        // Posting while holding the mutex matters because the task must take the same monitor
        // before it can set the result and notify, so the notify cannot arrive before wait
        // releases the lock.
        synchronized (mutex) {
            try {
                EngineGlobals.mainHandler.post(new SignatureCheckTask(this, mutex, packageName, signature, result));
                // wait ends on notify or after 2000 ms; after a timeout verified still holds its
                // initial false.
                mutex.wait(2000L);
                return result.verified;
            } catch (InterruptedException e) {
                // An interrupt is reported, and the current result is returned.
                ErrorReporter.report();
                mutex.notify();
                return result.verified;
            }
        }
    }

    // Accepts addons signed like the host app or listed in the bundled signature list
    @Override
    public final boolean isAllowed(String addonPackage) {
        if (TextUtils.isEmpty(addonPackage)) {
            return false;
        }
        // Each builder concatenates toCharsString of every signature in the order returned, so the
        // host match needs the same signatures in the same order.
        StringBuilder builder = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        try {
            Signature[] signatures = packageManager.getPackageInfo(addonPackage, PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : signatures) {
                builder.append(sig.toCharsString());
            }
            Signature[] mainSignatures = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : mainSignatures) {
                builder2.append(sig.toCharsString());
            }
            if (builder.toString().equals(builder2.toString())) {
                return true;
            }
            // The list is read at most once per instance, and only when the host-signature
            // comparison has not already accepted the package.
            if (!blacklistLoaded) {
                loadSignatureList();
            }
            String signature = getSignatureDigest(addonPackage, context);
            if (signature != null) {
                // Unlike verify, this step is a local set lookup and does not consult access
                // control.
                if (knownSignatures.contains(addonPackage + "|" + BytesUtil.md5(signature.toString().getBytes()))) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds an order-independent digest: each signature's bytes are Base64-encoded and
     * MD5-hashed, and the hashes are sorted and joined. For example, hashes "b1…" and "a7…" yield
     * "a7…b1…" whatever order the package manager returns. Any exception, including an unknown
     * package, yields null.
     */
    private static String getSignatureDigest(String addonPackage, Context context) {
        String result = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            Signature[] signatures = packageManager.getPackageInfo(addonPackage, PackageManager.GET_SIGNATURES).signatures;
            List<String> tmpList = new ArrayList<>(signatures.length);
            for (int i = 0; i < signatures.length; i++) {
                tmpList.add(BytesUtil.md5(BytesUtil.base64EncodeBytes(signatures[i].toByteArray())));
            }
            Collections.sort(tmpList);
            StringBuilder builder = new StringBuilder();
            for (String temp : tmpList) {
                builder.append(temp);
            }
            result = builder.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the bundled resource fully in 10 KB chunks, XOR-decodes it with the local key and adds
     * each decoded line as one record.
     */
    private void loadSignatureList() {
        InputStream in = null;
        ByteArrayOutputStream content = null;
        BufferedReader reader = null;
        blacklistLoaded = true;
        StreamProxy streamProxy = new StreamProxy("UCMobile/addon/swl");
        try {
            content = new ByteArrayOutputStream();
            in = streamProxy.openStream();
            byte[] buffer = new byte[10240];
            while (true) {
                int n = in.read(buffer);
                if (-1 == n) {
                    break;
                }
                content.write(buffer, 0, n);
            }
            in.close();
            in = null;
            // If decoding returns null, no records are added, and the list still counts as loaded.
            byte[] data = XorProtocol.xorDecode(content.toByteArray(), XorProtocol.KEY_LOCAL);
            content.close();
            if (data != null) {
                reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
                while (true) {
                    String record = reader.readLine();
                    if (record == null) {
                        break;
                    }
                    knownSignatures.add(record);
                }
                reader.close();
                reader = null;
            }
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(content);
            StreamUtils.closeQuietly(in);
        } catch (Exception e) {
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(content);
            StreamUtils.closeQuietly(in);
        } catch (Throwable th) {
            StreamUtils.closeQuietly(reader);
            StreamUtils.closeQuietly(content);
            StreamUtils.closeQuietly(in);
            throw th;
        }
    }

    @Override
    public final void onNotify(int group, int what, Object args) {
        // Only the (35, 3) notification is handled, and its payload is posted as message code 2,
        // which VerifyHandler parses as a Vector of six-field rows.
        if (group == 35 && what == 3) {
            this.handler.sendMessage(Message.obtain(null, 2, args));
        }
    }

    @Override
    public final boolean isEnabled() {
        // The "addon_update_safe_check" param is read as "id;id;…;stamp": the last field is a
        // stamp and the rest are addon ids. For example, with "a;b;7", if
        // AddonSettings.loadConfig("a") has a non-zero level and "acd_update_time" is not "7", a's
        // config is cleared, "7" is stored and the method returns true. Repeating the call with
        // the same string returns false.
        boolean force_verify = false;
        String cd_config = UcParams.getParam("addon_update_safe_check");
        if (cd_config == null) {
            return false;
        }
        String[] cd_configs = cd_config.split(";");
        // With fewer than two fields there is no id and stamp pair, so nothing is checked.
        if (cd_configs.length < 2) {
            return false;
        }
        PrintStream out = System.out;
        cd_config = String.valueOf(cd_configs[cd_configs.length - 1]);
        for (int i = 0; i < cd_configs.length - 1; i++) {
            AddonOptions addonDisplay = AddonSettings.loadConfig(cd_configs[i]);
            if (!(addonDisplay == null || addonDisplay.level == 0)) {
                // Each addon keeps its own stamp under "<id>cd_update_time", so a new stamp
                // triggers a reset once per addon.
                String update_time_key = cd_configs[i] + "cd_update_time";
                String ut = SettingModel.getValueByKey(update_time_key);
                if (ut == null || !cd_config.equals(ut)) {
                    PrintStream printStream = System.out;
                    new StringBuilder("AddonRemoteVerifyService :: cd update start verify addon").append(cd_configs[i]);
                    AddonSettings.clearConfig(cd_configs[i]);
                    SettingModel.setValueByKey(update_time_key, cd_config);
                    if (!force_verify) {
                        force_verify = true;
                    }
                }
            }
        }
        return force_verify;
    }

    @Override
    public final void register(AddonInfo info) {
        // Only records of type 2 with a non-null id are handled; all other records return without
        // side effects.
        if (info != null && info.id != null) {
            switch (info.type) {
                case 2:
                    AddonManager manager = AddonManager.getInstance();
                    String addonId = info.id;
                    AddonOptions addonDisplay = new AddonOptions();
                    AddonEngine addonEngine = manager.engine;
                    if (addonEngine.addonStore != null) {
                        com.uc.addon.engine.AddonManager store = addonEngine.addonStore;
                        // An addon missing from the engine store is skipped before any settings
                        // are written.
                        AddonWrapper addonWrapper = store.find(addonId);
                        if (addonWrapper == null) {
                            return;
                        }
                        addonWrapper.addon.setConfig(addonDisplay);
                        if (addonWrapper != null) {
                            AddonInfo addonInfo = addonWrapper.getAddonInfo();
                            addonDisplay = addonWrapper.getDisplay();
                            if (!(addonInfo == null || addonDisplay == null)) {
                                // Settings are keyed by the addon id followed by a suffix, for
                                // example "<id>safe_level", and booleans are stored as "1" or "0".
                                SettingModel.setValueByKey(addonInfo.id + "id", addonInfo.id);
                                SettingModel.setValueByKey(addonInfo.id + "safe_level", String.valueOf(addonDisplay.level));
                                SettingModel.setValueByKey(addonInfo.id + "isEnable", addonDisplay.enabled ? "1" : "0");
                                SettingModel.setValueByKey(addonInfo.id + "isNeedShowTips", addonDisplay.verbose ? "1" : "0");
                                SettingModel.setValueByKey(addonInfo.id + "api_level", String.valueOf(addonDisplay.count));
                            }
                        }
                        // The wrapper is queued on timerLong even if no settings were written
                        // because its info or display was null.
                        store.timerLong.add(addonWrapper);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns false when the host contains any "|"-separated entry of "addonhostblacklist" as a
     * substring, so the entry "example" rejects "a.example.com". A missing or empty param allows
     * every host.
     */
    public static boolean isHostAllowed(String host) {
        String blacklist = UcParams.getParam("addonhostblacklist");
        if (TextUtils.isEmpty(blacklist)) {
            return true;
        }
        // The bar is escaped because split takes a regular expression. An empty entry, as in
        // "x||y", is contained in every host and so rejects all of them.
        String[] sites = blacklist.split("\\|");
        for (int i = 0; i < sites.length; i++) {
            if (host.contains(sites[i])) {
                return false;
            }
        }
        return true;
    }
}
