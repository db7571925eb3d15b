/*
 * Dialog anchored to the bottom of the screen that stacks full-width rows, with a one-pixel themed
 * divider between rows. A title row holding a DialogTitleBar is added once, on the first
 * title-setting call. Each text or two-line item adds an empty row and then a row holding its
 * button, and the button's clicks and touches go to this dialog. Many inherited builder setters
 * are accepted and return this with no effect. Rows and scroll items are added to themeTargets,
 * and onAfterLayout attaches the title bar's edit button.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.util.system.SystemUtil;
import com.uc.util.theme.ThemeHelper;
import com.uc.widget.DialogBlock;

public final class VerticalDialog extends AbstractDialog {
    /**
     * Created lazily by getTitleBar; setSubtitleText checks it for null because it may not exist
     * yet.
     */
    private DialogTitleBar titleBar;

    @Override
    protected final Drawable getBackgroundDrawable() {
        // Color 0 is fully transparent, so only the rows' own backgrounds show.
        return new ColorDrawable(0);
    }

    @Override
    protected final int getWidth() {
        return -1;
    }

    public VerticalDialog(Context context) {
        super(context);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Anchors the window to the bottom edge with no horizontal margin and dims whatever lies
        // behind it by 40 percent.
        attributes.gravity = Gravity.BOTTOM;
        attributes.horizontalMargin = 0.0f;
        attributes.dimAmount = 0.4f;
        window.setWindowAnimations(R.style.dialog_pushpop);
        // A tap outside the window cancels it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Goes through addViewWithParams, so the new row gets a divider above it unless it is the
     * first child, and it is added to themeTargets.
     */
    private ViewGroup addRow() {
        ContentRow contentRow = new ContentRow(this, this.context);
        addViewWithParams(contentRow, createRowParams());
        this.themeTargets.add(contentRow);
        return contentRow;
    }

    @Override
    protected final int[] getPadding() {
        return new int[]{0, 0, 0, 0};
    }

    private static LinearLayout.LayoutParams createRowParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This and many of the setters below accept their arguments and return this with no effect, so
     * builder chains keep working.
     */
    @Override
    public final AbstractDialog addContentView(int i, ViewGroup.LayoutParams layoutParams) {
        return this;
    }

    @Override
    public final AbstractDialog setTitleResId(int i) {
        return this;
    }

    @Override
    public final AbstractDialog setNeutralButton() {
        return this;
    }

    @Override
    public final AbstractDialog setNegativeButton() {
        return this;
    }

    @Override
    public final AbstractDialog setPositiveButton() {
        return this;
    }

    @Override
    public final AbstractDialog addContentView(int i, LinearLayout.LayoutParams layoutParams) {
        return this;
    }

    @Override
    public final AbstractDialog setHintWithColor(CharSequence charSequence, int i) {
        return this;
    }

    @Override
    public final AbstractDialog setLayoutSize(int i, int i2) {
        return this;
    }

    @Override
    public final AbstractDialog setSubtitle(CharSequence charSequence, int i) {
        return this;
    }

    @Override
    public final AbstractDialog setMessage(CharSequence charSequence) {
        return this;
    }

    @Override
    public final AbstractDialog addTextItem(CharSequence charSequence, float f, String str) {
        return this;
    }

    @Override
    public final AbstractDialog setButtonText(CharSequence charSequence) {
        return this;
    }

    @Override
    public final AbstractDialog setButtonResId(int i) {
        return this;
    }

    @Override
    public final AbstractDialog setIcon(Drawable drawable) {
        return this;
    }

    @Override
    public final AbstractDialog addTitle(String str) {
        return this;
    }

    @Override
    public final AbstractDialog setSummary(CharSequence charSequence, int i) {
        // The big-button height fixes the row height; the text and id are passed to
        // addTextItemWithParams.
        addTextItemWithParams(charSequence, i, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ThemeHelper.getDimension(R.dimen.vertical_dialog_big_button_height)));
        return this;
    }

    @Override
    public final AbstractDialog addTwoLineItem(CharSequence charSequence, CharSequence charSequence2, int i) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ThemeHelper.getDimension(R.dimen.vertical_dialog_big_button_height));
        // The first row stays empty as spacing, and the second holds the button; with dividers, an
        // item that is not first adds divider, spacer, divider, button.
        addRow();
        ViewGroup addRow = addRow();
        TwoLineButton twoLineButton = new TwoLineButton(this.context);
        twoLineButton.setOnClickListener(this);
        twoLineButton.setOnTouchListener(this);
        twoLineButton.setId(i);
        // Both fields are assigned by TwoLineButton.getView, so the text is set only on views that
        // already exist.
        if (twoLineButton.titleView != null) {
            twoLineButton.titleView.setText(charSequence);
        }
        if (twoLineButton.tipsView != null) {
            twoLineButton.tipsView.setText(charSequence2);
        }
        addRow.addView(twoLineButton, layoutParams);
        return this;
    }

    @Override
    public final AbstractDialog addTextItemWithParams(CharSequence charSequence, int i, ViewGroup.LayoutParams layoutParams) {
        // Same two-row pattern as addTwoLineItem: an empty spacer row, then the row holding the
        // button.
        addRow();
        ViewGroup addRow = addRow();
        TextBigButton textBigButton = new TextBigButton(this.context);
        textBigButton.setOnClickListener(this);
        textBigButton.setOnTouchListener(this);
        ((TextView) textBigButton.getContentView()).setText(charSequence);
        textBigButton.setId(i);
        addRow.addView(textBigButton, layoutParams);
        return this;
    }

    @Override
    public final AbstractDialog setWidth(int i) {
        // Only installs an empty title row through setItemTextChecked; nothing is resized.
        setItemTextChecked(i, "", false);
        return this;
    }

    @Override
    public final AbstractDialog setItemText(int i, CharSequence charSequence) {
        // Because this goes through setItemTextChecked, only the first call's text becomes the
        // title; setSubtitleText changes it later.
        setItemTextChecked(i, charSequence, false);
        return this;
    }

    // The title row is added only once; later calls leave it as it is.
    @Override
    public final AbstractDialog setItemTextChecked(int i, CharSequence charSequence, boolean z) {
        // The title bar has no parent until it is placed in the info row, which is what makes this
        // check work only once.
        if (getTitleBar().getParent() == null) {
            ViewGroup infoRow = new InfoRow(this, this.context);
            addView(infoRow);
            this.themeTargets.add(infoRow);
            DialogTitleBar titleBar2 = getTitleBar();
            // A null text becomes an empty title.
            if (charSequence == null) {
                titleBar2.setTitle("");
            } else {
                titleBar2.setTitle(charSequence.toString());
            }
            // The title bar fills the info row's width at the fixed title-row height.
            infoRow.addView(getTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeHelper.getDimension(R.dimen.vertical_dialog_title_row_height)));
        }
        return this;
    }

    private DialogTitleBar getTitleBar() {
        if (this.titleBar == null) {
            this.titleBar = new DialogTitleBar(this.context);
            // The edit button gets the shared edit id and reports clicks to this dialog, like the
            // item buttons do.
            this.titleBar.getEditButton().setId(AbstractDialog.editButtonId);
            this.titleBar.getEditButton().setOnClickListener(this);
        }
        return this.titleBar;
    }

    @Override
    public final AbstractDialog setHint(CharSequence charSequence) {
        // A hint also goes through the title path, so it only sets the title when no title row
        // exists yet.
        setItemTextChecked(TitleIconType.DEFAULT, charSequence, false);
        return this;
    }

    @Override
    public final AbstractDialog setExtraText(CharSequence charSequence, int i) {
        return this;
    }

    @Override
    public final AbstractDialog clearButtons() {
        return this;
    }

    @Override
    public final AbstractDialog setButtonsWithLabels(String str, String str2, String str3) {
        return this;
    }

    @Override
    public final AbstractDialog setTitleText(String str) {
        return this;
    }

    @Override
    public final AbstractDialog setCancelable() {
        return this;
    }

    @Override
    public final AbstractDialog setNegativeText(String str) {
        return this;
    }

    @Override
    public final AbstractDialog setDismissOnTouch() {
        // Passes the dialog's confirmLabel and cancelLabel to setTitleAndMessage.
        return setTitleAndMessage(confirmLabel, cancelLabel);
    }

    @Override
    public final AbstractDialog setTitleAndMessage(String str, String str2) {
        // Button order depends on SystemUtil.isConfirmButtonFirst. When it is true, the first
        // string's closeButtonId button is added above the second string's confirmButtonId button;
        // otherwise the order is reversed. Each setSummary adds a spacer row and a button row.
        AbstractDialog dialog = SystemUtil.isConfirmButtonFirst()
                ? setSummary(str, closeButtonId).setSummary(str2, confirmButtonId)
                : setSummary(str2, confirmButtonId).setSummary(str, closeButtonId);
        // Records closeButtonId in highlightViewId whichever order was used.
        this.highlightViewId = closeButtonId;
        return dialog;
    }

    @Override
    public final AbstractDialog setButtonLabels(String str, String str2, String str3) {
        return this;
    }

    @Override
    public final AbstractDialog setFooterText(CharSequence charSequence, int i) {
        return this;
    }

    @Override
    public final AbstractDialog addView(View view) {
        addViewWithParams(view, createRowParams());
        return this;
    }

    // Rows are separated by a one-pixel divider line.
    @Override
    public final AbstractDialog addViewWithParams(View view, LinearLayout.LayoutParams layoutParams) {
        // Every child except the first gets a divider before it, so n children get n - 1 dividers;
        // for example, a title row plus one text item gives title, divider, spacer, divider,
        // button.
        if (this.contentLayout.getChildCount() != 0) {
            this.contentLayout.addView(new DividerLine(this.context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        this.contentLayout.addView(view, layoutParams);
        return this;
    }

    @Override
    public final AbstractDialog addItem(DialogViewItem dialogViewItem) {
        addItemWithParams(dialogViewItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public final AbstractDialog addItemWithParams(DialogViewItem dialogViewItem, LinearLayout.LayoutParams layoutParams) {
        // The item sits in a vertically centred LinearLayout inside a ScrollView of height 0 and
        // weight 1, so it scrolls within the height the other rows leave.
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams2.weight = 1.0f;
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addViewWithParams(scrollView, layoutParams2);
        // A null item still leaves an empty scroll area in the dialog.
        if (dialogViewItem != null) {
            linearLayout.addView(dialogViewItem.getView(), layoutParams);
            this.themeTargets.add(dialogViewItem);
        }
        return this;
    }

    @Override
    public final void setSubtitleText(String title) {
        // Does nothing until the title bar has been created, for example by a title row or by
        // onAfterLayout.
        if (this.titleBar != null) {
            this.titleBar.setTitle(title);
        }
    }

    @Override
    public final AbstractDialog addCheckItem(CharSequence charSequence, int i, boolean z) {
        return this;
    }

    @Override
    public final void onAfterLayout() {
        DialogTitleBar titleBar2 = getTitleBar();
        // Keeps the edit button from being added twice when this runs again; it goes to the right
        // edge at the width that computeRightMargin also reserves as the title's right margin.
        if (titleBar2.getEditButton().getParent() == null) {
            DialogBlock editButton = titleBar2.getEditButton();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DialogTitleBar.computeRightMargin(), FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.RIGHT;
            titleBar2.addView(editButton, layoutParams);
        }
    }

    @Override
    public final void onHintChanged(String str) {
        // The string is a theme color key for the title text, not text to display.
        getTitleBar().setTitleColor(str);
    }

    @Override
    public final AbstractDialog setMessageSpanned(Spanned spanned, Spanned spanned2) {
        return this;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void updateView() {
    }
}
