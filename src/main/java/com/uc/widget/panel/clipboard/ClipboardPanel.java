/*
 * Full-window overlay that shows a ClipboardTabWidget along its bottom edge for picking stored
 * text. show adds it to the window through FullScreenController using window params built once in
 * the constructor. Clicking a clipboard entry or a short word passes its text to the callback,
 * while long clicks and data changes are ignored. A touch above the bottom panel, or releasing
 * Back, dismisses it and saves the selected tab index.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.FullScreenController;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;

public final class ClipboardPanel extends RelativeLayout implements ClipboardListListener {
    private ClipboardPanelCallback callback = null;
    public ClipboardPanelContent clipboardList;
    public ClipboardTabWidget bottomPanel;
    private WindowManager.LayoutParams windowParams;

    public ClipboardPanel(Context context, ClipboardPanelCallback callback, int toolbarHeight) {
        super(context);
        this.callback = callback;
        ThemeManager.getInstance().getTheme();
        // The panel is never shorter than the clipboard_height dimension. Example: toolbarHeight
        // 100 with a minimum of 160 gives 160, while 200 stays 200.
        int minHeight = (int) ThemeResources.getDimension(R.dimen.clipboard_height);
        if (toolbarHeight < minHeight) {
            toolbarHeight = minHeight;
        }
        ClipboardPanelStyle style = new ClipboardPanelStyle();
        style.divider = new ColorDrawable(ThemeResources.getColor("clipboard_panel_divider_color"));
        style.backgroundColor = "clipboard_panel_items_bg_color";
        style.emptyText = "clipboard_panel_items_bg_color";
        style.title = "clipboard_list_item_bg_selector.xml";
        clipboardList = new ClipboardPanelContent(context, this, style);
        bottomPanel = new ClipboardTabWidget(context, callback);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, toolbarHeight);
        layoutParams.addRule(12);
        addView(bottomPanel, layoutParams);
        // Built once and reused by every show call; windowAnimations supplies the enter and exit
        // animation style.
        windowParams = new WindowManager.LayoutParams();
        windowParams.type = 2;
        windowParams.flags |= 131072;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.format = -3;
        windowParams.windowAnimations = R.style.ClipBoardPanelAnim;
    }

    public final boolean isShowing() {
        // True only when the bottom panel exists, is VISIBLE and this view is attached to a
        // parent.
        return bottomPanel != null && bottomPanel.getVisibility() == VISIBLE && getParent() != null;
    }

    @Override
    public final void onClipboardItemClick(int index) {
        if (callback != null && clipboardList != null) {
            // The callback gets the model's text for that index, which may be null.
            callback.onItemSelected(ClipboardModel.getInstance().getClipboardData(index));
        }
    }

    @Override
    public final void onClipboardItemLongClick(int index) {
    }

    @Override
    public final void onShortWordItemClick(int index) {
        if (callback != null) {
            callback.onItemSelected(CommonShortWordsModel.getInstance().getCommonShortWordsData(index));
        }
    }

    @Override
    public final void onShortWordItemLongClick(int index) {
    }

    @Override
    public final void onClipboardDataChanged() {
    }

    @Override
    public final void onShortWordsDataChanged() {
    }

    public final void show() {
        FullScreenController.addViewToWindow(mContext, this, windowParams);
    }

    public final void dismiss() {
        // Runs only while attached, so a second dismiss does nothing. It saves the bottom panel's
        // current tab index under a settings key before removing the view. Any exception is
        // reported instead of thrown.
        try {
            if (getParent() != null) {
                SettingFlags.setLongValue("DD735BE9165DFA52648C2A3936D30CC2", bottomPanel.currentIndex);
                FullScreenController.removeViewFromWindow(mContext, this);
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // A down event above the top of the bottom panel is a tap outside the visible panel, so it
        // is consumed and dismisses the overlay.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < bottomPanel.getTop()) {
            dismiss();
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Dismisses on the release of Back, then still passes the event to the superclass.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // The callback is told after the framework's own detach handling, whichever path removed
        // the view.
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.onDetached();
        }
    }
}
