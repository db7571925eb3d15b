/*
 * Builds and drives the address-entry window: the constructor inflates a layout, wires the edit
 * box, cancel button, suggestion list and its two header rows to helper listener objects built
 * with this view, then applies theme colours through onThemeChanged. Suggestion data arrives from
 * outside through setSuggestions, loadPreloadUrls, setHeaderList and setSiteInfo. The first two
 * refresh the adapter and may pre-connect to a suggested URL. The cancel button's text doubles as
 * state: isPlaceholderShown compares it with string 309, and submitInput forwards input to the
 * SmartUrlListener only while that text shows. Flags such as urlSelected, inputClicked and
 * selectAllPending are shared with the task and listener classes, which set or clear them between
 * calls.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import com.uc.util.hosts.ViewHelper2;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.FilterResult;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.EditTextCandidate;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址输入框
 */
public final class AddressInputView extends com.uc.framework.WindowView implements com.uc.widget.StringResultListener {

    /**
     * 上下文
     */
    Context hostContext;
    /**
     * 回调接口
     */
    SmartUrlListener listener;
    /**
     * 清空按钮的图标
     */
    Drawable clearIcon;
    /**
     * Entry that submitInput sends when urlSelected is false; its visit URL, source type and item
     * type are read there, so it must be set before such a submit.
     */
    SmartURLListInfo currentInfo;
    /**
     * Holds SmartURLListInfo entries; setSuggestions replaces the content, and reportInputUrl
     * scans it in order.
     */
    ArrayList suggestions = new ArrayList();
    /**
     * Filled by loadPreloadUrls; once it has entries, later calls to that method do nothing.
     */
    ArrayList preloadList = new ArrayList();
    /**
     * 是否显示二维码扫描按钮
     */
    boolean barcodeEnabled;
    /**
     * When true, submitInput sends the given text itself; when false it sends currentInfo's URL.
     * postTextChanged sets it to true after each edit.
     */
    boolean urlSelected;
    boolean isCompact;
    /**
     * 状态标志
     * inputClicked：表示当前是否点选了文字框，用以区分动作（点击/键入）
     * cancelShowing：表示取消按钮当前是否显示取消文字
     * selectAllPending：表示下次刷新时需要全选输入框文字
     */
    boolean inputClicked;
    public boolean autoSelect;
    /**
     * Starts true to match string 308, which the constructor puts on the button.
     */
    boolean cancelShowing = true;
    boolean pendingLoad;
    boolean selectAllPending;
    /** Set when the box was opened from the home page (message source 1001). */
    boolean fromHomePage;

    String lastInput;

    private final char dotChar;
    /**
     * Starts null; updateUi treats null the same as empty, because TextUtils.isEmpty accepts a
     * null CharSequence.
     */
    StringBuilder textBuilder;

    /**
     * 上次记录的屏幕方向
     */
    private int orientation;

    /**
     * 主体控件
     */
    private View topBar;
    CustomListView listView;
    /**
     * 关键字框
     */
    private SearchTermLayout headerView;
    /**
     * Site Info提示项
     */
    private AddressPromotionListItem siteInfoHeader;

    /**
     * 整体根布局
     */
    private View rootView;
    /**
     * Cancel按钮
     */
    TextView cancelButton;
    /**
     * 输入条
     */
    EditTextCandidate editText;
    /**
     * 联想内容的Adapter
     */
    SearchSuggestAdapter adapter;
    /**
     * 联想的提供者
     */
    private UrlBoxController titleBar;
	/**
	 * 扫描二维码按钮
	 */
	private ImageView scannerButton;
    /**
     * Context中的LayoutInflater
     */
    private LayoutInflater inflater;

