/*
 * List that shows message-management rows in five groups: a tips header, two single-tip groups, an
 * enabled group and a disabled group. setData packs the caller's lists into five group lists,
 * pairs them with five header labels and hands them to the SectionAdapter, which drops empty
 * groups after the first. When a row's switch changes, secondary-kind items move between the
 * enabled and disabled lists, the data is rebuilt, and a data-changed notice and then a
 * switch-changed notice go up to the ListListener. Theme changes restyle the scrollbar and the
 * edge glow.
 */
package com.uc.browser.msgcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ListView;

import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理列表显示。
 */
public final class ManagementListView extends ListView implements SwitchListener, NotifyListener {
	/**
	 * cell的数据适配器。
	 */
	private SectionAdapter adapter = new ManagementAdapter(this);
	/**
	 * 收到cell的状态改变通知接口。
	 */
	private ListListener listener;
	
	/**
	 * header的数据。
	 */
	private final static List labels = new ArrayList();
	
	private List enabledItems,disabledItems,tipItems;
	
	public ManagementListView(final Context aCotnext,ListListener l) {
		super(aCotnext);
		listener = l;
		
		// 初始化header的数据。
		ThemeManager.getInstance().getTheme();
		// Five labels, one per group built in setData and in the same order: the tips header, two
		// empty labels for the tip groups, then the enabled and disabled headers.
		labels.add(ThemeResources.getString(1358));
		labels.add("");
		labels.add("");
		labels.add(ThemeResources.getString(1359));
		labels.add(ThemeResources.getString(1360));
		
		setAdapter(adapter);
		setCacheColorHint(0);
		setDividerHeight(0);
		setBackgroundColor(Color.TRANSPARENT);
		setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setPadding(0, 0, 0, 0);
        updateScrollStyle();
        
        // 注册皮肤处理。
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_THEME_CHANGED);
	}

	/**
	 * 将图片处理成圆角，处理失败时返回原图。
	 */
	public static Bitmap roundBitmap(Bitmap aBitmap) {
    	Bitmap tmpBitmap = null;
    	try {
            // Draws an opaque rounded rectangle with 4px corners, then draws the source with
            // SRC_IN so only source pixels inside that shape remain; the paint's red only supplies
            // coverage.
            tmpBitmap = com.uc.util.BitmapHelper.createBitmap(aBitmap.getWidth(), aBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(tmpBitmap); 
            Paint paint = new Paint(); 
            Rect rect = new Rect(0, 0, aBitmap.getWidth(), aBitmap.getHeight()); 
            RectF rectF = new RectF(rect); 
            float roundPx = 4; 
            paint.setAntiAlias(true); 
            canvas.drawARGB(0, 0, 0, 0); 
            paint.setColor(Color.RED); 
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint); 
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
            canvas.drawBitmap(aBitmap, rect, rect, paint); 
    	} catch (Exception e) {
    		// Any failure, including a null source whose getWidth throws, returns the input
    		// unchanged, so a null input yields null.
    		tmpBitmap = aBitmap;
    	} 
        return tmpBitmap;
    }

	/**
	 * 显示数据。
	 * @param eItems 启用的消息。
	 * @param dItems 停用的消息。
	 */
	public final void setData(final List eItems, final List dItems, final List tipsItems) {
		final List tmpDataList = new ArrayList();
		// Group 0 is always an empty list; setGroups keeps it even when empty, so the first header
		// is always shown.
		List tmpChildList = new ArrayList();
		tmpDataList.add(tmpChildList);
		tipItems = tipsItems;
		tmpChildList = new ArrayList();
		// Only the first two tips are used, each in its own group; a missing tip leaves an empty
		// group that setGroups drops.
		if (tipsItems.size() > 0) {
			tmpChildList.add(tipsItems.get(0));
		}
		tmpDataList.add(tmpChildList);
		
		tmpChildList = new ArrayList();
		if (tipsItems.size() > 1) {
			tmpChildList.add(tipsItems.get(1));
		}
		tmpDataList.add(tmpChildList);
		
		// Keeps the caller's list objects; setGroups stores these same references, so
		// onSwitchChanged edits them in place.
		enabledItems = eItems;
		tmpDataList.add(enabledItems);
		disabledItems = dItems;
		tmpDataList.add(disabledItems);
		
		adapter.setGroups(labels,tmpDataList);
		adapter.observers.notifyChanged();
	}
	
	/**
	 * 设置滚动条相关。
	 */
	private void updateScrollStyle() {
		ThemeManager.getInstance().getTheme();
		ViewHelper2.setVerticalScrollThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
		ViewHelper2.setAbsListViewEdgeGlow(this, ThemeResources.getDrawable("overscroll_edge.png"), 
				ThemeResources.getDrawable("overscroll_glow.png"));
	}
	
	/**
     * @modified: view的switch状态改变时，该view的数据也必须要设置相应的更改。
     * {@inheritDoc}
     */
	@Override
	public final void onSwitchChanged(final boolean hasStatus, final MessageItemView aView) {
		final Object tmpData = aView.getTag();
		UCAssert.mustNotNull(tmpData, "onSwitchButtonStateChange() data is null.");
		if (null != tmpData && null != enabledItems && disabledItems != null) {
			final MsgItem tmpItem = (MsgItem) tmpData;
			// Only KIND_SECONDARY items move; other kinds still trigger the rebuild and the switch
			// notice below.
			if (tmpItem.kind == ItemKind.KIND_SECONDARY) {
				List tmpSrcList = null, tmpDesList = null;
				// checked still holds the pre-click value here, so it names the list the item
				// currently sits in.
				if (tmpItem.checked) {// 该数据处于开状态。
					tmpSrcList = enabledItems;
					tmpDesList = disabledItems;
				} else {
					tmpSrcList = disabledItems;
					tmpDesList = enabledItems;
				}
					
				// 更改switch状态(暂时只支持2个类型的修改)。
				tmpItem.checked = !tmpItem.checked;
				// 修改本地缓存。
				if (tmpSrcList.contains(tmpItem)) {
					tmpSrcList.remove(tmpItem);
				}
				// The item is appended, so it appears last in its new group.
				tmpDesList.add(tmpItem);
				// 通知总接口发生数据改变。
				if (null != listener) {
					listener.onDataChanged();
				}
			}
		}
		if (adapter != null) {
			// Rebuilding re-runs setGroups, so a group emptied by the move disappears and row
			// positions and cell types are recalculated.
			setData(enabledItems,disabledItems,tipItems);
		}
		// 通知总接口某个子view的状态改变。
		if (null != listener) {
			// Sent after onDataChanged; hasStatus carries the view's new checked state.
			listener.onSwitchChanged(hasStatus, aView);
		}
	}
	
    /**
     * 更新皮肤主题。
     * {@inheritDoc}
     */
    @Override
    public final void notify(final NotifyEvent aEvent) {
    	if (NotificationCenter.NOTIFY_THEME_CHANGED == aEvent.type) {
    		updateScrollStyle();
    	}
    }
}
