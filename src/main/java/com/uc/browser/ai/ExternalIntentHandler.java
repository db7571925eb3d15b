/*
 * Turns external Android intents, delivered as message 1112, into IntentRequest objects and hands
 * each one to the dispatcher as message 1113, recording stats along the way. handleMessageSync
 * first handles special cases: security-repair results, data-reset launches and book files opened
 * from a file manager. It then skips launches replayed from the recents list and intents with no
 * action. Otherwise it tries parseViewIntent, parseInvokeIntent and parseSendIntent in that order
 * and keeps the first non-null result. Each parser catches its own exceptions, reports them and
 * returns null. isExternalIntent repeats the same action checks without building a request.
 */
package com.uc.browser.ai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushMessageStore;
import com.MelvaLor.push.PushStatsCache;
import com.uc.AppFlags;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotifyListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.ChoiceListDialog;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.ucweb.message.UcwebRegister;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class ExternalIntentHandler extends ModelListener implements NotifyListener {

    /**
     * Only message 1112 does any work, and this method always returns null. Every other message
     * falls through to the default branch.
     */
    @Override
    public final Object handleMessageSync(Message message) {
        switch (message.what) {
        case 1112:
            // Runs before the intent is examined, even when the intent is null. It switches the
            // OFFNET_ON setting off only when the SettingModel switch is open and the setting is
            // currently on.
            if (SettingModel.isCdOffNetSwitchOpen() && WebSettingsManager.getInstance().getBoolSetting("OFFNET_ON")) {
                WebSettingsManager.getInstance().setBoolSetting("OFFNET_ON", false);
            }
            Intent intent = (Intent) message.obj;
            if (intent != null) {
                String type;
                // Reading an extra can throw, for example when the extras cannot be unparcelled.
                // Such an intent is counted with a stat and dropped without any routing.
                try {
                    type = intent.getStringExtra("IntentType");
                } catch (Exception ignored) {
                    StatsModel.addCustomStats("tp_h_e");
                    return null;
                }
                // A security intent carries only a repair result. It is boxed as a Boolean that
                // defaults to false, forwarded as message 1624 through sendDelayed with zero
                // delay, and no page is opened.
                if ("SecurityIntent".equals(type)) {
                    Message msg = Message.obtain();
                    msg.what = 1624;
                    msg.obj = intent.getBooleanExtra("SecurityRepairSuccess", false);
                    MessageDispatcher.sendDelayed(msg, 0);
                    return null;
                }
                // The url extra wins. A null or whitespace-only value falls back to the intent's
                // data URI string, which may itself be null.
                String url = intent.getStringExtra("url");
                if (url == null || url.trim().length() == 0) {
                    url = intent.getDataString();
                }
                // A data-reset launch only records a stat, and none of the url routing in the else
                // branch runs for it.
                if (intent.getBooleanExtra("extra_reset_data", false)) {
                    StatsModel.addCustomStats("kn_6");
                } else {
                    if (url != null) {
                        // The raw and URL-encoded forms of the marker are both checked, so it is
                        // found whether or not the url was escaped. The =0 form is tested first,
                        // so a url that holds both forms counts only the =0 stat.
                        String encode0 = URLEncoder.encode("ucshareauto=0");
                        String encode1 = URLEncoder.encode("ucshareauto=1");
                        if ((url.contains("ucshareauto=0") || url.contains(encode0))) {
                            StatsModel.addCustomStats("evan13");
                        } else if ((url.contains("ucshareauto=1") || url.contains(encode1))) {
                            StatsModel.addCustomStats("evan12");
                        }
                    }
                    boolean openEpubByManager = intent.getBooleanExtra("open_from_file_manager", false);
                    // A book file opened from a file manager bypasses intent parsing. Message 1273
                    // is posted, then a PageOpenRequest with state 10 and the raw url is sent
                    // synchronously as message 1153.
                    if (url != null && openEpubByManager && ChoiceListDialog.isBookFile(url)) {
                        Message msg0 = new Message();
                        msg0.what = 1273;
                        MessageDispatcher.sendDelayed(msg0, 0);
                        PageOpenRequest pageOpenRequest = new PageOpenRequest();
                        pageOpenRequest.url = url;
                        pageOpenRequest.state = 10;
                        Message msg1 = new Message();
                        msg1.obj = pageOpenRequest;
                        msg1.what = 1153;
                        mDispatcher.handleMessageSync(msg1);
                    } else {
                        boolean handleIntent;
                        int intentFlag = intent.getFlags();
                        String action = intent.getAction();
                        // Intents relaunched from history, or with no action, are not routed, and
                        // the else branch clears the external call flag for them. Any action other
                        // than ACTION_MAIN sets the flag. For example, ACTION_VIEW sets it, while
                        // a plain launcher ACTION_MAIN leaves the current value untouched.
                        if (((intentFlag & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) || action == null) {
                            handleIntent = false;
                        } else {
                            handleIntent = true;
                            if (!action.equals(Intent.ACTION_MAIN)) {
                                SystemHelper.getInstance().setExternalCallFlag(true);
                            }
                        }
                        if (handleIntent) {
                            // Each parser returns null for actions it does not own, so the
                            // fallback chain stops at the first parser that recognises the action.
                            // If a parser throws, it also yields null, and the next parser gets a
                            // chance.
                            IntentRequest intentRequest = parseViewIntent(intent);
                            if (intentRequest == null) {
                                intentRequest = parseInvokeIntent(intent);
                            }
                            if (intentRequest == null) {
                                intentRequest = parseSendIntent(intent);
                            }
                            if (intentRequest != null) {
                                // Extra stats depend on the request's source id. The wifi-login
                                // notification source records one fixed stat.
                                if ("UCMobileOpenWifiLoginNotification".equals(intentRequest.sourceId)) {
                                    StatsModel.addCustomStats("kk_6");
                                } else if ("taobao_push".equals(intentRequest.sourceId)) {
                                    // For the push source, the raw push_msg extra is parsed. A
                                    // message with a non-empty id has its click reported. Click
                                    // fields are then cached under kind 1: ig, tc with the current
                                    // time, and ncit when push_hci is present. The cache is
                                    // flushed for that id, and a per-id custom stat is added last.
                                    PushMessage pushMessage = PushMessageStore.parseMessage(intent.getStringExtra("push_msg"));

                                    String cid = pushMessage.messageId;
                                    if (StringUtils2.isNotEmpty(cid)) {
                                        UcwebRegister.clickMessage(AppContext.context, cid, "");
                                        PushStatsCache cache = PushStatsCache.getInstance();
                                        cache.recordStats(1, pushMessage);
                                        cache.put(1, cid, "ig", "0");
                                        cache.put(1, cid, "tc", String.valueOf(SystemUtil.currentTime()));
                                        if (intent.hasExtra("push_hci")) {
                                            // The icon extra defaults to true, so ncit is written
                                            // as "0" unless the sender explicitly passed false,
                                            // which gives "1".
                                            boolean isDefaultIcon = intent.getBooleanExtra("use_defaut_icon", true);
                                            PushStatsCache.getInstance().put(1, cid, "ncit", isDefaultIcon ? "0" : "1");
                                        }
                                        PushStatsCache.getInstance().flushStats(1, cid);
                                        StatsModel.addCustomStats("cpm_" + cid);
                                    }
                                }
                            }
                            // The request goes on synchronously as message 1113. The barcode check
                            // ignores case, so EXT:BARCODE also counts. First-action statistics
                            // are disabled once any external request has been dispatched.
                            if (intentRequest != null) {
                                Message aiMsg = Message.obtain();
                                aiMsg.what = 1113;
                                aiMsg.obj = intentRequest;
                                mDispatcher.handleMessageSync(aiMsg);
                                if (intentRequest.url != null && intentRequest.url.compareToIgnoreCase("ext:barcode") == 0) {
                                    StatsModel.addFunStateStats("pai_7");
                                }
                                FirstActionStatistics.setEnable(false);
                            }
                            if (intentRequest != null) {
                                // Stores the caller's source id, which may be null for intents
                                // without a pd extra.
                                SystemHelper.getInstance().setLastCallerName(intentRequest.sourceId);
                            }
                            if (intentRequest != null && intentRequest.sourceId != null) {
                                String pd = intentRequest.sourceId;
                                // A source id of the form addon:<name>, at most 100 characters
                                // long, reports the name after the six-character prefix. For
                                // example, addon:reader reports reader with the c7 stat.
                                if (pd.length() <= 100 && pd.startsWith("addon:")) {
                                    StatsModel.addAddonMgrStat(intentRequest.sourceId.substring(6), "c7");
                                }
                            }
                            if (intentRequest != null) {
                                // This stat is recorded once for every intent that produced a
                                // request, whichever parser built it.
                                StatsModel.addCustomStats("kn_1");
                            }
                        } else {
                            // Reached for history relaunches and action-less intents, so a stale
                            // external-call mark from an earlier launch does not persist.
                            SystemHelper.getInstance().setExternalCallFlag(false);
                        }
                    }
                }
            }
            return null;
        default :
            break;
        }
        return null;
    }

    /**
     * Builds requests for the search actions, VIEW, LOADURL and LOADBUFFER, and returns null for
     * anything else. VIEW intents are split by MIME type. Video or audio becomes type 12 with the
     * data url. Images from content or file schemes become type 14 with the pd extra as the source
     * id. Everything else goes through fromUrlIntent. Any exception is reported and turns the
     * result into null, so the caller moves on to the next parser.
     */
    private static IntentRequest parseViewIntent(Intent extIntent) {
        String action = extIntent.getAction();
        IntentRequest reqIntent = null;
        try {
            if (action != null) {
                if (Intent.ACTION_SEARCH.equals(action) || Intent.ACTION_WEB_SEARCH.equals(action)
                        || "com.MelvaLor.intent.action.WEBSEARCH".equals(action)) {
                    reqIntent = IntentRequest.fromSearchIntent(extIntent);
                } else if (Intent.ACTION_VIEW.equals(action)) {
                    String vt = extIntent.getType();
                    // Matching uses contains, so any type string that includes video/ or audio/
                    // qualifies, not only types that start with it. An empty or null type skips
                    // both media branches.
                    if (!StringUtils2.isEmpty(vt) && (vt.contains("video/") || vt.contains("audio/"))) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 12;
                        String url = IntentRequest.extractUrl(extIntent.getData());
                        reqIntent.url = url;
                        reqIntent.external = true;
                    } else if (!StringUtils2.isEmpty(vt) && vt.contains("image/")) {
                        String scheme = extIntent.getScheme();
                        // Images whose scheme is not content or file, such as http, are treated as
                        // ordinary page urls through fromUrlIntent.
                        if (!StringUtils2.isEmpty(scheme) && (scheme.startsWith("content") || scheme.startsWith("file"))) {
                            reqIntent = new IntentRequest();
                            reqIntent.type = 14;
                            String url = IntentRequest.extractUrl(extIntent.getData());
                            reqIntent.url = url;

                            reqIntent.sourceId = extIntent.getStringExtra("pd");
                            reqIntent.external = true;
                        } else {
                            reqIntent = IntentRequest.fromUrlIntent(extIntent);
                        }
                    } else {
                        reqIntent = IntentRequest.fromUrlIntent(extIntent);
                    }
                } else if ("com.MelvaLor.intent.action.LOADURL".equals(action)) {
                    reqIntent = IntentRequest.fromUrlIntent(extIntent);
                    // Only the LOADURL action sets the global loadUrlFromIntent flag here. A VIEW
                    // intent with the same url does not set it.
                    AppFlags.loadUrlFromIntent = true;
                } else if ("com.MelvaLor.intent.action.LOADBUFFER".equals(action)) {
                    reqIntent = IntentRequest.fromBufferIntent(extIntent);
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportError();
            reqIntent = null;
        }
        return reqIntent;
    }

    /**
     * Handles only the INVOKE action and dispatches on the tp extra, building one request type per
     * command name. A missing or unknown tp leaves the result null. Commands that reuse the url,
     * buffer or search factories share their parsing. The remaining commands fill type, extras and
     * sometimes external by hand. Any exception is reported and yields null.
     */
    private static IntentRequest parseInvokeIntent(Intent extIntent) {
        String action = extIntent.getAction();
        IntentRequest reqIntent = null;
        try {
            if ("com.MelvaLor.intent.action.INVOKE".equals(action)) {
                String actionName = extIntent.getStringExtra("tp");
                if (actionName != null) {
                    if ("UCM_OPENURL".equals(actionName)) {
                        reqIntent = IntentRequest.fromUrlIntent(extIntent);
                        AppFlags.loadUrlFromIntent = true;
                    } else if ("UCM_LOADBUFFER".equals(actionName)) {
                        reqIntent = IntentRequest.fromBufferIntent(extIntent);
                    } else if ("UCM_WEBSEARCH".equals(actionName)) {
                        reqIntent = IntentRequest.fromSearchIntent(extIntent);
                    } else if ("UCM_OPENBOOKSHELF".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 4;
                        // The bookshelf request copies pd, pn, uid and bookid as given, possibly
                        // as null. It stores the open extra as a string that defaults to "0", and
                        // pd also becomes the source id.
                        String pd = extIntent.getStringExtra("pd");
                        reqIntent.extras.put("pd", pd);
                        String pn = extIntent.getStringExtra("pn");
                        reqIntent.extras.put("pn", pn);
                        String uid = extIntent.getStringExtra("uid");
                        reqIntent.extras.put("uid", uid);
                        int open = extIntent.getIntExtra("open", 0);
                        reqIntent.extras.put("openType", String.valueOf(open));
                        String bookid = extIntent.getStringExtra("bookid");
                        reqIntent.extras.put("bookid", bookid);
                        reqIntent.sourceId = pd;
                    } else if ("UCM_OPEN_SEARCH_AND_URL_BAR".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 5;
                        String windowTypeKey = "windowType";
                        String windowType = extIntent.getStringExtra(windowTypeKey);
                        // A missing windowType is stored as an empty string rather than null, so
                        // readers of extras always find a value under that key.
                        windowType = windowType == null ? "" : windowType;
                        reqIntent.extras.put(windowTypeKey, windowType);
                        reqIntent.external = true;
                    } else if ("UCM_OPENDOWNLOAD".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 7;
                        reqIntent.external = true;
                    } else if ("UCM_OPEN_SHELL_VIDEO_PLAYER".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 10;
                        String key = "page_url";
                        String value = extIntent.getStringExtra(key);
                        reqIntent.extras.put(key, value);
                        key = "title";
                        value = extIntent.getStringExtra(key);
                        reqIntent.extras.put(key, value);
                        key = "video_id";
                        value = extIntent.getStringExtra(key);
                        reqIntent.extras.put(key, value);
                        key = "index";
                        value = extIntent.getStringExtra(key);
                        reqIntent.extras.put(key, value);
                        key = "src";
                        value = extIntent.getStringExtra(key);
                        reqIntent.extras.put(key, value);
                        key = "uri_list";
                        // The uri list is kept in objectExtras, apart from the string extras, and
                        // may be null when the sender omitted it.
                        ArrayList<String> uriList = extIntent.getStringArrayListExtra(key);
                        reqIntent.objectExtras.put(key, uriList);

                    } else if ("UCM_OPEN_VIDEO_CENTER_SEARCH".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 11;
                    } else if ("UCM_OPEN_FLOAT_WIDGET_SETTING".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 6;
                        reqIntent.external = true;
                    } else if ("UCM_OPENBROWERSPEED".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 8;
                        reqIntent.external = true;
                    } else if ("UCM_OPEN_NAV".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 9;
                        reqIntent.external = true;
                    } else if ("UCM_SHOW_PP_IMAGES_DOWNLOAD_BANNER".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 13;
                        reqIntent.extras.put("canceltext", extIntent.getStringExtra("canceltext"));
                        reqIntent.extras.put("canceltext", extIntent.getStringExtra("canceltext"));
                        reqIntent.extras.put("cancelinfo", extIntent.getStringExtra("cancelinfo"));
                        reqIntent.extras.put("yestext", extIntent.getStringExtra("yestext"));
                        reqIntent.extras.put("yesinfo", extIntent.getStringExtra("yesinfo"));
                        reqIntent.extras.put("content", extIntent.getStringExtra("content"));
                    } else if ("UCM_OPEN_PUSH_NOTIFICATION".equals(actionName)) {
                        if (extIntent != null) {
                            String cid = extIntent.getStringExtra("cid");
                            String url = IntentRequest.extractUrl(extIntent.getData());
                            if (StringUtils2.isEmpty(url)) {
                                url = extIntent.getStringExtra("openurl");
                            }
                            reqIntent = new IntentRequest();
                            reqIntent.type = 15;
                            if (StringUtils2.isNotEmpty(url)) {
                                if (url.toLowerCase().startsWith("http%3a%2f%2f") || url.toLowerCase().startsWith("https%3a%2f%2f")) {
                                    reqIntent.url = URLDecoder.decode(url);
                                } else if (url.toLowerCase().startsWith("http")) {
                                    reqIntent.url = url;
                                } else {
                                    reqIntent.url = URLDecoder.decode(url);
                                }
                            } else {
                                reqIntent.url = url;
                            }
                            // A null or unrecognised policy leaves only the new-window flag set,
                            // through parseFlags' fallback.
                            reqIntent.parseFlags(extIntent.getStringExtra("policy"));
                            reqIntent.sourceId = extIntent.getStringExtra("pd");
                            reqIntent.requestSource = extIntent.getIntExtra("rqsrc", 0);
                            reqIntent.external = true;
                            // cid and recv_time are stored only when cid is non-empty. push_msg is
                            // always copied, possibly as null.
                            if (!StringUtils2.isEmpty(cid)) {
                                reqIntent.extras.put("cid", extIntent.getStringExtra("cid"));
                                reqIntent.extras.put("recv_time", extIntent.getStringExtra("recv_time"));
                            }
                            reqIntent.extras.put("push_msg", extIntent.getStringExtra("push_msg"));
                        }
                    } else if ("UCM_OPEN_FB_NOTIF_URL".equals(actionName)) {
                        reqIntent = new IntentRequest();
                        reqIntent.type = 16;
                        // The notification url is taken verbatim with no decoding, and msg_t is
                        // stored under the type key.
                        reqIntent.url = extIntent.getStringExtra("url");
                        reqIntent.extras.put("type", extIntent.getStringExtra("msg_t"));
                        reqIntent.parseFlags(extIntent.getStringExtra("policy"));
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportError();
            reqIntent = null;
        }
        return reqIntent;
    }

    /**
     * Handles ACTION_SEND and builds a type 2 share request whose payload lives in the parallel
     * extraKeys and extraValues lists rather than in url. Content comes from EXTRA_STREAM when
     * present and otherwise from EXTRA_TEXT. A leading title-and-url prefix is stripped. For image
     * types the content moves into a file entry. A missing extras bundle returns null before any
     * request is built.
     */
    private static IntentRequest parseSendIntent(Intent extIntent) {
        IntentRequest reqIntent = null;
        String action = extIntent.getAction();
        try {
            if (action != null && action.compareTo(Intent.ACTION_SEND) == 0) {
                Bundle bundle = extIntent.getExtras();
                if (bundle == null) {
                    return null;
                }
                reqIntent = new IntentRequest();

                String content;
                String file;

                Uri uri = (Uri) bundle.get(Intent.EXTRA_STREAM);
                if (uri != null) {
                    content = uri.toString();
                } else {
                    content = bundle.getString(Intent.EXTRA_TEXT);
                }

                // Caps content at 280 characters. For example, a 300-character text keeps its
                // first 280 characters, and the cap applies before the prefix is stripped.
                if (content.length() > 280) {
                    content = content.substring(0, 280);
                }

                String title = bundle.getString("title");
                if (title == null) {
                    title = "";
                }
                String url = bundle.getString("url");
                if (url == null) {
                    url = "";
                }
                String mimeType = extIntent.getType();
                if (mimeType == null) {
                    mimeType = "";
                }

                // Keys and values are appended in step, so index i of extraKeys always pairs with
                // index i of extraValues. The type entry is always the same fixed constant.
                reqIntent.extraKeys.add("title");
                reqIntent.extraValues.add(title);
                reqIntent.extraKeys.add("url");
                reqIntent.extraValues.add(url);
                reqIntent.extraKeys.add("type");
                reqIntent.extraValues.add("leyuan");
                String titleurl = null;
                // The prefix is "title url " when both values exist, or "url " when only the url
                // exists. When content contains it, that many characters are removed from the
                // start. With title T and url U, the content "T U hello" becomes "hello".
                if (title.length() > 0 && url.length() > 0) {
                    titleurl = title + " " + url + " ";
                } else if (url.length() > 0) {
                    titleurl = url + " ";
                }
                if (titleurl != null && content.contains(titleurl)) {
                    content = content.substring(titleurl.length(), content.length());
                }
                if (mimeType.contains("image")) {
                    file = content;
                    file = file.replace("file:///", "");
                    content = "";
                } else {
                    file = null;
                }

                reqIntent.extraKeys.add("content");
                reqIntent.extraValues.add(content);
                if (file != null && file.length() > 0) {
                    reqIntent.extraKeys.add("file");
                    reqIntent.extraValues.add(file);
                }

                String policy = null;
                // A sender whose extras contain an isUCM key also gets the no-need-back flag.
                // Every share request opens in a new window.
                boolean bFromOtherUCM = (extIntent.getExtras().containsKey("isUCM"));
                if (bFromOtherUCM) {
                    policy = "UCM_NEW_WINDOW;UCM_NO_NEED_BACK;";
                } else {
                    policy = "UCM_NEW_WINDOW;";
                }
                reqIntent.type = 2;
                reqIntent.parseFlags(policy);

                reqIntent.sourceId = extIntent.getStringExtra("pd");
            }
        } catch (Exception ex) {
            ErrorReporter.reportError();
            reqIntent = null;
        }
        return reqIntent;
    }

    /**
     * Reports whether the intent's action is one the parsers accept, without parsing anything. A
     * null intent or a null action gives false.
     */
    public static boolean isExternalIntent(Intent intent) {
        boolean r = false;
        if (intent != null) {
            String actiong = intent.getAction();
            if (actiong != null) {
                if (Intent.ACTION_SEARCH.equals(actiong) || Intent.ACTION_WEB_SEARCH.equals(actiong)
                        || "com.MelvaLor.intent.action.WEBSEARCH".equals(actiong)) {
                    r = true;
                } else if (Intent.ACTION_VIEW.equals(actiong) || "com.MelvaLor.intent.action.LOADURL".equals(actiong)) {
                    r = true;
                } else if ("com.MelvaLor.intent.action.LOADBUFFER".equals(actiong)) {
                    r = true;
                } else if ("com.MelvaLor.intent.action.INVOKE".equals(actiong) || actiong != null
                        && actiong.compareTo(Intent.ACTION_SEND) == 0) {
                    r = true;
                }
            }
        }
        return r;
    }

}
