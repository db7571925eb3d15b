/*
 * A bottom-anchored input-helper panel that does not take focus: the constructor inflates the
 * layout, routes every button's clicks to onClick, themes the views and builds four input
 * handlers, and applyTheme runs again on each THEME_CHANGED notification. setPanelShown(true)
 * starts a ShowPanelTask, which waits for a focused view, picks a handler through setHandler and
 * shows the dialog. setPanelShown(false) dismisses it and clears pendingShow, so a task that is
 * still polling will not show it later. Button clicks are forwarded to the InputEnhanceController
 * listener. getFocusedView works from any thread by running findFocusedView on the UI thread and
 * waiting for the result in the shared focusedView field.
 */
package com.uc.widget.inputenhance;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.NotifyListener;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.SyncRunnable;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.dialog.ActivityHolder;
import com.uc.widget.inputenhance.handler.InputActionListener;
import com.uc.widget.inputenhance.handler.LongTextInputHandler;
import com.uc.widget.inputenhance.handler.NumericInputHandler;
import com.uc.widget.inputenhance.handler.TextInputHandler;
import com.uc.widget.inputenhance.handler.WebViewInputHandler;

public final class InputEnhanceDialog extends android.app.Dialog implements View.OnClickListener, NotifyListener {

    /**
     * Must be an Activity, because findFocusedView, getFocusedView and ShowPanelTask all cast it
     * to one.
     */
    Context context;
    //输入窗口监听器
    public InputEnhanceController listener;
    /**
     * The inflated layout that holds every button; applyTheme replaces its background only when
     * the theme supplies one.
     */
    ViewGroup rootView;
    //输入窗口高度
    public int inputHeight;

