/*
 * Drives the search input panel: it builds the category and engine lists into a SearchInputView,
 * shows the panel on message 1032, and turns typed text into suggestion lists. Those lists combine
 * local word matches, an optional preset entry and core results that arrive as message 1551. Input
 * changes reach setTitle, which updates local matches at once and debounces a core query through
 * SuggestionQueryTask on a private handler. Picking an entry goes through submitSearch, which
 * stores a PageOpenRequest and a SearchRecord that are only dispatched when message 1636 reaches
 * handleMessageSync. The helper listener classes share pendingDeleteItem, clearDialogShowing,
 * suggestionPanel and currentQuery with this class to delete history entries and to query
 * suggestions.
 */
package com.uc.widget.titlebar;

import com.MelvaLor.jnibridge.ModelAgentListener;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.MelvaLor.device.util.WebViewUtil;
import com.uc.browser.search.record.data.SearchRecord;
import com.uc.browser.search.record.manager.SearchRecordManager;
import com.uc.browser.UcParams;
import com.uc.browser.FilterResult;
import com.uc.browser.KeywordFilter;
import com.uc.browser.search.EngineIconDrawable;
import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.AppInfo;
import com.uc.uidl.bridge.Pack;
import com.uc.uidl.gen.Suggestion.SuggestionInfo;
import com.uc.uidl.gen.Suggestion.SuggestionNotifyData;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class SearchBarController extends ModelListener implements SearchPanelCallback, ModelAgentListener {

    /**
     * 是否要重建数据
     */
    private boolean needsRebuild = true;

    /**
     * 对应要从历史中删除的项
     */
    UrlRecord pendingDeleteItem;

    /**
     * 搜索输入面板
     */
    SearchInputView suggestionPanel;
    /**
     * 当前输入
     */
    String currentQuery;
    /**
     * 是否已关闭search box
     */
    private boolean closed = false;
    /**
     * 是否已记录过使用状态
     */
    private boolean searchUsed = false;
    /**
     * 搜索入口
     */
    private int searchSource;

    /**
     * 清除历史记录的弹窗是否正在显示
     */
    boolean clearDialogShowing = false;

    /**
     * 上一个预设条目
     */
    private UrlRecord lastPresetItem = null;

    public SearchBarController() {
        // 仅在首次运行时重置搜索分类与引擎的选择
        if (!PrefsHelper.getBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868", "021098cb78b287f16ba2116572b0cd5d")) {
            SuperSearchModel.resetSelectedCategoryAndEngines();
            PrefsHelper.saveBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868", "021098cb78b287f16ba2116572b0cd5d", true);
        }
        // Loaded here so that hideKeyboard writes the preference only while it is still false.
        searchUsed = PrefsHelper.getBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868", "0edb8eca7522a160fb0b5bb5428ca621");

        // Registering with ModelAgent routes notifications to onNotify, which sets needsRebuild.
        ModelAgent.addListener(this);
    }

    /**
     * 监听物理按键
     */
    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // Back and search key-ups are always consumed and return true, even when ViewHelper2.dirty
        // is false and nothing is dismissed; every other key and every key-down return false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SEARCH:
                if (ViewHelper2.dirty) {
                    if (suggestionPanel != null) {
                        suggestionPanel.hideKeyboardIfPortrait();
                    }
                    StatsModel.addCustomStats("cais_8");
                    StatsModel.addCustomStats("kl_sbox1");
                    dismissSuggestions();
                }
                return true;
            default:
                break;
            }
        }
        return false;
    }

    /**
     * 构建搜索引擎列表
     */
    private void buildSearchCategories() {
        SuperSearchData superData = SuperSearchModel.getSuperSearchData(mContext);

        // The existing panel is reused and only its data is swapped, unless needsRebuild is set or
        // no panel exists yet; a rebuild clears the flag and creates a fresh SearchInputView.
        if (suggestionPanel != null && !needsRebuild) {
            suggestionPanel.searchData = superData;
        } else {
            needsRebuild = false;
            suggestionPanel = new SearchInputView(mContext, this);
            suggestionPanel.setBarVisible(false);
            suggestionPanel.searchData = superData;

            if (superData != null && suggestionPanel != null) {
                int categorySize = superData.mSearchCategoryList.size();
                CategoryInfo[] categories = new CategoryInfo[categorySize];
                SearchCategory cg;
                SearchEngineData engine;
                int engineSize;
                ThemeManager.getInstance().getResources();
                int selectedCategory = suggestionPanel.selectedCategory;
                // A selectedCategory of -1, or one past the end, falls back to the category named
                // by mDefaultSearchCategoryName; otherwise the stored index wins. For example,
                // with 4 categories and selectedCategory 2, only categories[2] gets its engines.
                boolean ifSetDefault = (selectedCategory == -1 || selectedCategory >= categorySize) ? true : false;
                for (int i = 0; i < categorySize; i++) {
                    cg = (SearchCategory) superData.mSearchCategoryList.get(i);
                    categories[i] = new CategoryInfo(suggestionPanel);
                    categories[i].expanded = superData.mDefaultSearchCategoryName.equals(cg.mName);
                    categories[i].title = cg.mName;
                    categories[i].url = cg.mDefaultSearchEngineName;
                    // Every other category keeps items null, so only one category's engines are
                    // built here.
                    categories[i].items = null;
                    categories[i].keyword = cg.mSearchTag;
                    if ((ifSetDefault && categories[i].expanded) || (!ifSetDefault && i == selectedCategory)) {
                        engineSize = cg.mSearchEngineList.size();
                        categories[i].items = new SuggestionItem[engineSize];
                        for (int j = 0; j < engineSize; j++) {
                            engine = (SearchEngineData) cg.mSearchEngineList.get(j);
                            categories[i].items[j] = new SuggestionItem(suggestionPanel);
                            // Each engine item carries its category's title as keyword;
                            // submitSearch and isWebSearchEnabled later look the category up
                            // through that keyword.
                            categories[i].items[j].keyword = categories[i].title;
                            categories[i].items[j].title = engine.mName;
                            categories[i].items[j].url = engine.mHref;
                            categories[i].items[j].summary = engine.mIconPath;
                            categories[i].items[j].icon = ThemeResources.getDrawable(categories[i].items[j].summary);
                        }
                    }
                }
                suggestionPanel.setCategories(categories);
            }
        }
    }

    /**
     * Passed to the context menu by addHistory; it opens the clear-history dialog.
     */
    private ContextMenuListener contextMenuListener = new SearchContextMenuListener(this);

    @Override
    public final Object handleMessageSync(Message msg) {
        // Message 1294 builds the categories synchronously, the same path that handleMessage takes
        // on 1032 when no panel exists yet.
        if (msg.what == 1294) {
            buildSearchCategories();
        }

        // Message 1636 flushes what submitSearch left pending: the page request is re-posted as
        // 1153 with no delay and the search record is stored, and each is then cleared so it is
        // sent only once.
        if (msg.what == 1636) {
            if (pendingSearchRequest != null) {
                Message m = new Message();
                m.obj = pendingSearchRequest;
                m.what = 1153;
                MessageDispatcher.sendDelayed(m, 0L);
                pendingSearchRequest = null;
            }
            if (searchHistoryRecord != null) {
                SearchRecordManager.getInstance().addRecord(searchHistoryRecord);
                searchHistoryRecord = null;
            }
        }
        return super.handleMessageSync(msg);
    }

    /**
     * 处理搜索框相关消息
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1032) {
            // Reopening clears closed so that 1551 results are accepted again, and it resets the
            // source to TYPED.
            closed = false;
            searchSource = SuggestionType.TYPED;
            if (suggestionPanel == null) {
                buildSearchCategories();
            }
            if (suggestionPanel != null) {
                mWindowMgr.showWindow(suggestionPanel, false);
                suggestionPanel.setInputText("");
                ThemeManager.getInstance().getResources();
                suggestionPanel.inputView.setHintText(ThemeResources.getString(1896));
                // An arg2 of 4098 selects the non-full-screen panel and an arg1 of 4097 sets
                // hideKeyboardOnExit; any other value picks the opposite.
                if (msg.arg2 == 4098) {
                    suggestionPanel.setFullScreen(false);
                } else {
                    suggestionPanel.setFullScreen(true);
                }

                if (msg.arg1 == 4097) {
                    suggestionPanel.hideKeyboardOnExit = true;
                } else {
                    suggestionPanel.hideKeyboardOnExit = false;
                }
                reportSuggestionStat(504);
            }
            StatsModel.addCustomStats("kl_ombox1");
        } else if (msg.what == 1033 || msg.what == 1332) {
            // 调用退出事件
            dismissSuggestions();
        } else if (msg.what == 1306) {
            // msg.obj must be an Object array whose second element is the candidate list; any
            // other shape, or a null panel, throws and is only reported.
            try {
                Object obj[] = (Object[]) msg.obj;
                ArrayList words = (ArrayList) obj[1];
                suggestionPanel.inputView.setCandidates(words);
            } catch (Exception e) {
                ErrorReporter.report();
            }
        } else if (msg.what == 1551 && !closed && suggestionPanel != null) {
            Object data = msg.obj;
            ArrayList<UrlRecord> recordList = new ArrayList<UrlRecord>(0);
            boolean hasTitle;
            UrlRecord suggestListDisplayData;
            SuggestionNotifyData pbNotifyData;
            int loop;
            int loopCount;
            // hasTitle starts from the preset entry's title, is raised by any core result that has
            // a title, and is handed to setHistory.
            if (lastPresetItem != null && isWebSearchEnabled()) {
                recordList.add(lastPresetItem);
                hasTitle = !TextUtils.isEmpty(lastPresetItem.title);
            } else {
                hasTitle = false;
            }

            // 解析PB数据
            if (data != null && data instanceof Pack) {
                pbNotifyData = (SuggestionNotifyData) ((Pack) data).readPackable(null);
                if (pbNotifyData != null && pbNotifyData.resultCode != -1) {
                    // Replies whose keyword differs from the current engine item's keyword (its
                    // category title, as sent by SuggestionQueryTask) are ignored, so a reply for
                    // an earlier selection is not shown.
                    if (suggestionPanel != null && suggestionPanel.getCurrentEngine() != null
                            && suggestionPanel.getCurrentEngine().keyword != null
                            && pbNotifyData.keyword.equals(suggestionPanel.getCurrentEngine().keyword)) {
                        if (pbNotifyData.items != null) {
                            loopCount = pbNotifyData.items.size();
                            for (loop = 0; loop < loopCount; ++loop) {
                                suggestListDisplayData = new UrlRecord(suggestionPanel);
                                suggestListDisplayData.keyword = ((SuggestionInfo) pbNotifyData.items.get(loop)).word;
                                if (suggestListDisplayData.keyword == null) {
                                    // 不返回keyword则认为该suggestion条目不可用
                                    if (!TextUtils.isEmpty(suggestListDisplayData.title)) {
                                        hasTitle = true;
                                    }
                                    continue;
                                } else {
                                    // Keywords are trimmed and blank ones skipped; kept entries
                                    // get weight 2, which addRecord and addRecordOrUpdate treat as
                                    // association suggestions.
                                    suggestListDisplayData.keyword = suggestListDisplayData.keyword.trim();
                                    if (suggestListDisplayData.keyword.length() == 0) {
                                        continue;
                                    }
                                }
                                suggestListDisplayData.title = ((SuggestionInfo) pbNotifyData.items.get(loop)).title;
                                suggestListDisplayData.weight = 2;
                                recordList.add(suggestListDisplayData);
                                if (!TextUtils.isEmpty(suggestListDisplayData.title)) {
                                    hasTitle = true;
                                }
                            }
                        }
                    }
                }
            }
            // wordSuggestions is filled by updateSuggestions from
            // SuperSearchModel.generateListByWord; duplicates are filtered with
            // recordList.contains, so this depends on UrlRecord equality.
            if (wordSuggestions != null && wordSuggestions.length > 0) {
                // 跳过已在列表中的项
                for (loop = 0, loopCount = wordSuggestions.length; loop < loopCount; loop++) {
                    if (!recordList.contains(wordSuggestions[loop])) {
                        recordList.add(wordSuggestions[loop]);
                    }
                }
            }

            suggestionPanel.setHistory(recordList, hasTitle);
        }
    }

    @Override
    public final void addSuggestion(String suggestion, SuggestionItem item) {
        // The search is only queued here, and the page opens once message 1636 flushes the pending
        // request.
        submitSearch(suggestion, item);
        dismissSuggestions();
    }

    private void submitSearch(String query, SuggestionItem item) {
        // Nothing happens when either argument is null. Otherwise the item's category and engine
        // become the defaults, the text enters history unless IsNoFootmark is set, and the UTF-8
        // encoded query replaces %s in the engine URL.
        if (query != null && item != null) {
            // 记住当前使用的分类和引擎
            SuperSearchModel.setDefaultCategoryName(item.keyword);
            SuperSearchModel.setDefaultEngineName(item.keyword, item.title);
            // 添加历史记录
            if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                SuperSearchModel.addSearchText(query);
            }

            String encodeKeyword;
            try {
                encodeKeyword = URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // 编码失败时直接使用原始关键字
                encodeKeyword = query;
                ErrorReporter.report();
            }
            PageOpenRequest toSearchPage = new PageOpenRequest();
            if (item.url != null) {
                // Example: the query "a b" encodes to a+b, so a template ending in q=%s becomes
                // q=a+b.
                toSearchPage.url = item.url.replace("%s", encodeKeyword);
                try {
                    String categoryTag = suggestionPanel.getSearchTag(item.keyword);
                    // 将URL中的"0*0*0"替换为 分类*入口*0
                    String tag = Integer.toString(SuperSearchData.searchTag2CategoryType(categoryTag));
                    // The middle field is searchSource minus one, and the last field stays 0; a
                    // category type of 2 and a searchSource of 3 turn 0*0*0 into 2*2*0.
                    String source = Integer.toString(searchSource - 1);
                    String back = "0";
                    StringBuilder builder = new StringBuilder();
                    builder.append(tag).append('*').append(source).append('*').append(back);
                    toSearchPage.url = toSearchPage.url.replace("0*0*0", builder);
                    // Only the first submit before a 1636 flush creates the record; a second
                    // submit in between keeps the earlier record.
                    if (searchHistoryRecord == null) {
                        searchHistoryRecord = new SearchRecord();
                        searchHistoryRecord.setKeyword(query);
                        searchHistoryRecord.sourceType = 3;
                        searchHistoryRecord.setCategory(categoryTag);
                        searchHistoryRecord.searchType = 1;
                        searchHistoryRecord.setUrl(item.url);
                    }
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }

            // When item.url is null the request is still stored, with no url set; a newer submit
            // replaces any request not yet flushed.
            toSearchPage.openFlags = 18;
            pendingSearchRequest = toSearchPage;
        }
    }

    /**
     * Set by submitSearch and addRecordOrUpdate; sent and cleared by handleMessageSync on 1636.
     */
    private PageOpenRequest pendingSearchRequest;

    /**
     * Created by submitSearch; stored through SearchRecordManager and cleared on 1636.
     */
    private SearchRecord searchHistoryRecord;

    @Override
    public final void reset() {
        StatsModel.addCustomStats("cais_8");
        StatsModel.addCustomStats("kl_sbox1");
        dismissSuggestions();
    }

    private void dismissSuggestions() {

        // Clearing preUrlRecord as well means the first preset match after reopening logs cais_4
        // again.
        if (suggestionPanel != null) {
            suggestionPanel.reset();
            suggestionPanel.animateHide();
        }
        preUrlRecord = null;
    }

    @Override
    public final void onWindowStateChange(byte type) {
        switch (type) {
        // On window state 13 while the panel is still open, the panel is reset and 1034 is sent;
        // after disableInput, closed skips this.
        case 13:
            if (!closed) {
                suggestionPanel.reset();
                mDispatcher.sendEmptyMessage(1034);
            }
            break;
        default:
            break;
        }
        super.onWindowStateChange(type);
    }

    @Override
    public final void disableInput() {
        // closed is set first so that suggestion results arriving during the exit are ignored by
        // handleMessage.
        closed = true;
        onWindowExitEvent(false);
        MessageDispatcher.sendEmptyMessageDelayed(1034, 0L);
    }

    @Override
    public final void enableInput() {
        if (suggestionPanel != null) {
            suggestionPanel.hideKeyboardIfPortrait();
        }
    }

    /**
     * 将选中的分类设为默认分类
     */
    @Override
    public final void addCategory(CategoryInfo item) {
        if (item != null && item.title != null) {
            SuperSearchModel.setDefaultCategoryName(item.title);
        }
    }

    @Override
    public final void onNotify(int msgID, int what, Object obj) {
        switch (msgID) {
        // Only notification 5 with what 1 is handled; it marks the panel for rebuilding, and
        // buildSearchCategories acts on that the next time it runs.
        case 5:
            switch (what) {
            case 1:
                needsRebuild = true;
                break;
            default:
                break;
            }
            break;
        default:
            // 其它通知消息不处理,直接忽略
            break;
        }
    }

    @Override
    public final void setTitle(String suggestion) {
        // Blank text clears the header, restores the default list and cancels any pending core
        // query; suggestionPanel must already exist here.
        if (suggestion == null || suggestion.trim().length() <= 0) {
            suggestionPanel.setHeaderData((FilterResult) null);
            searchSource = SuggestionType.TYPED;
            currentQuery = null;
            updateDefaultSuggestions();
            handler.removeCallbacks(suggestionQueryTask);
        } else {
            // Repeating the current text does nothing, so no duplicate query is scheduled; changed
            // text updates local matches at once and debounces the core query.
            if (!suggestion.equals(currentQuery)) {
                currentQuery = suggestion;
                FilterResult header = KeywordFilter.getInstance().findMatch(suggestion);
                if (header != null) {
                    suggestionPanel.setHeaderData(header);
                }
                updateSuggestions(suggestion);
                scheduleSuggestionQuery();
            }
        }
    }

    @Override
    public final void showSearchHint(String hint) {
        // Blank hints skip the suggestion update, but stat 504 is reported either way.
        if (hint != null && hint.trim().length() > 0) {
            updateSuggestions(hint);
            scheduleSuggestionQuery();
        }
        reportSuggestionStat(504);
    }

    /**
     * 汇报联想词当前统计状态
     */
    private void reportSuggestionStat(int stat) {
        // A panel, a current engine and a non-empty engine URL are all required; otherwise nothing
        // is reported.
        if (suggestionPanel != null) {
            SuggestionItem current = suggestionPanel.getCurrentEngine();
            if (current != null) {
                String url = current.url;
                if (!TextUtils.isEmpty(url)) {
                    WebViewUtil.addPreConnection(url, stat);
                }
            }
        }
    }

    /**
     * A private handler that runs SuggestionQueryTask; scheduleSuggestionQuery clears its pending
     * task before each post.
     */
    private Handler handler = new NamedHandler(getClass().getName() + "519");

    private Runnable suggestionQueryTask = new SuggestionQueryTask(this);

    @Override
    public final void hideKeyboard() {
        // The preference is written only once, while the flag is still false; the method then
        // reports stat 505 and, through onDestroy, sets the engine icon in the input field.
        if (!searchUsed) {
            PrefsHelper.saveBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868", "0edb8eca7522a160fb0b5bb5428ca621", true);
        }
        searchUsed = true;
        reportSuggestionStat(505);
        onDestroy();

        StatsModel.addCustomStats("ym_sbox_9");
    }

    private void scheduleSuggestionQuery() {
        // Removing first keeps at most one task queued: three letters typed within 400 ms on a
        // device not reported as high performance send one query with the last text, because the
        // task reads currentQuery when it runs.
        handler.removeCallbacks(suggestionQueryTask);
        if (AppInfo.isHighPerformance()) {
            handler.post(suggestionQueryTask);
        } else {
            handler.postDelayed(suggestionQueryTask, 400L);
        }
    }

    private void updateDefaultSuggestions() {
        SearchInputView panel = suggestionPanel;
        // The contents of defaultSuggestions replace the history list entirely; its initial empty
        // array just clears the list before refreshHistory.
        UrlRecord[] records = defaultSuggestions;
        if (records != null) {
            panel.historyList.clear();
            for (UrlRecord record : records) {
                panel.historyList.add(record);
            }
            panel.refreshHistory();
        }
    }

    /**
     * 根据当前内容更新建议列表
     *
     * @param word
     *            当前输入框里的内容
     */
    private void updateSuggestions(String word) {
        boolean hasTitle = false;
        if (suggestionPanel != null) {
            lastPresetItem = null;
            List presetList;

            // Every call rebuilds wordSuggestions and clears lastPresetItem, so a later 1551
            // result merges only with the matches for the latest word.
            List u2List = SuperSearchModel.generateListByWord(word);
            ArrayList<UrlRecord> urList = new ArrayList<UrlRecord>();
            UrlRecord r;
            if (u2List != null && suggestionPanel != null) {
                for (int i = 0, size = u2List.size(); i < size; i++) {
                    r = new UrlRecord(suggestionPanel);
                    r.keyword = (String) u2List.get(i);
                    urList.add(r);
                }
            }
            wordSuggestions = urList.toArray(new UrlRecord[urList.size()]);

            // A preset is looked up only for words of at least 3 characters with web search
            // enabled; only the first preset is used, at index 0 with weight 3.
            if (word != null && word.length() >= 3) {
                if (isWebSearchEnabled()) {
                    presetList = SuperSearchModel.getPresetListByWord(word);
                    if (presetList != null && presetList.size() > 0) {
                        SmartURLListInfo suggestSmartURLListInfo = (SmartURLListInfo) presetList.get(0);
                        r = new UrlRecord(suggestionPanel);
                        r.url = suggestSmartURLListInfo.mVisitURL;
                        r.title = suggestSmartURLListInfo.mShowContent;
                        hasTitle = !TextUtils.isEmpty(r.title);
                        r.keyword = suggestSmartURLListInfo.mTitle;
                        r.weight = 3;
                        lastPresetItem = r;
                        // cais_4 is logged when there was no previous preset or its URL differs,
                        // so typing on while the same preset stays on top logs it once; a previous
                        // record with a null url logs nothing.
                        if (preUrlRecord == null || (preUrlRecord != null && preUrlRecord.url != null && !preUrlRecord.url.equals(r.url))) {
                            StatsModel.addCustomStats("cais_4");
                        }
                        preUrlRecord = r;
                        urList.add(0, r);
                    }
                }
            }
            suggestionPanel.setHistory(urList, hasTitle);
        }
    }

    private boolean isWebSearchEnabled() {
        // Returns true only when the current engine's category tag is "web" and the UcParams value
        // sl_search_url equals "1".
        boolean enable = false;
        if (suggestionPanel != null) {
            SuggestionItem item = suggestionPanel.getCurrentEngine();
            if (item != null) {
                String tag = suggestionPanel.getSearchTag(item.keyword);
                if ("web".equals(tag)) {
                    String paramValue = UcParams.getParam("sl_search_url");
                    enable = "1".equals(paramValue);
                }
            }
        }
        return enable;
    }

    /**
     * Shown when the input is blank; starts as an empty array.
     */
    private UrlRecord[] defaultSuggestions = new UrlRecord[0];
    /**
     * Local matches for the latest word, appended after core results on 1551.
     */
    private UrlRecord wordSuggestions[] = new UrlRecord[0];

    /**
     * The previous preset entry, used so that cais_4 is logged once per distinct URL; cleared by
     * dismissSuggestions.
     */
    private UrlRecord preUrlRecord = null;

    @Override
    public final void addRecord(String query, UrlRecord record) {
        // Weight 1 (history) and weight 2 (core suggestion) set searchSource, which submitSearch
        // writes into the URL tag, while other weights keep the previous source; the text is only
        // put into the input and nothing is searched.
        if (record != null) {
            if (2 == record.weight) {
                StatsModel.addFunStateStats("association_0");

            }
            if (record.weight == 1) {
                searchSource = SuggestionType.HISTORY;
            } else if (record.weight == 2) {
                searchSource = SuggestionType.ASSOCIATION;
            }
        }
        suggestionPanel.setInputText(query);
    }

    @Override
    public final void addRecordOrUpdate(String query, UrlRecord record, boolean isUrl) {
        if (record != null) {
            if (2 == record.weight) {
                StatsModel.addFunStateStats("association_0");
                StatsModel.addCustomStats("ym_sbox_5");
            } else if (1 == record.weight) {
                StatsModel.addCustomStats("ym_sbox_6");
            }

            // Rank stats use the record's position in the shown list: indices 0 to 4 log
            // ym_sbox_7, and with non-empty input indices 0 to 2 log kl_sboxc1 to kl_sboxc3 while
            // later ones log kl_sboxc4. A record not in the list gives -1, which enters the first
            // branch as case 0 and logs no rank stat.
            List<UrlRecord> historyList = suggestionPanel.historyList;
            if (historyList != null) {
                int recordIndex = historyList.indexOf(record);
                if (recordIndex >= 0 && recordIndex < 5) {
                    StatsModel.addCustomStats("ym_sbox_7");
                }

                // 当前输入栏为空时默认会出现历史记录，需要排除这种情况
                if (!StringUtils2.isEmpty(suggestionPanel.getInputText())) {
                    if (recordIndex < 3) {
                        switch (recordIndex + 1) {
                        case 1:
                            StatsModel.addCustomStats("kl_sboxc1");
                            break;
                        case 2:
                            StatsModel.addCustomStats("kl_sboxc2");
                            break;
                        case 3:
                            StatsModel.addCustomStats("kl_sboxc3");
                            break;
                        default:
                            break;
                        }
                    } else {
                        StatsModel.addCustomStats("kl_sboxc4");
                    }
                }
            }

            if (record.weight == 1) {
                searchSource = SuggestionType.HISTORY;
            } else if (record.weight == 2) {
                searchSource = SuggestionType.ASSOCIATION;
            }
        }

        // A URL entry is queued unchanged with openFlags 18; any other text is searched with the
        // current engine, and both cases wait for message 1636 before opening.
        if (isUrl) {
            PageOpenRequest toSearchPage = new PageOpenRequest();
            toSearchPage.url = query;
            toSearchPage.openFlags = 18;
            pendingSearchRequest = toSearchPage;
            StatsModel.addCustomStats("cais_5");
        } else {
            submitSearch(query, suggestionPanel.getCurrentEngine());
        }
        dismissSuggestions();
    }

    @Override
    public final void onDetach() {

        SettingModel.clearData(2);
        // Message 1643 is sent only the first time, while IsNoFootmark is off; the flag set
        // afterwards suppresses it.
        if (!SettingFlags.getFlag("c3799d32ef987204324bb54c91f6f701")
                && !SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            MessageDispatcher.sendMessageDelayed(1643, 0, 1, 0L);
            SettingFlags.setFlag("c3799d32ef987204324bb54c91f6f701", true);
        }
        StatsModel.addCustomStats("ym_sbox_4");
    }

    @Override
    public final void addHistory(UrlRecord record) {
        // Only weight 1 history records with an empty input offer the menu; the record waits in
        // pendingDeleteItem until ClearHistoryDialogListener deletes it.
        if (null != suggestionPanel && record.weight == 1) {
            if (suggestionPanel.getInputText().equals("")) {
                pendingDeleteItem = record;
                ContextMenuAdapter contextMenuAdapter = getContextMenuManager().adapter;
                contextMenuAdapter.clear();
                ThemeManager.getInstance().getResources();
                contextMenuAdapter.addItem(ThemeResources.getString(1842), 81000);
                getContextMenuManager().show(contextMenuListener);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Places the current engine's icon at the left of the input field. The EngineIconDrawable
        // is created once per panel and reused, and its bounds span leftMargin + iconWidth +
        // rightMargin, for example 8 + 24 + 8 = 40 pixels wide. The right compound icon at index 2
        // is kept.
        if (suggestionPanel != null) {
            Drawable iconDrawable = suggestionPanel.getCurrentEngine().icon;
            SearchInputView panel = suggestionPanel;
            ThemeResources resources = ThemeManager.getInstance().getResources();
            // 在输入框左侧显示当前搜索引擎图标
            if (panel.leftDrawable == null) {
                EngineIconDrawable drawable = new EngineIconDrawable();
                drawable.leftMargin = (int) ThemeResources.getDimension(R.dimen.search_input_view_engine_icon_left);
                drawable.rightMargin = (int) ThemeResources.getDimension(R.dimen.search_input_view_engine_icon_right);
                drawable.totalHeight = (int) ThemeResources.getDimension(R.dimen.address_bar_height);
                drawable.iconHeight = (int) ThemeResources.getDimension(R.dimen.search_input_view_selected_engine_icon_height);
                drawable.iconWidth = (int) ThemeResources.getDimension(R.dimen.search_input_view_selected_engine_icon_width);
                panel.leftDrawable = drawable;
            }
            resources.applyTheme(iconDrawable);
            EngineIconDrawable engineIcon = (EngineIconDrawable) panel.leftDrawable;
            if (iconDrawable != null) {
                engineIcon.icon = iconDrawable;
                engineIcon.icon.setBounds(0, 0, engineIcon.iconWidth, engineIcon.iconHeight);
            }
            engineIcon.setBounds(0, 0, engineIcon.leftMargin + engineIcon.iconWidth + engineIcon.rightMargin, engineIcon.totalHeight);
            Drawable[] drawables = panel.inputView.compoundIcons;
            panel.inputView.setCompoundIcons(panel.leftDrawable, drawables[2]);
            int paddingRight = (int) ThemeResources.getDimension(R.dimen.search_input_view_delete_button_padding_right);
            panel.inputView.setPadding(0, 0, paddingRight, 0);
        }
    }

    @Override
    public final void onCategoryClick(String url) {
        // Unlike submitSearch, this sends the page as message 1153 at once with openFlags 11 and
        // keeps no search record.
        StatsModel.addCustomStats("lr_102");
        PageOpenRequest toSearchPage = new PageOpenRequest();
        toSearchPage.url = url;
        toSearchPage.openFlags = 11;
        Message toLoadUrlPage = Message.obtain();
        toLoadUrlPage.what = 1153;
        toLoadUrlPage.obj = toSearchPage;
        sendMessage(toLoadUrlPage);
        dismissSuggestions();
    }
}
