/*
 * Feeds the address bar's drop-down list from two lists the address bar holds: suggestions, and
 * preloadList when the input is empty and hasSuggestions() is false. getCount, getItem and getView
 * share one layout in which, with empty input and hasSuggestions() true, one extra last row shows
 * a footer built once in the constructor. Callbacks from the row views come back through
 * SmartUrlCallback and are forwarded to suggestHandler.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditTextCandidate;

public final class SearchSuggestAdapter extends BaseAdapter implements SmartUrlCallback{

	/**
	 * Receives every forwarded callback and is used without a null check, so it must be assigned
	 * before any row calls back.
	 */
	SmartUrlListener suggestHandler;
	
	private Context context = null;
	
	private RelativeLayout footerView = null;
	
	private AddressItemBase itemFactory = null;
	
	private int itemHeight;
	private AddressInputView addressBar;
	
	public SearchSuggestAdapter(Context hostContext, AddressInputView addressBar) {
		context = hostContext;
		this.addressBar = addressBar;
		ThemeManager.getInstance().getTheme();
		itemHeight = (int) ThemeResources.getDimension(R.dimen.address_input_view_list_view_item_height);
		// Item type 4 builds the footer with this adapter as its callback; refresh forwards to it.
		itemFactory = TitleBarItemFactory.create(4, context, this);
		footerView = (RelativeLayout)itemFactory.getContentView();
	}
	
	public void refresh(){
		itemFactory.refresh();
	}
	
	@Override
	public int getCount() {
		if (addressBar != null) {
			// Example: 3 suggestions, empty input and hasSuggestions() true give 4 rows, the last
			// being the footer; with hasSuggestions() false and a preload list of 5, the count
			// becomes 5 instead.
			int count = addressBar.suggestions.size();
			String inputUrl = addressBar.getInputText();
			if(TextUtils.isEmpty(inputUrl)){
				if(addressBar.hasSuggestions()){
					count += 1;
				}else if(addressBar.preloadList != null){
					count = addressBar.preloadList.size();
				}
			}
			// Keeps the count reported to the list view non-negative.
			if(count < 0){
				count = 0;
			}
			return count;
		}else {
			return 0;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public Object getItem(int position) {
		// Negative positions and the footer row return null; preload entries are returned only
		// when suggestions is empty, the input is empty and hasSuggestions() is false.
		if (position >= 0) {
			int suggestSize = addressBar.suggestions.size();
			if(suggestSize == 0){
				String inputUrl = addressBar.getInputText();
				if(TextUtils.isEmpty(inputUrl)){
					if(!addressBar.hasSuggestions() && addressBar.preloadList != null && position < addressBar.preloadList.size()){
						return addressBar.preloadList.get(position);
					}else{
						return null;
					}
				}else{
					return null;
				}
			}else{
				if(position < suggestSize){
					return addressBar.suggestions.get(position);
				}
			}
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is marked ITEM_VIEW_TYPE_IGNORE, so the list view does not recycle that row's
		// view.
		if (position == 0)
		{	
			return AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}
		else
		{
			return super.getItemViewType(position);
		}
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private TextView createEmptyView() {
		TextView emptyView = new TextView(context);
		emptyView.setBackgroundDrawable(null);
		emptyView.setBackgroundColor(Color.TRANSPARENT);
		return emptyView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmartURLListInfo urlInfo = (SmartURLListInfo) getItem(position);
		EditTextCandidate editText = addressBar.editText;
		// Only the text before the selection counts as typed, e.g. "goo" for "google.com" with the
		// selection starting at 3; a selection from 0 to one before the end counts as nothing
		// typed.
		String inputingText = editText.inputView.getText().toString();
		int start = editText.inputView.getSelectionStart();
		int end = editText.inputView.getSelectionEnd();
		if(start>0){
			inputingText = inputingText.substring(0, start);
		}
		else if(start == 0 && end != start && end == inputingText.length() - 1){
			inputingText = "";
		}
		inputingText = inputingText.trim();
		View view = null;
		// The footer goes in the last row only while nothing is typed and hasSuggestions() is
		// true, mirroring the extra row added in getCount.
		if(position == getCount()-1 && StringUtils2.isEmpty(inputingText) && addressBar.hasSuggestions()){
			view = footerView;
		} else if(urlInfo != null && 1 == urlInfo.mDataSourceType){
			AddressItemBase itemFactory;
			if(convertView!=null && convertView instanceof LinearLayout){
				itemFactory = TitleBarItemFactory.create(3, convertView, urlInfo, inputingText, this);
			}else{
				itemFactory = TitleBarItemFactory.create(3, context, urlInfo, inputingText, this);
			}
			if(itemFactory!=null){
				view = itemFactory.getContentView();
			}else{
				view = createEmptyView();
			}
		} else if(urlInfo != null) {
			AddressItemBase itemFactory;
			if(convertView!=null && convertView instanceof LinearLayout){
				itemFactory = TitleBarItemFactory.create(2, convertView, urlInfo, inputingText, this);
			}else{
				itemFactory = TitleBarItemFactory.create(2, context, urlInfo, inputingText, this);
			}
			if(itemFactory!=null){
				view = itemFactory.getContentView();
			}else{
				view = createEmptyView();
			}
		}else{
			view = createEmptyView();
		}
		if(view != null){
			// Every returned row gets full width and the themed item height.
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
		}else{
			view = createEmptyView();
		}
		return view;
	}

	@Override
	public void onInfoShow(SmartURLListInfo info) {
		suggestHandler.onInfoShow(info);
	}
	
	@Override
	public void onInfoShowFor(String input, SmartURLListInfo info){
		suggestHandler.onInfoShowFor(input,info);
	}

	@Override
	public void onInfoHide(SmartURLListInfo info) {
		suggestHandler.onInfoHide(info);
	}

	@Override
	public void onClear() {
		suggestHandler.onClose();
	}
}
