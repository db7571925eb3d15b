/*
 * Edit screen for a title and URL pair: Bundle arguments fill two edit fields, and the Done
 * toolbar item validates them and, in modes 1240 and 1241, passes them to the callback and closes
 * the window. In those two modes it also builds, once, a three-tab widget below the URL field with
 * bookmark, history and navigation panels, each built with this window passed in, and onEdited
 * refills the fields. createSeparator creates the field views that loadArguments and updateShadow
 * write to, so it must run before them. Touches outside both fields are reported to the callback,
 * and entering state 1 outside mode 1239 schedules ShowKeyboardTask.
 */
package com.uc.browser.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.bookmark.BookmarkPanel;
import com.uc.browser.bookmark.BookmarkWindow;
import com.uc.browser.history.HistoryWindow;
import com.uc.browser.history.HistoryTabView;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;
import com.uc.widget.EditText;
import com.uc.widget.TabBarListener;
import com.uc.widget.TabWidget;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

/**
 * Implements the text-watcher, editor-action, item-edited and tab-bar interfaces itself, so the
 * fields, panels and tabs all report back to this one object.
 */
public final class BookmarkEditWindow extends TitleToolbarWindow implements TextWatcher, TextView.OnEditorActionListener, OnItemEditedListener, TabBarListener {
    private EditWindowCallback callback;
    private Context context;
    private ToolbarItem doneItem;
    EditText titleEdit;
    private TextView titleView;
    private TabWidget tabWidget;
    /**
     * Normalized form of the last URL written into the URL field; validateInput compares the field
     * text against it.
     */
    private String validUrl;
    private int index = -1;
    /**
     * Window mode from the arguments: 1240 and 1241 enable the tab widget and saving, and 1239
     * suppresses the automatic keyboard.
     */
    private int mode;
    private TextView urlView;
    /**
     * When true, a successful Done shows toastText, or a default string if toastText is null.
     */
    private boolean showToast;
    private String toastText;
    private EditText urlEdit;
    /**
     * Raw Url argument before normalization, preferred over the normalized form when an untouched
     * URL is saved.
     */
    private String originalUrl = null;
    private BookmarkPanel bookmarkWindow;
    private HistoryTabView historyTabView;
    private NaviPanel pageWindow;

    /**
     * Animation is turned off before the arguments are applied; loadArguments needs the field
     * views, so they must already exist when the superclass constructor returns.
     */
    public BookmarkEditWindow(Context context, EditWindowCallback callback, Bundle arguments) {
        super(context, callback);
        this.context = context;
        this.callback = callback;
        setAnimationEnabled(false);
        loadArguments(arguments);
    }

    /**
     * A missing Title or Url key leaves that field unchanged, but originalUrl is still
     * overwritten, with null; a missing Index or Mode becomes 0 and a missing ToastString becomes
     * null.
     */
    private void loadArguments(Bundle bundle) {
        setTitleAndUrl(bundle.getString("Title"), this.originalUrl = bundle.getString("Url"));
        this.index = bundle.getInt("Index");
        this.mode = bundle.getInt("Mode");
        this.showToast = bundle.getBoolean("ShowToast", false);
        this.toastText = bundle.getString("ToastString");
        // mode was just assigned, so updateMode only applies the UI for that mode and never takes
        // its change branch.
        this.updateMode(this.mode);
        this.updateShadow();
    }

