/*
 * Builds and drives the search input window: a top bar with the text field and cancel button, a
 * category bar, a suggestion and history list with an optional promotion header, and a lazily
 * built engine panel. Choices live in categories, selectedCategory and selectedEngines;
 * setCategories installs them, and applyCategory recolors the bar, rebuilds the panel items and
 * notifies the SearchPanelCallback. Showing runs animateShow, ShowAnimationListener,
 * onShowComplete, then a delayed ShowInputRunnable that fills data and reveals the list. Hiding
 * runs animateHide, StartHideAnimationRunnable, HideAnimationListener, then onHideComplete. While
 * animating is true, layout and measure are frozen.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import com.uc.util.hosts.ViewHelper2;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.IField;
import com.uc.browser.FilterResult;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditTextCandidate;
import com.uc.widget.StringResultListener;
import com.uc.widget.panel.shortcut.ShortcutItem;
import com.uc.widget.panel.shortcut.ShortcutPanel;

import java.util.ArrayList;

public final class SearchInputView extends com.uc.framework.WindowView implements StringResultListener
{
    private View topBar;
    /**
     * Inflated root; its layoutFrozen flag mirrors animating.
     */
    CustomLinearLayout contentLayout;
    Button cancelButton;
    View topContainer;
    EditTextCandidate inputView;
    CustomListView listView;
    ShortcutPanel enginePanel;
    private TranslateAnimation showAnimation;
    TranslateAnimation hideAnimation;
    SearchPanelCallback listener;
    private SuggestionAdapter adapter;
    /**
     * Orientation seen at the last unfrozen layout; onLayout compares against it to catch
     * rotation.
     */
    private int lastOrientation;
    /**
     * Replaced wholesale by setSearchData, and emptied to a zero-length array after clear-history
     * is confirmed.
     */
    UrlRecord[] historyItems;
    @IField("mCategoryBar")
    private LinearLayout categoryBar;
    /**
     * Index i matches child i of categoryBar and slot i of selectedEngines.
     */
    CategoryInfo[] categories;
    SuperSearchData searchData;
    private ShortcutItem[] panelItems;
    ArrayList historyList = new ArrayList();
    boolean firstLoad = true;
    boolean enabled = true;
    @IField("mLeftDrawable")
    Drawable leftDrawable;
    Drawable closeIcon;
    /**
     * Becomes the adapter's highlight flag in refreshHistory; applyCategory turns it off on a
     * category change.
     */
    boolean showHistory = false;
    /**
     * Passed to the adapter as its keyword and to showSearchHint; reset empties it.
     */
    String query = "";
    LinearLayout clearHistoryContainer;
    private Button clearHistoryButton;
    /**
     * Set when the clear-history dialog opens and reset by SearchInputClearHistoryDismissListener, so
     * repeated taps never stack dialogs.
     */
    boolean clearDialogOpen = false;
    private Handler handler = new com.uc.framework.NamedHandler(getClass().getName() + "508");
    /**
     * Per category, the chosen engine index, or -1 until selectCategory resolves it.
     */
    int[] selectedEngines;
    /**
     * -1 until setCategories picks one; kept across later setCategories calls while still in
     * range.
     */
    int selectedCategory = -1;
    boolean needsRefresh = true;
    /**
     * Set by the animation listeners at start and cleared in onShowComplete or onHideComplete;
     * gates onLayout and onMeasure.
     */
    boolean animating = false;
    boolean dirty = false;
    /**
     * When true, onHideComplete hides the keyboard in portrait.
     */
    boolean hideKeyboardOnExit = false;
    private SearchPromotionItem header;
    /**
     * One instance, posted by onShowComplete after a 50 ms delay.
     */
    private Runnable showRunnable = new ShowInputRunnable(this);
    
    public SearchInputView(Context context, SearchPanelCallback listener) {
        super(context, listener);
        this.listener = listener;
        ThemeManager.getInstance().getCurrentTheme();
        // Seeds the orientation baseline, so the first onLayout doesn't treat startup as a
        // rotation.
        lastOrientation = getResources().getConfiguration().orientation;
        
        // Inflated without a parent, then added to contentView with the window's layout params.
        contentLayout = (CustomLinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.search_input_view, null);
        contentView.addView(contentLayout, createLayoutParams());
        
        topContainer = contentLayout.findViewById(R.id.top_container);
        categoryBar = (LinearLayout) contentLayout.findViewById(R.id.itemsbar);
        topBar = topContainer.findViewById(R.id.topbar);
        
        cancelButton = (Button) contentLayout.findViewById(R.id.cancel);
        ThemeManager.getInstance().getCurrentTheme();
        cancelButton.setText(ThemeResources.getString(307));
        ThemeManager.getInstance().getCurrentTheme();
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.address_bar_cancel_text_size_intl));
        // Despite its label, this button submits non-empty text, or resets when the text is empty.
        cancelButton.setOnClickListener(new SearchButtonClickListener(this));
        
        listView = (CustomListView) contentLayout.findViewById(R.id.listview);
        // A transparent selector, so list rows show no highlight of their own.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnTouchListener(new InputTouchListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        
        header = new SearchPromotionItem(getContext());
        final View view = header.getRootView();
        
        // The header is added only when the promotion item supplies a root view. It goes in before
        // setAdapter below, which older ListView versions require.
        if (view != null) {
            view.setOnClickListener(new SearchPromotionClickListener(this, view));
            
            if (listView != null) {
                listView.addHeaderView(view);
            }
        }
        
        inputView = (EditTextCandidate) contentLayout.findViewById(R.id.edittext);
        // 3 is EditorInfo.IME_ACTION_SEARCH, giving the keyboard a search action that
        // SubmitActionListener handles.
        inputView.editText.setImeOptions(3);
        inputView.editText.setTag(Integer.valueOf(0));
        inputView.editText.setOnEditorActionListener(new SubmitActionListener(this));
        ThemeManager.getInstance().getCurrentTheme();
        inputView.setTextSize(ThemeResources.getDimension(R.dimen.address_bar_text_size_intl));
        inputView.textWatcher = new InputTextWatcher(this);
        inputView.touchListener = new SearchTouchListener(this);
        // This view is passed as the StringResultListener, whose onResult below handles the
        // strings.
        inputView.editText.setTextEventListener(this, 1);
        inputView.editText.interceptEnabled = true;
        
        adapter = new SuggestionAdapter(getContext(), this);
        adapter.listener = listener;
        listView.setAdapter(adapter);
        
        // Animations are built now only if the setting is on. animateShow and animateHide build
        // them later if the setting is switched on afterwards.
        if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
            initAnimations();
        }
        
        clearHistoryContainer = new LinearLayout(mContext);
        clearHistoryContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        clearHistoryButton = new Button(mContext);
        // The button isn't clickable, so taps fall through to the container's
        // ClearHistoryClickListener.
        clearHistoryButton.setClickable(false);
        clearHistoryButton.setGravity(Gravity.CENTER_VERTICAL);
        clearHistoryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.search_input_view_clear_history_button_text_size));
        clearHistoryButton.setText(ThemeResources.getString(393));
        final LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        clearHistoryContainer.addView(clearHistoryButton, first);
        clearHistoryContainer.setOnClickListener(new ClearHistoryClickListener(this));
        categoryBar.setVisibility(View.VISIBLE);
        // Applies theme colors and drawables. Its trailing applyCategory returns at once, because
        // no categories exist yet.
        onThemeChanged();
        setBackgroundDrawable(null);
    }
    
    /**
     * Creates the engine panel once. Items gathered by applyCategory before the panel existed are
     * pushed into it here.
     */
    final void initPanel() {
        if (enginePanel == null) {
            ThemeManager.getInstance().getCurrentTheme();
            enginePanel = new ShortcutPanel(mContext, ThemeResources.getString(392));
            enginePanel.shortcutListener = new EnginePanelListener(this);
            enginePanel.hideToolLayer(false);
            enginePanel.onThemeChanged();
            this.setPanelItems(panelItems);
        }
    }
    
    final boolean isPanelShowing()
    {
        return enginePanel != null && enginePanel.shown;
    }
    
    private void togglePanel(boolean animated)
    {
        // Lazily creates the panel and sizes it to its items before showing or hiding it.
        if (enginePanel == null) {
            initPanel();
        }
        enginePanel.resizeToContent();
        
        com.uc.framework.PopupPanel panel = enginePanel;
        
        if (panel.shown) {
            panel.hideToolLayer(animated);
        }
        else {
            panel.showToolLayer(animated);
        }
        
        needsRefresh = false;
        // Reads shown after the toggle, so the cursor hides while the panel is open and reappears
        // when it closes.
        inputView.editText.setCursorVisible(!this.enginePanel.shown);
    }
    
    @Override
    public final void onResult(String result) {
        // Ignores null, blank and oversized input: "  " and a 1001-character string both return
        // here, while "abc" reaches the listener with the current engine.
        if (result == null || result.trim().length() == 0 || result.trim().length() > 1000) {
            return;
        }
        
        if (!"".equals(result)) {
            if (listener != null) {
                listener.addSuggestion(result, getCurrentEngine());
            }
        } 
        else {
            animateHide();
        }
        
        // Closes the engine panel without animation after a result.
        if (isPanelShowing()) {
            togglePanel(false);
        }
    }
    
    /**
     * Package-level entry point to the private applyCategory below.
     */
    static void applyCategory(SearchInputView view, int index) {
        view.applyCategory(index);
    }

    /** Flips the engine list: the engine button shows it, a touch elsewhere while it shows hides it. */
    static void hidePanel(SearchInputView view) {
        view.togglePanel(true);
    }

    /** Hands the typed query to the listener. */
    static void notifyQueryChanged(SearchInputView view) {
        view.listener.showSearchHint(view.query);
    }

    /** A touch on the input with the panel closed turns input back on. */
    static void enterInputMode(SearchInputView view) {
        if (view.listener != null) {
            view.listener.enableInput();
        }
    }

    /** Submitting empty text only puts the keyboard away. */
    static void onEmptySubmit(SearchInputView view) {
        if (view.listener != null) {
            view.listener.hideKeyboard();
        }
    }

    /** Clears the typed query, closes the engine panel and puts the keyboard away, ready for the next opening. */
    public final void reset() {
        dismissPanel();
        query = "";
        setInputText("");
        hideKeyboard(true);
    }

    /**
     * A non-animated close; does nothing when the panel isn't open or was never built.
     */
    public final void dismissPanel() {
        if (isPanelShowing()) {
            togglePanel(false);
        }
    }
    
    /**
     * Adds closeIcon as the input's end drawable when text appears, and drops it when the text
     * empties. Checking slot 2 first means the drawable and padding change only on that
     * transition, not on every keystroke.
     */
    final void updateClearButton(final String text) {
        final Drawable[] drawables = inputView.drawables;
        final boolean isEmpty = text == null || "".equals(text);
        
        if (!isEmpty) {
            if (drawables != null && drawables.length > 2 && drawables[2] == null) {
                inputView.setDrawables(drawables[0], closeIcon);
                ThemeManager.getInstance().getCurrentTheme();
                final int dimensionPixelSize = (int) ThemeResources.getDimension(R.dimen.search_input_view_delete_button_padding_right);
                inputView.setPadding(0, 0, dimensionPixelSize, 0);
            }
        }
        else if (drawables != null && drawables.length > 2 && drawables[2] != null) {
            inputView.setDrawables(drawables[0], null);
        }
    }
    
    /**
     * A null result hides the promotion header and its divider; otherwise the header shows the new
     * promotion.
     */
    public final void setHeaderData(FilterResult data) {
        if (data != null) {
            listView.setHeaderDividersEnabled(true);
            header.setPromotion(data);
            header.show();
        } 
        else {
            listView.setHeaderDividersEnabled(false);
            header.hide();
        }
    }
    
    /**
     * Both animations move only vertically, by offset: the item bar height minus the top and
     * bottom padding. Show starts offset pixels above (absolute) and ends at 0 relative to self;
     * hide does the reverse. For example, a 48 px bar and 8 px padding give a 40 px slide over 150
     * ms.
     */
    private void initAnimations() {
        ThemeManager.getInstance().getCurrentTheme();
        float offset = ThemeResources.getDimension(R.dimen.search_view_itemsbar_height) - ThemeResources.getDimension(R.dimen.search_input_view_top_bottom_padding);
        showAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 0, -offset, 1, 0.0f);
        showAnimation.setDuration(150L);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 1, 0.0f, 0, -offset);
        hideAnimation.setDuration(150L);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
    }
    
    /**
     * Sets selectedCategory and, if that category's engine is still -1, picks the engine whose
     * title equals the category's url, falling back to 0. For example, titles [A, B, B] with url B
     * choose 2, since the last match wins; no match or no items gives 0. An engine already chosen
     * is kept.
     */
    private void selectCategory(final int selectedCategory)
    {
        this.selectedCategory = selectedCategory;
        if (selectedEngines[this.selectedCategory] == -1) {
            if (categories[this.selectedCategory].items != null) {
                if (categories[this.selectedCategory].items.length > 0) {
                    for (int i = 0; i < categories[this.selectedCategory].items.length; ++i) {
                        if (categories[this.selectedCategory].items[i] != null
                                && categories[this.selectedCategory].items[i].title != null
                                && categories[this.selectedCategory].items[i].title.equals(categories[this.selectedCategory].url)) {
                            selectedEngines[this.selectedCategory] = i;
                        }
                    }
                }
            }
            
            if (selectedEngines[this.selectedCategory] == -1) {
                selectedEngines[this.selectedCategory] = 0;
            }
        }
    }
    
    private void applyCategory(final int selectedCategory) {
        // Returns early until setCategories has run, or when the index is past the end.
        if (categories == null || selectedEngines == null || (selectedEngines != null && selectedCategory >= selectedEngines.length)) {
            return;
        }
        
        int oldSelected = this.selectedCategory;
        ThemeManager.getInstance().getCurrentTheme();
        final int normalColor = ThemeResources.getColor("search_item_text_color");
        final int normalBackground = ThemeResources.getColor("search_item_background_color");
        // Every bar item is reset to normal colors before the chosen one is highlighted; this
        // assumes the bar holds one child per category.
        for (int i = 0; i < categories.length; ++i) {
            final CategoryTextView item = (CategoryTextView) this.categoryBar.getChildAt(i);
            item.setTextColor(normalColor);
            item.setBackgroundColor(normalBackground);
        }
        selectCategory(selectedCategory);
        ThemeManager.getInstance().getCurrentTheme();
        final CategoryTextView item2 = (CategoryTextView) this.categoryBar.getChildAt(this.selectedCategory);
        item2.setTextColor(ThemeResources.getColor("search_item_text_selected_color"));
        item2.setBackgroundColor(ThemeResources.getColor("search_item_selected_background_color"));
        
        // The listener hears onDestroy before it receives the new category.
        if (listener != null) {
            listener.onDestroy();
            listener.addCategory(categories[this.selectedCategory]);
        }
        
        CategoryInfo info = this.categories[this.selectedCategory];
        // Panel items mirror the category's engines, with the icon path as the first three
        // arguments and the engine name last. Null engines leave null slots, which setPanelItems
        // skips. A category with no engines keeps the previous panel items.
        if (info.items != null && info.items.length != 0) {
            final int length = info.items.length;
            final ShortcutItem[] panelItems = new ShortcutItem[length];
            
            for (int i = 0; i < length; ++i) {
                SuggestionItem item3 = info.items[i];
                if (item3 != null) {
                    panelItems[i] = new ShortcutItem(item3.summary, item3.summary, item3.summary, item3.title);
                }
            }
            
            this.panelItems = panelItems;
            this.setPanelItems(this.panelItems);
        }
        
        // History refresh and the hint happen only on an actual change, so re-applying the same
        // category, as onThemeChanged does, only recolors.
        if (oldSelected != this.selectedCategory) {
            refreshHistory();
            showHistory = false;
            listener.showSearchHint(query);
        }
    }
    
    /**
     * A linear search of searchData's category list by name. An entry with a null name ends the
     * search with null, even if a later entry would match.
     */
    public final String getSearchTag(String category) {
        if (category == null) {
            return null;
        }
        if (searchData == null) {
            return null;
        }
        if (searchData.mSearchCategoryList == null) {
            return null;
        }
        
        for (Object entry : searchData.mSearchCategoryList) {
            SearchCategory mySearchCategory = (SearchCategory) entry;
            if (mySearchCategory.mName == null) {
                return null;
            }
            if (mySearchCategory.mName.equals(category)) {
                return mySearchCategory.mSearchTag;
            }
        }
        return null;
    }
    
    /**
     * Null or empty input leaves all state unchanged. Every engine choice resets to -1.
     * selectedCategory keeps its value if set, else takes the first expanded category, and is
     * clamped to 0 when out of range: a previous 3 with two new categories becomes 0.
     */
    public final void setCategories(final CategoryInfo[] categories) {
        if (categories == null || categories.length == 0) {
            return;
        }
        
        this.categories = categories;
        selectedEngines = new int[this.categories.length];
        for (int i = 0; i < this.selectedEngines.length; ++i) {
            selectedEngines[i] = -1;
        }
        
        if (selectedCategory == -1) {
            for (int len = this.categories.length, j = 0; j < len; ++j) {
                if (this.categories[j].expanded) {
                    selectedCategory = j;
                    break;
                }
            }
        }
        
        if (selectedCategory == -1 || selectedCategory >= this.categories.length) {
            selectedCategory = 0;
        }
        
        // Bar items are built only on the first call. Later calls just resolve the engine for the
        // selected category, without rebuilding or recoloring the bar.
        if (categoryBar.getChildCount() > 0) {
            selectCategory(selectedCategory);
        }
        else {
            final int length = this.categories.length;
            for (int i = 0; i < length; ++i) {
                CategoryTextView item = new CategoryTextView(this, mContext, this.categories[i], i);
                // Zero width with weight 1 splits the bar evenly among the categories.
                final LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                first.weight = 1.0f;
                this.categoryBar.addView(item, first);
            }
            applyCategory(selectedCategory);
        }
    }
    
    /**
     * Returns the chosen engine of the selected category. When the category index or engine index
     * is out of range, it returns a new blank SuggestionItem instead: for example,
     * selectedCategory -1, or engine index 2 with only two engines.
     */
    public final SuggestionItem getCurrentEngine()
    {
        if (this.selectedCategory >= 0 && this.selectedCategory < this.categories.length) {
            SuggestionItem[] e = this.categories[this.selectedCategory].items;
            if (this.selectedCategory >= 0 && this.selectedCategory < this.selectedEngines.length) {
                int n = this.selectedEngines[this.selectedCategory];
                if (e != null && e.length > n) {
                    return e[n];
                }
            }
        }
        
        return new SuggestionItem(this);
    }
    
    // No layout pass runs while the top container is animating
    @Override
    protected final void onLayout(boolean isChanged, int changex, int changey, int right, int bottom) {
        if (!animating) {
            final int orientation = getResources().getConfiguration().orientation;
            // On rotation the panel closes without animation; when turning to landscape (2), the
            // keyboard is also hidden while focus stays.
            if (orientation != lastOrientation) {
                if (enginePanel != null) {
                    enginePanel.hideToolLayer(false);
                }
                if (orientation == 2) {
                    hideKeyboard(false);
                }
            }
            // The baseline updates only on unfrozen passes, so a rotation during an animation is
            // caught at the next pass.
            lastOrientation = orientation;
            super.onLayout(isChanged, changex, changey, right, bottom);
        }
    }
    
    @Override
    protected final void onMeasure(final int n, final int n2) {
        // While animating, the previous measured size is kept, so the sliding container doesn't
        // trigger a new measure.
        if (animating) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
        else {
            super.onMeasure(n, n2);
        }
    }
    
    /**
     * Replaces the panel's items with the non-null entries of array. A null array, or no panel
     * yet, leaves everything as is; initPanel pushes the items later.
     */
    private void setPanelItems(final ShortcutItem[] array) {
        if (enginePanel != null && array != null) {
            enginePanel.items.clear();
            for (ShortcutItem addItem : array) {
                if (addItem != null) {
                    ShortcutPanel panel = enginePanel;
                    panel.items.add(addItem);
                    panel.items.size();
                }
            }
            // The container is removed so it gets rebuilt, and an open panel is re-shown at once
            // with the new items.
            enginePanel.removeContainer();
            if (enginePanel.shown) {
                enginePanel.showToolLayer(false);
            }
        }
    }
    
    /**
     * Pushes the current query and showHistory into the adapter, then notifies and redraws the
     * list. Does nothing before the adapter and list exist.
     */
    final void refreshHistory() {
        if (adapter == null || listView == null) {
            return;
        }
        this.adapter.keyword = this.query;
        this.adapter.highlight = this.showHistory;
        this.adapter.notifyDataSetChanged();
        this.adapter.notifyDataSetInvalidated();
        this.listView.invalidateViews();
    }
    
    public final void animateShow(boolean immediate) {
        // Animates only when the setting is on and immediate is true; otherwise it goes straight
        // to onShowComplete. Both paths end in the same delayed ShowInputRunnable.
        if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false) && immediate) {
            if (showAnimation == null) {
                initAnimations();
            }
            topContainer.startAnimation(showAnimation);
        }
        else {
            onShowComplete();
        }
    }
    
    public final void animateHide() {
        if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
            if (hideAnimation == null) {
                initAnimations();
            }
            // The list vanishes at once. Starting the animation is posted, so it begins on a later
            // message-loop pass.
            listView.setVisibility(View.INVISIBLE);
            post(new StartHideAnimationRunnable(this));
        }
        else {
            onHideComplete();
        }
    }
    
    public final void setInputText(String text) {
        // The clear button follows the new text before the text is set.
        updateClearButton(text);
        inputView.setText(text, true);
    }
    
    public final String getInputText() {
        // Trimmed, so whitespace-only input counts as empty for SearchButtonClickListener.
        return inputView.getText().trim();
    }
    
    public final void setHistory(ArrayList history, boolean showHistory) {
        // Stores the caller's list reference and redraws with the new highlight flag.
        this.historyList = history;
        this.showHistory = showHistory;
        refreshHistory();
    }
    
    /**
     * Hides the soft keyboard for the edit text. clearFocus also drops focus: reset passes true,
     * while onLayout passes false on rotation.
     */
    private void hideKeyboard(boolean clearFocus) {
        if (inputView != null) {
            com.uc.framework.FullScreenController.hideSoftInput(mContext, inputView.editText);
            if (clearFocus) {
                inputView.editText.clearFocus();
            }
        }
    }
    
    public final void hideKeyboardIfPortrait() {
        int orientation = getResources().getConfiguration().orientation;
        
        // Only orientation 1, portrait, hides the keyboard and clears focus; landscape and
        // undefined values do nothing.
        if (orientation != 2) {
            if (orientation == 1) {
                hideKeyboard(true);
            }
        }
    }
    
    private static ColorStateList createTextColorList(String normal, String pressed) {
        ThemeManager.getInstance().getCurrentTheme();
        // The pressed state is listed first, because ColorStateList takes the first matching entry
        // and the empty state set matches every state.
        int[][] states = new int[][] {
                { android.R.attr.state_pressed }, new int[0],
        };
        int[] colors = new int[] {
                ThemeResources.getColor(pressed), ThemeResources.getColor(normal),
        };
        
        return new ColorStateList(states, colors);
    }
    
    /**
     * Re-reads every themed color, drawable and size for the window, the panel and the
     * clear-history row; the constructor calls it once at the end.
     */
    @Override
    public final void onThemeChanged() {
        ThemeManager.getInstance().getCurrentTheme();
        topContainer.setBackgroundColor(ThemeResources.getColor("supersearch_window_top_container_background_color"));
        
        closeIcon = ThemeResources.getDrawable("close.png");
        // Bounds are set from the intrinsic size, so the icon draws at its natural size when
        // updateClearButton attaches it.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        inputView.setBackgroundDrawable(ThemeResources.getDrawable("smart_url_bg.9.png"));
        final int pixelSize = (int) ThemeResources.getDimension(R.dimen.search_input_view_delete_button_padding_right);
        inputView.setPadding(0, 0, pixelSize, 0);
        EditTextCandidate inputView = this.inputView;
        ColorStateList list = createTextColorList("search_window_search_input_view_text", "search_window_search_input_view_text_pressed");
        inputView.editText.setTextColor(list);
        inputView.hintView.setTextColor(list);
        inputView.setHintColor(ThemeResources.getColor("search_input_view_hint_color"));
        inputView = this.inputView;
        final int normalColor = ThemeResources.getColor("edittext_highlight_color");
        inputView.editText.setHighlightColor(normalColor);
        inputView.hintView.setHighlightColor(normalColor);
        
        topBar.setBackgroundDrawable(ThemeResources.getDrawable("titlebar_bg.fixed.9.png"));
        final int n3 = (int) ThemeResources.getDimension(R.dimen.address_input_view_edit_text_padding_left);
        topBar.setPadding(n3, topBar.getPaddingTop(), topBar.getPaddingRight(), topBar.getPaddingBottom());
        cancelButton.setBackgroundDrawable((Drawable) null);
        cancelButton.setTextColor(createTextColorList("address_bar_cancel_btn_text_color", "address_bar_cancel_btn_text_color_pressed"));
        listView.setBackgroundColor(ThemeResources.getColor("search_input_view_listitem_background"));
        final int normalColor2 = ThemeResources.getColor("search_window_list_divider");
        listView.setDivider(new ColorDrawable(normalColor2));
        listView.setCacheColorHint(0);
        listView.setDividerHeight((int) ThemeResources.getDimension(R.dimen.search_input_view_list_view_divider_height));
        SuggestionAdapter.prepare();
        
        if (enginePanel != null) {
            enginePanel.onThemeChanged();
        }
        
        clearHistoryButton.setBackgroundDrawable(null);
        clearHistoryButton.setTextColor(ThemeResources.getColor("super_search_window_clear_history"));
        clearHistoryButton.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("icon_clear_up.png"), null, null, null);
        final int pixelSize2 = (int) ThemeResources.getDimension(R.dimen.search_input_view_clear_history_button_icon_padding_right);
        clearHistoryButton.setCompoundDrawablePadding(pixelSize2);
        clearHistoryButton.setPadding(0, 0, 0, 0);
        clearHistoryContainer.setBackgroundDrawable(ThemeResources.getDrawable("search_clear_history_button_bg_selector.xml"));
        // Recolors the category bar in the new theme; does nothing until categories exist.
        applyCategory(selectedCategory);
    }
    
    public final void setSearchData(final SuperSearchData data) {
        // Null data or a null history list keeps the current history. Otherwise each history
        // string becomes a UrlRecord keyword, in order: [a, b] yields two records, which replace
        // historyItems wholesale.
        if (data != null && data.mSearchHistoryList != null) {
            final int history = data.mSearchHistoryList.size();
            final UrlRecord[] urlRecords = new UrlRecord[history];
            
            for (int i = 0; i < history; ++i) {
                urlRecords[i] = new UrlRecord(this);
                urlRecords[i].keyword = (String) data.mSearchHistoryList.get(i);
            }
            
            this.historyItems = urlRecords;
            this.refreshHistory();
        }
    }
    
    final void onShowComplete() {
        // Ends the show animation and unfreezes layout, keeping the list invisible for now.
        topContainer.clearAnimation();
        animating = false;
        contentLayout.layoutFrozen = animating;
        listView.setVisibility(View.INVISIBLE);
        // The list is shown again by the delayed runnable
        handler.postDelayed(showRunnable, 50L);
    }
    
    final void onHideComplete() {
        // Unfreezes layout and, when hideKeyboardOnExit is set, hides the keyboard in portrait;
        // then it posts the disabling of input to run after the current pass.
        animating = false;
        contentLayout.layoutFrozen = animating;
        
        if (hideKeyboardOnExit) {
            hideKeyboardIfPortrait();
        }
        
        post(new HideCompleteRunnable(this));
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // Each draw, child draw dispatch and key event raises the shared static ViewHelper2.dirty
        // flag before normal handling.
        ViewHelper2.dirty = true;
        super.draw(canvas);
    }
    
    @Override
    protected final void dispatchDraw(final Canvas canvas) {
        ViewHelper2.dirty = true;
        super.dispatchDraw(canvas);
    }
    
    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        ViewHelper2.dirty = true;
        return super.dispatchKeyEvent(keyEvent);
    }
}
