/*
 * Turns account operations into queued sign-in requests and routes each server reply to the
 * LoginCallback listener, picking the callback by the request type stored in the SignInRequest.
 * Types 0 and 2 are login, 50 and 51 logout, 1001 and 1002 carry plain JSON; responses for 0, 2,
 * 50 and 51 are m9-decoded and parsed as ServerResponse. Every failure is reported as an error
 * code in the 100000001 to 100000005 range instead of an exception. The listener field is shared
 * state that must be set before replies arrive, because a null listener silently drops every
 * callback.
 */
package com.uc.browser.account;

import com.MelvaLor.model.SettingModel;
import com.uc.business.BusinessRequestBase;
import com.uc.business.RequestQueue;
import com.uc.business.StringListJoiner;
import com.uc.business.UsResponseCallback;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.SystemHelper;
import com.uc.util.text.StringUtils2;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends sign-in requests through its queue and turns responses into LoginCallback calls.
 */
public final class AccountRequester implements UsResponseCallback {
    /**
     * AccountController assigns itself here in its constructor; each callback path checks it for
     * null first.
     */
    LoginCallback listener;
    RequestQueue connection = new RequestQueue();

    /**
     * Registering this object as the queue's callback is what makes replies return through
     * onUsResponse or onUsError.
     */
    public AccountRequester() {
        this.connection.setCallback(this);
    }

    /**
     * Missing credentials or an unset login URL fail with 100000001 before anything is queued.
     */
    public final void onResultInfo(int clientType, AccountInfo info) {
        if (info == null || info.loginName == null || info.password == null) {
            onError(clientType, 100000001);
            return;
        }
        // The request keeps clientType and info, which onUsResponse reads back through
        // getRequestType and credentials.
        SignInRequest signInRequest = new SignInRequest(this, clientType, info);
        String url = CdParamManager.getInstance().getString("op_login_server_url");
        if (StringUtils2.isEmpty(url)) {
            onError(clientType, 100000001);
            return;
        }
        // The query is appended verbatim, so a configured value "X" becomes "X?encoding=m9"; any
        // existing query string in the setting is not merged.
        signInRequest.setParam("req_url", url + "?encoding=m9");
        signInRequest.setAutoBindUc(true);
        StringListJoiner.configure(signInRequest, false);
        signInRequest.setHeader("User-Agent", SettingModel.getInstance().getUserAgent("XUCBrowserUA"));
        // Queuing returns at once; the outcome arrives later and asynchronously through
        // onUsResponse or onUsError.
        this.connection.add(signInRequest);
    }

    /**
     * Crossed on purpose: onError calls listener.onProgress and onProgress calls listener.onError.
     * Login types use this one, logout types the other.
     */
    private void onError(int type, int errCode) {
        if (this.listener != null) {
            this.listener.onProgress(type, errCode);
        }
    }

    /**
     * Used for logout types 50 and 51, whose failures the controller handles in its onError,
     * including local logout for 50.
     */
    final void onProgress(int type, int errCode) {
        if (this.listener != null) {
            this.listener.onError(type, errCode);
        }
    }

    /**
     * ServerNotifyTask only posts the finish event 108 through the listener.
     */
    final void requestAvatar() {
        TaskScheduler.schedule(2, new ServerNotifyTask(this));
    }

    /**
     * Reports failures of type 1001; the controller forwards them as results for action 0.
     */
    private void onResult(int errCode) {
        if (this.listener != null) {
            this.listener.onResult(errCode);
        }
    }