    /**
     * For modes 1240 and 1241 the tab widget is built on first use and reused afterwards, then
     * made visible and the title set per mode; any other mode only stores the value and leaves an
     * existing tab widget as it is.
     */
    private void updateMode(int newMode) {
        if (newMode != this.mode) {
            this.mode = newMode;
        }
        if (newMode == 1240 || newMode == 1241) {
            if (this.tabWidget == null) {
                ThemeManager.getInstance().getTheme();
                this.tabWidget = new TabWidget(this.context);
                this.tabWidget.setup();
                this.tabWidget.setTabbarHeight((int) ThemeResources.getDimension(R.dimen.tabbar_height));
                this.tabWidget.setTabTextSize((int) ThemeResources.getDimension(R.dimen.mynavi_window_tabbar_textsize));
                this.tabWidget.setCursorPadding((int) ThemeResources.getDimension(R.dimen.tabbar_cursor_padding_threetab));
                this.tabWidget.setCursorHeight((int) ThemeResources.getDimension(R.dimen.tabbar_cursor_height));
                this.tabWidget.setVisibility(View.GONE);
                this.tabWidget.setTabBarListener(this);
                // Each panel is taken from its builder and loaded once, then the builder is
                // unregistered from the message dispatcher; the bookmark list is made
                // non-draggable and non-selectable here.
                BookmarkWindow bookmarkWindowTask = new BookmarkWindow(this);
                this.bookmarkWindow = bookmarkWindowTask.getView();
                if (this.bookmarkWindow != null) {
                    BookmarkPanel bookmarks = this.bookmarkWindow;
                    if (bookmarks.bookmarkList != null) {
                        bookmarks.bookmarkList.dragEnabled = false;
                    }
                    this.bookmarkWindow.mIsSelectable = false;
                }
                bookmarkWindowTask.loadBookmarks();
                bookmarkWindowTask.unregisterFromMsgDispatcher();
                HistoryWindow historyWindowTask = new HistoryWindow(this);
                this.historyTabView = historyWindowTask.getHistoryView();
                historyWindowTask.loadHistory();
                historyWindowTask.unregisterFromMsgDispatcher();
                this.pageWindow = new NaviPanel(this.context, this);
                TabWidget tabs = this.tabWidget;
                BookmarkPanel bookmarkPanel = this.bookmarkWindow;
                ThemeManager.getInstance().getTheme();
                tabs.addTab(bookmarkPanel, ThemeResources.getString(712));
                HistoryTabView historyPanel = this.historyTabView;
                ThemeManager.getInstance().getTheme();
                tabs.addTab(historyPanel, ThemeResources.getString(713));
                NaviPanel navi = this.pageWindow;
                ThemeManager.getInstance().getTheme();
                tabs.addTab(navi, ThemeResources.getString(714));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = (int) ThemeResources.getDimension(R.dimen.mynavi_window_tabwidget_margin_top);
                // Rule 3 is RelativeLayout.BELOW, so the tabs sit under the URL field with the
                // extra top margin.
                params.addRule(3, R.id.urlEditText);
                ((ViewGroup) onMultiWindowMenuRequested()).addView(this.tabWidget, params);
                // Index 2 is the third tab added, the navigation panel, selected without
                // animation.
                this.tabWidget.selectTab(2, false);
            }
            if (this.tabWidget != null) {
                this.tabWidget.setVisibility(View.VISIBLE);
            }
            if (newMode == 1240) {
                ThemeManager.getInstance().getTheme();
                super.setTitle(ThemeResources.getString(710));
            } else if (newMode == 1241) {
                ThemeManager.getInstance().getTheme();
                super.setTitle(ThemeResources.getString(711));
            }
        }
    }

