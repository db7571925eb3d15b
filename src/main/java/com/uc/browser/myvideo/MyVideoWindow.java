/*
 * Controls the my-video home window. It creates the window lazily and pushes it when message 1699
 * arrives. Its click callbacks mostly post dispatcher messages and record stats, and the
 * storage-path and quality radio dialogs it builds are handled by DownloadChoiceKeyFilter and
 * QualityDialogKeyFilter. refreshHomeWindow rebuilds every tip label from DownloadManager state,
 * and both filters and updateViewState call it after a change. The homeWindow reference is shared
 * by all methods; it is dropped on exit so the next open builds a new window.
 */
package com.uc.browser.myvideo;

import android.os.Message;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.mediaplayer.VideoQuality;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.mediaplayer.stats.StatEventFactory;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.browser.myvideo.data2.FavouriteManager;
import com.uc.browser.myvideo.view.VideoListItemView;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.upload.EventRecord;
import com.uc.stat.wa.WaStat;
import com.uc.upload.FileUtil;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.RadioDialogBuilder;
import com.uc.widget.dialog.TitleIconType;
import com.uc.widget.toast.ToastManager;

import java.util.Map;

/**
 * The controller of the my-video home window.
 */
public final class MyVideoWindow extends EmptyWindowListener implements MyVideoHomeCallback {
	/**
	 * The home window of this controller. Null before {@link MyVideoWindow#getHomeWindow()} is invoked.
	 */
	private MyVideoHomeWindow homeWindow = null;
	
	/** Id of the group which contains three options of download quality */
	private int qualityGroupId = ViewHelper2.nextId();
	/** Id of the option of {@link VideoQuality#normal} */
	int normalQualityId = ViewHelper2.nextId();
	/** Id of the option of {@link VideoQuality#high} */
	int highQualityId = ViewHelper2.nextId();
	/** Id of the option of {@link VideoQuality#superHigh} */
	int superHighQualityId = ViewHelper2.nextId();
	
