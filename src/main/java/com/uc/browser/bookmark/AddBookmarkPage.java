/*
 * Builds the add-bookmark window: a scrolling vertical form with a title label, a single-line
 * title input, a folder label and a clickable folder row, plus a save item in the title bar. Each
 * child view is created lazily by its getter and cached in a field, so any getter can be called
 * repeatedly, including from onThemeChanged during construction. Save taps arrive in
 * onProgressChanged and folder-row clicks arrive in AddBookmarkPageClickListener; both are
 * forwarded to actionListener, which callers set after construction, and a null listener makes
 * them do nothing. showFolderViews and hideFolderViews attach or detach the folder pair at
 * runtime.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.MenuPanelCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.titlebar.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

public final class AddBookmarkPage extends TitleToolbarWindow {
    private TextView titleLabel;
    private TextView folderLabel;
    private ScrollView scrollView;
    private EditText titleInput;
    private BookmarkDirectoryRow folderView;
    private LinearLayout contentLayout;

    /**
     * Receives save, folder-row and state-1 window events; it is package-private so
     * AddBookmarkPageClickListener can read it, and it may be null.
     */
    AddBookmarkPageListener actionListener;
    BookmarkDialogListener pageListener;

    public AddBookmarkPage(Context context, MenuPanelCallback callback) {
        super(context, callback);

        if (this.getTitleBarPanel() != null) {
            TitleBarItem save = new TitleBarItem(getContext());
            // onProgressChanged matches this id 90004 to call actionListener.onConfirm.
            save.itemId = 90004;
            ThemeManager.getInstance().getResources();
            save.setTitle(ThemeResources.getString(2121));

            List items = new ArrayList();
            items.add(save);
            this.getTitleBarPanel().setItems(items);
        }

        // Applies theme colors and the input background once at construction; the getters it calls
        // create the views on first use.
        onThemeChanged();
    }

    @Override
    protected final View createSeparator() {
        // Adds the scroll view to contentView with the separator's layout params and returns the
        // same cached instance, so the form is built only once.
        this.contentView.addView(getScrollView(), createSeparatorLayoutParams());

        return getScrollView();
    }

    private View getScrollView() {
        if (this.scrollView == null) {
            this.scrollView = new ScrollView(this.mContext);
            this.scrollView.setVerticalFadingEdgeEnabled(false);
            this.scrollView.setHorizontalFadingEdgeEnabled(false);
            // fillViewport stretches the content layout to at least the visible height when the
            // form is shorter than the window.
            this.scrollView.setFillViewport(true);
            this.scrollView.addView(getContentLayout(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        return this.scrollView;
    }

    private ViewGroup getContentLayout() {
        if (this.contentLayout == null) {
            this.contentLayout = new LinearLayout(this.mContext);
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            // This order fixes the form from top to bottom; the folder label and row come last,
            // which lets showFolderViews append them back in the same place.
            this.contentLayout.addView(getTitleLabel(), createTitleLabelParams());
            this.contentLayout.addView(getTitleInput(), createTitleInputParams());
            this.contentLayout.addView(getFolderLabel(), createLabelParams());
            this.contentLayout.addView(getFolderView(), createFolderParams());
        }
        return this.contentLayout;
    }

    private static LinearLayout.LayoutParams createTitleLabelParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        // The right margin mirrors the left, so the label is inset equally on both sides.
        layoutParams.rightMargin = layoutParams.leftMargin;
        return layoutParams;
    }

    private static LinearLayout.LayoutParams createTitleInputParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_height));
        layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        layoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        return layoutParams;
    }

    private static LinearLayout.LayoutParams createFolderParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, (int)ThemeResources.getDimension(R.dimen.add_bookmark_selection_bookmark_height));
        layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        layoutParams.rightMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        return layoutParams;
    }

    private static LinearLayout.LayoutParams createLabelParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
        layoutParams.leftMargin = (int)ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
        layoutParams.rightMargin = layoutParams.leftMargin;
        return layoutParams;
    }

    private BookmarkDirectoryRow getFolderView() {
        if (this.folderView == null) {
            this.folderView = new BookmarkDirectoryRow(this, this.mContext);
            // Clicks on the folder row reach actionListener.onSelectDirectory through
            // AddBookmarkPageClickListener.
            this.folderView.setOnClickListener(new AddBookmarkPageClickListener(this));
        }
        return this.folderView;
    }

    private TextView getFolderLabel() {
        if (this.folderLabel == null) {
            this.folderLabel = new TextView(this.mContext);
            this.folderLabel.setSingleLine(true);
            this.folderLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            this.folderLabel.setText(ThemeResources.getString(1809));
        }
        return this.folderLabel;
    }

    private EditText getTitleInput() {
        if (this.titleInput == null) {
            this.titleInput = new EditText(this.mContext);
            this.titleInput.setSingleLine(true);
            this.titleInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
        }
        return this.titleInput;
    }

    private TextView getTitleLabel() {
        if (this.titleLabel == null) {
            this.titleLabel = new TextView(this.mContext);
            this.titleLabel.setSingleLine(true);
            this.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            this.titleLabel.setText(ThemeResources.getString(2124));
        }

        return this.titleLabel;
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        getTitleLabel().setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
        getFolderLabel().setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));

        // Only horizontal padding is used; vertical padding is 0, so the fixed height from
        // createTitleInputParams alone sets the input's vertical space.
        int padding = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_padding_inside);
        getTitleInput().setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
        EditText localEditText = getTitleInput();
        ThemeManager.getInstance().getResources();
        localEditText.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_single_bg.xml"));
        // Padding is set after the background because setting a background drawable can replace
        // the view's padding with the drawable's own.
        getTitleInput().setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void onProgressChanged(int id) {
        // 90004 is the save item's id; any other id goes to the superclass unchanged.
        switch(id) {
            case 90004:
                if(actionListener != null) {
                    actionListener.onConfirm();
                }
                break;
            default:
                super.onProgressChanged(id);
                break;
        }
    }

    /**
     * Replaces whatever is in the title input.
     */
    public final void setTitle2(String title) {
        this.getTitleInput().setText(title);
    }

    /**
     * Reads the input's current text, so edits made after setTitle2 are included.
     */
    public final String getTitle() {
        return this.getTitleInput().getText().toString();
    }

    public final void setFolder(String title) {
        // Shows a themed prefix followed by the folder name; a null title appends the text "null"
        // through string concatenation.
        this.getFolderView().getTitleView().setText(ThemeResources.getString(2363) + title);
    }

    /**
     * Each getParent check keeps a view from being added twice, which ViewGroup rejects; appending
     * the label before the row restores their original order at the end of the form.
     */
    public final void showFolderViews() {
        if (this.getFolderLabel().getParent() == null) {
            this.getContentLayout().addView(getFolderLabel(), createLabelParams());
        }
        if (this.getFolderView().getParent() == null) {
            this.getContentLayout().addView(this.getFolderView(), createFolderParams());
        }
    }

    /**
     * Removal is skipped for views that are already detached, so calling this twice has no further
     * effect.
     */
    public final void hideFolderViews() {
        if (this.getFolderLabel().getParent() != null) {
            this.getContentLayout().removeView(this.getFolderLabel());
        }
        if (this.getFolderView().getParent() != null) {
            this.getContentLayout().removeView(this.getFolderView());
        }
    }

    @Override
    public final void onWindowStateChanged(byte state) {
        // Only state 1 is handled, and the listener is notified only when the title input actually
        // takes focus.
        if(1 == state) {
            if(this.titleInput.requestFocus()) {
                if(actionListener != null) {
                    actionListener.onCancel();
                    // Moves the caret to the end of the existing text, for example after the 4th
                    // character for "News", so typing appends.
                    this.getTitleInput().setSelection(this.getTitleInput().getText().toString().length());
                }
            }
        }
    }
}
