/*
 * Horizontal row that places a hidden check box container ahead of a content view created by a
 * subclass. setChecked shows or hides the container, and setSelected passes the selected state to
 * the check box itself. Both ignore calls that don't change the state. The container, check box
 * and content view are each created once and then reused.
 */
package com.uc.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.browser.filemanager.view.SelectBoxView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public abstract class SelectableItemView extends LinearLayout {
    private LinearLayout actionContainer;
    public View contentView;
    private SelectBoxView checkBox;
    private boolean checked = false;
    private boolean selected;
    private int width;

    public abstract View createContentView();

    public abstract int getItemHeight();

    /**
     * createContentView and getItemHeight run inside this superclass constructor, before the
     * subclass constructor body, so they must not rely on fields the subclass sets there.
     */
    public SelectableItemView(Context context) {
        super(context);
        setGravity(Gravity.RIGHT);
        setOrientation(LinearLayout.HORIZONTAL);
        View actionView = getActionContainer();
        ThemeManager.getInstance().getTheme();
        // The check box width, height and left margin come from theme dimensions. The content view
        // gets the full width and getItemHeight as its height.
        int boxWidth = (int) ThemeResources.getDimension(R.dimen.abstract_selectable_item_view_check_box_width);
        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(boxWidth, (int) ThemeResources.getDimension(R.dimen.abstract_selectable_item_view_check_box_height));
        actionParams.gravity = 21;
        ThemeManager.getInstance().getTheme();
        actionParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.abstract_selectable_item_view_check_box_margin_left);
        // Added ahead of the content; while it is GONE it takes no space.
        addView(actionView, actionParams);
        View content = getContentView();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight());
        contentParams.gravity = Gravity.RIGHT;
        addView(content, contentParams);
    }

    private View getActionContainer() {
        if (this.actionContainer == null) {
            this.actionContainer = new LinearLayout(getContext());
            this.actionContainer.setOrientation(LinearLayout.HORIZONTAL);
            this.actionContainer.setGravity(Gravity.RIGHT);
            // Hidden until setChecked(true).
            this.actionContainer.setVisibility(View.GONE);
            LinearLayout linearLayout = this.actionContainer;
            SelectBoxView box = getCheckBox();
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkBoxParams.gravity = 21;
            linearLayout.addView(box, checkBoxParams);
        }
        return this.actionContainer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    /**
     * Built on first call; the constructor calls this, so the content view exists before any later
     * use.
     */
    public final View getContentView() {
        if (this.contentView == null) {
            this.contentView = createContentView();
        }
        return this.contentView;
    }

    public final void setChecked(boolean checked) {
        // A repeated call with the same value does nothing, so no animation is cancelled.
        if (this.checked != checked) {
            this.checked = checked;
            // A running animation on the content is cancelled before the container's visibility
            // changes.
            if (getContentView().getAnimation() != null) {
                getContentView().getAnimation().cancel();
            }
            if (this.checked) {
                getActionContainer().setVisibility(View.VISIBLE);
            } else {
                getActionContainer().setVisibility(View.GONE);
            }
        }
    }

    private SelectBoxView getCheckBox() {
        if (this.checkBox == null) {
            this.checkBox = new SelectBoxView(this.mContext);
            this.checkBox.setId(998568);
        }
        return this.checkBox;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the check box receives the new state, and only when it changes; super.setSelected
        // is not called.
        if (this.selected != selected) {
            this.selected = selected;
            getCheckBox().setSelected(this.selected);
        }
    }
}
