/*
 * RecommendListItem turns one entry of a chooser dialog into a themed row and forwards user
 * actions to its ItemSelectListener. createView inflates the row and fills in the icon, title and
 * optional summary. It shows a recommended badge when isRecommended is set, and picks the
 * right-hand button from isAddon and showOpenButton. Those button clicks end in onItemAction with
 * type 2 or 1 plus the row index. The flags are read only inside createView, so they must be set
 * before the dialog builds its views.
 */
package com.uc.addon.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogWrapper;

/**
 * A dialog row. index is its position in the list its listener reads.
 */
public class RecommendListItem extends com.uc.browser.dialog.ListItem {
	/**
	 * May be null, in which case both invokeListener and onItemAction do nothing.
	 */
	public ItemSelectListener listener;
	public boolean isAddon = false; //描述条目是否为扩展推荐项，以插件方式处理
	public boolean isRecommended = false; //描述条目是否准备进行推荐
	public boolean showOpenButton = false; //描述条目是进行是否需要显示确认按钮
	/**
	 * Package-private and 0 unless a builder assigns it; it is the second argument passed to both
	 * onItemChosen and onItemHighlighted.
	 */
	int index;

	public RecommendListItem() {
		super();
	}

	/**
	 * A row tap reports a highlight, not a choice.
	 */
	public void invokeListener() {
		if (this.listener != null) {
			this.listener.onItemHighlighted(this.index);
		}
	}

	/**
	 * type is 1 from the open button and 2 from the addon button; RecommendDownloadListener acts
	 * only on 2.
	 */
	public final void onItemAction(int type, int selectedItem) {
		if (listener != null) {
			listener.onItemChosen(type, selectedItem);
		}
	}

	@Override
	public final View createView(DialogWrapper dialogWrapper) {
        ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
        ViewGroup view = (ViewGroup) LayoutInflater.from(dialogWrapper.context).inflate(R.layout.extension_dialog_list_item, null);
        Drawable itemIcon = icon;

        ImageView imageview = (ImageView) view.findViewById(R.id.selectItemImage);
        // The theme is applied to the icon drawable before it is placed in the view.
        themeResources.applyTheme(itemIcon);
        imageview.setImageDrawable(itemIcon);

        final TextView titleView = (TextView) view.findViewById(R.id.selectItemName);
        titleView.setText(title);
        // Text colours and strings come from ThemeResources keys and ids, so the row follows the
        // active theme.
        titleView.setTextColor(ThemeResources.getColor("dialog_text_color"));

        TextView summaryView = (TextView) view.findViewById(R.id.selectItemDescription);
        // An empty summary hides the line; otherwise leading and trailing blanks are trimmed.
        if (StringUtils2.isEmpty(summary)) {
        	summaryView.setVisibility(View.GONE);
        } else {
	        summaryView.setVisibility(View.VISIBLE);
	        summaryView.setText(summary.trim());
        }

        Button recommendButton = (Button) view.findViewById(R.id.selectItemRecommand);
        // The recommended badge is independent of the right-hand button.
        if (this.isRecommended) {
	        recommendButton.setText(ThemeResources.getString(1250));
	        recommendButton.setTextColor(ThemeResources.getColor("download_security_safe_text_color"));
	        Drawable drawable = ThemeResources.getDrawable("extension_dialog_recommend_bg.png");
	        recommendButton.setBackgroundDrawable(drawable);
	        recommendButton.setVisibility(View.VISIBLE);
        } else {
        	recommendButton.setVisibility(View.GONE);
        }

        Button button = (Button) view.findViewById(R.id.selectItemBtnRight);
        // Styling is set before visibility is decided, so a hidden button still carries it.
        button.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
        button.setTextColor(ThemeResources.getColor("defaultwindow_title_text_color"));
        // The addon button wins over the open button when both flags are set; with neither, the
        // button is hidden.
        if (this.isAddon) {
        	button.setVisibility(View.VISIBLE);
        	button.setText(ThemeResources.getString(418));
        	button.setOnClickListener(new RecommendButtonClickListener(this, dialogWrapper));
        }
        else {
	        // Reached only when isAddon is false; dispatchIntent sets this for disabled addons.
	        if (this.showOpenButton) {
	            button.setVisibility(View.VISIBLE);
	            button.setText(ThemeResources.getString(1261));
	            button.setOnClickListener(new OpenButtonClickListener(this, dialogWrapper));
	        }
	        else {
	            button.setVisibility(View.GONE);
			}
        }
        view.setClickable(true);
        // The whole row is clickable and reports through invokeListener.
        view.setOnClickListener(new ItemClickListener(this, dialogWrapper));
        // The selector background gives the clickable row its pressed state.
        view.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
        return view;
    }
}
