/*
 * Runs the address-input window: message 1030 opens it, each text change starts debounced
 * suggestion work, and a chosen item or typed text becomes a queued load request or search. The
 * queued request is sent only when message 1637 reaches handleMessageSync. Box-computing results
 * are merged with local smart-URL entries, and remote word suggestions fill the header list.
 * Window, autoFill, the pending requests and the three session flags all live on this one
 * controller. closeBox nulls window and autoFill, so callbacks that may run after closing check
 * for null first.
 */
package com.uc.widget.titlebar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.MelvaLor.device.util.WebViewUtil;
import com.MelvaLor.model.BoxComputingInfo;
import com.MelvaLor.model.BoxComputingModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuggestionModel;
import com.MelvaLor.model.SuperSearchModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.dialog.MessageDialog2;
import com.uc.browser.search.engine.model.SearchRequest;
import com.uc.browser.search.engine.service.SearchService;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.UrlLoadRequest;
import com.uc.framework.WindowView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.uidl.bridge.Pack;
import com.uc.uidl.gen.Suggestion.SuggestionInfo;
import com.uc.uidl.gen.Suggestion.SuggestionNotifyData;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceFlags;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.contextmenu.ContextMenuListener;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UrlBoxController extends ModelListener implements SmartUrlListener {
    /**
     * Null while the box is closed; message 1030 builds a view only when this is null, so an open
     * request while the box is showing does nothing.
     */
    AddressInputView window;
    /**
     * inputStarted and the two loaded flags mark one timed input session, so PerfMonitor records
     * "c65" and "c66" at most once each per session.
     */
    boolean inputStarted = false;
    boolean suggestionsLoaded = false;
    private boolean resultsLoaded = false;
    private Handler uiHandler = new NamedHandler(getClass().getName() + "113");
    private Runnable showRunnable = new SuggestionRefreshTask(this);
    public ContextMenuListener contextMenuListener = new ContextMenuHandler(this);
    /**
     * Shared zero-length array passed to setSuggestions to clear the list without allocating.
     */
    private SmartURLListInfo[] emptyArray = new SmartURLListInfo[0];
    /**
     * Carries the three delayed runnables below; every reset path cancels them by identity, so
     * these fields must keep the same instances for the controller's lifetime.
     */
    Handler suggestHandler = new NamedHandler(getClass().getName() + "507");
    private Runnable suggestRunnable = new DelayedRefreshTask(this);
    private Runnable querySuggestRunnable = new DelayedReloadTask(this);
    Runnable boxComputingRunnable = new IconLoadTask(this);
    /**
     * Created anew on each opening and cleared by closeBox; holds the clipboard-offer state that
     * onSelectAt and notify read.
     */
    SearchStatsTracker autoFill;
    /**
     * Set when the box was opened with arg2 == 1; it chooses which stats key the context-menu
     * handlers record.
     */
    private boolean fromHistory;
    String currentUrl;
    /**
     * pendingInput and pendingNavigation wait here until message 1637 and are cleared once sent; a
     * later selection overwrites an earlier one not yet sent.
     */
    private UrlLoadRequest pendingInput;
    private SearchRequest pendingNavigation;
    /**
     * Built lazily by getRefresher; use that method instead of reading this field.
     */
    private UrlInputChecker refresher;

    /**
     * The "Web" category's default engine name from before setGoogleDefaultEngine replaced it;
     * closeBox restores it when non-empty.
     */
    private String previousEngineName = null;
    /**
     * Stops a second delete prompt from stacking on an open one; resetFootmarkDialog clears it.
     */
    boolean footmarkDialogShown;

    /**
     * Asks before deleting a single entry: the confirm listener receives info, and both listeners
     * get this controller.
     */
    void showFootmarkPromptFor(SmartURLListInfo info) {
        if (!this.footmarkDialogShown) {
            ThemeManager.getInstance().getResources();
            DialogWrapper dialog = MessageDialog2.createWithText(this.mContext, ThemeResources.getString(1846));
            dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
            dialog.window.highlightViewId = AbstractDialog.closeButtonId;
            DeleteUrlClickListener confirmListener = new DeleteUrlClickListener(this, info);
            dialog.addListener(confirmListener);
            DeleteUrlDialogListener cancelListener = new DeleteUrlDialogListener(this);
            dialog.addListener(cancelListener);
            dialog.show();
            this.footmarkDialogShown = true;
            // Sends the delayed message 1643 only once ever, and only while the IsNoFootmark
            // setting is off; the persisted flag blocks any repeat.
            if ((!SettingFlags.getFlag("3503d6da86ee813828a23fd52849cba3")) && (!SettingModel.getBooleanValueByKey("IsNoFootmark"))) {
                MessageDispatcher.sendMessageDelayed(1643, 1, 0, 0L);
                SettingFlags.setFlag("3503d6da86ee813828a23fd52849cba3", true);
            }
            StatsModel.addCustomStats("tzh_5");
        }
    }

    /**
     * Shows only local smart-URL entries for the text, without box-computing results, and records
     * "c65" on the first display of a session.
     */
    void showSmartList(String text) {
        List<SmartURLListInfo> list = SmartUriModel.generateList(text);
        UrlBoxController.fillEmptyTitles(list);
        if ((list != null) && (this.window != null)) {
            this.window.setSuggestions(list.toArray());
        }
        if ((this.inputStarted) && (!this.suggestionsLoaded)) {
            PerfMonitor.recordValue("c65");
            this.suggestionsLoaded = true;
        }
    }

    /**
     * Package-visible wrapper so other classes can use the private title fallback.
     */
    static void fillTitles(List<SmartURLListInfo> suggestions) {
        UrlBoxController.fillEmptyTitles(suggestions);
    }

    /**
     * Requests word suggestions for the "web" category; handleSuggestionPack, reached through
     * message 1828, accepts only packs of that same category.
     */
    void querySuggestion(String word) {
        if (this.window != null) {
            SuggestionModel.getInstance().querySuggestionByWord(word, "web");
        }
    }

    /**
     * Fills the list with the entries SmartUriModel gives for an empty query.
     */
    void showDefaultList() {
        List<SmartURLListInfo> list = SmartUriModel.generateList("");
        UrlBoxController.fillEmptyTitles(list);
        if ((list != null) && (this.window != null)) {
            this.window.setSuggestions(list.toArray());
        }
    }

    /**
     * Clears the prompt guard so the next prompt can appear; the return value is always false.
     */
    boolean resetFootmarkDialog() {
        this.footmarkDialogShown = false;
        return false;
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (DeviceFlags.closeOnBackKey) {
                    closeBox();
                    StatsModel.addCustomStats("kl_urlbox1");
                }
                return true;
        }
        return false;
    }

    @Override
    public final Object handleMessageSync(Message msg) {
        // Flushes the queued requests. The load request is re-sent as message 1153 with zero
        // delay, and the search is submitted directly. Both are nulled so a repeated 1637 sends
        // nothing twice.
        if (msg.what == 1637) {
            if (this.pendingInput != null) {
                Message message = new Message();
                message.obj = this.pendingInput;
                message.what = 1153;
                MessageDispatcher.sendDelayed(message, 0L);
                this.pendingInput = null;
            }
            if (this.pendingNavigation != null) {
                SearchService.getInstance().submit(this.pendingNavigation);
                this.pendingNavigation = null;
            }
        }
        return super.handleMessageSync(msg);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Opening: msg.obj is the starting text, arg1 == 1001 marks a home-page origin, and arg2
        // == 1 marks a history origin and allows the clipboard offer.
        if (msg.what == 1030) {
            if (this.window == null) {
                this.inputStarted = false;
                this.suggestionsLoaded = false;
                this.resultsLoaded = false;
                this.fromHistory = false;

                String url = this.currentUrl = (String) msg.obj;
                this.window = new AddressInputView(mContext, this);
                window.setWindowAnimations(0);
                AddressInputView view = this.window;
                view.listener = this;
                view.listView.listener = view.listener;

                this.autoFill = new SearchStatsTracker(this.window);
                SearchStatsTracker tracker;
                String clipText;
                boolean pasted;
                // Offer a new valid URL from the clipboard when the box opens empty
                if (this.autoFill != null && msg.arg2 == 1 && (tracker = this.autoFill).addressBar != null
                        && StringUtils2.isEmpty(url)
                        && !StringUtils2.isEmpty(clipText = SystemUtil.getClipboardText())
                        && !clipText.toLowerCase().startsWith("ext:")
                        && URLUtil.isValidUrl(clipText)
                        && (StringUtils2.isEmpty(tracker.flagValue) || !tracker.flagValue.equals(clipText))) {
                    // flagValue is also saved to a setting. The same clipboard URL is therefore
                    // offered once: for example, "a.com" left on the clipboard is skipped on the
                    // next opening because flagValue equals it.
                    tracker.lastInput = clipText;
                    tracker.flagValue = clipText;
                    tracker.addressBar.setInputUrl(clipText, false);
                    tracker.addressBar.selectAllText();
                    StatsModel.addCustomStats("lr_052");
                    // Re-arms the one-time stats and auto-clear checks in onSelectAt and notify
                    // for this pasted text.
                    tracker.reported = false;
                    SettingFlags.setStringValue("C6A9FE2189B9435F98FBB015C3DC2546", tracker.flagValue);
                    pasted = true;
                } else {
                    pasted = false;
                }
                // Empty text only sets the hint. Text equal to the hint or to resource 306 is not
                // put in the field. Any other text is filled in and a suggestion query is
                // scheduled.
                if (!pasted) {
                    ThemeManager.getInstance().getResources();
                    String hintText = ThemeResources.getString(305);
                    ThemeManager.getInstance().getResources();
                    String copyUrlText = ThemeResources.getString(306);
                    if (StringUtils2.isEmpty(url)) {
                        if (!StringUtils2.isEmpty(hintText)) {
                            this.window.editText.setHint(hintText);
                        }
                    } else if (!hintText.equals(url) && !copyUrlText.equals(url)) {
                        this.window.setInputUrl((String) msg.obj, true);
                        scheduleSuggestQuery();
                    }
                }

                mWindowMgr.pushWindow(this.window, false);
                if (msg.arg1 == 1001) {
                    this.window.fromHomePage = true;
                }
                // The 50 ms delay lets the pushed window attach before showRunnable runs.
                this.uiHandler.postDelayed(this.showRunnable, 50L);
                // A one-space query yields the engine's search URL, which is pre-connected before
                // the user submits anything.
                String engineUrl = SmartUriModel.getDefaultSearchUrl(" ");
                if (!TextUtils.isEmpty(engineUrl)) {
                    new StringBuilder("------------input address,search engine url=").append(engineUrl)
                            .append("------------");
                    WebViewUtil.addPreConnection(engineUrl, 506);
                }
                setGoogleDefaultEngine();

                if (msg.arg2 == 1) {
                    this.fromHistory = true;
                }
                // An empty field with no list falls back to the preloaded URLs.
                if (StringUtils2.isEmpty(this.window.getInputText())
                        && !this.window.hasSuggestions()) {
                    this.window.loadPreloadUrls();
                }
                StatsModel.addCustomStats("kl_ombox1");
            }
        } else if (msg.what == 1031) {
            closeBox();
        } else if (msg.what == 1307
                && this.window != null) {
            try {
                // Expects an Object[] whose index 1 holds the item list; a bad cast or a short
                // array is reported instead of thrown.
                Object[] params = (Object[]) msg.obj;

                Object list = params[1];
                ArrayList<SmartURLListInfo> dataList = (ArrayList<SmartURLListInfo>) list;
                this.window.editText.input.setText("");
                this.window.editText.setItems(dataList);
            } catch (Exception localException) {
                ErrorReporter.report();
            }
        } else if (msg.what == 1828
                && this.window != null) {
            // The user may have cleared the field since the query was sent, so late results are
            // dropped when the input is empty.
            String input = this.window.getInputText();
            if (!StringUtils2.isEmpty(input)) {
                handleSuggestionPack(msg.obj);
            }
        }
    }

    /**
     * Queues the chosen text and always returns true, even for empty input, which queues nothing.
     * Text containing '.' is treated as a URL: for example, "a.com" goes out as message 1045 with
     * {title, url}. Text such as "news" becomes a pending search instead. pendingInput is set in
     * both cases.
     */
    private boolean openInput(String url, SmartURLListInfo info) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String cleanedUrl = URLUtil.cleanRepeatDot(url);

        int itemType = -1;
        int dataSourceType = -1;
        String title = "";
        if (info != null) {
            itemType = info.mItemType;
            title = info.mTitle;
            dataSourceType = info.mDataSourceType;
        }
        UrlLoadRequest request = new UrlLoadRequest();
        request.url = cleanedUrl;
        request.source = 11;
        this.pendingInput = request;
        if (cleanedUrl.contains(".")) {
            String[] info2 = new String[2];
            info2[0] = title;
            info2[1] = cleanedUrl;
            MessageDispatcher.sendMessage(1045, 3, 0, info2);
        } else {
            this.pendingNavigation = new SearchRequest();
            this.pendingNavigation.setKeyword(cleanedUrl);
            this.pendingNavigation.setTitle(title);
            if (info != null) {
                // Maps item type to search source: 1 or 2 give 0, 3 gives 2, and anything else
                // gives 1. With a null info the defaults of SearchRequest stay.
                if (info.mItemType == 1 || info.mItemType == 2) {
                    this.pendingNavigation.sourceType = 0;
                } else if (info.mItemType == 3) {
                    this.pendingNavigation.sourceType = 2;
                } else {
                    this.pendingNavigation.sourceType = 1;
                }
                this.pendingNavigation.index = info.mIndex;
            }

            // entryPoint is 0 from the home page and 3 from a page; if the current window is not a
            // WebWindow, it keeps its default.
            WindowView window = getCurrentWindow();
            if ((window instanceof WebWindow)) {
                if (((WebWindow) window).isHomePageShowing()) {
                    this.pendingNavigation.entryPoint = 0;
                } else
                    this.pendingNavigation.entryPoint = 3;
            }
        }

        // Saves history only while IsNoFootmark is off, and only when the text normalizes to a
        // non-blank URL.
        if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            String newUrl = URLUtil.getValidUrl(cleanedUrl);
            if ((newUrl != null) && (newUrl.trim().length() != 0)) {
                SmartUriModel.addInputUri(newUrl, title, dataSourceType, itemType);
            }
        }
        recordInputStats(itemType);
        return true;
    }

    /**
     * Adds one type-specific count and then always count 0: type 0 or 1 adds 2, type 2 adds 3, and
     * type 3 adds 1. For example, type 2 records 3 then 0, while type 7 records only 0.
     */
    private static void recordInputStats(int itemType) {
        switch (itemType) {
            case 0:
            case 1:
                StatsModel.addInputStats(2);
                break;
            case 2:
                StatsModel.addInputStats(3);
                break;
            case 3:
                StatsModel.addInputStats(1);
        }
        StatsModel.addInputStats(0);
    }

    @Override
    public final void onSelectAt(String url, int type) {
        String title;
        if (TextUtils.isEmpty(url)) {
            closeBox();
            return;
        }

        String newUrl;
        // Counts "lr_054" when the user selects while the pasted clipboard text is still
        // unchanged.
        if ((this.autoFill != null) && (!this.autoFill.reported)
                && (this.autoFill.addressBar != null)
                && (!StringUtils2.isEmpty(this.autoFill.lastInput))) {
            String currentInput = this.autoFill.addressBar.getInputText();
            if ((this.autoFill.lastInput.equals(currentInput)))
                StatsModel.addCustomStats("lr_054");
        }
        newUrl = URLUtil.cleanRepeatDot(url);

        UrlLoadRequest inputItem = new UrlLoadRequest();
        inputItem.url = newUrl;
        inputItem.source = 11;
        this.pendingInput = inputItem;
        if (StringUtils2.isEmpty((String) null)) {
            title = "";
        } else {
            title = null;
        }
        if (newUrl.contains(".")) {
            String[] info2 = new String[2];
            info2[0] = title;
            info2[1] = newUrl;
            MessageDispatcher.sendMessage(1045, 3, 0, info2);
        } else {
            this.pendingNavigation = new SearchRequest();
            this.pendingNavigation.setKeyword(newUrl);
            this.pendingNavigation.setTitle(title);

            this.pendingNavigation.sourceType = 3;
            this.pendingNavigation.index = 0;
            WindowView window = getCurrentWindow();
            if ((window instanceof WebWindow)) {
                if (((WebWindow) window).isHomePageShowing()) {
                    this.pendingNavigation.entryPoint = 0;
                } else
                    this.pendingNavigation.entryPoint = 3;
            }
        }

        if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            String inputUrl = URLUtil.getValidUrl(newUrl);
            if ((inputUrl != null) && (inputUrl.trim().length() != 0)) {
                SmartUriModel.addInputUri(inputUrl, title, 0, type);
            }
        }
        recordInputStats(type);
        closeBox();
    }

    @Override
    public final void onReset() {
        closeBox();
    }

    /**
     * Restores the swapped engine, then cancels the query and box-computing runnables. window and
     * autoFill are nulled before the pop, so callbacks after this point see a closed box. Message
     * 1034 is then sent.
     */
    private void closeBox() {
        if (StringUtils2.isNotEmpty(this.previousEngineName))
            SuperSearchModel.setDefaultEngineName("Web", this.previousEngineName);
        this.suggestHandler.removeCallbacks(this.querySuggestRunnable);
        this.suggestHandler.removeCallbacks(this.boxComputingRunnable);

        this.window = null;
        this.autoFill = null;
        mWindowMgr.popWindow(false);
        MessageDispatcher.sendEmptyMessageDelayed(1034, 0L);
    }

    @Override
    public final void onDismiss() {
        this.mDeviceMgr.hideSoftInput();
        SystemHelper.getInstance().startBarcodeScan(this.mContext, true, true);
        StatsModel.addFunStateStats("pai_6");
    }

    /**
     * Delete-all version of the prompt, using text 1845 and the delete-all listener; it uses the
     * same guard and one-time flag.
     */
    final void showFootmarkPrompt() {
        if (!this.footmarkDialogShown) {
            ThemeManager.getInstance().getResources();
            DialogWrapper dialog = MessageDialog2.createWithText(this.mContext, ThemeResources.getString(1845));
            dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
            dialog.window.highlightViewId = AbstractDialog.closeButtonId;
            DeleteAllUrlsClickListener confirmListener = new DeleteAllUrlsClickListener(this);
            dialog.addListener(confirmListener);
            HistoryDialogListenerTwo cancelListener = new HistoryDialogListenerTwo(this);
            dialog.addListener(cancelListener);
            dialog.show();
            this.footmarkDialogShown = true;
            if ((!SettingFlags.getFlag("3503d6da86ee813828a23fd52849cba3")) && (!SettingModel.getBooleanValueByKey("IsNoFootmark"))) {
                MessageDispatcher.sendMessageDelayed(1643, 1, 0, 0L);
                SettingFlags.setFlag("3503d6da86ee813828a23fd52849cba3", true);
            }
            StatsModel.addCustomStats("tzh_5");
        }
    }

    @Override
    public final void onQueryDelete(String url) {
        if (this.autoFill != null) {
            this.autoFill.reportStats();
        }
        if ((url != null) && (url.trim().length() > 0)) {
            if (url.equals(this.currentUrl)) {
                return;
            }
            if ((!this.inputStarted) || ((this.suggestionsLoaded) && (this.resultsLoaded))) {
                PerfMonitor.stop("c65");
                PerfMonitor.stop("c66");
                this.inputStarted = true;
                this.suggestionsLoaded = false;
                this.resultsLoaded = false;
            }
            this.currentUrl = url;
            if ((this.currentUrl.toLowerCase().startsWith("ext:"))
                    || (!URLUtil.isValidUrl(this.currentUrl))) {
                if (this.window != null) {
                    scheduleSuggestQuery();
                }
            } else {
                this.suggestHandler.removeCallbacks(this.querySuggestRunnable);
                if (this.window != null) {
                    this.window.setHeaderList(new ArrayList<String>(), url);
                }
            }
            // Reposting with an 800 ms delay debounces typing: three keys 100 ms apart cause one
            // run, 800 ms after the last key.
            this.suggestHandler.removeCallbacks(this.suggestRunnable);
            this.suggestHandler.postDelayed(this.suggestRunnable, 800L);
            this.suggestHandler.removeCallbacks(this.boxComputingRunnable);
            this.suggestHandler.postDelayed(this.boxComputingRunnable, 800L);
        } else {
            // Blank text ends the session, empties the list, shows the preloaded URLs and cancels
            // all pending suggestion work.
            this.currentUrl = null;
            this.inputStarted = false;
            this.suggestionsLoaded = false;
            if (this.window != null) {
                this.window.setSuggestions(this.emptyArray);
                if (!this.window.hasSuggestions()) {
                    this.window.loadPreloadUrls();
                }
                this.suggestHandler.removeCallbacks(this.querySuggestRunnable);
                this.suggestHandler.removeCallbacks(this.suggestRunnable);
                this.suggestHandler.removeCallbacks(this.boxComputingRunnable);
                this.window.refreshAdapter();
            }
        }
        // The refresher uses its own debounce. The interval is read once from BoxComputingModel
        // and cached; if that gives 0, the interval becomes 300 ms.
        UrlInputChecker paramRefresher = getRefresher();
        if (!TextUtils.isEmpty(url) && paramRefresher.handler != null) {
            paramRefresher.message = url;
            paramRefresher.handler.removeCallbacks(paramRefresher.checkTask);
            if (paramRefresher.inputInterval == 0L) {
                paramRefresher.inputInterval = BoxComputingModel.getInputInterval();
            }
            if (paramRefresher.inputInterval == 0L) {
                paramRefresher.inputInterval = 300L;
            }
            paramRefresher.handler.postDelayed(paramRefresher.checkTask, paramRefresher.inputInterval);
        }
    }

    /**
     * Restarts the 800 ms timer, so only the last call in a burst reaches querySuggestRunnable.
     */
    private void scheduleSuggestQuery() {
        this.suggestHandler.removeCallbacks(this.querySuggestRunnable);
        this.suggestHandler.postDelayed(this.querySuggestRunnable, 800L);
    }

    @Override
    public final void onRefresh() {
        this.currentUrl = null;
        if (this.autoFill != null) {
            this.autoFill.reportStats();
        }

        this.inputStarted = false;
        this.suggestionsLoaded = false;
        this.resultsLoaded = false;
        this.suggestHandler.removeCallbacks(this.suggestRunnable);
        this.suggestHandler.removeCallbacks(this.querySuggestRunnable);
        this.suggestHandler.removeCallbacks(this.boxComputingRunnable);
        UrlInputChecker localRefresher = getRefresher();
        localRefresher.handler.removeCallbacks(localRefresher.checkTask);
        updateSuggestions("");
        if (this.window != null) {
            this.window.setHeaderList(new ArrayList<String>(), this.currentUrl);
            this.window.setSiteInfo(null);
        }
    }

    /**
     * Box-computing results come first, tagged source 1. Local entries follow, tagged source 0,
     * unless their URL is already present, and they stop once the list reaches 20. For example, 18
     * box items plus 5 new local ones give 20. Box items themselves are not capped. When box data
     * is null, the local list is used unfiltered.
     */
    public final void updateSuggestions(String url) {
        this.suggestHandler.removeCallbacks(this.suggestRunnable);
        ArrayList<BoxComputingInfo> boxComputingList = (ArrayList<BoxComputingInfo>) BoxComputingModel.getBoxComputingData(url);
        List<SmartURLListInfo> list;
        List<SmartURLListInfo> suggestionList;
        if (boxComputingList == null) {
            list = null;
        } else {
            list = new ArrayList<SmartURLListInfo>();
            for (BoxComputingInfo computingInfo : boxComputingList) {
                SmartURLListInfo info = new SmartURLListInfo();
                info.mDataSourceType = 1;
                info.mTitle = computingInfo.getTitle();
                info.mVisitURL = computingInfo.getUrl();
                info.mShowContent = computingInfo.getContent();
                info.mItemType = computingInfo.getType();
                info.mRightBtnText = computingInfo.getButtonName();
                info.mRightBtnUrl = computingInfo.getButtonUrl();
                list.add(info);
            }
        }
        suggestionList = SmartUriModel.generateList(url);
        UrlBoxController.fillEmptyTitles(suggestionList);
        if (list == null) {
            list = suggestionList;
        } else if (suggestionList != null) {
            for (SmartURLListInfo info : suggestionList) {
                if (!UrlBoxController.containsUrl(list, info.mVisitURL)) {
                    info.mDataSourceType = 0;
                    if (list.size() < 20)
                        list.add(info);
                    else
                        break;
                }
            }
        }

        if ((list != null) && (this.window != null)) {
            this.window.setSuggestions(list.toArray());
        }
        if ((this.inputStarted) && (!this.suggestionsLoaded)) {
            PerfMonitor.recordValue("c65");
            this.suggestionsLoaded = true;
        }
    }

    /**
     * Edits the entries in place, using the shown content as the title when the title is empty; a
     * null list is ignored.
     */
    private static void fillEmptyTitles(List<SmartURLListInfo> suggestions) {
        if (null != suggestions) {
            Iterator<SmartURLListInfo> iterator = suggestions.iterator();

            while (iterator.hasNext()) {
                SmartURLListInfo urlListInfo = iterator.next();
                if (StringUtils2.isEmpty(urlListInfo.mTitle)) {
                    urlListInfo.mTitle = urlListInfo.mShowContent;
                }
            }
        }
    }

    /**
     * Compares URLs after getValidUrl normalization on both sides; an entry whose URL normalizes
     * to null never matches. Runs in linear time per call.
     */
    private static boolean containsUrl(List<SmartURLListInfo> suggestions, String url) {
        boolean found = false;
        for (SmartURLListInfo urlListInfo : suggestions) {
            String validUrl1 = URLUtil.getValidUrl(urlListInfo.mVisitURL);
            String validUrl2 = URLUtil.getValidUrl(url);
            if ((validUrl1 != null) && (validUrl1.equals(validUrl2))) {
                found = true;
                break;
            }
        }

        return found;
    }

    @Override
    public final void onNotify(int comId, int notifyId, Object data) {
        if (comId == 36) {
            String searchText = (String) data;
            switch (notifyId) {
                case 1:
                    if (!TextUtils.isEmpty(searchText))
                        updateSuggestions(searchText);
                    break;
            }
        }
    }

    /**
     * An empty header list is still applied when the pack is missing, failed, of another category
     * or without items, which clears stale words. Entries are trimmed and blanks dropped. Callers
     * must make sure window is non-null.
     */
    private void handleSuggestionPack(Object data) {
        ArrayList<String> suggestions = new ArrayList<String>(0);
        if ((data != null) && ((data instanceof Pack))) {
            Pack pack = (Pack) data;
            SuggestionNotifyData notifyData = (SuggestionNotifyData) pack.readPackable(null);
            if ((notifyData == null) || (notifyData.status == -1) || (!notifyData.category.equals("web")) || (notifyData.items == null)) {
                ;
            } else {
                int count = notifyData.items.size();
                for (int i = 0; i < count; ++i) {
                    SuggestionInfo info = (SuggestionInfo) notifyData.items.get(i);
                    String text = info.text;
                    if (!StringUtils2.isEmpty(text)) {
                        text = text.trim();
                        if (text.length() != 0)
                            suggestions.add(text);
                    }
                }
            }
        }
        this.window.setHeaderList(suggestions, this.currentUrl);
        if ((this.inputStarted) && (!this.resultsLoaded)) {
            PerfMonitor.recordValue("c66");
            this.resultsLoaded = true;
        }
    }

    /**
     * Finds the "Web" category and picks an engine URL. If the default engine is not "Google", it
     * saves the old name for closeBox and sets "Google". The chosen URL is then pre-connected.
     */
    private void setGoogleDefaultEngine() {
        this.previousEngineName = null;
        SuperSearchData superSearchData = SuperSearchModel.getSuperSearchData(this.mContext);
        if ((superSearchData == null) || (this.window == null)
                || (superSearchData.mSearchCategoryList == null))
            return;
        int count = superSearchData.mSearchCategoryList.size();
        SearchCategory category = null;
        SearchEngineData engineData;
        for (int i = 0; i < count; i++) {
            category = (SearchCategory) superSearchData.mSearchCategoryList
                    .get(i);
            if ((category == null) || (!category.mName.equals("Web")))
                continue;
            break;
        }

        if (category != null) {
            count = category.mSearchEngineList != null ? category.mSearchEngineList
                    .size()
                    : 0;
            String engineUrl = null;
            // engineUrl ends as the href equal to "Google" (ignoring case), else that of the last
            // entry, or null if the last entry is null.
            for (int i = 0; i < count; i++) {
                if (category.mSearchEngineList.get(i) != null) {
                    engineData = (SearchEngineData) category.mSearchEngineList
                            .get(i);
                    engineUrl = engineData.mHref;
                    if (engineUrl.equalsIgnoreCase("Google"))
                        break;
                } else {
                    engineUrl = null;
                }
            }

            if ((category.mDefaultSearchEngineName == null)
                    || (!category.mDefaultSearchEngineName.equals("Google"))) {
                this.previousEngineName = category.mDefaultSearchEngineName;
                SuperSearchModel.setDefaultEngineName(category.mName, "Google");
            }
            if (!TextUtils.isEmpty(engineUrl))
                WebViewUtil.addPreConnection(engineUrl, 504);
        }
    }

    @Override
    public final void onInfoShow(SmartURLListInfo info) {
        if (this.window != null) {
            AddressInputView view = this.window;
            if (info != null) {
                view.pendingLoad = true;
                view.currentInfo = info;
                view.setInputUrl(view.currentInfo.mShowContent, false);
                view.urlSelected = false;
                view.inputClicked = true;
            }
        }
    }

    /**
     * Opens the item, then counts its 1-based list position as 1, 2, 3 or "4 and above". An item
     * missing from the list gives indexOf -1, so the index is 0 and nothing is counted. Stats are
     * recorded only while input text is present.
     */
    @Override
    public final void onInfoShowFor(String url, SmartURLListInfo info) {
        if (info == null) {
            openInput(url, null);
        } else {
            openInput(url, info);
        }

        if (info != null && window != null) {
            ArrayList<SmartURLListInfo> infList = window.suggestions;
            if ((infList != null) && (infList.size() > 0)) {
                int index = infList.indexOf(info) + 1;
                if ((!StringUtils2.isEmpty(this.window.getInputText())) && (index > 0)) {
                    switch (index) {
                        case 1:
                            StatsModel.addCustomStats("kl_urlboxc1");
                            break;
                        case 2:
                            StatsModel.addCustomStats("kl_urlboxc2");
                            break;
                        case 3:
                            StatsModel.addCustomStats("kl_urlboxc3");
                            break;
                        default:
                            StatsModel.addCustomStats("kl_urlboxc4");
                            break;
                    }
                }
            }
        }

        if (this.window != null) {
            this.window.hideKeyboardOnPortrait();
        }
        closeBox();
    }

    @Override
    public final void onQuerySubmit(String query) {
        if (this.window != null) {
            this.window.hideKeyboardOnPortrait();
        }
        UrlLoadRequest item = new UrlLoadRequest();
        item.url = query;
        item.source = 12;
        this.pendingInput = item;

        closeBox();
    }

    @Override
    public final void onInfoHide(SmartURLListInfo info) {
        if ((this.window != null) && (this.window.getInputText().equals(""))) {
            this.window.currentInfo = info;
            ContextMenuAdapter menuAdapter = this.getContextMenuManager().adapter;
            menuAdapter.clear();
            ThemeManager.getInstance().getResources();
            menuAdapter.addItem(ThemeResources.getString(312), 40008);
            this.getContextMenuManager().show(this.contextMenuListener);
        }
    }

    @Override
    public final void onClose() {
        showFootmarkPrompt();
    }

    @Override
    public final void onTextInput(String text) {
        StatsModel.addCustomStats("lr_102");

        UrlLoadRequest item = new UrlLoadRequest();
        item.url = text;
        item.source = 11;
        Message msg = Message.obtain();
        msg.what = 1153;
        msg.obj = item;
        sendMessage(msg);
        if (this.window != null) {
            this.window.hideKeyboardOnPortrait();
        }
        closeBox();
    }

    @Override
    public final void notify(NotifyEvent paramNotifyEvent) {
        if (paramNotifyEvent.type == NotificationCenter.NOTIFY_ID_5) {
            boolean hasInputText = ((Boolean) paramNotifyEvent.data).booleanValue();
            if ((this.autoFill != null) && (!this.autoFill.reported)
                    && (this.autoFill.addressBar != null)
                    && (!StringUtils2.isEmpty(this.autoFill.lastInput))) {
                AddressInputView localAddressInputView = this.autoFill.addressBar;
                EditText localEditText = localAddressInputView.editText.input;
                boolean allSelected;
                if (!StringUtils2.isEmpty(localAddressInputView.editText.input.getText().toString())) {
                    int composedTextStart = localEditText.getSelectionEnd();
                    int selStart = localEditText.getSelectionStart();
                    int textLength = localAddressInputView.editText.input.getText()
                            .toString().length();
                    allSelected = (composedTextStart - selStart == textLength)
                            || (selStart - composedTextStart == textLength);

                } else
                    allSelected = false;
                if ((allSelected)
                        && (this.autoFill.lastInput.equals(this.autoFill.addressBar
                                .getInputText())))
                    if ((hasInputText) && (this.autoFill.counter > 0)
                            && (SystemUtil.currentTime() - this.autoFill.counter > 300L)) {
                        this.autoFill.reported = true;
                        this.autoFill.addressBar.setInputUrl("", true);
                    } else
                        this.autoFill.counter = SystemUtil.currentTime();
            }

        }
    }

    @Override
    public final void onContextMenuShow() {
        if (this.window == null) {
            return;
        }
        if (this.fromHistory)
            StatsModel.addMenuStats("lr_058");
        else
            StatsModel.addMenuStats("lr_063");
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        if (item == null) {
            return;
        }
        int itemId = item.getItemId();
        switch (itemId) {
            case 20041:
                if (this.fromHistory)
                    StatsModel.addMenuStats("lr_059");
                else
                    StatsModel.addMenuStats("lr_064");
                break;
            case 20042:
                if (this.fromHistory)
                    StatsModel.addMenuStats("lr_060");
                else
                    StatsModel.addMenuStats("lr_065");
                break;
            case 20043:
                StatsModel.addMenuStats("lr_066");
                break;
            case 20046:
                if (this.fromHistory)
                    StatsModel.addMenuStats("lr_062");
                else
                    StatsModel.addMenuStats("lr_069");
                break;
            case 20045:
                if (this.fromHistory)
                    StatsModel.addMenuStats("lr_061");
                else
                    StatsModel.addMenuStats("lr_068");
                break;
            case 20069:
                StatsModel.addMenuStats("lr_067");
        }
    }

    /**
     * Creates the checker on first use and wires it to updateSuggestions through
     * SuggestionUpdateCallback; later calls return that same instance.
     */
    private UrlInputChecker getRefresher() {
        if (this.refresher == null) {
            this.refresher = new UrlInputChecker();
            SuggestionUpdateCallback cb = new SuggestionUpdateCallback(this);
            this.refresher.listener = cb;
        }

        return this.refresher;
    }
}