    @Override
    protected final void onWindowStateChanged(byte state) {
        super.onWindowStateChanged(state);
        switch (state) {
            case 1:
                // State 1 with any mode other than 1239 opens the keyboard after 100 ms through
                // ShowKeyboardTask; other states add nothing to the superclass handling.
                if (this.mode != 1239) {
                    postDelayed(new ShowKeyboardTask(this), 100);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void updateShadow() {
        // Reapplies theme colors and field labels; tab styling runs only once the tab widget
        // exists, and loadArguments calls this after updateMode so a freshly built widget is
        // styled at once.
        super.updateShadow();
        ThemeManager.getInstance().getTheme();
        onMultiWindowMenuRequested().setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        this.titleView.setTextColor(ThemeResources.getColor("bookmark_item_title_color"));
        this.urlView.setTextColor(ThemeResources.getColor("bookmark_item_title_color"));
        TextView textView = this.titleView;
        ThemeManager.getInstance().getTheme();
        textView.setText(ThemeResources.getString(364));
        textView = this.urlView;
        ThemeManager.getInstance().getTheme();
        textView.setText(ThemeResources.getString(365));
        if (this.tabWidget != null) {
            this.tabWidget.setTabBackground(ThemeResources.getDrawable("tab_bg.fixed.9.png"));
            this.tabWidget.setShadowDrawables(ThemeResources.getDrawable("tab_shadow_left.png"), ThemeResources.getDrawable("tab_shadow_left.png"));
            this.tabWidget.setContentBackground(new SolidColorDrawable(ThemeResources.getColor("skin_window_background_color")));
            this.tabWidget.setCursorColor(ThemeResources.getColor("inter_tab_cursor_color"));
            this.tabWidget.setTabTextColor(0, ThemeResources.getColor("inter_tab_text_default_color"));
            this.tabWidget.setTabTextColor(1, ThemeResources.getColor("inter_tab_text_selected_color"));
        }
    }

    /**
     * A null title or URL leaves that field as it is; a URL is normalized with
     * URLUtil.getValidUrl, and that form is both shown and kept in validUrl.
     */
    private void setTitleAndUrl(String title, String url) {
        if (title != null) {
            this.titleEdit.setEditText(title, true);
        }
        if (url != null) {
            this.validUrl = URLUtil.getValidUrl(url);
            this.urlEdit.setEditText(this.validUrl, true);
        }
    }

    /**
     * Reapplies a new Bundle to an existing window; an already built tab widget is kept, not
     * rebuilt.
     */
    public final void reloadArguments(Bundle arguments) {
        loadArguments(arguments);
    }

    @Override
    public final void onConfigureToolbar(ToolbarItems toolbar) {
        Context context = getContext();
        ThemeManager.getInstance().getTheme();
        String doneLabel = ThemeResources.getString(269);
        this.doneItem = new ToolbarItem(context, 1233414, null, doneLabel);
        this.doneItem.setEnabled(false);
        context = getContext();
        ThemeManager.getInstance().getTheme();
        String backLabel = ThemeResources.getString(261);
        ToolbarItem toolbarItem = new ToolbarItem(context, 1233415, null, backLabel);
        if (SystemUtil.isDialogButtonReversed()) {
            toolbar.addItem(this.doneItem);
            toolbar.addItem(toolbarItem);
            return;
        }
        toolbar.addItem(toolbarItem);
        toolbar.addItem(this.doneItem);
    }

    @Override
    public final View createSeparator() {
        // Inflates the edit layout and makes this window the text watcher of both fields; only the
        // URL field gets the editor-action listener.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mynavi_edit, this.contentView, false);
        this.titleView = (TextView) inflate.findViewById(R.id.titleTextView);
        this.titleEdit = (EditText) inflate.findViewById(R.id.titleEditText);
        this.urlView = (TextView) inflate.findViewById(R.id.urlTextView);
        this.urlEdit = (EditText) inflate.findViewById(R.id.urlEditText);
        // 17 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_URI, and IME option 6 is IME_ACTION_DONE,
        // which onEditorAction checks for.
        this.urlEdit.setInputType(17);
        this.urlEdit.setImeOptions(6);
        this.urlEdit.setOnEditorActionListener(this);
        this.titleEdit.addTextChangedListener(this);
        this.urlEdit.addTextChangedListener(this);
        this.contentView.addView(inflate, createSeparatorLayoutParams());
        return inflate;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            x += getScrollX();
            y += getScrollY();
            Rect rect = new Rect();
            this.titleEdit.getHitRect(rect);
            if (onMultiWindowMenuRequested() != null) {
                rect.offset(0, onMultiWindowMenuRequested().getTop());
            }
            boolean inTitle = rect.contains(x, y);
            this.urlEdit.getHitRect(rect);
            if (onMultiWindowMenuRequested() != null) {
                rect.offset(0, onMultiWindowMenuRequested().getTop());
            }
            // Touch landed outside both edit fields
            if (!(rect.contains(x, y) || inTitle)) {
                this.callback.createSeparator();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onItemClick(ToolbarItem item) {
        if (item.itemId == 1233414) {
            if (validateInput() && this.showToast) {
                ToastManager toast = ToastManager.getInstance();
                String message;
                if (this.toastText != null) {
                    message = this.toastText;
                } else {
                    ThemeManager.getInstance().getTheme();
                    message = ThemeResources.getString(348);
                }
                toast.show((byte) 0, message, 0);
            }
        } else if (item.itemId == 1233415) {
            this.callback.onWindowExitEvent(true);
        }
    }

    /**
     * Checks title, then URL, then URL syntax, showing one error toast and returning false at the
     * first failure; on success it returns true in every mode, but only modes 1240 and 1241 hand
     * the values to the callback and exit.
     */
    private boolean validateInput() {
        String title = this.titleEdit.getText().toString();
        String url = this.urlEdit.getText().toString();
        if (title == null || title.length() == 0) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show((byte) 0, ThemeResources.getString(715), 0);
            return false;
        } else if (url == null || url.length() == 0) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show((byte) 0, ThemeResources.getString(716), 0);
            return false;
        } else if (URLUtil.isBasicallyValidURI(url)) {
            // Keep the original URL if the edited one is only its normalized form
            if (!(url == null || !url.equals(this.validUrl) || this.originalUrl == null)) {
                // The substitution needs all three: the field equals validUrl, an original exists,
                // and the original contains the field text; changing even one character of the
                // field fails the check and the edited text is saved.
                if (this.originalUrl.contains(url)) {
                    url = this.originalUrl;
                }
            }
            if (this.mode == 1240 || this.mode == 1241) {
                new StringBuilder("Updating Item at index: ").append(this.index).append(" Title: ").append(title);
                this.callback.onEdited(title, url);
                this.callback.onWindowExitEvent(true);
            }
            return true;
        } else {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show((byte) 0, ThemeResources.getString(717), 0);
            return false;
        }
    }

    @Override
    public final void onThemeChange() {
        super.onThemeChange();
        updateShadow();
        if (this.tabWidget != null) {
            this.bookmarkWindow.refresh();
            this.historyTabView.refresh();
            this.pageWindow.applyTheme();
        }
    }

    @Override
    public final void onEdited(String title, String url) {
        setTitleAndUrl(title, url);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.toString().trim().length() <= 0) {
            if (this.doneItem != null && this.doneItem.isEnabled()) {
                this.doneItem.setEnabled(false);
            }
        } else if (this.doneItem != null && !this.doneItem.isEnabled()) {
            this.doneItem.setEnabled(true);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return v == this.urlEdit && actionId == 6 && !validateInput();
    }

    @Override
    public final void onTabSelected(int tabIndex) {
    }

    @Override
    public final void onTabChanged(int oldIndex, int newIndex) {
    }

    @Override
    public final void onTabChanging(int oldIndex, int newIndex) {
    }

    @Override
    public final void draw(Canvas canvas) {
        // Every draw, key, measure and layout pass sets interactionState to 1 before delegating.
        this.interactionState = 1;
        super.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        this.interactionState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        this.interactionState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.interactionState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.interactionState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