    public AddressInputView(Context context, com.uc.framework.ModelListener mModel) {
        super(context, mModel);

        dotChar = '.';
        textBuilder = null;

        // The model listener must be a UrlBoxController, or this cast throws ClassCastException.
        titleBar = (UrlBoxController) mModel;
        hostContext = context;
        inflater = (LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 以下保存一些参数信息
        orientation = hostContext.getResources().getConfiguration().orientation;
        com.uc.util.hosts.ThemeResources resources = com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();

		// Barcode support is fixed off here, so the branch below inflates the no-barcode layout
		// and the scanner button is hidden further down.
		barcodeEnabled = false;

        if (barcodeEnabled) {
            rootView = inflater.inflate(R.layout.address_input_view, null);
        } else {
            rootView = inflater.inflate(R.layout.address_input_view_no_barcode, null);
        }
        // topbar, listview, cancel, edittext and barcode_scanner are looked up in whichever layout
        // was inflated, so both layouts must contain all of these ids.
        topBar = rootView.findViewById(R.id.topbar);

        // 联想界面
        listView = (CustomListView)rootView.findViewById(R.id.listview);
        // Any scroll-state change trims a partial selection and hides the keyboard in portrait.
        listView.setOnScrollListener(new ScrollStateListener(this));
        // Header dividers start off; setHeaderList and setSiteInfo switch them on when a header
        // has content.
        listView.setHeaderDividersEnabled(false);

        // 搜索关键字头部
        headerView = new SearchTermLayout(context);
        // Tapping a keyword in this header submits it as a query to the listener current at that
        // moment.
        headerView.listener = new InputCallbackForwarder(this);
        // Both header views are added before setAdapter below, which older Android ListView
        // versions require.
        listView.addHeaderView(headerView);
        headerView.setEnabled(false);

        // 地址栏下方的短信息框，site info
        siteInfoHeader = new AddressPromotionListItem(getContext());
        // The site-info row is added only when the item built a root view; a click on it submits
        // that view's String tag as text input.
        View itemView = siteInfoHeader.getRootView();
        if (itemView != null) {
            itemView.setOnClickListener(new TagClickListener(this, itemView));
            listView.addHeaderView(itemView);
        }

        // 取消按钮
        cancelButton = (TextView) rootView.findViewById(R.id.cancel);
        // The button starts with string 308, so isPlaceholderShown reports false until string 309
        // is set.
        cancelButton.setText(com.uc.util.hosts.ThemeResources.getString(308));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // 文字输入框
        editText = (EditTextCandidate) rootView.findViewById(R.id.edittext);
        editText.editor.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.editor.setImeOptions(EditorInfo.IME_ACTION_GO);
        editText.editor.setTag(Integer.valueOf(1));
        editText.editor.setOnEditorActionListener(new AddressBarEditorListener(this));
        editText.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.address_bar_text_size_intl));
        editText.textChangeListener = new AddressBarTextWatcher(this, resources);
        editText.clearButtonListener = new ClearButtonTouchListener(this);

        // 初始化联想元素
        adapter = new SearchSuggestAdapter(getContext(), this);
        listView.setAdapter(adapter);

        // Registers this view as the editor's StringResultListener, so strings it delivers reach
        // onResult and then submitInput.
        editText.editor.setResultListener(this, 2);
        editText.editor.controller = titleBar;
        editText.editor.interceptInput = true;

