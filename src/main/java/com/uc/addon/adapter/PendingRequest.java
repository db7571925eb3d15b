/*
 * Handles one add-on request after RequestStub has queued it on the adapter's handler. It finds
 * the calling add-on by pid, works out a PermissionState for the requested action, and then takes
 * one of four paths: it runs the ActionTask at once, queues the task behind a user permission
 * dialog, replies with a boolean for ignore states, or replies with an empty Bundle when the
 * request is refused. The PermissionManager singleton is pointed at this adapter's
 * PermissionAdapter before each check. If the adapter has no permission adapter or engine, the
 * request is dropped without any reply.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.engine.PermissionState;
import com.uc.addon.sdk.remote.protocol.BooleanCallbackArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.util.HashMap;

final class PendingRequest implements Runnable {
    final RequestStub stub;
    final int callingPid;
    final String action;
    final Bundle bundle;
    final IValueCallback callback;

    PendingRequest(RequestStub requestStub, int i, String str, Bundle bundle, IValueCallback iValueCallback) {
        this.stub = requestStub;
        this.callingPid = i;
        this.action = str;
        this.bundle = bundle;
        this.callback = iValueCallback;
    }

    @Override
    public final void run() {
        AddonAdapter addonAdapter = this.stub.adapter;
        // Without both objects the request is dropped and the callback is never called.
        if (addonAdapter.permissionManager != null && addonAdapter.addonEngine != null) {
            PermissionManager.getInstance().permissionStore = addonAdapter.permissionManager;
            RequestCallback actionTask = new ActionTask(addonAdapter, this.action, this.bundle, this.callback);
            PermissionAdapter permissionAdapter = addonAdapter.permissionManager;
            int i = this.callingPid;
            String str = this.action;
            // Starts at UNKNOW. If no add-on matches the pid, the state stays UNKNOW, takes none
            // of the branches below, and the caller gets no reply.
            PermissionState permissionState = PermissionState.UNKNOW;
            AddonWrapper addonWrapper = permissionAdapter.addonManager.getAt(i);
            // Each break jumps straight to the decision with the state found so far.
            checkPermission:
            if (addonWrapper != null) {
                AddonInfo info = addonWrapper.getAddonInfo();
                // Addons built against SDK 1.0 or older are allowed without checks
                boolean legacySdk = info != null && StringUtils2.compareVersion(info.sdkVersion, "1.0") <= 0;
                if (legacySdk) {
                    permissionState = PermissionState.ALLOW;
                } else {
                    if (addonWrapper.getAddonInfo() != null) {
                        NavigationIgnoreRules.getInstance();
                        // Ignore rules come first, and any answer other than NODECLARE, such as
                        // IGNORE_TRUE, is final.
                        permissionState = NavigationIgnoreRules.getIgnoreState(addonWrapper.getAddonInfo().id, str);
                        if (permissionState != PermissionState.NODECLARE) {
                            break checkPermission;
                        }
                        AddonWhitelist.getInstance();
                        if (AddonWhitelist.isWhitelisted(addonWrapper.getAddonInfo().id)) {
                            permissionState = PermissionState.ALLOW;
                            break checkPermission;
                        }
                    }
                    // An action with no registered permission is refused as NODECLARE.
                    String actionPermission = ActionPermissionRegistry.getActionPermission(str);
                    if (actionPermission == null) {
                        permissionState = PermissionState.NODECLARE;
                    } else {
                        // The DEFAULT permission needs no declaration. Any other permission must
                        // appear as a key in the add-on's properties, or the action is refused.
                        if (!actionPermission.equals("addon.permission.DEFAULT")) {
                            HashMap properties = addonWrapper.getProperties();
                            if (properties == null || (properties != null && !properties.containsKey(actionPermission))) {
                                new StringBuilder("Permission denied !!  you should declare permission    ===>  ").append(actionPermission).append(" on addon_config.xml  for use this API : ").append(str);
                                permissionState = PermissionState.NODECLARE;
                                break checkPermission;
                            }
                        }
                        // A secondary permission means the user's stored choice decides. Any
                        // stored value other than the three known strings, including none, becomes
                        // ALWAL_PROHIBIT and is refused.
                        String secondaryPermission = ActionPermissionRegistry.getSecondaryPermission(str);
                        if (secondaryPermission == null) {
                            new StringBuilder("checkPermission state = ").append(PermissionState.ALLOW);
                            permissionState = PermissionState.ALLOW;
                        } else {
                            // The user's stored decision for this permission
                            String storedState = permissionAdapter.findPermissionState(i, secondaryPermission);
                            if ("allow".equals(storedState)) {
                                permissionState = PermissionState.ALLOW;
                            } else if ("always_allow".equals(storedState)) {
                                permissionState = PermissionState.ALWAYS_ALLOW;
                            } else if ("prohibit".equals(storedState)) {
                                permissionState = PermissionState.PROHIBIT;
                            } else {
                                permissionState = PermissionState.ALWAL_PROHIBIT;
                            }
                            new StringBuilder("checkPermission state = ").append(permissionState);
                        }
                    }
                }
            }
            // NODECLARE and ALWAL_PROHIBIT fall to the final else, which replies with an empty
            // Bundle.
            if (permissionState != PermissionState.NODECLARE && permissionState != PermissionState.ALWAL_PROHIBIT) {
                if (permissionState == PermissionState.PROHIBIT) {
                    // Ask the user; the action runs once the request is granted
                    String secondaryPermission = ActionPermissionRegistry.getSecondaryPermission(str);
                    // The add-on is looked up again through the engine, not the permission
                    // adapter's manager. If it has no info or its priority is 0, no dialog is
                    // queued and the caller gets no reply.
                    if (addonAdapter.addonEngine.getAt(i) != null) {
                        PermissionManager instance = PermissionManager.getInstance();
                        Context context = addonAdapter.appContext;
                        AddonWrapper wrapper = addonAdapter.addonEngine.getAt(i);
                        if (wrapper != null && wrapper.getAddonInfo() != null && wrapper.getPriority() != 0) {
                            PermissionRequest permissionRequest = PermissionManager.findRequest(wrapper, secondaryPermission);
                            boolean isNew;
                            // A pending request for the same add-on and permission takes this
                            // action as one more callback, so a single dialog serves both. isNew
                            // tells the launcher whether the request was just created.
                            if (permissionRequest != null) {
                                permissionRequest.addCallback(actionTask);
                                isNew = false;
                            } else {
                                permissionRequest = new PermissionRequest();
                                permissionRequest.icon = wrapper.getAddonInfo().icon;
                                permissionRequest.addonName = wrapper.getAddonInfo().name;
                                // The wrapper's priority is stored as the request's addonId; the
                                // check above ensures it is not 0.
                                permissionRequest.addonId = wrapper.getPriority();
                                permissionRequest.addonPackage = secondaryPermission;
                                permissionRequest.addCallback(actionTask);
                                PermissionManager.addRequest(permissionRequest);
                                isNew = true;
                            }
                            int index = PermissionManager.indexOfRequest(permissionRequest);
                            // The dialog launcher is posted 550 ms later on the
                            // PermissionManager's handler with the request's index, and actionTask
                            // runs only through the request's callbacks.
                            instance.handler.postDelayed(new PermissionDialogLauncher(instance, index, isNew, context), 550L);
                        }
                    }
                } else if (permissionState != PermissionState.ALLOW && permissionState != PermissionState.ALWAYS_ALLOW) {
                    // Ignore states never run the action. They answer true for IGNORE_TRUE and
                    // false for IGNORE_FALSE, and only when there is a callback to answer.
                    if ((permissionState == PermissionState.IGNORE_FALSE || permissionState == PermissionState.IGNORE_TRUE) && this.callback != null) {
                        BooleanCallbackArg arg = new BooleanCallbackArg();
                        arg.value = permissionState == PermissionState.IGNORE_TRUE;
                        Bundle bundle = new Bundle();
                        arg.toBundle(bundle);
                        try {
                            this.callback.onReceiveValue(bundle);
                        } catch (RemoteException e) {
                            ErrorReporter.report();
                        }
                    }
                } else {
                    // ALLOW and ALWAYS_ALLOW run the action immediately on this handler thread.
                    actionTask.onComplete();
                }
            } else {
                new StringBuilder("permission denied state  == >  ").append(permissionState);
                if (this.callback != null) {
                    try {
                        this.callback.onReceiveValue(new Bundle());
                    } catch (RemoteException e2) {
                    }
                }
            }
        }
    }
}