    /**
     * The order matters here: every view is looked up before applyTheme, which sets drawables on
     * each of them. The handlers are created last, with this dialog passed to each one.
     */
    public InputEnhanceDialog(Context context, InputEnhanceController controller) {
        super(context, R.style.contextmenu);
        this.context = context;
        listener = controller;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Not focusable, so the field being edited in the activity keeps input focus while the
        // panel is up. ALT_FOCUSABLE_IM is combined with that flag to change how the window is
        // treated relative to the input method.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // Full width and only as tall as its content, pinned to the bottom edge of the screen.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.contextmenu_anim);
        rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.input_enhance_layout,
                null, false);
        // The content width comes from DeviceInfo.getMinSize() instead of the window width, and
        // the height wraps the content.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DeviceInfo.getMinSize(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webButtonLayout = (ViewGroup) rootView.findViewById(R.id.web_button_layout);
        prefixButtonLayout = (ViewGroup) rootView.findViewById(R.id.prefix_button_layout);
        funButtonLayout = (ViewGroup) rootView.findViewById(R.id.fun_button_layout);
        cursorButtonLayout = (ViewGroup) rootView.findViewById(R.id.cursor_button_layout);
        prefix1Button = (Button) rootView.findViewById(R.id.prefix1_button);
        ThemeManager.getInstance().getTheme();
        // Each prefix label comes from a numbered theme string. onClick pastes whatever label a
        // prefix button shows, so the label is also the text that gets inserted.
        prefix1Button.setText(ThemeResources.getString(1220));
        prefix1Button.setOnClickListener(this);
        prefix2Button = (Button) rootView.findViewById(R.id.prefix2_button);
        ThemeManager.getInstance().getTheme();
        prefix2Button.setText(ThemeResources.getString(1221));
        prefix2Button.setOnClickListener(this);
        prefix3Button = (Button) rootView.findViewById(R.id.prefix3_button);
        ThemeManager.getInstance().getTheme();
        prefix3Button.setText(ThemeResources.getString(1222));
        prefix3Button.setOnClickListener(this);
        prefix4Button = (Button) rootView.findViewById(R.id.prefix4_button);
        ThemeManager.getInstance().getTheme();
        prefix4Button.setText(ThemeResources.getString(1847));
        prefix4Button.setOnClickListener(this);
        prefix5Button = (Button) rootView.findViewById(R.id.prefix5_button);
        ThemeManager.getInstance().getTheme();
        prefix5Button.setText(ThemeResources.getString(1848));
        prefix5Button.setOnClickListener(this);
        // The previous/next buttons and the left/right cursor images map to separate listener
        // calls in onClick.
        previousCursorButton = (Button) rootView.findViewById(R.id.previous_cursor_button);
        previousCursorButton.setOnClickListener(this);
        nextCursorButton = (Button) rootView.findViewById(R.id.next_cursor_button);
        nextCursorButton.setOnClickListener(this);
        cursorLeftButton = (ImageView) rootView.findViewById(R.id.cursor_left);
        cursorLeftButton.setOnClickListener(this);
        cursorRightButton = (ImageView) rootView.findViewById(R.id.cursor_right);
        cursorRightButton.setOnClickListener(this);
        clipboardButton = (Button) rootView.findViewById(R.id.cliboard_button);
        clipboardButton.setOnClickListener(this);
        longTextButton = (Button) rootView.findViewById(R.id.longtext_button);
        longTextButton.setOnClickListener(this);
        splitImage1 = (ImageView) rootView.findViewById(R.id.imageview_split1);
        splitImage2 = (ImageView) rootView.findViewById(R.id.imageview_split2);
        splitImage3 = (ImageView) rootView.findViewById(R.id.imageview_split3);
        splitImage4 = (ImageView) rootView.findViewById(R.id.imageview_split4);
        cursorSplitImage = (ImageView) rootView.findViewById(R.id.cursor_imageview_split);
        cursorSplitImage1 = (ImageView) rootView.findViewById(R.id.cursor_imageview_split1);
        setContentView(rootView, params2);
        // applyTheme must come after all the findViewById calls above, because it touches every
        // one of those views.
        applyTheme();
        numericHandler = new NumericInputHandler(this);
        textHandler = new TextInputHandler(this);
        webViewHandler = new WebViewInputHandler(this);
        longTextHandler = new LongTextInputHandler(this);
        // Once registered, notify() re-applies the theme whenever the skin changes.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    @Override
    public final void notify(NotifyEvent notifyevent) {
        // Only THEME_CHANGED is handled; any other event type is ignored.
        if (notifyevent.type == NotificationCenter.THEME_CHANGED) { // 切换皮肤需要执行的操作
            applyTheme();
        }
    }

