/*
 * Central coordinator for shopping features. It watches list assets by name and turns each payload
 * into in-memory URL lists, rule maps and scripts. When a payload is missing, it uses the copy
 * saved in ParamStore. It also saves or deletes that stored copy through TaskScheduler. As
 * ResponseDispatcher's callback, it writes stats replies into the shared AlipaySettings and
 * broadcasts notifications. A failed payment request is retried a minute later or dropped from
 * PaymentOrderRegistry. Static helpers read and write account values in SettingFlags, and reset
 * clears them together.
 */
package com.uc.shopping;

import android.util.SparseArray;

import com.MelvaLor.model.SettingFlags;
import com.uc.cache.Asset;
import com.uc.cache.Channel;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.CdParamManager;
import com.uc.param.sync.ParamChangeEvent;
import com.uc.param.sync.ParamDecoder;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.UcParamListener;
import com.uc.browser.account.AccountController;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.codec.BytesUtil;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShoppingManager implements BaseDataListener, UcParamListener, ShoppingCallback {
    /**
     * Built eagerly at class load, so the constructor's registrations run once, whichever caller
     * reaches getInstance first.
     */
    private static final ShoppingManager instance = new ShoppingManager();

    ResponseDispatcher dispatcher;
    /**
     * Shared stats record: onStatsResponse writes totals and a version into it, reset zeroes it,
     * and each then calls saveSettings.
     */
    private final AlipaySettings stats;
    /**
     * Maps the integer before ';' in each Alipay rule to a List of the texts after it; filled by
     * loadAlipayRules.
     */
    private SparseArray alipayRules = null;
    private List taobaoLoginUrls = null;
    private List taobaoLogoutUrls = null;
    private List extraList = null;
    /**
     * Rule lists stored under key type - 1 by loadRuleList; the capacity of 4 matches the four
     * list names routed there.
     */
    private SparseArray ruleListsByType = new SparseArray(4);
    private List addCookiesList = null;
    /**
     * Scripts from "gouwu_tm" and "gouwu_detail_js" after decoding and wrapping; each stays null
     * until its first successful parse.
     */
    private String tmScript = null;
    private String detailScript = null;

    private ShoppingManager() {
        CdParamManager.getInstance().register("gouwu_shopping_ad", this);
        CdParamManager.getInstance().register("gouwu_shopping_ad_link", this);
        dispatcher = new ResponseDispatcher();
        // The listener is set at once because ResponseDispatcher drops results while it is null.
        dispatcher.listener = this;
        stats = new AlipaySettings();
    }

    public static synchronized ShoppingManager getInstance() {
        return instance;
    }

    @Override
    public final boolean onUcParamChange(int changeType, String header, String content) {
        // An update to either ad key sets the "taobao_shopping_ad" flag; other keys and change
        // types are ignored, and false is returned in every case.
        if ("gouwu_shopping_ad".equals(header) || "gouwu_shopping_ad_link".equals(header)) {
            if (changeType == ParamChangeEvent.TYPE_UPDATE) {
                SettingFlags.setBoolean("taobao_shopping_ad", true);
            }
        }
        return false;
    }

    @Override
    public final void onUsItemChange(Asset param) {
        String name;
        if (param != null) {
            name = param.getName();
            // Only these eleven asset names are handled; any other name has no effect.
            if ("alipay_list".equals(name)
                || "gouwu_need_addcookies_list".equals(name)
                || "gouwu_detail_js".equals(name)
                || "gouwu_need_inject_list".equals(name)
                || "quick_enter_taobao_normal_list".equals(name)
                || "gouwu_unid_list".equals(name)
                || "gouwu_tm".equals(name)
                || "quick_enter_tmall_normal_list".equals(name)
                || "taobao_login_list".equals(name)
                || "taobao_logout_list".equals(name)
                || "tb_po_list".equals(name)) {

                // A URL equal to this fixed sentinel withdraws the list. The stored copy is
                // deleted through TaskScheduler, and the in-memory lists built earlier stay as
                // they are.
                if ("00000000".equals(param.getUrl())) {
                    TaskScheduler.post(0, new RemoveListTask(this, name));
                } else {
                    byte[] data = ParamDecoder.decodePayload(param);
                    // The payload is saved only when height is 1. The loaders below still receive
                    // data directly, so they do not wait for the save to run.
                    if (param.height == 1) {
                        TaskScheduler.post(0, new SaveListTask(this, name, data));
                    }

                    // For the two script assets the bytes are parsed into a Channel, or the stored
                    // copy is loaded when there is no payload. A failed parse keeps the previous
                    // script.
                    if ("gouwu_tm".equals(name) || "gouwu_detail_js".equals(name)) {
                        Channel channel = new Channel();
                        boolean parsed = false;
                        if (data != null) {
                            parsed = ParamDecoder.parseBytes(data, channel);
                        } else {
                            parsed = ParamStore.loadInto(name, channel);
                        }
                        if (parsed) {
                            if ("gouwu_tm".equals(name)) {
                                String title = channel.getTitle();
                                title = StringUtils2.decode(title);
                                
                                // The Channel title is decoded and then wrapped by
                                // AlipayScriptUtil before it is cached; the detail branch does the
                                // same into detailScript.
                                String result = AlipayScriptUtil.wrapInJavascript(title);
                                tmScript = result;
                            } else if ("gouwu_detail_js".equals(name)) {
                                String title = channel.getTitle();
                                title = StringUtils2.decode(title);
                                
                                String result = AlipayScriptUtil.wrapInJavascript(title);
                                detailScript = result;
                            }
                        }
                    } else if ("gouwu_need_addcookies_list".equals(name)) {
                        // Same pattern as the other list loaders: create the list once and fall
                        // back to the stored bytes. The list is cleared and refilled only when
                        // bytes exist, and empty labels are skipped.
                        if (addCookiesList == null) {
                            addCookiesList = new ArrayList();
                        }
                        if (data == null) {
                            data = ParamStore.loadBytes("gouwu_need_addcookies_list");
                        }
                        if (data != null) {
                            addCookiesList.clear();
                            LabelList labelList = new LabelList();
                            if (labelList.parseFrom(data)) {
                                for (PriorityLabel item : labelList.labels) {
                                    String label = item.getLabel();
                                    if (StringUtils2.isNotEmpty(label)) {
                                        addCookiesList.add(label);
                                    }
                                }
                            }
                        }
                    } else if ("alipay_list".equals(name)) {
                        loadAlipayRules(data);
                    } else if ("taobao_logout_list".equals(name)) {
                        loadTaobaoLogoutUrls(data);
                    } else if ("gouwu_need_inject_list".equals(name)) {
                        loadRuleList(data, RuleListType.INJECT_LIST);
                    } else if ("gouwu_unid_list".equals(name)) {
                        loadRuleList(data, RuleListType.UNID_LIST);
                    } else if ("quick_enter_taobao_normal_list".equals(name)) {
                        loadRuleList(data, RuleListType.TAOBAO_QUICK_ENTER_LIST);
                    } else if ("quick_enter_tmall_normal_list".equals(name)) {
                        loadRuleList(data, RuleListType.TMALL_QUICK_ENTER_LIST);
                    } else if ("taobao_login_list".equals(name)) {
                        loadTaobaoLoginUrls(data);
                    } else if ("tb_po_list".equals(name)) {
                        PaymentOrderRegistry.getInstance().loadOrders(data);
                    }
                }
            }
        }

    }

    /**
     * Uses the payload or, when it is null, the stored copy. The map is created even when there
     * are no bytes, and it is cleared only when bytes exist.
     */
    private void loadAlipayRules(byte[] data) {
        SparseArray rules;

        if (data == null) {
            data = ParamStore.loadBytes("alipay_list");
        }
        if (alipayRules == null) {
            alipayRules = new SparseArray();
        }
        if (data != null) {
            alipayRules.clear();
            rules = alipayRules;
            LabelList labelList = new LabelList();
            if (labelList.parseFrom(data)) {
                for (PriorityLabel item : labelList.labels) {
                    String label = item.getLabel();
                    if (StringUtils2.isNotEmpty(label)) {
                        String ruleStr = label;
                        SparseArray sparseArray = rules;

                        // Each rule has the form "<key>;<value>", grouped by the numeric key
                        try {
                            int idx = ruleStr.indexOf(';');
                            if (idx != -1) {
                                int key = Integer.parseInt(ruleStr.substring(0, idx), 10);

                                List list = (List) sparseArray.get(key);
                                if (list == null) {
                                    list = new ArrayList();
                                    sparseArray.put(key, list);
                                }
                                list.add(new String(ruleStr.substring(idx + 1)));
                            }
                        } catch (Exception ee) {
                            ErrorReporter.report();
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the values read by getOrderKey, isTokenFailed, getUserId and getVersion. It zeroes
     * the stats record and clears the flag onStatsResponse sets for a new version, then saves the
     * stats. Last, it calls delete on the path AccountController gives for "taobao" when that path
     * exists.
     */
    public final void reset() {
        SettingFlags.setStringValue("E6E4F19336166569D5060D4650515DE7", "");
        SettingFlags.setBoolean("9F2FA093D43F9CA5055A0E6A5749B450", false);
        SettingFlags.setStringValue("8BBA5D4EB471A8F7F45AE5AB5C64AD35", "");
        SettingFlags.setStringValue("4F9D6F421CA16898BC0012417B3E05BC", "");
        AlipaySettings info = stats;
        info.firstIntValue = 0;
        info.secondIntValue = 0;
        info.stringValue = "";
        info.thirdIntValue = 0;
        SettingFlags.setBoolean("036CF130B52EC72EE764097E7DD38A1B", false);

        info.saveSettings();

        AccountController
            .getInstance();
        if (!StringUtils2
            .isEmpty("taobao")) {
            String str = AccountController.getAccountDir("taobao");
            File f = new File(str);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Fills taobaoLoginUrls from the payload or the stored bytes. When neither exists, four
     * built-in login URLs are appended without clearing the list first.
     */
    private void loadTaobaoLoginUrls(byte[] data) {
        if (taobaoLoginUrls == null) {
            taobaoLoginUrls = new ArrayList();
        }
        if (data == null) {
            data = ParamStore.loadBytes("taobao_login_list");
        }
        if (data != null) {
            taobaoLoginUrls.clear();
            LabelList labelList = new LabelList();
            if (labelList.parseFrom(data)) {
                for (PriorityLabel item : labelList.labels) {
                    String label = item.getLabel();
                    if (StringUtils2.isNotEmpty(label)) {
                        taobaoLoginUrls.add(label);
                    }
                }
            }
        } else {
            taobaoLoginUrls.add("http://login.m.taobao.com/login.htm");
            taobaoLoginUrls.add("https://login.taobao.com/member/login.jhtml");
            taobaoLoginUrls.add("http://login.tmall.com/");
            taobaoLoginUrls.add("http://login.etao.com/");
        }
    }

    /**
     * Shared loader for the four rule lists. With no payload, the stored copy is read by type, and
     * any type other than the three named ones reads "quick_enter_tmall_normal_list". The list
     * lives under key type - 1, so type 1 is kept under key 0. The list is created on first use
     * and is cleared and refilled only when bytes were found.
     */
    private void loadRuleList(byte[] data, int type) {
        byte[] ruleData = data;
        if (ruleData == null) {
            if (type == RuleListType.INJECT_LIST) {
                ruleData = ParamStore.loadBytes("gouwu_need_inject_list");
            } else if (type == RuleListType.TAOBAO_QUICK_ENTER_LIST) {
                ruleData = ParamStore.loadBytes("quick_enter_taobao_normal_list");
            } else if (type == RuleListType.UNID_LIST) {
                ruleData = ParamStore.loadBytes("gouwu_unid_list");
            } else {
                ruleData = ParamStore.loadBytes("quick_enter_tmall_normal_list");
            }
        }
        List list = (List) ruleListsByType.get(type - 1);
        if (list == null) {
            list = new ArrayList();
            SparseArray sparseArray = ruleListsByType;
            int index = type - 1;
            sparseArray.put(index, list);
        }

        if (ruleData != null) {
            list.clear();
            LabelList labelList = new LabelList();
            if (labelList.parseFrom(ruleData)) {
                for (PriorityLabel entry : labelList.labels) {
                    String label = entry.getLabel();
                    if (StringUtils2.isNotEmpty(label)) {
                        list.add(label);
                    }
                }
            }
        }
    }

    /**
     * Works like loadTaobaoLoginUrls, with two built-in logout URLs as the fallback.
     */
    private void loadTaobaoLogoutUrls(byte[] data) {
        if (taobaoLogoutUrls == null) {
            taobaoLogoutUrls = new ArrayList();
        }
        if (data == null) {
            data = ParamStore.loadBytes("taobao_logout_list");
        }
        if (data != null) {
            taobaoLogoutUrls.clear();
            LabelList labelList = new LabelList();
            if (labelList.parseFrom(data)) {
                for (PriorityLabel listItem : labelList.labels) {
                    String label = listItem.getLabel();
                    if (StringUtils2.isNotEmpty(label)) {
                        taobaoLogoutUrls.add(label);
                    }
                }
            }
        } else {
            taobaoLogoutUrls.add("http://login.m.taobao.com/logout.htm");
            taobaoLogoutUrls.add("http://login.taobao.com/member/logout.jhtml");
        }
    }

    /**
     * A null, empty or shorter-than-12-character id gives "". For "abcdefghijklmn" the joined text
     * is "abcdefghmn". The text BytesUtil.md5 returns for it goes as UTF-8 bytes through
     * nativeM9Encode and then Base64. A null encode result or an encoding exception also gives "".
     */
    public static String buildSign(String userId) {
        String signStr = "";
        if (StringUtils2.isEmpty(userId) || userId.length() < 12) {
            signStr = "";
        } else {
            // Sign is built from the first 8 and the last 2 characters
            String prefix = userId.substring(0, 8);
            String suffix = userId.substring(userId.length() - 2);
            String combined = prefix + suffix;
            byte[] tmp = null;

            try {
                byte[] out = BytesUtil.md5(combined.getBytes("UTF-8")).getBytes("UTF-8");
                tmp = SystemHelper.getInstance().nativeM9Encode(out);
            } catch (UnsupportedEncodingException ex) {
                ErrorReporter.report();
            }

            if (tmp != null) {
                signStr = BytesUtil.base64EncodeWithFlags(tmp, 8);

            }
        }
        return signStr;
    }

    /**
     * These accessors each read or write one SettingFlags entry. The keys for getOrderKey,
     * isTokenFailed, getUserId and getVersion are the ones reset clears. isTokenFailed's key also
     * receives the tokenFail value in onStatsResponse.
     */
    public static String getAccountToken() {
        return SettingFlags.getStringValue("AD69C179E36BE0BD9D9112C828C842AA");
    }

    public static String getVersion() {
        return SettingFlags.getStringValue("4F9D6F421CA16898BC0012417B3E05BC");
    }

    public static void setSessionId(String sessionId) {
        SettingFlags.setStringValue("4E5C63BC70B9EA8358B86B386939FD1D", sessionId);
    }

    public static String getOrderKey() {
        return SettingFlags.getStringValue("E6E4F19336166569D5060D4650515DE7");
    }

    public static boolean isTokenFailed() {
        return SettingFlags.getBoolean("9F2FA093D43F9CA5055A0E6A5749B450", false);
    }

    public static String getUserId() {
        return SettingFlags.getStringValue("8BBA5D4EB471A8F7F45AE5AB5C64AD35");
    }

    /**
     * Null info is ignored. At a retryCount of 5 or more, the URL's entry is removed from
     * handledOrders. Below that, a PayOrderTask for the same info is scheduled 60 seconds later.
     * retryCount is not changed here.
     */
    private void handleRequestFailure(PayRequestInfo info) {
        if (info != null) {
            if (info.retryCount >= 5) {
                PaymentOrderRegistry registry = PaymentOrderRegistry.getInstance();
                String url = info.url;
                if (StringUtils2.isNotEmpty(url)) {
                    registry.handledOrders.remove(url);
                }
            } else {
                TaskScheduler.postDelayed(2, new PayOrderTask(this, info), 60 * 1000L);
            }
        }
    }

    /**
     * A code other than the success value ends with no effect. A missing totalPoints,
     * totalCoupons, newPoints or version field jumps to the outer catch without saving, though
     * fields assigned before it stay set in memory.
     */
    @Override
    public final void onStatsResponse(String payload) {
        int val;
        try {
            JSONObject json = new JSONObject(payload);
            String code = json.getString("code");
            if ("000000".equalsIgnoreCase(code)) {
                JSONObject data = json.getJSONObject("data");
                int firstValue = data.getInt("totalPoints");
                stats.firstIntValue = firstValue;
                val = data.getInt("totalCoupons");
                stats.secondIntValue = val;
                int thirdValue = data.getInt("newPoints");
                stats.thirdIntValue = thirdValue;
                String version = data.getString("version");
                stats.dirty = false;
                // dirty ends true only when the version differs from the stored one, the stored
                // version is non-empty or newPoints is above 0, and the new version is non-empty.
                // Example: stored "v1" and reply "v2" with newPoints 0 set dirty, raise the flag
                // and store "v2". Stored "" with newPoints 0 leaves dirty false and the stored
                // version empty.
                if (version != null && version.equalsIgnoreCase(stats.stringValue)) {
                    stats.dirty = false;
                } else {
                    boolean emptyV = StringUtils2.isEmpty(stats.stringValue);
                    int thirdVal = stats.thirdIntValue;
                    boolean noNew = thirdVal > 0 ? false : true;
                    if (emptyV && noNew) {
                        stats.dirty = false;
                    } else {
                        if (StringUtils2.isNotEmpty(version)) {
                            stats.dirty = true;
                            SettingFlags.setBoolean("036CF130B52EC72EE764097E7DD38A1B", true);
                        }
                        stats.stringValue = version;
                    }
                }
                stats.saveSettings();
                // tokenFail and newSendGoods are optional, each with its own catch, so a missing
                // one skips only that step. The new-version notice is sent for every reply with
                // the success code.
                try {
                    String tokenFlag = data.getString("tokenFail");
                    boolean tokenFail = StringUtils2.parseBoolean(tokenFlag);
                    SettingFlags.setBoolean("9F2FA093D43F9CA5055A0E6A5749B450", tokenFail);
                } catch (JSONException e) {
                }
                try {
                    String sendFlag = data.getString("newSendGoods");
                    boolean newSendGoods = StringUtils2.parseBoolean(sendFlag);
                    NotifyEvent evt = new NotifyEvent(NotificationCenter.NOTIFY_SHOPPING_NEW_SEND_GOODS);
                    evt.data = newSendGoods;
                    NotificationCenter.getInstance().dispatch(evt);
                } catch (JSONException e) {
                }
                boolean dirty = stats.dirty;
                NotifyEvent whichEvt = new NotifyEvent(NotificationCenter.NOTIFY_SHOPPING_NEW_VERSION);
                whichEvt.data = dirty;
                NotificationCenter.getInstance().dispatch(whichEvt);
            }
        } catch (JSONException e2) {
        }
    }

    /**
     * Only the two accepted codes count as success and need no further action. Null text,
     * unparsable JSON, a missing code or any other value goes to handleRequestFailure.
     */
    @Override
    public final void onRequestResult(PayRequestInfo info, String responseText) {
        String code;
        if (responseText == null) {
            handleRequestFailure(info);
        } else {
            try {
                JSONObject json = new JSONObject(responseText);
                code = json.getString("code");
                if (!"000000".equalsIgnoreCase(code) && !"010010".equalsIgnoreCase(code)) {
                    handleRequestFailure(info);
                }
            } catch (JSONException e) {
                handleRequestFailure(info);
            }
        }
    }
}
