/*
 * Builds and binds the rows of the position list. createView makes a PositionListItem whose
 * content is a PositionItemLayout; bindView fills the title, adds or removes a right-side check
 * mark when the row's selected state changes, and indents icon and text by the node's layer. The
 * indent per level is computed once and cached in the window's levelPadding until a screen size
 * change resets it to -1.
 */
package com.uc.browser.bookmark;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.internet.org.R;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.view.ItemViewBuilder;

final class PositionItemAdapter extends ItemViewBuilder {

    final PositionChoiceWindow owner;
    
    PositionItemAdapter(PositionChoiceWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void bindView(int position, Object model, View view) {
        BookmarkNode node = (BookmarkNode) model;
        PositionListItem listItem = (PositionListItem) view;
        ((PositionItemLayout)listItem.getContentView()).getTitleView().setText(node.title);
        
        PositionItemLayout itemLayout = (PositionItemLayout) listItem.getContentView();
        // Rows are recycled, so the check view and margins change only when the selection differs
        // from what this row last showed.
        boolean selected = position == owner.dataProvider.getSelectedIndex();
        boolean wasSelected = itemLayout.selected;
        itemLayout.selected = selected;
        if(wasSelected != selected) {
            if(itemLayout.selected) {
                View checkView = itemLayout.getCheckView();
                Drawable checkDrawable = PositionItemLayout.getCheckDrawable();
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(checkDrawable.getIntrinsicWidth(),
                        checkDrawable.getIntrinsicHeight());
                checkParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                // The check sits at the right, vertically centered, at the drawable's own size;
                // the text's right margin reserves the same width.
                itemLayout.addView(checkView, checkParams);
            }
            else {
                itemLayout.removeView(itemLayout.getCheckView());
            }
            if(itemLayout.selected) {
                itemLayout.getTextParams().rightMargin = PositionItemLayout.getCheckDrawable().getIntrinsicWidth();
            }
            else {
                itemLayout.getTextParams().rightMargin = 0;
            }
            itemLayout.refreshState();
        }
        
        PositionItemLayout layerLayout = (PositionItemLayout) listItem.getContentView();
        int layer = node.layer;
        FrameLayout.LayoutParams iconParams = layerLayout.getIconParams();
        if(-1 == layerLayout.owner.levelPadding) {
            // fit the deepest level into the screen width, within the min/max padding
            PositionChoiceWindow window = layerLayout.owner;
            int minPadding = (int) ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_level_padding_min);
            int padding = (int) ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_level_padding_max);
            // With depth 0 the max padding is kept, which also avoids dividing by zero. Otherwise
            // the width left after side paddings, icon, check and six more check widths is split
            // by depth and clamped: with a 1080 screen, 30 side padding, 40 icon and 30 check,
            // depth 20 gives (1080-60-40-30-180)/20 = 38, so with min 20 and max 60 the padding is
            // 38; depth 5 gives 154 and max 60 is used.
            if(layerLayout.owner.dataProvider.getDepth() != 0) {
                int screenWidth = DeviceInfo.screenWidth;
                int reserved = PositionItemLayout.getCheckDrawable().getIntrinsicWidth() * 6;
                int available = (screenWidth
                        - (int) ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_left_or_right_padding) * 2
                        - layerLayout.getIconWidth() - PositionItemLayout.getCheckDrawable().getIntrinsicWidth() - reserved)
                        / layerLayout.owner.dataProvider.getDepth();
                if(minPadding > available) {
                    padding = minPadding;
                }
                else if(padding >= available) {
                    padding = available;
                }
            }
            window.levelPadding = padding;
        }
        // Icon indent is padding times layer, so layer 2 with padding 38 gives 76; the text starts
        // after the icon width, that indent and the fixed icon-to-text space.
        iconParams.leftMargin = layerLayout.owner.levelPadding * layer;
        FrameLayout.LayoutParams textParams = layerLayout.getTextParams();
        int leftMargin = layerLayout.getIconParams().leftMargin;
        textParams.leftMargin = layerLayout.getIconWidth() + leftMargin
                + (int) ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_icon_and_text_space);
    }

    @Override
    public final View createView() {
        return new PositionListItem(owner, owner.getContext());
    }

    @Override
    public final Class getItemClass() {
        return BookmarkNode.class;
    }
}