    /**
     * Re-reads every themed drawable, colour and dimension, so the same code serves both
     * construction and each later theme change. It also refreshes inputHeight from the current
     * theme's dimension.
     */
    private void applyTheme() {
        ThemeManager.getInstance().getTheme();
        // 背景图片
        Drawable bg = ThemeResources.getDrawable("inputinhance_bg.png");
        // A missing background drawable keeps the previous background instead of clearing it.
        if (bg != null) {
            rootView.setBackgroundDrawable(bg);
        }
        inputHeight = (int) ThemeResources.getDimension(R.dimen.inputenhance_height);

        //分隔线
        Drawable drwable = ThemeResources.getDrawable("inputenhance_alpha_line.png");
        // The four split images share one Drawable instance. The two cursor separators each get a
        // drawable from a separate lookup.
        splitImage1.setImageDrawable(drwable);
        splitImage2.setImageDrawable(drwable);
        splitImage3.setImageDrawable(drwable);
        splitImage4.setImageDrawable(drwable);
        cursorSplitImage.setImageDrawable(ThemeResources.getDrawable("inputenhance_alpha_line.png"));
        cursorSplitImage1.setImageDrawable(ThemeResources.getDrawable("inputenhance_alpha_line.png"));

        // Prefix buttons 1, 4 and 5 use the button padding, and 2 and 3 use the symbol padding.
        // Vertical padding is zero for all five.
        int horizontal = (int) ThemeResources.getDimension(R.dimen.inputenhance_button_padding);
        int hPadding = (int) ThemeResources.getDimension(R.dimen.inputenhance_button_symbol_padding);
        //各按钮背景图片
        webButtonLayout.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_button_n.9.png"));
        webButtonLayout.setPadding(0, 0, 0, 0);
        prefix1Button.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        prefix1Button.setPadding(horizontal, 0, horizontal, 0);
        prefix1Button.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        prefix2Button.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        prefix2Button.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        prefix2Button.setPadding(hPadding, 0, hPadding, 0);
        prefix3Button.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        prefix3Button.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        prefix3Button.setPadding(hPadding, 0, hPadding, 0);
        prefix4Button.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        prefix4Button.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        prefix4Button.setPadding(horizontal, 0, horizontal, 0);
        prefix5Button.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        prefix5Button.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        prefix5Button.setPadding(horizontal, 0, horizontal, 0);
        previousCursorButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_previous.xml"));
        previousCursorButton.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        nextCursorButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_next.xml"));
        nextCursorButton.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        cursorLeftButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        cursorLeftButton.setImageDrawable(ThemeResources.getDrawable("input_enhance_prevous_cursor.png"));
        cursorRightButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_alphabt.xml"));
        cursorRightButton.setImageDrawable(ThemeResources.getDrawable("input_enhance_next_cursor.png"));
        // horizontal is reused here: the clipboard and long-text buttons keep their current left
        // padding as both side paddings. It is read before the new background is set, because
        // setting a background can replace padding with the drawable's own.
        horizontal = clipboardButton.getPaddingLeft();
        clipboardButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_button.xml"));
        clipboardButton.setPadding(horizontal, 0, horizontal, 0);
        clipboardButton.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));
        longTextButton.setBackgroundDrawable(ThemeResources.getDrawable("input_enhance_button.xml"));
        longTextButton.setPadding(horizontal, 0, horizontal, 0);
        longTextButton.setTextColor(ThemeResources.getColorStateList("input_enhance_button_text_color_selector.xml"));

        //各按钮icon设置
        int webWMargin = (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_webbutton_wmargin);
        int webHMargin = (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_webbutton_hmargin);
        int webButtonWidth = (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_webbutton_width);
        int webButtonHeight = (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_webbutton_height);
        // setCompoundDrawables uses each drawable's existing bounds, so the bounds are set first.
        // When a lookup returns null, null is passed and the button shows no icon.
        Drawable previousDrawable = ThemeResources.getDrawable("input_enhance_prevous.png");
        if (previousDrawable != null) {
            previousDrawable.setBounds(0, 0, webButtonWidth, webButtonHeight);
        }
        // The web navigation buttons take both horizontal and vertical margins as padding; the
        // other buttons keep zero vertical padding.
        previousCursorButton.setPadding(webWMargin, webHMargin, webWMargin, webHMargin);
        previousCursorButton.setCompoundDrawables(previousDrawable, null, null, null);
        Drawable nextDrawable = ThemeResources.getDrawable("input_enhance_next.png");
        if (nextDrawable != null) {
            nextDrawable.setBounds(0, 0, webButtonWidth, webButtonHeight);
        }
        nextCursorButton.setPadding(webWMargin, webHMargin, webWMargin, webHMargin);
        nextCursorButton.setCompoundDrawables(nextDrawable, null, null, null);
        Drawable clipboardDrawable = ThemeResources.getDrawable("input_enhance_clipboard.png");
        if (clipboardDrawable != null) {
            // The clipboard and long-text icons share one size, taken from different dimensions
            // than the web button icons.
            clipboardDrawable.setBounds(0, 0, (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_button_width),
                    (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_button_height));
        }
        clipboardButton.setCompoundDrawables(clipboardDrawable, null, null, null);
        Drawable longtextDrawable = ThemeResources.getDrawable("input_enhance_longtext.png");
        if (longtextDrawable != null) {
            longtextDrawable.setBounds(0, 0, (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_button_width),
                    (int) ThemeResources.getDimension(R.dimen.inter_inputenhance_button_height));
        }
        longTextButton.setCompoundDrawables(longtextDrawable, null, null, null);
    }

    /**
     * Replaces currentHandler and calls onActivate on the new handler. The handler being replaced
     * gets no call here, and passing null throws a NullPointerException on the onActivate call.
     */
    void setHandler(InputActionListener handler) {
        currentHandler = handler;
        handler.onActivate();
    }

    /**
     * Stays null until the first setHandler call. ShowPanelTask falls back to textHandler if it is
     * still null when the panel is about to show.
     */
    public InputActionListener currentHandler;
    NumericInputHandler numericHandler;
    TextInputHandler textHandler;
    WebViewInputHandler webViewHandler;
    LongTextInputHandler longTextHandler;
    /**
     * Set to true at the start of every setPanelShown call and cleared only by a hide.
     * ShowPanelTask shows the dialog only if this is still true when its polling ends.
     */
    protected boolean pendingShow;

    /**
     * A show is asynchronous and may not happen at all; a hide is immediate. If a hide comes while
     * a show task is polling, the task finds pendingShow false and skips showing.
     */
    final void setPanelShown(boolean shown) {
        pendingShow = true;
        if (shown) {
            // The clipboard button's visibility is re-checked from the setting flag on every show.
            if (SettingFlags.getFlag("flag_addon_clipboard_enabled")) {
                clipboardButton.setVisibility(View.VISIBLE);
            } else {
                clipboardButton.setVisibility(View.GONE);
            }
            // The task polls for a focused view off the UI thread, then decides on the UI thread
            // whether to show.
            new ShowPanelTask(this).execute();
        } else {
            dismiss();
            pendingShow = false;
        }
    }

    /**
     * Written by FocusedViewFetcher on the UI thread and read by getFocusedView's calling thread
     * after the wait. Only the non-UI path uses it.
     */
    View focusedView;

    /**
     * On the UI thread this calls findFocusedView directly. On any other thread it posts a fetcher
     * to the UI thread and blocks until that fetcher has run. It must therefore not be called from
     * a thread that the UI thread is itself waiting on.
     */
    public final View getFocusedView() {
        View focusView = null;
        if (TaskScheduler.isUiThread()) {
           focusView = findFocusedView();
        } else {
            // 非UI线程时交由UI线程获取焦点视图并等待结果
            SyncRunnable getFocusViewThread = new SyncRunnable(new FocusedViewFetcher(this));
            ((Activity) context).runOnUiThread(getFocusViewThread);
            // The loop re-checks done after every wakeup, and an interrupt simply goes back to
            // waiting, so the method returns only after the fetch has completed.
            synchronized (getFocusViewThread) {
                while (!getFocusViewThread.done) {
                    try {
                        getFocusViewThread.wait();
                    } catch (InterruptedException exception) {
                    }
                }
            }
            // Reads the value the fetcher stored, which is null when nothing has focus.
            focusView = focusedView;
        }
        return focusView;
    }

    /**
     * Called on the UI thread by getFocusedView. If ActivityHolder.activity is set, its focused
     * view is returned directly, even when that is null. Otherwise the context activity's focused
     * view is returned only when its window's focused view also has window focus. Any exception,
     * such as a failed cast, is reported and gives null.
     */
    final View findFocusedView() {
        try {
            if (ActivityHolder.activity != null) {
                return ActivityHolder.activity.getCurrentFocus();
            }
            Window window = ((Activity) context).getWindow();
            if (window != null && window.getCurrentFocus() != null
                    && ((Activity) context).getWindow().getCurrentFocus().hasWindowFocus()) {
                return ((Activity) context).getCurrentFocus();
            }
        } catch (Exception ex) {
            ErrorReporter.handleException();
        }
        return null;
    }

    /**
     * Separator images whose drawables are set in applyTheme.
     */
    private ImageView splitImage1;
    private ImageView splitImage2;
    private ImageView splitImage3;
    private ImageView splitImage4;
    private ImageView cursorSplitImage;
    private ImageView cursorSplitImage1;
    /**
     * The four button groups, exposed through the getters at the end of the class.
     */
    protected ViewGroup prefixButtonLayout;
    protected ViewGroup webButtonLayout;
    protected ViewGroup funButtonLayout;
    protected ViewGroup cursorButtonLayout;
    /**
     * Every button here is themed in applyTheme and sends its clicks to onClick.
     */
    public Button prefix1Button;
    public Button prefix2Button;
    public Button prefix3Button;
    public Button prefix4Button;
    public Button prefix5Button;
    public Button previousCursorButton;
    public Button nextCursorButton;
    public ImageView cursorLeftButton;
    public ImageView cursorRightButton;
    public Button clipboardButton;
    public Button longTextButton;

    /**
     * Every click first records one shared stat, then a per-button stat, then makes one listener
     * call. This runs on the UI thread, so getFocusedView takes its direct path.
     */
    @Override
    public final void onClick(View view) {
        StatsModel.addCustomStats("wei_17");
        switch (view.getId()) {
        case R.id.prefix1_button:
            StatsModel.addCustomStats("ym_urlbox_1");
            // Pastes the button's visible label, so the text supplied by the theme string is what
            // gets inserted.
            listener.pasteText(((Button) view).getText().toString());
            break;

        case R.id.prefix2_button:
            StatsModel.addCustomStats("ym_urlbox_2");
            listener.pasteText(((Button) view).getText().toString());
            break;
            
        case R.id.prefix3_button:
            StatsModel.addCustomStats("ym_urlbox_3");
            listener.pasteText(((Button) view).getText().toString());
            break;
            
        case R.id.prefix4_button:
            StatsModel.addCustomStats("ym_urlbox_4");
            listener.pasteText(((Button) view).getText().toString());
            break;
            
        case R.id.prefix5_button:
            StatsModel.addCustomStats("ym_urlbox_5");
            listener.pasteText(((Button) view).getText().toString());
            break;
            
        case R.id.previous_cursor_button:
            StatsModel.addCustomStats("wei_24");
            // The two web navigation buttons map to the listener's backward and forward web-cursor
            // moves. The cursor_left and cursor_right images below map to its left and right
            // cursor moves.
            listener.moveWebCursorBackward();
            break;
            
        case R.id.next_cursor_button:
            StatsModel.addCustomStats("wei_25");
            listener.moveWebCursorForward();
            break;
            
        case R.id.cursor_left:
            StatsModel.addCustomStats("ym_urlbox_7");
            listener.moveCursorLeft();
            break;
            
        case R.id.cursor_right:
            StatsModel.addCustomStats("ym_urlbox_8");
            listener.moveCursorRight();
            break;
            
        case R.id.cliboard_button:
            StatsModel.addCustomStats("wei_22");
            listener.reportKeyboardOffset();
            break;
            
        case R.id.longtext_button:
            StatsModel.addCustomStats("wei_23");
            // 请求编辑器内容
            listener.requestEditorContent(getFocusedView());
            setHandler(longTextHandler);
            break;
        }
    }

    /**
     * These four getters expose the button groups found in the constructor; the fields are not
     * reassigned afterwards.
     */
    public final ViewGroup getPrefixButtonLayout() {
        return prefixButtonLayout;
    }

    public final ViewGroup getWebButtonLayout() {
        return webButtonLayout;
    }

    public final ViewGroup getFunButtonLayout() {
        return funButtonLayout;
    }

    public final ViewGroup getCursorButtonLayout() {
        return cursorButtonLayout;
    }
}
