/*
 * Shows one app as a row in the app manager list, in either the "updateable" or the "Installed"
 * category. The constructor sets the category and the first download state from whether the app
 * already has a download task. setDisplayState loads one of two layouts, state 1 for the normal
 * row and 2 for a row that is downloading, and then calls refreshViews, which fills every child
 * view from appInfo, the callback and the download task manager. A press on the button goes
 * through AppItemClickListener to callback.onTaskChanged, which reads downloadState. The row's
 * height is fixed by fixedHeight.
 */
package com.uc.browser.appmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.internet.org.R;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.customview.adapter.AdapterViewContainer;
import com.uc.customview.adapter.ViewAdapter;
import com.uc.customview.fill.EllipsisTextView;
import com.uc.customview.fill.ProgressBarView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.hosts.ViewHelper2;

/** 下载列表中的任务项实现 */
public final class AppListItemView extends AdapterViewContainer {

	/** 显示所需的项目信息 */
	public AppDataInfo appInfo;
	/** 应用分类（可更新或已安装） */
	public String category;
	/** 持有上下文实例用以创建子View */
	private Context context;
	/** 指示当前的显示状态 */
	private int currentState = 0;
	/** 进度条图片 */
	private String progressImage;
	/** 固定高度 */
	public int fixedHeight;
	/** 事件处理回调对象 */
	AppListCallback callback;
	/** 下载状态工具类 */
	public DownloadStateHelper dataHelper;
	/** 下载子任务的实时下载状态 */
	int downloadState = 0;

	/**
	 * 完成视图控件元素的初始化
	 */
	public AppListItemView(ViewAdapter adapter, Context context,
			AppListCallback callback, AppDataInfo appInfo,
			DownloadStateHelper helper) {
		super(adapter);
		this.context = context;
		this.callback = callback;
		this.appInfo = appInfo;
		this.dataHelper = helper;
		progressImage = "dl_progressbar_downloading.png";

		// The category is set only when a task exists; otherwise it stays null until a caller
		// assigns it.
		if (DownloadStateHelper.hasDownloadTask(this)) {
			category = "updateable";
			// A finished task only gets state 5 and keeps its layout. An unfinished task gets
			// state 2, the downloading layout and the text of string 476 on its button.
			if (DownloadStateHelper.isDownloadFinished(this)) {
				DownloadStateHelper.setDownloadState(this, 5);
			} else {
			    DownloadStateHelper.setDownloadState(this, 2);
				setDisplayState(2);
				ThemeManager themeManager = ThemeManager.getInstance();
				themeManager.getResources();
				setButtonState(2, ThemeResources.getString(476));
			}
		}
	}

	public final void setProgressImage(String img) {
		// The image name is kept so that later calls to refreshViews use the same progress image.
		progressImage = img;
		ProgressBarView progress = (ProgressBarView) findViewById(R.id.progressbar);
		ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.getResources();
		if (progress != null) {
			progress.setProgressDrawable(ThemeResources.getDrawable(progressImage));
		}
	}

	public final void refreshViews() {
		ThemeManager themeManager = ThemeManager.getInstance();
		ThemeResources rc = themeManager.getResources();
		EllipsisTextView child = null;

		//子项元素背景
		setBackgroundDrawable(new ThemeDrawables().createItemBackground());
		enableFadeBackground();

		child = (EllipsisTextView) findViewById(R.id.appIcon);
		Bitmap iconBitmap = appInfo.getAppIcon();
		if (child != null) {
			// The icon comes from appInfo first, then from the callback by package name, and
			// finally from default_app_icon.png.
			if (iconBitmap == null) {
				iconBitmap = callback.getIcon(appInfo.getPackageName());
			}
			Drawable drawable;
			if (iconBitmap != null) {
				drawable = new BitmapDrawable(null, iconBitmap);
			} else {
				drawable = ThemeResources.getDrawable("default_app_icon.png");
			}
			rc.transformDrawable(drawable);
			child.setBackgroundDrawable(drawable);
		}

		child = (EllipsisTextView) findViewById(R.id.appMgrBtn);
		if (child != null) {
			child.enableFadeBackground();

			if (category.equals("Installed")) {
				ThemeManager themeManager2 = ThemeManager.getInstance();
				themeManager2.getResources();
				child.setText(ThemeResources.getString(428));
			}
			
			// Button style: an updateable row with a task gets style 2, an updateable row without
			// a task gets style 1, and any other category gets style 2. This runs only when a
			// state helper is set.
			if (this.dataHelper != null) {
				if (category.equals("updateable")) {
					if (DownloadStateHelper.hasDownloadTask(this)) {
						setButtonState(2, null);
					} else {
						setButtonState(1, null);
					}
				} else {
					setButtonState(2, null);
				}
			}
			child.setClickListener(new AppItemClickListener(this));
		}

		child = (EllipsisTextView) findViewById(R.id.appName);
		EllipsisTextView appNameView = child;
		if (child != null) {
			child.setText(appInfo.getAppName());
			child.normalColor = ThemeResources
					.getColor("app_list_item_title_color");
		}

		child = (EllipsisTextView) findViewById(R.id.appSize);
		if (child != null) {
			if (category.equals("updateable")) {
				// The left padding is the measured width of the app name plus 10, so the size text
				// starts just after the name.
				child.setPaddingLeft(ViewHelper2.measureTextWidth(
						ThemeResources
								.getDimension(R.dimen.app_manager_app_name_text_size), appNameView.text)
						+ 10);
				child.setText(appInfo.getSize());
				child.normalColor = ThemeResources
						.getColor("app_list_item_info_color");
			} else {
				child.setVisibility((byte) 8);
			}
		}

		child = (EllipsisTextView) findViewById(R.id.appInfo);
		EllipsisTextView appInfoView = child;
		if (child != null) {
			child.normalColor = ThemeResources
					.getColor("app_list_item_info_color");
			ThemeManager themeManager3 = ThemeManager.getInstance();
			themeManager3.getResources();
			child.setText(ThemeResources.getString(303)
					+ callback.getText(appInfo.getPackageName()));
		}

		child = (EllipsisTextView) findViewById(R.id.upgradeTo);
		if (child != null) {
			if (category.equals("updateable")) {
				child.setPaddingLeft(ViewHelper2.measureTextWidth(
						ThemeResources
								.getDimension(R.dimen.app_manager_app_info_text_size), appInfoView.text)
						+ 10);
				child.normalColor = ThemeResources
						.getColor("appmgr_updateto_textcolor");
				ThemeManager themeManager4 = ThemeManager.getInstance();
				themeManager4.getResources();
				child.setText(ThemeResources.getString(304)
						+ appInfo.getVersion());
			} else {
				child.setVisibility((byte) 8);
			}
		}

		ProgressBarView pg = (ProgressBarView) findViewById(R.id.progressbar);
		if (pg != null) {
			pg.setProgressDrawable(ThemeResources.getDrawable(progressImage));
			pg.trackDrawable = ThemeResources
					.getDrawable("dl_progressbar_background.png");
			DownloadTaskData data = DownloadTaskManager.getTask(appInfo
					.getDownloadTaskID());
			// The progress fraction is current size over total size; for example, 512 KB of 2048
			// KB gives 0.25. It is 0 when there is no task or the total is 0, which avoids
			// dividing by zero.
			pg.setProgress((data == null || data
					.getSize() == 0) ? 0 : (float) ((1.0 * data.getCurrentSize())/data
							.getSize()));
		}

		child = (EllipsisTextView) findViewById(R.id.receivedSize);
		if (child != null) {
			child.normalColor = ThemeResources
					.getColor("group_progress_text_color");
			DownloadTaskData data = DownloadTaskManager.getTask(appInfo
					.getDownloadTaskID());
			long current = (data == null) ? 0 : data.getCurrentSize();
		   
			// Both sizes are shown in whole kilobytes by integer division; for example, 1536000
			// bytes becomes "1500k".
			child.setText(current / 1024 + "k" + "/"
					+ DownloadStateHelper.getTotalSize(this) / 1024 + "k");
		}

		child = (EllipsisTextView) findViewById(R.id.downloadSpeed);
		if (child != null) {
			child.normalColor = ThemeResources
					.getColor("group_progress_text_color");
		}
	}