	/** Id of the group which contains two options of download destination */
	private int downloadGroupId = ViewHelper2.nextId();
	/** Id of the option choosing the local path */
	int localChoiceId = ViewHelper2.nextId();
	/** Id of the option choosing the downloaded path */
	int downloadedChoiceId = ViewHelper2.nextId();
	
	
	@Override
	public final void handleMessage(final Message msg) {
		// Animation defaults to true. It is turned off only when obj is a Map whose "ANIMATED"
		// value is Boolean false.
		if (1699 == msg.what) {
			//open MyVideoWindow
			boolean animation = true;
			Object obj = msg.obj;
			if (obj == null || !(obj instanceof Map)) {
				animation = true;
			} else {
				Object anim = ((Map) obj).get("ANIMATED");
				if (anim != null && (anim instanceof Boolean)) {
					animation = ((Boolean) anim).booleanValue();
				} else {
					animation = true;
				}
				
				// Setting this flag also stops onWindowExitEvent from showing the one-time guide
				// dialog, because that dialog appears only while the flag is unset.
				Object flag = ((Map) obj).get("isFromHomeMenu");
				if (flag != null && flag instanceof Boolean && ((Boolean) flag).booleanValue()) {
					SettingFlags.setFlag("1537D8666B30DDE57AF1658048E8B0CC", true);
				}
			}
			// The open stat is chosen from the current download path; if the path is neither
			// primary nor secondary, no path stat is added.
			mWindowMgr.pushWindow(getHomeWindow(), animation);
			// My Video自身OPEN统计
			if (DownloadManager.isDownloadPathSecondary()) {
				StatsModel.addCustomStats("video_dy10");
			} else if (DownloadManager.isDownloadPathPrimary()) {
				StatsModel.addCustomStats("video_dy09");
			}
			PlayerStatsReporter.reportOpenMyVideo(0, msg.arg1);
		} else if (1726 == msg.what) {
			updateViewState();
		} else if (1751 == msg.what) {
			handleStop();
		} else if(msg.what == 1728) {
			// 桌面生成快捷键
			if (!SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false)) {
		        // Creates the shortcut silently and only while the shortcut flag is unset;
		        // createHomeShortcut sets that flag, so this runs once.
		        createHomeShortcut(true);
			}
			
			PlayerStatsReporter.reportShortcut(String.valueOf(msg.arg1), "0");
		} else if (msg.what == 1729) {
			// Always creates the shortcut, with its two message strings; the report reads the flag
			// after createHomeShortcut has set it.
			createHomeShortcut(false);
			
			boolean isBundleInstalled = SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false);
			PlayerStatsReporter.reportShortcut(String.valueOf(msg.arg1), isBundleInstalled ? "1" : "0");
		}
	}

	@Override
	public final void onWindowStateChange(final byte windowState) {
		switch (windowState) {
		// States 1 and 2 share this handling; every other state goes straight to the super call.
		case 1:
		case 2: {
			// refreshPending works as a first-show guard: segment regrouping, adding the scroll
			// view, guide visibility and message 1716 happen once per window instance.
			if (!getHomeWindow().refreshPending) {
				DownloadManager.getVideoDownloadManager().regroupSegments();

				MyVideoHomeWindow homeWindow = getHomeWindow();
				if (!homeWindow.refreshPending) {
					// first add scroller
					homeWindow.contentView.addView(homeWindow.getScrollView(), homeWindow.getContentLayoutParams());
					// Marking the window here keeps the scroll view from being added twice on
					// later state changes.
					homeWindow.refreshPending = true;
				}
				
				MyVideoHomeWindow win = getHomeWindow();
				ThemeManager.getInstance().getCurrentTheme();
				String bundleName = ThemeResources.getString(2531);
				boolean isBundleInstalled = ShortcutUtil.hasShortcut(mContext, bundleName,
						"http://tv.video.example/myvideo?uc_param_str=frdnsnpfvecplabtbmntnwpvsslibieisi&ch=myvideo&ch2=index");
				// The guide shows only when no shortcut exists yet and shouldUseScPolicy(4) allows
				// it.
				win.setGuideVisible(!isBundleInstalled && VideoUtils.shouldUseScPolicy(4));
				
				MessageDispatcher.sendEmptyMessageDelayed(1716, 0L);
			}
			
			// Tip labels are refreshed on every qualifying state change, not only the first.
			refreshHomeWindow();
			
			// 修改下载数量图标状态
			int downloadCount = DownloadManager.getLocalStore().videoList.items.size();
			MyVideoHomeWindow homeWindow = getHomeWindow();
			if (downloadCount <= 0) {
				homeWindow.getLocalIcon().setTipsVisible(false);
			} else {
				homeWindow.getLocalIcon().setTipsVisible(true);
				homeWindow.getLocalIcon().setTipsText(String.valueOf(downloadCount));
			}
			
			SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false);
			}
			break;
		default:
			break;
		}
		
		// The super call runs for every window state, after the handling above.
		super.onWindowStateChange(windowState);
	}

	@Override
	public final void onWindowExitEvent(boolean forward) {
		// Clearing the reference makes the next getHomeWindow build a fresh window, which also
		// repeats the first-show setup.
		homeWindow = null;
		super.onWindowExitEvent(forward);
        // The guide dialog is built from a spacer, the message text, another spacer, an image and
        // a title. The flag is set right after show, so it appears at most once.
        if (!SettingFlags.getFlag("1537D8666B30DDE57AF1658048E8B0CC")) {
            ThemeManager.getInstance().getCurrentTheme();
            DialogLayoutBuilder builder = new DialogLayoutBuilder(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ThemeResources.getDimension(R.dimen.my_video_guid_to_margin));
            builder.getContentLayout().addViewWithParams(new View(mContext), params);
            
            String messageStr = ThemeResources.getString(2603);
            float textSize = ThemeResources.getDimension(R.dimen.my_video_guid_text_size);
            builder.getContentLayout().addTextItem(messageStr, textSize, "dialog_text_color");
            builder.getContentLayout().addViewWithParams(new View(mContext), params);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(ThemeResources.getDrawable("guid_my_video.png"));
            builder.getContentLayout().addView(imageView);
            builder.getContentLayout().setTitleText(ThemeResources.getString(538));
            builder.show();
            SettingFlags.setFlag("1537D8666B30DDE57AF1658048E8B0CC", true);
        }
	}

	/**
	 * Return the home window, creating it on first use.
	 * @return the home window
	 */
	private MyVideoHomeWindow getHomeWindow() {
		// Created on first use; the window also gets this controller as its callback.
		if (homeWindow == null) {
			homeWindow = new MyVideoHomeWindow(mContext, this);
			homeWindow.callback = this;
		}
		return homeWindow;
	}
	
	final void refreshHomeWindow() {
	    // The download path is resolved first so that the primary and secondary checks below see a
	    // settled value; if neither holds, the path tip is empty.
	    DownloadManager.ensureDownloadPath();
	    
		String cachePath;
		if (DownloadManager.isDownloadPathPrimary()) {
			ThemeManager.getInstance().getCurrentTheme();
			cachePath = ThemeResources.getString(2068);
		} else if (DownloadManager.isDownloadPathSecondary()) {
			ThemeManager.getInstance().getCurrentTheme();
			cachePath = ThemeResources.getString(2067);
        } else {
		    cachePath = "";
        }
		getHomeWindow().getChoosePathIcon().setTipsText(cachePath);
		
		final String definitionText;
		// 画质设定
		ThemeManager.getInstance().getCurrentTheme();
		final VideoQuality videoQuality = DownloadManager.getVideoQuality();
		// Any quality other than the three listed falls back to the high-quality label.
		switch (videoQuality) {
		case normal: {
			definitionText = ThemeResources.getString(2062);
			break;
		}
		case high: {
			definitionText = ThemeResources.getString(2063);
			break;
		}

		case superHigh: {
			definitionText = ThemeResources.getString(2064);
			break;
		}
		default: {
			definitionText = ThemeResources.getString(2063);
			break;
        }
		}
		
		getHomeWindow().getDefinitionIcon().setTipsText(definitionText);
		
		// 是否正在下载中
		Integer count = (Integer) mDispatcher.sendSyncEmpty(1725);
		MyVideoHomeWindow homeWindow = getHomeWindow();
		if (count > 0) {
		    homeWindow.getDownloadIcon().setTipsVisible(true);
		    homeWindow.getDownloadIcon().setTipsText(String.valueOf(count.intValue()));
		} else {
		    homeWindow.getDownloadIcon().setTipsVisible(false); //如果正在下载的视频数="0"，这时不展现下载图标
		}
		
		// 下载日志了
		if (DownloadManager.getVideoDownloadManager().getGroupManager().downloadTasks.dataUpdated) {
		    MyVideoHomeWindow homeWindow1 = getHomeWindow();
		    
		    VideoListItemView downloadedItem = homeWindow1.getDownloadedIcon();
		    ThemeManager.getInstance().getCurrentTheme();
		    downloadedItem.setTipsText(ThemeResources.getString(2092));
		    homeWindow1.getDownloadedIcon().setTipsVisible(true);
		}
		
		// 收藏夹了
		if (DownloadManager.getFavouriteManager().favourites.dataUpdated) {
		    getHomeWindow().setFavouriteState(true);
		} else {
		    getHomeWindow().setFavouriteState(false);
		}
		
	}

	@Override
	public final void onFavouritesClicked() {
		// Message 1700 is posted to open the favourites before the update flag is cleared and
		// saved.
		Message msg = Message.obtain();
		msg.what = 1700;
		msg.arg1 = 1;
		MessageDispatcher.sendDelayed(msg, 0L);
		
		String event = "video_dy04";
		StatsModel.addCustomStats(event);
		
		FavouriteManager favourite = DownloadManager.getFavouriteManager();
		// The flag is cleared before updateViewState runs, so that call sees no pending favourite
		// update.
		favourite.favourites.dataUpdated = false;
		favourite.saveFavourites();

        updateViewState();
	}

	@Override
	public final void onDownloadingClicked() {
		Message message = Message.obtain();
		message.what = 1701;
		message.arg1 = 1;
		MessageDispatcher.sendDelayed(message, 0L);
		
		StatsModel.addCustomStats("video_dy03");
	}
	
	@Override
	public final void onHistoryClicked() {
	    Message message = Message.obtain();
        message.what = 1702;
        message.arg1 = 1;
        MessageDispatcher.sendDelayed(message, 0L);
        
        EventRecord record = StatEventFactory.createEvent("ac_xl_cpc");
        WaStat.getInstance().addEvent(record);
	}

	@Override
	public final void onDownloadServiceStopped() {
	    // Shares handleStop with message 1751.
	    handleStop();
	}

	/**
	 * Posts 1711, disables group downloads, then recomputes the notification state and tips.
	 */
	private void handleStop() {
	    Message msg = Message.obtain();
	    msg.what = 1711;
	    msg.arg1 = 1;
	    MessageDispatcher.sendDelayed(msg, 0L);
	    
        DownloadManager.getVideoDownloadManager().getGroupManager().setDownloadEnabled(false);
        
        updateViewState();
    }

	@Override
	public final void onStoragePathClicked() {
		// 修改下载路径
	    ThemeManager.getInstance().getCurrentTheme();
		// With no mounted paths, a toast is shown instead of the dialog; the stat at the end is
		// recorded in both cases.
		if (DownloadManager.getMountedPaths().size() == 0) {
            String message = ThemeResources.getString(2070);
            ToastManager.getInstance().show((byte) 0, message, 1);
		} else {
		    String title = ThemeResources.getString(2066);
		    RadioDialogBuilder dialogBuilder = RadioDialogBuilder.create(mContext, TitleIconType.DEFAULT, title);
		    dialogBuilder.createRadioGroup(downloadGroupId);
		    
		    String text = null;
		    long size = 0;
		    long freeSize = 0;
		    // Each option is added only when its mount path is non-empty, so the dialog can hold
		    // two, one or no options. Each label joins the path name with formatted free and total
		    // sizes.
		    String localRootPath = DownloadManager.findRecentMountedPath();
		    if (StringUtils2.isNotEmpty(localRootPath)) {
		        text = ThemeResources.getString(2068);
		        size = FileUtil.getTotalSize(localRootPath);
		        freeSize = FileUtil.getFreeSize(localRootPath);
		        dialogBuilder.addRadioButton(VideoUtils.buildStorageInfoText(text, String.format(ThemeResources.getString(2069),
		                FileUtil.formatSize((float) freeSize), FileUtil.formatSize((float) size))), localChoiceId);
            }
		    
		    String rootPath = DownloadManager.findUnusedMountedPath();
		    if (StringUtils2.isNotEmpty(rootPath)) {
		        text = ThemeResources.getString(2067);
                size = FileUtil.getTotalSize(rootPath);
                freeSize = FileUtil.getFreeSize(rootPath);
                dialogBuilder.addRadioButton(VideoUtils.buildStorageInfoText(text, String.format(ThemeResources.getString(2069),
                        FileUtil.formatSize((float) freeSize), FileUtil.formatSize((float) size))), downloadedChoiceId);
            }
		    dialogBuilder.baseDialog.getContentLayout().addYesNoButtons();
		    
		    // Clicks in this dialog are handled by DownloadChoiceKeyFilter, which reads
		    // localChoiceId and downloadedChoiceId from this controller.
		    DownloadChoiceKeyFilter filter = new DownloadChoiceKeyFilter(this);
		    dialogBuilder.setOnKeyCodeFilter(filter);
		    
		    DownloadManager.ensureDownloadPath();
		    if (DownloadManager.isDownloadPathPrimary()) {
	            // The button may be missing if its path was empty above, hence the null check
	            // before preselecting.
	            RadioButton defaultButton = (RadioButton) dialogBuilder.baseDialog.findViewById(localChoiceId);
	            if (defaultButton != null) {
	                defaultButton.setChecked(true);
	            }
            } else if (DownloadManager.isDownloadPathSecondary()) {
                RadioButton defaultButton = (RadioButton) dialogBuilder.baseDialog.findViewById(downloadedChoiceId);
                if (defaultButton != null) {
                    defaultButton.setChecked(true);
                }
            }
	        dialogBuilder.show();
		}
		
		StatsModel.addCustomStats("video_dy05");
	}

	@Override
	public final void onRecordClicked() {
	    Message message = Message.obtain();
	    message.what = 1713;
	    message.arg1 = 1;
	    MessageDispatcher.sendDelayed(message, 0L);
	}

	@Override
	public final void onStopAllClicked() {
	    // Works like handleStop but posts 1712 instead of 1711.
	    Message message = Message.obtain();
	    message.what = 1712;
	    message.arg1 = 1;
	    MessageDispatcher.sendDelayed(message, 0L);
	    
		DownloadManager.getVideoDownloadManager().getGroupManager().setDownloadEnabled(false);
		
		updateViewState();
	}
	
    private void updateViewState() {
        // The two update flags pick one of two outcomes. When neither update is pending, it
        // dispatches notification 32, sets the flag and posts 1215 and 1218. Otherwise it
        // dispatches 31, clears the flag and posts 1213 and 1214.
        boolean hasFavouriteUpdate = DownloadManager.getFavouriteManager().favourites.dataUpdated;
        boolean hasLogUpdate = DownloadManager.getVideoDownloadManager().getGroupManager().downloadTasks.dataUpdated;
        if (!hasFavouriteUpdate && !hasLogUpdate) {
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_32));
            
            SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", true);
            MessageDispatcher.sendEmptyMessageDelayed(1215, 0L);
            MessageDispatcher.sendEmptyMessageDelayed(1218, 0L);
        } else {
            NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_31));
            
            SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", false);
            
            MessageDispatcher.sendEmptyMessageDelayed(1213, 0L);
            MessageDispatcher.sendEmptyMessageDelayed(1214, 0L);
        }
        
        // refresh
        refreshHomeWindow();
    }

	@Override
	public final void onQualityClicked() {
		//弹出设定画质的窗口
	    ThemeManager.getInstance().getCurrentTheme();
	    String title = ThemeResources.getString(2058);
	    String normal = ThemeResources.getString(2059);
	    String high = ThemeResources.getString(2060);
	    String superHigh = ThemeResources.getString(2061);
	    String definition = ThemeResources.getString(2065);

	    // All three quality buttons are added unconditionally, which is why the lookups below are
	    // not null-checked.
	    RadioDialogBuilder dialogBuilder = RadioDialogBuilder.create(mContext, TitleIconType.DEFAULT, title);
	    dialogBuilder.createRadioGroup(qualityGroupId);
	    dialogBuilder.addRadioButton(normal, normalQualityId);
	    dialogBuilder.addRadioButton(high, highQualityId);
	    dialogBuilder.addRadioButton(superHigh, superHighQualityId);

	    Spanned msg = VideoUtils.buildDefinitionMessage(definition);

	    dialogBuilder.baseDialog
                .setRowGravity(17).setMessage(msg);
	    dialogBuilder.baseDialog.getContentLayout().addYesNoButtons();
	    
	    // QualityDialogKeyFilter applies the chosen quality by comparing click ids with the three
	    // ids fields here.
	    QualityDialogKeyFilter listener = new QualityDialogKeyFilter(this);
	    dialogBuilder.setOnKeyCodeFilter(listener);
	    
	    // 设定选中
	    VideoQuality value = DownloadManager.getVideoQuality();
	    RadioButton button = null;
	    switch (value) {
        case normal: {
            // 当前标清
            button = (RadioButton) dialogBuilder.baseDialog.findViewById(normalQualityId);
            button.setChecked(true);
            break;
        }

        case high: {
            // 当前高清
            button = (RadioButton) dialogBuilder.baseDialog.findViewById(highQualityId);
            button.setChecked(true);
            break;
        }

        case superHigh: {
            // 当前超清
            button = (RadioButton) dialogBuilder.baseDialog.findViewById(superHighQualityId);
            button.setChecked(true);
            break;
        }
        // For any other quality value, no button is preselected.
        default:
            break;
        }
	    
	    // show
	    dialogBuilder.show();
	}

    @Override
    public final void onAddShortcutClicked() {
        Message message = Message.obtain();
        message.what = 1729;
        // arg1 3 is sent with message 1729, which handleMessage passes on as the shortcut report
        // source; the guide is hidden straight away.
        message.arg1 = 3;
        sendMessage(message);
        
        getHomeWindow().setGuideVisible(false);
    }

    private static void createHomeShortcut(boolean withoutMessages) {
        ThemeManager.getInstance().getCurrentTheme();
        // When withoutMessages is true, both message strings are passed as null; the shortcut flag
        // is set afterwards in either case.
        ShortcutUtil.createShortcut(mContext, ThemeResources.getString(2531),
                "http://tv.video.example/myvideo?uc_param_str=frdnsnpfvecplabtbmntnwpvsslibieisi&ch=myvideo&ch2=index",
                R.drawable.myvideo_shortcut,
                withoutMessages ? null : ThemeResources.getString(2532),
                withoutMessages ? null : ThemeResources.getString(2533));
        SettingFlags.setBoolean("E333BC030E7EAD8FD542235FC531C7F9", true);
    }
    
}
