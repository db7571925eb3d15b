/*
 * A DialogWrapper that lists check boxes, each inside its own bordered row. The constructor reads
 * layout sizes and the border drawable from theme resources. addCheckBox builds a row with those
 * shared params, records it, and hands it to the dialog window. refreshView reads the border
 * drawable again and applies it to every recorded row. Check changes from all boxes reach
 * onCheckedChanged, which forwards them to checkedListener when one is set.
 */
package com.uc.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.CheckBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckBoxDialog extends DialogWrapper implements CompoundButton.OnCheckedChangeListener {
    /**
     * One params object shared by every check box inside its row.
     */
    protected LinearLayout.LayoutParams boxParams;
    /**
     * One params object shared by every row the public addCheckBox overloads create.
     */
    protected LinearLayout.LayoutParams rowParams;
    protected int boxPadding;
    public int itemHeight;
    protected int margin;
    public int itemMargin;
    protected final String borderDrawableName = "checkbox_border_background.9.png";
    protected Drawable borderDrawable;

    /**
     * Every row created so far, kept so refreshView can reskin them.
     */
    private List rows;

    /** The dialog window, as the subclasses name it. */
    protected final AbstractDialog dialogView;

    /**
     * Null until assigned; until then check changes are dropped.
     */
    protected CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * Constructor of CheckBoxDialog.
     * @param context The context of this dialog
     * @param titleText This dialog's title. if titleText is null then there is no title
     */
    public CheckBoxDialog(Context context, CharSequence titleText) {
        super(context);
        // Refers to the same window object under a second name.
        dialogView = window;
        if (titleText != null) {
            // With a null title no hint is set.
            this.window.setHint(titleText);
        }

        ThemeManager.getInstance().refresh();
        itemHeight = (int) ThemeResources.getDimension(R.dimen.checkbox_dialog_newline_height);
        margin = (int) ThemeResources.getDimension(R.dimen.checkbox_dialog_margin);
        itemMargin = (int) ThemeResources.getDimension(R.dimen.checkbox_dialog_newline_LeftRight_padding);
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                            itemHeight);
        // A row's height plus its margins sets its vertical footprint: with itemHeight 48 and
        // margin 8, each row takes 64 px.
        rowParams.setMargins(itemMargin,margin,itemMargin,margin);
        rowParams.weight = 1.0f;

        // This reads the same dimension as itemMargin, so a box's side margins equal its row's.
        boxPadding = (int) ThemeResources.getDimension(R.dimen.checkbox_dialog_newline_LeftRight_padding);
        boxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams.setMargins(boxPadding,0,boxPadding,0);

        // One Drawable instance is set as the background of every row.
        borderDrawable = ThemeResources.getDrawable(borderDrawableName);

        rows = new ArrayList();
    }

    public CheckBoxDialog(Context context) {
        this(context, null);
    }

    public static CheckBoxDialog create(Context context) {
        return new CheckBoxDialog(context);
    }

    @Override
    public final void refreshView() {
        super.refreshView();
        ThemeManager.getInstance().refresh();
        // The drawable is fetched again after the theme refresh and then applied to each recorded
        // row.
        borderDrawable = ThemeResources.getDrawable(borderDrawableName);
        for(Iterator i = rows.iterator(); i.hasNext();){
            View r = (View)i.next();
            r.setBackgroundDrawable(borderDrawable);
        }
    }

    public final CheckBoxDialog addCheckBox(CharSequence text, int id) {
        return addCheckBox(text, false, id, rowParams);
    }

    public final CheckBoxDialog addCheckBox(CharSequence text, boolean checked, int id) {
        return addCheckBox(text, checked, id, rowParams);
    }

    /**
     * Both public overloads call this with rowParams, so every row shares those params.
     */
    private CheckBoxDialog  addCheckBox(CharSequence text, boolean checked, int id, LinearLayout.LayoutParams lp) {
        CheckBox checkBox = this.window.createCheckBox(text, id);
        // The listener is attached before the initial state is set, so a box created checked is
        // reported through onCheckedChanged like a user change.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setChecked(checked);

        LinearLayout row = new LinearLayout(this.context);
        row.setBackgroundDrawable(borderDrawable);
        row.addView(checkBox, boxParams);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Recorded so that refreshView can replace this row's background.
        rows.add(row);

        this.window.addViewWithParams(row, lp);

        return this;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
