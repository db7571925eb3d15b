/*
 * Builds the clipboard panel's two list views, one for clipboard entries and one for short words.
 * Each sits in its own RelativeLayout with a themed empty view that the list shows while its
 * adapter is empty. setData, or a NOTIFY_ID_20 broadcast, installs fresh ClipboardAdapter
 * instances and then tells the ClipboardListListener which list changed. Row clicks and long
 * clicks go out through four small listener classes that read the package-private listener field
 * at click time, so replacing that field redirects them.
 */
package com.uc.widget.panel.clipboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.CommonShortWordsModel;
import com.uc.customview.EmptyView;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.ListViewEx;

import java.util.List;

public final class ClipboardPanelContent implements NotifyListener {
	public ClipboardAdapter clipboardAdapter;
	public RelativeLayout clipboardContainer;
	protected ListViewEx clipboardList;
	public Context context;
	/**
	 * May be null: clicks are then ignored and data-change callbacks are skipped.
	 */
	ClipboardListListener listener;
	private ClipboardPanelStyle style;
	public ClipboardAdapter shortWordsAdapter;
	public RelativeLayout shortWordsContainer;
	protected ListViewEx shortWordsList;

	public ClipboardPanelContent(Context context1, ClipboardListListener clipboardlistlistener, ClipboardPanelStyle clipboardpanelstyle) {
	    context = context1;
	    listener = clipboardlistlistener;
	    style = clipboardpanelstyle;
	    ThemeManager.getInstance().prepare();
	    // One MATCH_PARENT params object serves all four addView calls below, so each list and its
	    // empty view overlap and fill their container.
	    android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    clipboardList = new ListViewEx(context);
	    // The cache colour hint and the row selector are both set to colour 0, which is fully
	    // transparent.
	    clipboardList.setCacheColorHint(0);
	    clipboardList.setSelector(new ColorDrawable(0));
	    // With a null style the lists keep their default background and divider, and the empty
	    // views get no background colour name.
	    if(style != null)
	    {
	        ColorDrawable colordrawable = new ColorDrawable(ThemeResources.getColor(style.backgroundColor));
	        clipboardList.setBackgroundDrawable(colordrawable);
	        clipboardList.setDivider(style.divider);
	        clipboardList.setDividerHeight((int)ThemeResources.getDimension(R.dimen.clipboard_divider_height));
	    }
	    clipboardContainer = new RelativeLayout(context);
	    EmptyView emptyview = new EmptyView();
	    if(style != null) 
	        emptyview.setBackgroundColorName(style.emptyText);
	    ThemeManager.getInstance().prepare();
	    emptyview.text = ThemeResources.getString(12);
	    emptyview.textColor = ThemeResources.getColor("clipboard_panel_emptytext_color");
	    ViewHost viewhost = new ViewHost(context);
	    viewhost.setBaseView(emptyview);
	    clipboardContainer.addView(clipboardList, layoutparams);
	    clipboardContainer.addView(viewhost, layoutparams);
	    // The list hides itself and shows viewhost whenever its adapter has no rows.
	    clipboardList.setEmptyView(viewhost);
	    shortWordsList = new ListViewEx(context);
	    shortWordsList.setCacheColorHint(0);
	    shortWordsList.setSelector(new ColorDrawable(0));
	    if(style != null)
	    {
	        ColorDrawable colordrawable1 = new ColorDrawable(ThemeResources.getColor(style.backgroundColor));
	        shortWordsList.setBackgroundDrawable(colordrawable1);
	        shortWordsList.setDivider(style.divider);
	        shortWordsList.setDividerHeight((int)ThemeResources.getDimension(R.dimen.clipboard_divider_height));
	    }
	    shortWordsContainer = new RelativeLayout(context);
	    EmptyView emptyview1 = new EmptyView();
	    if(style != null)
	        emptyview1.setBackgroundColorName(style.emptyText);
	    ThemeManager.getInstance().prepare();
	    emptyview1.text = ThemeResources.getString(12);
	    emptyview1.textColor = ThemeResources.getColor("clipboard_panel_emptytext_color");
	    ViewHost viewhost1 = new ViewHost(context);
	    viewhost1.setBaseView(emptyview1);
	    shortWordsContainer.addView(shortWordsList, layoutparams);
	    shortWordsContainer.addView(viewhost1, layoutparams);
	    shortWordsList.setEmptyView(viewhost1);
	    clipboardList.setOnItemClickListener(new ClipboardItemClickListener(this));
	    clipboardList.setOnItemLongClickListener(new ClipboardItemLongClickListener(this));
	    shortWordsList.setOnItemClickListener(new ShortWordItemClickListener(this));
	    shortWordsList.setOnItemLongClickListener(new ShortWordItemLongClickListener(this));
	    // From here on, NOTIFY_ID_20 events arrive in notify below.
	    NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_20);
	}

	/**
	 * Reads the model singleton, not shortWordsAdapter, so the count reflects stored data even
	 * before the list is reloaded.
	 */
	public static int getShortWordsCount() {
		return CommonShortWordsModel.getInstance().getAllShortWordsData().size();
	}

	public static int getClipboardCount() {
		return ClipboardModel.getInstance().getAllClipboardData().size();
	}

	/**
	 * Replaces both adapters in turn, so the listener gets onClipboardDataChanged and then
	 * onShortWordsDataChanged.
	 */
	public final void setData(List clipboardList, List shortWordList) {
		setClipboardData(clipboardList);
		setShortWordsData(shortWordList);
	}

	private void setClipboardData(List clipboardList) {
		// A new adapter is built on every call rather than updating the old one.
		// this.clipboardList is needed because the parameter shadows the field.
		clipboardAdapter = new ClipboardAdapter(clipboardList, style);
		this.clipboardList.setAdapter(clipboardAdapter);
		if (listener != null)
			listener.onClipboardDataChanged();
	}

	private void setShortWordsData(List shortWordList) {
		shortWordsAdapter = new ClipboardAdapter(shortWordList, style);
		shortWordsList.setAdapter(shortWordsAdapter);
		if (listener != null)
			listener.onShortWordsDataChanged();
	}

	@Override
	public final void notify(NotifyEvent notifyevent) {
		if (notifyevent.type == NotificationCenter.NOTIFY_ID_20) {
			// data must be a non-null Integer: another type throws ClassCastException, and null
			// throws NullPointerException on unboxing. Payload 1 reloads the clipboard list, 2
			// reloads the short words, and other values do nothing.
			int i = ((Integer) notifyevent.data).intValue();
			if (i == 1)
				setClipboardData(ClipboardModel.getInstance()
						.getAllClipboardData());
			else if (i == 2)
				setShortWordsData(CommonShortWordsModel.getInstance()
						.getAllShortWordsData());
		}
	}
}