    @Override
    public final void onUsResponse(BusinessRequestBase request, byte[] data) {
        // Type -1 reaches the listener as a result for "from" -1.
        if (data == null || !(request instanceof SignInRequest)) {
            onError(-1, 100000005);
            return;
        }
        SignInRequest curRequest = (SignInRequest) request;
        int type = curRequest.getRequestType();
        AccountInfo originalCred = curRequest.credentials;
        byte[] bArr;
        // Login responses are m9-decoded. Credentials are copied from the request because the
        // response lacks them and controller retries resend them.
        if (type == 0 || type == 2) {
            bArr = SystemHelper.getInstance().nativeM9Decode(data);
            if (bArr == null) {
                onError(type, 100000002);
                return;
            }
            ServerResponse resp = new ServerResponse();
            // A decoded payload that fails to parse is reported with the same 100000002 code as a
            // failed decode.
            if (resp.parseFrom(bArr)) {
                AccountInfo cred = new AccountInfo(resp);
                if (originalCred != null) {
                    cred.loginName = originalCred.loginName;
                    cred.password = originalCred.password;
                    cred.rememberPassword = originalCred.rememberPassword;
                }
                if (this.listener != null) {
                    this.listener.onResultInfo(type, cred);
                    return;
                }
                return;
            }
            onError(type, 100000002);
        } else if (type == 50 || type == 51) {
            if (data == null) {
                onProgress(type, 100000001);
                return;
            }
            bArr = SystemHelper.getInstance().nativeM9Decode(data);
            if (bArr == null) {
                onProgress(type, 100000002);
                return;
            }
            ServerResponse resp2 = new ServerResponse();
            if (resp2.parseFrom(bArr)) {
                // Logout replies go to onErrorInfo even on success; the controller reads the
                // status from info.status there.
                AccountInfo info = new AccountInfo(resp2);
                if (originalCred != null) {
                    info.loginName = originalCred.loginName;
                    info.password = originalCred.password;
                    info.rememberPassword = originalCred.rememberPassword;
                }
                if (this.listener != null) {
                    this.listener.onErrorInfo(type, info);
                    return;
                }
                return;
            }
            onProgress(type, 100000002);
        } else if (type == 1001) {
            if (data == null) {
                onResult(100000001);
                return;
            }
            // The bytes are decoded with the platform default charset.
            String response = new String(data);
            try {
                AccountInfo cred2 = new AccountInfo();
                if (originalCred != null) {
                    cred2.loginName = originalCred.loginName;
                    cred2.password = originalCred.password;
                    cred2.rememberPassword = originalCred.rememberPassword;
                }
                JSONObject jObj = new JSONObject(response);
                // status, data, uid and service_ticket are required; if any is missing, the
                // JSONException is caught below and reported as 100000001, and onAccountUpdate is
                // not called.
                cred2.status = jObj.getInt("status");
                JSONObject data2 = jObj.getJSONObject("data");
                try {
                    // nickname is optional; a missing key leaves it unset rather than failing the
                    // response.
                    cred2.nickname = URLDecoder.decode(data2.getString("nickname"));
                } catch (JSONException e) {
                }
                cred2.userId = data2.getString("uid");
                cred2.ticket = data2.getString("service_ticket");
                try {
                    // avatar_uri is optional as well, so AccountController.fetchAvatar later skips
                    // the download when avatarUrl stays empty.
                    String avatarUrl = data2.getString("avatar_uri");
                    if (avatarUrl != null) {
                        cred2.avatarUrl = URLDecoder.decode(avatarUrl);
                    }
                } catch (JSONException e2) {
                }
                // A missing or non-integer first_bind, or any value other than 1, leaves this
                // false.
                boolean isFirstBind = false;
                try {
                    if (data2.getInt("first_bind") == 1) {
                        isFirstBind = true;
                    }
                } catch (Exception e3) {
                }
                if (this.listener != null) {
                    // The raw status is passed on unchanged; the controller treats only 20000 as
                    // success.
                    this.listener.onAccountUpdate(cred2, isFirstBind);
                }
            } catch (JSONException e4) {
                onResult(100000001);
            }
        } else if (type == 1002) {
            // Type 1002 never reports an error: status 20000, unexpected statuses, null data and
            // malformed JSON all end without a callback. Only 20002 updates the account, and info2
            // carries no credentials.
            if (data != null) {
                try {
                    AccountInfo info2 = new AccountInfo();
                    JSONObject resp3 = new JSONObject(new String(data));
                    int status = resp3.getInt("status");
                    if (status != 20000) {
                        if (status == 20002) {
                            JSONObject data3 = resp3.getJSONObject("data");
                            try {
                                info2.nickname = URLDecoder.decode(data3.getString("nickname"));
                            } catch (JSONException e5) {
                            }
                            info2.userId = data3.getString("uid");
                            info2.ticket = data3.getString("service_ticket");
                            if (this.listener != null) {
                                this.listener.onAccountChanged(info2);
                            }
                        }
                    }
                } catch (JSONException e6) {
                }
            }
        }
    }

    /**
     * Failures of requests that are not SignInRequest go to listener.onStart, which reports
     * 100000001 for the controller's last action.
     */
    @Override
    public final void onUsError(int errorCode, String resp, BusinessRequestBase data) {
        if (!(data instanceof SignInRequest)) {
            if (this.listener != null) {
                this.listener.onStart();
            }
            return;
        }
        // Only the request type and errorCode are used here; the resp text is ignored.
        int type = ((SignInRequest) data).getRequestType();
        // -8 maps to 100000004, any other code to 100000005. Types outside the listed ones get no
        // callback.
        if (errorCode == -8) {
            if (type == 0 || type == 2) {
                onError(type, 100000004);
            } else if (type == 50 || type == 51) {
                onProgress(type, 100000004);
            } else if (type == 1001) {
                onResult(100000004);
            }
        } else if (type == 0 || type == 2) {
            onError(type, 100000005);
        } else if (type == 50 || type == 51) {
            onProgress(type, 100000005);
        } else if (type == 1001) {
            onResult(100000005);
        }
    }
}
