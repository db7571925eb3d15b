/*
 * Shows a screen capture under a crop frame and offers three toolbar actions: save the framed
 * area, save the whole view, or cancel. Each action stores a bitmap or null through setBitmap and
 * then calls notifyListener. The host reads that bitmap back to decide what to show next. editView
 * is only assigned in createContent, so bindData and setIndex depend on createContent having run
 * first.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

public final class CaptureEditPage extends ToolbarPanel {

	private CaptureEditView editView;

	public CaptureEditPage(Context context) {
		super(context);
	}

	@Override
	final void bindData(Object model) {
		// A null model leaves editView.bitmap as it was and only changes the background colour.
		if (model != null) {
			editView.bitmap = (Bitmap) model;
		} else {
			editView.setBackgroundColor(0xFFFFFF);
		}
	}

	@Override
	protected final void setupToolbar(ToolbarItems items) {
		toolbar.setBackgroundImage(context.getResources().getDrawable(
				R.drawable.capture_window_toolbar_bg));
		ToolbarItem item = null;
		ThemeManager.getInstance().prepare();
		item = new ToolbarItem(context, 30019, null,
				ThemeResources.getString(1041));
		item.setTextColorSelector("sg_toolbaritem_text_color_selector.xml");
		item.caption = "sg_toolbar_item_selector.xml";
		items.addItem(item);
		ThemeManager.getInstance().prepare();
		item = new ToolbarItem(context, 30020, null,
                ThemeResources.getString(1042));
		item.setTextColorSelector("sg_toolbaritem_text_color_selector.xml");
		item.caption = "sg_toolbar_item_selector.xml";
		items.addItem(item);
		ThemeManager.getInstance().prepare();
		item = new ToolbarItem(context, 30021, null,
                ThemeResources.getString(1043));
		item.setTextColorSelector("sg_toolbaritem_text_color_selector.xml");
		item.caption = "sg_toolbar_item_selector.xml";
		items.addItem(item);
	}

	@Override
	public final void onItemClick(ToolbarItem item) {
		// Clicks that isRapidClick flags are dropped before any crop or notification.
		if (isRapidClick()) {
			return;
		}
		switch (item.itemId) {
		case 30019:// 裁剪保存
			// Crops to the drag frame. croppedBitmap is null when the frame is empty or no bitmap
			// was bound, so the listener can receive a null bitmap here.
			editView.cropBitmap(false);
			setBitmap(editView.croppedBitmap);
			notifyListener();
			break;
		case 30020:// 全屏保存
			// true makes cropBitmap use the full view bounds instead of the frame.
			editView.cropBitmap(true);
			setBitmap(editView.croppedBitmap);
			notifyListener();
			break;
		case 30021:// 取消
			// Storing null makes SGActivity.onPageRequested finish the activity instead of opening
			// the preview.
			setBitmap(null);
			notifyListener();
			break;
		}
	}

	@Override
	public final void onItemLongClick(ToolbarItem item) {
		// no longclick action
	}

	@Override
	protected final View createContent() {
		editView = new CaptureEditView(context);
		CaptureEditView.prepare();
		return editView;
	}

	@Override
	public final void setIndex(int originalImgOrientation) {
		super.setIndex(originalImgOrientation);
		// Only sideways angles mark the view as landscape: 90 % 180 = 90 gives true, and 180 % 180
		// = 0 gives false.
		editView.landscape = originalImgOrientation % 180 != 0;
	}
}
