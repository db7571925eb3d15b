/*
 * Builds and drives the add-bookmark form: a scrolling column with a title label, name and url
 * fields, a divider and a multi-select BookmarkSelectView for choosing targets. createSeparator
 * assembles the views once and caches them. The title bar's single item, with id 90004, triggers
 * onProgressChanged, which validates the fields and passes the chosen nodes to the
 * BookmarkDataListener. addNode, removeNode and containsNode act on the selection view and only
 * take effect after createSeparator has built it.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.EditText;
import com.uc.widget.toast.ToastManager;
import com.uc.widget.titlebar.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

public final class AddBookmarkWindow extends TitleToolbarWindow {
    /**
     * Receives the selected nodes once validation passes; the same listener is also handed to the
     * superclass.
     */
    BookmarkDataListener callback;
    EditText nameEdit;
    /**
     * Selection view, created as an EditAddressFlagView in ADD mode. It stays null until
     * createSeparator runs.
     */
    BookmarkSelectView tagView;
    EditText urlEdit;

    private ScrollView scrollView;
    private LinearLayout container;
    private View splitLine;
    private TextView titleLabel;

    public AddBookmarkWindow(Context context, BookmarkDataListener cb) {
        super(context, cb);
        this.callback = cb;
    }

    @Override
    public final View createSeparator() {
        // Views are built only on the first call; later calls reuse the cached scroll view.
        if (this.scrollView == null) {
            this.scrollView = new ScrollView(this.mContext);
            this.scrollView.setVerticalFadingEdgeEnabled(false);
            this.scrollView.setHorizontalFadingEdgeEnabled(false);
            // Fill viewport stretches the container to the full height even when the form is
            // shorter than the scroll view.
            this.scrollView.setFillViewport(true);
            ScrollView scrollView = this.scrollView;
            ThemeManager.getInstance().ensureLoaded();
            // Themed edge and glow drawables replace the default overscroll look. ensureLoaded
            // precedes each theme lookup.
            Drawable shadowMask = ThemeResources.getDrawable("overscroll_edge.png");
            ThemeManager.getInstance().ensureLoaded();
            ViewHelper2.setScrollViewEdgeGlow(scrollView, shadowMask, ThemeResources.getDrawable("overscroll_glow.png"));
            scrollView = this.scrollView;
            ThemeManager.getInstance().ensureLoaded();
            ViewHelper2.setVerticalScrollThumb(scrollView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
            this.container = new LinearLayout(this.mContext);
            this.container.setOrientation(LinearLayout.VERTICAL);
            this.nameEdit = new EditText(this.mContext);
            this.nameEdit.setSingleLine(true);
            this.urlEdit = new EditText(this.mContext);
            this.urlEdit.setSingleLine(true);
            this.titleLabel = new TextView(this.mContext);
            this.titleLabel.setSingleLine(true);
            this.splitLine = new View(this.mContext);
            this.tagView = new EditAddressFlagView(this, this.mContext, BookmarkSelectMode.ADD);
            BookmarkSelectView bookmarkSelectView = this.tagView;
            // Turns on the position toggle once and adds its position view with the selection
            // layout params. A view that already shows it is left alone.
            if (!bookmarkSelectView.showPositionToggle) {
                bookmarkSelectView.showPositionToggle = true;
                if (bookmarkSelectView.showPositionToggle) {
                    bookmarkSelectView.addView(bookmarkSelectView.getPositionView(), BookmarkSelectView.createSelectionParams());
                } else {
                    bookmarkSelectView.removeView(bookmarkSelectView.getPositionView());
                }
            }
            // Several target nodes may be chosen at once; onProgressChanged reads the whole
            // selection.
            this.tagView.multiSelect = true;
            this.tagView.callback = new BookmarkPanelCallback(this);
            // The save item is added only when a title bar panel exists; without a panel the form
            // has no title-bar item that submits it.
            if (getTitleBarPanel() != null) {
                TitleBarItem add = new TitleBarItem(getContext());
                // Must match the case in onProgressChanged.
                add.id = 90004;
                ThemeManager.getInstance().ensureLoaded();
                add.setTitle(ThemeResources.getString(2121));
                List<TitleBarItem> items = new ArrayList();
                items.add(add);
                getTitleBarPanel().setItems(items);
            }
            ThemeManager.getInstance().ensureLoaded();
            // The container fills the scroll view. Its children below are stacked in order: label,
            // name field, divider, url field, selection view.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.scrollView.addView(this.container, containerParams);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The right margin mirrors the left, so the label is inset equally on both sides.
            layoutParams.rightMargin = layoutParams.leftMargin;
            this.container.addView(this.titleLabel, layoutParams);
            // The name and url fields share this one height.
            int height = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_height);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            this.container.addView(this.nameEdit, layoutParams);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            // The divider's height comes from the splitline dimension and overrides the
            // WRAP_CONTENT given above.
            layoutParams.height = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_splitline_height);
            this.container.addView(this.splitLine, layoutParams);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // With no top margin, the url field sits directly below the divider.
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_bottom);
            this.container.addView(this.urlEdit, layoutParams);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            this.container.addView(this.tagView, layoutParams);
            // Lets the label take focus in touch mode, so focus can rest on it.
            this.titleLabel.setFocusableInTouchMode(true);
            ThemeManager.getInstance().ensureLoaded();
            this.titleLabel.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
            this.titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            this.titleLabel.setText(ThemeResources.getString(2365));
            this.splitLine.setBackgroundColor(ThemeResources.getColor("add_bookmark_edit_splitline_color"));
            this.nameEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            this.nameEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_top.xml"));
            this.nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
            this.urlEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            this.urlEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_bottom.xml"));
            this.urlEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
            // height is reused here for the inner horizontal padding of both fields; top and
            // bottom padding stay 0.
            height = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_padding_inside);
            this.nameEdit.setPadding(height, 0, height, 0);
            this.urlEdit.setPadding(height, 0, height, 0);
            this.scrollView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        }
        // The scroll view goes into contentView with the separator layout params and is returned
        // as this window's separator.
        this.contentView.addView(this.scrollView, createSeparatorLayoutParams());
        return this.scrollView;
    }

    /**
     * Only id 90004 is handled here; any other id goes to the superclass. With no callback, the
     * click does nothing.
     */
    @Override
    public final void onProgressChanged(int id) {
        switch (id) {
            case 90004:
                if (this.callback != null) {
                    // Checks run in order and stop at the first failure. An empty name or url
                    // shows a toast with string 374; after that, an empty selection shows a toast
                    // with 2123. Example: name "News" with an empty url shows 374, and the
                    // selection is never checked.
                    if (TextUtils.isEmpty(this.nameEdit.getText()) || TextUtils.isEmpty(this.urlEdit.getText())) {
                        ThemeManager.getInstance().ensureLoaded();
                        ToastManager.getInstance().show((byte) 0, ThemeResources.getString(374), 1);
                        return;
                    } else if (this.tagView.getSelected().size() <= 0) {
                        ThemeManager.getInstance().ensureLoaded();
                        ToastManager.getInstance().show((byte) 0, ThemeResources.getString(2123), 1);
                        return;
                    } else {
                        // Only reached when both fields are filled and at least one node is
                        // selected. The listener gets the selection, not the field text.
                        this.callback.onSelectionChanged(this.tagView.getSelected());
                        return;
                    }
                }
                return;
            default:
                super.onProgressChanged(id);
                return;
        }
    }

    /**
     * Selects the node in the selection view; does nothing before createSeparator has run.
     */
    public final void addNode(BookmarkSource bookmarkNode) {
        if (this.tagView != null) {
            this.tagView.select(bookmarkNode);
        }
    }

    /**
     * Clears the node's selection, and likewise does nothing before the view is built.
     */
    public final void removeNode(BookmarkSource bookmarkNode) {
        if (this.tagView != null) {
            this.tagView.deselect(bookmarkNode);
        }
    }

    /**
     * False before the selection view exists; otherwise whether the node is selected.
     */
    public final boolean containsNode(BookmarkSource bookmarkNode) {
        return this.tagView != null ? this.tagView.isSelected(bookmarkNode) : false;
    }
}