        // 二维码
        scannerButton = (ImageView)rootView.findViewById(R.id.barcode_scanner);
        if (barcodeEnabled) {
            scannerButton.setOnClickListener(new AddressBarClickListener(this));
        } else {
            scannerButton.setVisibility(View.GONE);
            // Without the scanner, the edit box gets a fixed left margin; only MarginLayoutParams
            // can carry it, so other layout params are left unchanged.
            ViewGroup.LayoutParams viewParams = editText.getLayoutParams();
            if (viewParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)viewParams).leftMargin = getResources().getDimensionPixelSize(R.dimen.address_padding0_intl);
            }
        }
        
        // Theme is applied only after every child is found and the adapter is set, because
        // onThemeChanged touches topBar, scannerButton, cancelButton, editText, listView and
        // adapter.
        onThemeChanged();

        contentView.addView(rootView, createLayoutParams());
    }

    /**
     * 二维码回调
     * 用户扫描完成后对内容做相关处理
     * @param decodedKey 扫描到的内容
     */
    @Override
    public void onResult(String decodedKey) {
        // Null strings are dropped, and so are strings that are blank or longer than 1000
        // characters after trimming; for example, 1001 non-space characters return here.
        if ((decodedKey == null) || (decodedKey.trim().length() == 0) || (decodedKey.trim().length() > 1000)) {
            return;
        }
        // The untrimmed string is what gets submitted.
        submitInput(decodedKey);
    }

    /**
     * 提交输入的搜索或跳转
     * @param record 要提交的输入内容
     */
    final void submitInput(String record) {
        // Empty input, or a button that does not show string 309, ends in listener.onReset; when
        // the listener is null, nothing happens.
        if (TextUtils.isEmpty(record) || !isPlaceholderShown()) {
            if (listener != null) {
                listener.onReset();
            }
            return;
        }
        // inputClicked decides which of the two usage counters is bumped.
        if (inputClicked) {
            StatsModel.addCustomStats("input_box_click");
        } else {
            StatsModel.addCustomStats("input_box_input");
        }

        // urlSelected为false时，提交当前联想项的地址，数据来源为0时附带其类型
        if (listener != null) {
            String uri = record;
            int dataSourceType = -1;
            // Example: with urlSelected false and a currentInfo of source type 0 and item type 2,
            // the listener gets that entry's visit URL and 2. With source type 1 it gets the URL
            // and -1.
            if (!urlSelected) {
                uri = currentInfo.mVisitURL;
                dataSourceType = (currentInfo.mDataSourceType == 0) ? currentInfo.mItemType : -1;
            }
            listener.onSelectAt(uri, dataSourceType);
        }
    }

    /**
     * 预加载页面有关选项
     */
    public final void loadPreloadUrls() {
        // Does nothing once preloadList holds entries; a null or empty result from the model
        // leaves it empty, so a later call tries again.
        if (preloadList.size() <= 0) {
            List list = SmartUriModel.generatePreloadUrlList(5);
            if (list != null && list.size() > 0) {
                Object[] objects = list.toArray();

                preloadList.clear();
                for (Object object : objects) {
                    // Each element must be a SmartURLListInfo, or the cast throws
                    // ClassCastException.
                    preloadList.add((SmartURLListInfo)object);
                }
                refreshAdapter();
                // reportInputUrl scans suggestions, not preloadList, so a pre-connection happens
                // here only if suggestions already hold entries.
                reportInputUrl();
            }
        }

    }

    /**
     * 设置当前页面对应的URL
     * @param url 当前打开的URL
     * @param empty 是否显示取消文字
     */
    public final void setInputUrl(String url, boolean empty) {
        String fixedUri = (URLUtil.isExtURI(url) || URLUtil.isLocalFileURI(url) || URLUtil.isUrlHasPrefix(url, "file:///android_asset/")) ? "" : url;
        editText.setText(fixedUri, true);

        // The text is read back from the editor rather than reusing fixedUri, so whatever setText
        // actually stored decides the branch.
        String input = editText.editor.getText().toString();
        if (input == null || input.equals("")) {
            // listener is used without a null check on both branches, so it must be set before
            // this is called. An empty box gets no clear icon, and a filled one gets the clearIcon
            // loaded by onThemeChanged.
            listener.onRefresh();
            editText.setDrawables(null, null);
        } else {
            listener.onQueryDelete(input);
            editText.setDrawables(null, clearIcon);
        }

        com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        // empty forces string 308. Otherwise string 309 is set only when the box holds text; an
        // empty box with empty false leaves the button text as it was.
        if (empty) {
            cancelShowing = true;
            cancelButton.setText(com.uc.util.hosts.ThemeResources.getString(308));
        } else if (input != null && input.length() > 0) {
            cancelShowing = false;
            cancelButton.setText(com.uc.util.hosts.ThemeResources.getString(309));
        }
    }

    /**
     * Does nothing until both the adapter and the list exist; otherwise it notifies changed, then
     * invalidated, and redraws the visible rows.
     */
    public final void refreshAdapter() {
        if (adapter != null && listView != null) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
            listView.invalidateViews();
        }
    }

    /**
     * Replaces suggestions with the given entries in order. A null array throws
     * NullPointerException, and every element must be a SmartURLListInfo.
     */
    public final void setSuggestions(Object[] objects) {
        suggestions.clear();
        for (Object object : objects) {
            suggestions.add((SmartURLListInfo)object);
        }

        refreshAdapter();
        reportInputUrl();
    }

    /**
     * Clearing terms empties the very list object passed in by the previous call, since the header
     * keeps that reference rather than a copy. This and setSiteInfo both write the list-wide
     * divider flag, so whichever runs later decides it.
     */
    public final void setHeaderList(ArrayList array, String key) {
        // 存在keyword则绑定显示
        // 否则不显示
        if (headerView != null) {
            if (StringUtils2.isEmpty(key)) {
                listView.setHeaderDividersEnabled(false);
                headerView.removeAllViews();
                headerView.lines.clear();
                headerView.setPadding(0, 0, 0, 0);
                headerView.keyword = null;
                if (headerView.terms != null) {
                    headerView.terms.clear();
                    headerView.terms = null;
                }
            } else {
                listView.setHeaderDividersEnabled(true);
                headerView.terms = array;
                headerView.keyword = key;
                headerView.refreshTerms();
            }
        }
    }

    /**
     * A result shows the promotion row with header dividers on; null hides it and turns dividers
     * off for the whole list.
     */
    public final void setSiteInfo(FilterResult info) {
        if (info != null) {
            listView.setHeaderDividersEnabled(true);
            siteInfoHeader.setPromotion(info);
            siteInfoHeader.show();
        } else {
            listView.setHeaderDividersEnabled(false);
            siteInfoHeader.hide();
        }
    }

    /**
     * 取第一个符合条件的联想网址做预连接
     */
    private void reportInputUrl() {
        if (suggestions == null || suggestions.size() <= 0) {
            return;
        }
        String firstUrl = null;
        // Because && binds before ||, this picks the first entry with source type 0, or with
        // source type 1 and item type 1 or 2; for example, entries (1,3) then (0,5) pick the
        // second.
        for (Object suggestion : suggestions) {
            SmartURLListInfo info = (SmartURLListInfo)suggestion;
            if (info.mDataSourceType == 0 ||
                    info.mDataSourceType == 1 && (info.mItemType == 1 || info.mItemType == 2)) {
                firstUrl = info.mVisitURL;
                break;
            }
        }

        if (TextUtils.isEmpty(firstUrl)) {
            return;
        }

        if (!TextUtils.isEmpty(firstUrl)) {
            // Only URLs with a dot after the first character are pre-connected, so ".com" and
            // "localhost" are skipped.
            if (firstUrl.indexOf(".") > 0) {
                StringBuilder MY_DEBUG_TAG = new StringBuilder();
                MY_DEBUG_TAG.append("------------input address url=").append(firstUrl).append("------------");
                com.MelvaLor.device.util.WebViewUtil.addPreConnection(firstUrl, 503);
            }
        }
    }

    public final boolean hasSuggestions() {
        return suggestions.size() > 0;
    }

    public final String getInputText() {
        String record = editText.getTextString();
        return record.trim();
    }

    @Override
    protected final void onLayout(boolean isChanged, int l, int t, int r, int b) {
        final Configuration configuration = hostContext.getResources().getConfiguration();

        // Orientation is compared only on layout passes where size or position changed. On a
        // switch, the partial selection is trimmed, and entering landscape also hides the
        // keyboard.
        if (isChanged) {
            int newOri = configuration.orientation;
            if (newOri != orientation) {
                trimToSelection();
                if (newOri == Configuration.ORIENTATION_LANDSCAPE) {
                    hideKeyboard();
                }
            }
            // Stored on every changed pass, so the next comparison is made against the latest
            // orientation.
            orientation = newOri;
        }
        super.onLayout(isChanged, l, t, r, b);
    }

    @Override
    public final void onThemeChanged() {
        com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();

        // 读取清空按钮的图标
        clearIcon = com.uc.util.hosts.ThemeResources.getDrawable("close.png");
        if (clearIcon != null) {
            // Bounds are set to the intrinsic size so the icon has an area to draw in when
            // setInputUrl places it later.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        topBar.setBackgroundDrawable(com.uc.util.hosts.ThemeResources.getDrawable("titlebar_bg.fixed.9.png"));

        // 扫描二维码按钮
        scannerButton.setImageDrawable(createDrawable("siri_url_list_icon_qrcode"));
        // 取消按钮
        cancelButton.setBackgroundDrawable(null);
        cancelButton.setTextColor(createColorStateList("address_bar_cancel_btn_text_color","address_bar_cancel_btn_text_color_pressed"));
        // 编辑框 edittext
        editText.setBackgroundDrawable(null);
        int textColor = com.uc.util.hosts.ThemeResources.getColor("address_bar_edit_text_color");
        editText.editor.setTextColor(textColor);
        editText.candidateView.setTextColor(textColor);
        editText.setHintTextColor(com.uc.util.hosts.ThemeResources.getColor("address_bar_edit_text_hint_color"));

        // This background replaces the null one set just above, so the edit box ends up with
        // smart_url_bg.
        editText.setBackgroundDrawable(com.uc.util.hosts.ThemeResources.getDrawable("smart_url_bg.9.png"));

        int p = getResources().getDimensionPixelSize(R.dimen.address_input_text_padding_intl);
        int rightPadding = (int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.address_input_view_delete_button_padding_right);
        // Left padding and compound-drawable padding come from one dimension, right padding from
        // the delete-button dimension, and top and bottom are zero.
        editText.setPadding(p, 0, rightPadding, 0);

        editText.editor.setCompoundDrawablePadding(p);
        editText.candidateView.setCompoundDrawablePadding(p);

        // 列表
        listView.setBackgroundColor(com.uc.util.hosts.ThemeResources.getColor("address_input_view_listitem_background"));
        // 分割线，height 和color
        listView.setDivider(new ColorDrawable(com.uc.util.hosts.ThemeResources.getColor("search_window_list_divider")));
        listView.setDividerHeight((int)com.uc.util.hosts.ThemeResources.getDimension(R.dimen.address_input_view_list_view_divider_height));
        // A zero cache colour hint and a transparent selector keep the themed background visible
        // while scrolling and on pressed rows.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // adapter.refresh runs last; in the constructor this relies on setAdapter having run
        // before onThemeChanged.
        adapter.refresh();

    }

    /**
     * 创建图片按下、释放状态的背景
     * 用于二维码扫描按钮
     */
    private Drawable createDrawable(String fileName){
        com.uc.util.hosts.ThemeResources resources = com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        com.uc.framework.resources.StateDrawable drawable = new com.uc.framework.resources.StateDrawable();
        if (("siri_url_list_icon_qrcode_pressed.png").length() > 0) {
            Drawable btnPressedDrawable = com.uc.util.hosts.ThemeResources.getDrawable("siri_url_list_icon_qrcode_pressed.png");
            drawable.addStateDrawable(new int[] {android.R.attr.state_pressed}, btnPressedDrawable);
        }
        if (("siri_url_list_icon_qrcode.png").length() > 0) {
            Drawable btnNormalDrawable = com.uc.util.hosts.ThemeResources.getDrawable("siri_url_list_icon_qrcode.png");
            drawable.addStateDrawable(new int[] {}, btnNormalDrawable);
        }
        return drawable;
    }

    /**
     * 创建文字颜色的状态按钮
     * 用于Cancel文字
     */
    private ColorStateList createColorStateList(String normal, String pressed){
        com.uc.util.hosts.ThemeResources resources = com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        // The pressed spec comes first because ColorStateList uses the first spec that matches,
        // and the empty spec matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] colors = new int[]{
                com.uc.util.hosts.ThemeResources.getColor(pressed), com.uc.util.hosts.ThemeResources.getColor(normal)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    /**
     * 将输入法隐藏
     */
    final void hideKeyboard() {
        // Does nothing before the edit box and context exist; after the soft input is hidden,
        // focus is taken off the box.
        if (editText == null || hostContext == null) {
            return;
        }
        com.uc.framework.FullScreenController.hideSoftInput(hostContext, editText);
        editText.clearFocus();
    }

    /**
     * Portrait方向隐藏输入法
     */
    public final void hideKeyboardOnPortrait() {
        // Acts only when the configuration reports portrait; landscape and undefined orientations
        // keep the keyboard.
        if (hostContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE &&
                hostContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideKeyboard();
        }
    }

    /**
     * 窗口状态变化处理
     * @param state 状态值
     */
    @Override
    public final void onWindowStateChanged(byte state) {
        // On state 13, while the controller still holds a window, pending suggestion computation
        // is cancelled, the window reference is dropped and message 1034 is sent. Other states are
        // ignored.
        if (state == 13 && titleBar.window != null) {
            titleBar.suggestHandler.removeCallbacks(titleBar.boxComputingRunnable);
            // Clearing window makes IconLoadTask, SuggestionRefreshTask and the delete listeners
            // skip their work, since each of them checks window for null first.
            titleBar.window = null;
            UrlBoxController.mDispatcher.sendMessage(1034);
        }
    }

    /**
     * 方向切换时取消输入框的选中部分，只保留选中位置之前的文字
     */
    public final void trimToSelection() {
        if (editText == null) {
            return;
        }
        EditText uspEditText = editText.editor;
        String text = uspEditText.getText().toString();
        // Nothing changes when the selection starts at 0, the text is empty, or nothing is
        // selected. Example: "example.com" selected from 7 to 11 becomes "example", and the cursor
        // then moves to the end.
        if (uspEditText.getSelectionStart() <= 0 || TextUtils.isEmpty(text) ||
                (uspEditText.getSelectionEnd() == uspEditText.getSelectionStart())) {
            return;
        }
        uspEditText.setText(text.substring(0, uspEditText.getSelectionStart()));
        // The cursor move is posted, so it runs on a later message-loop pass after the new text is
        // in place.
        uspEditText.post(new CursorToEndTask(this, uspEditText));
    }

    final boolean isPlaceholderShown() {
        com.uc.framework.theme.ThemeManager.getInstance().getThemeResources();
        // Compares case-insensitively with string 309; null or empty button text gives false.
        String cancelString = com.uc.util.hosts.ThemeResources.getString(309);
        String buttonString = (cancelButton != null && cancelButton.getText() != null)
                ? cancelButton.getText().toString() : null;
        return !TextUtils.isEmpty(buttonString) && cancelString.equalsIgnoreCase(buttonString);
    }

    /** Pending task that turns the cancel button back on its own; an edit drops it. */
    Runnable cancelCountdown;

    final void destroyCancelBtnCountdown() {
        if (cancelCountdown != null) {
            // Removes the pending task from this view's queue and forgets it, so a second call
            // does nothing.
            removeCallbacks(cancelCountdown);
            cancelCountdown = null;
        }
    }

    /**
     * After a change the typed text is what gets submitted, counted as typed input; the flag that
     * onInfoShow sets covers only the one change its setInputUrl makes.
     */
    final void postTextChanged() {
        pendingLoad = false;
        urlSelected = true;
        inputClicked = false;
    }

    /** An emptied box puts string 308 back on the cancel button. */
    final void updateUi() {
        if (TextUtils.isEmpty(textBuilder) && !cancelShowing) {
            cancelShowing = true;
            cancelButton.setText(com.uc.util.hosts.ThemeResources.getString(308));
        }
    }

    /** The text is selected whole at the next suggestion refresh. */
    public final void selectAllText() {
        selectAllPending = true;
    }

    public final void commitComposing() {
        editText.editor.finishComposing();
    }

    @Override
    public final void draw(Canvas canvas) {
        // ViewHelper2.dirty is set before every draw, dispatch, key and measure pass reaches the
        // parent.
        ViewHelper2.dirty = true;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        ViewHelper2.dirty = true;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        ViewHelper2.dirty = true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewHelper2.dirty = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
