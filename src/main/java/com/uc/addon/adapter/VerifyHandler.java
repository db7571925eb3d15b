/*
 * Handles the verifier's remote-verification bookkeeping on a background looper through three
 * message codes. Code 1 carries a batch of (AddonVerifyInformation, VerifyCallback) pairs; each
 * callback is queued under its info in pendingVerifies with a 50-second code-0 timeout, then every
 * pending key is sent as ModelAgent command (35, 4). Code 0 is that timeout and drops the one
 * callback. Code 2 carries reply rows from onNotify; each row is parsed into options and a
 * permission class, and the list waiting under a matching key is emptied.
 */
package com.uc.addon.adapter;

import android.os.Looper;
import android.os.Message;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.addon.engine.AddonOptions;
import com.uc.addon.engine.AddonVerifyInformation;
import com.uc.browser.UcParams;
import com.uc.framework.NamedHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

final class VerifyHandler extends NamedHandler {
    final AddonSignatureVerifier owner;

    VerifyHandler(AddonSignatureVerifier owner, String name, Looper looper) {
        super(name, looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            List pendingList;
            switch (msg.what) {
                case 0:
                    // obj is the same two-element array queued by code 1; if that callback is
                    // still pending it is removed, so a later reply no longer finds it.
                    Object[] objArr = (Object[]) msg.obj;
                    if (objArr != null && objArr.length == 2 && (objArr[0] instanceof AddonVerifyInformation) && (objArr[1] instanceof VerifyCallback)) {
                        AddonVerifyInformation info = (AddonVerifyInformation) objArr[0];
                        VerifyCallback callback = (VerifyCallback) objArr[1];
                        pendingList = (List) owner.pendingVerifies.get(info);
                        if (pendingList != null) {
                            // indexOf matches by equals and only the first occurrence is removed,
                            // so a callback queued twice under one info needs two timeouts to
                            // disappear.
                            int idx = pendingList.indexOf(callback);
                            if (idx != -1) {
                                pendingList.remove(idx);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    Object[] evtArr;
                    // A non-list obj or an empty batch does nothing; malformed entries are skipped
                    // while valid entries in the same batch are still queued.
                    if (msg.obj != null && (msg.obj instanceof ArrayList)) {
                        ArrayList events = (ArrayList) msg.obj;
                        if (!events.isEmpty()) {
                            int count = events.size();
                            for (int i = 0; i < count; i++) {
                                evtArr = (Object[]) events.get(i);
                                if (evtArr != null && evtArr.length == 2 && (evtArr[0] instanceof AddonVerifyInformation) && (evtArr[1] instanceof VerifyCallback)) {
                                    AddonVerifyInformation info2 = (AddonVerifyInformation) evtArr[0];
                                    VerifyCallback callback2 = (VerifyCallback) evtArr[1];
                                    pendingList = (List) owner.pendingVerifies.get(info2);
                                    // The first request for an info creates its list, and later
                                    // requests with an equal info join that list.
                                    if (pendingList == null) {
                                        pendingList = new ArrayList();
                                        owner.pendingVerifies.put(info2, pendingList);
                                    }
                                    pendingList.add(callback2);
                                    // Each queued pair gets its own delayed code-0 message
                                    // carrying the same array, so the timeout removes exactly that
                                    // callback.
                                    owner.handler.sendMessageDelayed(Message.obtain(null, 0, evtArr), 50000);
                                }
                            }
                            // Every key in the map is sent, not only this batch's keys, because
                            // neither timeouts nor replies here remove keys.
                            evtArr = owner.pendingVerifies.keySet().toArray();
                            ModelAgent.getInstance().executeCommand(35, 4, evtArr);
                            return;
                        }
                        return;
                    }
                    return;
                case 2:
                    // Rows without exactly six entries are skipped, and a row whose casts or
                    // numeric parsing fail is dropped by the catch without affecting the other
                    // rows.
                    Vector vt = (Vector) msg.obj;
                    if (vt != null) {
                        Iterator it = vt.iterator();
                        while (it.hasNext()) {
                            Vector item = (Vector) it.next();
                            if (item.size() == 6) {
                                try {
                                    AddonVerifyInformation verified = new AddonVerifyInformation();
                                    // Row order is package, type, value, level, enabled, verbose,
                                    // with "1" meaning true; for example,
                                    // ["p","1","v","2","1","0"] gives level 2, enabled true and
                                    // verbose false.
                                    verified.pkgName = (String) item.get(0);
                                    verified.type = Integer.parseInt((String) item.get(1));
                                    verified.value = (String) item.get(2);
                                    int level = Integer.parseInt((String) item.get(3));
                                    int enabled = Integer.parseInt((String) item.get(4));
                                    int verbose = Integer.parseInt((String) item.get(5));
                                    AddonOptions display = new AddonOptions();
                                    display.level = level;
                                    display.enabled = enabled == 1;
                                    display.verbose = verbose == 1;
                                    String mVerifiedPackage = verified.pkgName;
                                    // The lists are built when either is null or empty. Normal
                                    // permissions come from the prompt list. Danger permissions
                                    // come from the ";"-separated "addon_danger_permissions" param
                                    // filtered to known names, and fall back to the always-allowed
                                    // list when the param is missing or no name survives the
                                    // filter.
                                    if (owner.dangerPermissions == null || owner.normalPermissions == null || owner.dangerPermissions.isEmpty() || owner.normalPermissions.isEmpty()) {
                                        owner.normalPermissions = ActionPermissionRegistry.getPromptPermissions();
                                        String cloudDangerStrings = UcParams.getParam("addon_danger_permissions");
                                        if (cloudDangerStrings != null) {
                                            owner.dangerPermissions = new ArrayList();
                                            String[] dangerStrings = cloudDangerStrings.split(";");
                                            for (String permission : dangerStrings) {
                                                if (ActionPermissionRegistry.isKnownPermission(permission)) {
                                                    owner.dangerPermissions.add(permission);
                                                }
                                            }
                                            if (owner.dangerPermissions.isEmpty()) {
                                                owner.dangerPermissions = ActionPermissionRegistry.getAlwaysAllowedPermissions();
                                            }
                                        } else {
                                            owner.dangerPermissions = ActionPermissionRegistry.getAlwaysAllowedPermissions();
                                        }
                                    }
                                    Set permissions = PermissionAdapter.getPermissionNames(mVerifiedPackage);
                                    // The first permission found in either list decides the class:
                                    // 2 for danger, 1 for normal, 0 if none matches. If the set
                                    // yields a normal permission before a danger one, the result
                                    // is 1.
                                    int count2 = 0;
                                    if (permissions != null) {
                                        Iterator iterator = permissions.iterator();
                                        while (iterator.hasNext()) {
                                            String perm = (String) iterator.next();
                                            // Danger is tested first, so a permission present in
                                            // both lists counts as 2.
                                            if (owner.dangerPermissions.contains(perm)) {
                                                count2 = 2;
                                                break;
                                            }
                                            if (owner.normalPermissions.contains(perm)) {
                                                count2 = 1;
                                                break;
                                            }
                                        }
                                    }
                                    display.count = count2;
                                    // The reply matches only if its AddonVerifyInformation equals
                                    // a requested key.
                                    pendingList = (List) owner.pendingVerifies.get(verified);
                                    if (pendingList != null) {
                                        Iterator iterator = pendingList.iterator();
                                        while (iterator.hasNext()) {
                                            iterator.next();
                                        }
                                        // The waiting list is emptied, but its key stays in the
                                        // map.
                                        pendingList.clear();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
