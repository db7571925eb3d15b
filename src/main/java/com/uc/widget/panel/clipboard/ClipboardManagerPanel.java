/*
 * Tabbed window that manages clipboard entries (tab 0) and common short words (tab 1), backed by
 * one shared ClipboardPanelContent. It acts as that content's listener. The data-change callbacks
 * enable or disable toolbar item 40015 from the current tab's item count. Item clicks open an edit
 * dialog whose button presses go to a dedicated interceptor. Long clicks fill the shared context
 * menu with action ids tagged with the item index and show it with the PanelCallback as handler.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.EditText;
import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

public final class ClipboardManagerPanel extends BaseTabWindow implements ClipboardListListener {
    private Context context;
    /**
     * Public so ClipboardEditListener can reach it when it checks the short-word limit; the
     * data-change callbacks do nothing while it is null.
     */
    public ClipboardPanelContent clipboardList;
    /**
     * Also given to the superclass. A null value disables the edit dialogs, and
     * ClipboardEditListener calls addItem and replaceItem on it.
     */
    PanelCallback listener;
    private ClipboardTabView clipboardTab;
    private ShortWordsTabView commonWordsTab;

    public ClipboardManagerPanel(Context context, PanelCallback listener) {
        super(context, listener);
        this.context = context;
        this.listener = listener;
        ThemeManager.getInstance().getTheme();
        // The style's strings are theme resource names that the list content resolves, and
        // style.title names the row background selector.
        ClipboardPanelStyle style = new ClipboardPanelStyle();
        style.divider = ThemeResources.getDrawable("clipboard_manager_divider.png");
        style.backgroundColor = "transparent";
        style.title = "clipboard_mgr_list_item_bg_selector.xml";
        style.emptyText = "transparent";
        clipboardList = new ClipboardPanelContent(context, this, style);
        clipboardTab = new ClipboardTabView(this, context);
        commonWordsTab = new ShortWordsTabView(this, context);
        addTab(clipboardTab);
        addTab(commonWordsTab);
        // Selecting tab 0 first means clipboard data changes drive the toolbar until the user
        // switches tabs.
        selectTab(0);
        ThemeManager.getInstance().getTheme();
        setTitle(ThemeResources.getString(2122));
    }

    @Override
    public final void onClipboardDataChanged() {
        if (clipboardList != null && getCurrentIndex() == 0) {
            ToolbarItems toolbarItems = getToolbar2().group;
            if (toolbarItems != null) {
                ToolbarItem toolbarItem = toolbarItems.findItemById(40015);
                if (toolbarItem != null) {
                    if (ClipboardPanelContent.getClipboardCount() > 0 && !toolbarItem.isEnabled()) {
                        toolbarItem.setEnabled(true);
                    } else if (ClipboardPanelContent.getClipboardCount() == 0 && toolbarItem.isEnabled()) {
                        toolbarItem.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onShortWordsDataChanged() {
        if (clipboardList != null && getCurrentIndex() == 1) {
            ToolbarItems toolbarItems = getToolbar2().group;
            if (toolbarItems != null) {
                ToolbarItem toolbarItem = toolbarItems.findItemById(40015);
                if (toolbarItem != null) {
                    if (ClipboardPanelContent.getShortWordsCount() > 0 && !toolbarItem.isEnabled()) {
                        toolbarItem.setEnabled(true);
                    } else if (ClipboardPanelContent.getShortWordsCount() == 0 && toolbarItem.isEnabled()) {
                        toolbarItem.setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onClipboardItemClick(int index) {
        if (listener != null) {
            AbstractDialog dialog = new DialogLayoutBuilder(context);
            ThemeManager.getInstance().getTheme();
            dialog.setHint((CharSequence) ThemeResources.getString(13));
            dialog.setNeutralButton();
            EditText editText = new EditText(context);
            editText.selectOnFocus = true;
            String clipboardData = ClipboardModel.getInstance().getClipboardData(index);
            if (clipboardData != null) {
                editText.setTextSilently(clipboardData, true);
            }
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.dialog_item_text_size));
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The editor has a fixed height from the clipboard_edit_height dimension and half the
            // dialog margin on every side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.clipboard_edit_height));
            layoutParams.weight = 1;
            int margin = (int) context.getResources().getDimension(R.dimen.dialog_margin_half);
            layoutParams.setMargins(margin, margin, margin, margin);
            dialog.addViewWithParams(editText, layoutParams);
            dialog.setNeutralButton();
            // A freshly generated id lets the listener find the footer view through findViewById.
            int nextId = ViewHelper2.nextId();
            ThemeManager.getInstance().getTheme();
            dialog.setFooterText(ThemeResources.getString(14), nextId);
            dialog.setNeutralButton();
            dialog.setDismissOnTouch();
            dialog.showSoftInputDelayed();
            dialog.highlightViewId = AbstractDialog.closeButtonId;
            // The interceptor receives the same editor, dialog, footer id and index, so it can
            // read the text and update the right entry.
            dialog.clickInterceptor = new ClipboardEditListener(this, editText, dialog, nextId, index);
            dialog.eventListener = new ClipboardMenuListener(this);
            dialog.show();
        }
    }

    /** The activity's context menu, made here when no controller has made it yet. */
    public ContextMenuController getMenuPanel() {
        ContextMenuController menu = ContextMenuController.getInstance();
        return menu != null ? menu : new ContextMenuController(context);
    }

    @Override
    public final void onClipboardItemLongClick(int index) {
        ContextMenuAdapter adapter = getMenuPanel().adapter;
        adapter.clear();
        ThemeManager.getInstance().getTheme();
        adapter.addItem(ThemeResources.getString(18), 40016);
        ThemeManager.getInstance().getTheme();
        adapter.addItem(ThemeResources.getString(21), 40020);
        adapter.setTag(Integer.valueOf(index));
        getMenuPanel().show(listener);
    }

    @Override
    public final void onShortWordItemClick(int index) {
        if (listener != null) {
            AbstractDialog dialog = new DialogLayoutBuilder(context);
            ThemeManager.getInstance().getTheme();
            dialog.setHint((CharSequence) ThemeResources.getString(20));
            dialog.setNeutralButton();
            EditText editText = new EditText(context);
            editText.selectOnFocus = true;
            editText.setText(CommonShortWordsModel.getInstance().getCommonShortWordsData(index));
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.dialog_item_text_size));
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.clipboard_edit_height));
            layoutParams.weight = 1;
            int margin = (int) context.getResources().getDimension(R.dimen.dialog_margin_half);
            layoutParams.setMargins(margin, margin, margin, margin);
            dialog.addViewWithParams(editText, layoutParams);
            dialog.setNeutralButton();
            dialog.setDismissOnTouch();
            dialog.showSoftInputDelayed();
            dialog.show();
            dialog.clickInterceptor = new ClipboardEditOkListener(this, editText, index);
            dialog.eventListener = new ClipboardDialogListener(this);
        }
    }

    @Override
    public final void onShortWordItemLongClick(int index) {
        ContextMenuAdapter adapter = getMenuPanel().adapter;
        adapter.clear();
        ThemeManager.getInstance().getTheme();
        adapter.addItem(ThemeResources.getString(19), 40019);
        adapter.setTag(Integer.valueOf(index));
        getMenuPanel().show(listener);
    }
}