	/**
	 * Does nothing when the state has not changed, and rebuilds only updateable rows. For a state
	 * other than 1 or 2 the current adapter is kept, but the row is still laid out and refreshed
	 * again. currentState is updated even for other categories.
	 */
	public final void setDisplayState(int state) {
		ViewCreator view;
		ViewGroup layout = null;
		if (currentState != state) {
			currentState = state;
			if (category != null && category.equals("updateable")) {
				if (state == 2) {
					layout = (ViewGroup) LayoutInflater.from(this.context)
							.inflate(R.layout.applistitem_downloading, null);
				} else if (state == 1) {
					layout = (ViewGroup) LayoutInflater.from(this.context)
							.inflate(R.layout.applistitem, null);
				}
				if (layout != null) {
					view = new ViewCreator(layout);
					setAdapter(view);
				}
				requestLayout();
				refreshViews();
				callInvalidate();
			}
		}
	}

	/**
	 * Style 2 uses the update button images and colours, style 1 the normal ones, and any other
	 * value leaves the style unchanged. A null text keeps the current label.
	 */
	public final void setButtonState(int state, String text) {
		ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.getResources();
		EllipsisTextView btn = (EllipsisTextView) findViewById(R.id.appMgrBtn);
		if (btn != null) {
			if (state == 2) {
				btn.setBackgroundDrawable(new Drawable[] {
						ThemeResources.getDrawable("update_btn_nor.9.png"),
						ThemeResources.getDrawable("update_btn_down.9.png"), null });
				btn.normalColor = ThemeResources
						.getColor("app_list_item_update_btn_text_color");
				btn.pressedColor = ThemeResources
						.getColor("app_list_item_update_btn_text_color");
			} else if (state == 1) {
				btn.setBackgroundDrawable(new Drawable[] {
						ThemeResources.getDrawable("btn_nor.9.png"),
						ThemeResources.getDrawable("btn_down.9.png"), null });
				btn.normalColor = ThemeResources
						.getColor("app_list_item_btn_text_color");
				btn.pressedColor = ThemeResources
						.getColor("app_list_item_btn_text_color");
			}
			if (text != null) {
				btn.setText(text);
			}
		}
	}

	public final void setChecked(boolean isChecked) {
		// Does nothing when the row has no state helper.
		if (dataHelper != null) {
			DownloadStateHelper.setTaskEnabled(this, isChecked);
		}
	}

	@Override
	public final boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置固定的大小
		return super.onMeasure(widthMeasureSpec, fixedHeight + View.MeasureSpec.EXACTLY);
	}
	
    public final void setDownloadSpeed(String text){
    	EllipsisTextView speed = (EllipsisTextView)findViewById(R.id.downloadSpeed);
    	if (speed != null) {
    		// Left-pads the speed text with spaces to 10 characters so its right edge stays fixed;
    		// for example, "12KB/s" gets four spaces. Longer text is shown as is.
    		int len = text.length();
			if (text.length() < 10) {
				for (int i = 0; i < 10 - len; i++) {
					text = " " + text;
				}
			}
			speed.setText(text);
        }
    }
}
