/*
 * A window that edits a file name and a save path: two labelled edit fields inside a scroll view,
 * plus a title bar with one confirm item whose id 90004 is turned into onConfirm. Both fields
 * start out non-focusable, so taps reach their click listeners. Tapping the name field selects the
 * name up to its extension and opens the keyboard; tapping the path field calls onFileSelected so
 * the caller can pick a folder. createSeparator builds the content, and the constructor styles the
 * fields only if that content already exists by then.
 */
package com.uc.browser.download;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.EditText;
import com.uc.widget.titlebar.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

public final class FileChooseView extends TitleToolbarWindow {
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView nameLabel;
    EditText nameEdit;
    private TextView pathLabel;
    EditText pathEdit;
    FileChooseCallback listener6;

    public FileChooseView(Context context, FileChooseCallback listener) {
        super(context, listener);
        ThemeManager.getInstance().getTheme();
        this.setTitle(ThemeResources.getString(553));
        List items = new ArrayList();
        // The single title bar item. Its id is the one onProgressChanged matches to call
        // onConfirm.
        TitleBarItem item = new TitleBarItem(this.mContext);
        ThemeManager.getInstance().getTheme();
        item.setText(ThemeResources.getString(2121));
        item.itemId = 90004;
        items.add(item);
        this.getTitleBarPanel().setItems(items);
        // contentLayout is non-null here only if createSeparator has already run at this point;
        // otherwise the fields keep their default look.
        if (this.contentLayout != null) {
            ThemeManager.getInstance().getTheme();
            this.nameLabel.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
            this.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            this.pathLabel.setTextColor(ThemeResources.getColor("add_bookmark_edit_title_text_color"));
            this.pathLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_textsize));
            this.nameEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            this.nameEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_single_bg.xml"));
            this.nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
            this.pathEdit.setTextColor(ThemeResources.getColor("add_bookmark_edit_et_text_color"));
            this.pathEdit.setBackgroundDrawable(ThemeResources.getDrawable("add_bookmark_edit_window_et_single_bg.xml"));
            this.pathEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_textsize));
            int padding = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_padding_inside);
            this.nameEdit.setPadding(padding, padding, padding, padding);
            this.nameEdit.setPadding(padding, padding, padding, padding);
            this.pathEdit.setPadding(padding, padding, padding, padding);
            this.pathEdit.setPadding(padding, padding, padding, padding);
        }

        // Clicks on the path field and the confirm item call through this field, so they depend on
        // it being set here.
        this.listener6 = listener;
    }

    @Override
    public final void onProgressChanged(int id) {
        super.onProgressChanged(id);
        // Only id 90004 triggers the callback. Other ids get just the base handling.
        switch (id) {
            case 90004:
                this.listener6.onConfirm();
            default:
        }
    }

    /**
     * Acts only while the field is not focusable in touch mode, so it runs once per focus reset.
     * For example, "report.pdf" selects "report", while ".bashrc" or "archive" select the whole
     * text. The keyboard is requested for nameEdit with flag 1, SHOW_IMPLICIT.
     */
    private void selectNameWithoutExtension(View v) {
        if (!v.isFocusableInTouchMode()) {
            v.setFocusableInTouchMode(true);
            EditText edit = (EditText) v;
            String name = edit.getText().toString();
            int index = name.lastIndexOf('.');
            if (index > 0) {
                edit.setSelection(0, index);
            } else {
                edit.selectAll();
            }

            InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService("input_method");
            imm.showSoftInput(this.nameEdit, 1);
        }

    }

    /**
     * The views are built on the first call only. Each call adds scrollView to contentView and
     * returns the inner layout, not the scroll view.
     */
    @Override
    public final View createSeparator() {
        if (this.contentLayout == null) {
            ThemeManager.getInstance().getTheme();
            scrollView = new ScrollView(this.mContext);
            this.contentLayout = new LinearLayout(this.mContext);
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            this.nameLabel = new TextView(this.mContext);
            this.nameLabel.setSingleLine(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
            lp.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            nameLabel.setLayoutParams(lp);
            this.nameLabel.setText(ThemeResources.getString(376));
            this.nameEdit = new EditText(this.mContext);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
            lp.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            lp.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            this.nameEdit.setLayoutParams(lp);
            // setFocusable(false) also clears focusability in touch mode, so the first tap goes to
            // the click listener instead of the keyboard.
            this.nameEdit.setFocusable(false);
            this.nameEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    selectNameWithoutExtension(v);
                }
            });
            this.pathLabel = new TextView(this.mContext);
            this.pathLabel.setSingleLine(true);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_top);
            lp.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            pathLabel.setLayoutParams(lp);
            this.pathLabel.setText(ThemeResources.getString(2364));
            this.pathEdit = new EditText(this.mContext);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_et_margin_top);
            lp.leftMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            lp.rightMargin = (int) ThemeResources.getDimension(R.dimen.add_bookmark_edit_title_margin_left);
            pathEdit.setLayoutParams(lp);
            // The path field stays non-focusable. A tap only asks the listener to choose a path,
            // and the result is written in from outside.
            pathEdit.setFocusable(false);
            pathEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    listener6.onFileSelected();
                }
            });
            contentLayout.addView(nameLabel);
            contentLayout.addView(nameEdit);
            contentLayout.addView(pathLabel);
            contentLayout.addView(pathEdit);
            scrollView.addView(contentLayout);
        }

        contentView.addView(scrollView, createSeparatorLayoutParams());
        return contentLayout;
    }

    public final String getPath() {
        return pathEdit.getText().toString();
    }

    @Override
    protected final void onWindowStateChanged(byte what) {
        super.onWindowStateChanged(what);
        // State 0 resets focus so that the next tap selects the name again. State 1 selects the
        // name and shows the keyboard right away.
        if (what == 0) {
            if (nameEdit != null) {
                nameEdit.setFocusable(false);
            }
        } else if (1 == what && nameEdit != null) {
            selectNameWithoutExtension(nameEdit);
        }

    }
}
