/*
 * Serves add-on requests from the host side: each method turns an add-on call into work on the
 * browser controller, its current window, the float-view manager, dialogs, toasts or a private
 * file. Replies travel back by packing a protocol arg into a Bundle with toBundle and passing it
 * to IValueCallback.onReceiveValue, and a RemoteException from that call is swallowed. Dialogs
 * made by showDialog are stored in a SparseArray under a running id, so that controlDialog can act
 * on them later. The controller and context captured in the constructor are shared by every
 * method.
 */
package com.uc.addon.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.SettingModel;
import com.uc.addon.adapter.CommandRouter;
import com.uc.addon.sdk.remote.protocol.BannerBuilderRemote;
import com.uc.addon.sdk.remote.protocol.DebugUtil;
import com.uc.addon.sdk.remote.protocol.DialogBuilder;
import com.uc.addon.sdk.remote.protocol.GetFloatViewStatuArg;
import com.uc.addon.sdk.remote.protocol.GetIconArg;
import com.uc.addon.sdk.remote.protocol.GetIconCallbackArg;
import com.uc.addon.sdk.remote.protocol.GetLanguageCallbackArg;
import com.uc.addon.sdk.remote.protocol.IButtonClickListener;
import com.uc.addon.sdk.remote.protocol.IDialogStateListener;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.addon.sdk.remote.protocol.SaveCurrentPageArg;
import com.uc.addon.sdk.remote.protocol.ScreenshotCallbackArg;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.addon.sdk.remote.protocol.ToastBuilder;
import com.uc.browser.BrowserController;
import com.uc.browser.addon.floatview.FloatView;
import com.uc.browser.addon.floatview.FloatViewContainer;
import com.uc.browser.addon.floatview.FloatViewManager;
import com.uc.browser.webwindow.CallbackRequest;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.browser.webwindow.WebWindowToolbarLayer;
import com.uc.framework.BaseTabWindow;
import com.uc.framework.WindowView;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.toast.ToastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class AddonBridgeImpl extends AddonBridge {

	/**
	 * Keeps the given controller and reads the static AppContext.context once, so every later call
	 * uses whatever context that field held when the bridge was built.
	 */
	public AddonBridgeImpl(BrowserController browser) {
		super();
		this.browser = browser;
		this.context = AppContext.context;

		new StringBuilder("context=").append(context);
	}

	/**
	 * A null intent is ignored; any other intent is handed to the static
	 * BrowserController.openIntent.
	 */
	public final void startIntent(Intent intent) {
		if (intent != null) {
			BrowserController.openIntent(intent);
		}
	}

	/**
	 * Passes the code and message unchanged to CommandRouter, together with the controller that is
	 * to receive them.
	 */
	public final void notifyAddon(int what, String message) {
		CommandRouter.dispatchCommand(browser, what, message);
	}

	public final boolean sendMessage(Message msg) {
		if (browser == null) {
			return false;
		}
		return browser.sendMessage(msg);
	}

	/**
	 * With no controller this returns an autoboxed Boolean false, not null, so callers get a
	 * Boolean in place of the usual result object.
	 */
	public final Object sendMessageSync(Message msg) {
		if (browser == null) {
			return false;
		}
		return browser.sendMessageSync(msg);
	}

	/**
	 * Reads from the static current web window rather than from this bridge's controller, and the
	 * value comes from getCurrentIconUrl.
	 */
	public final String getCurrentUrl() {
		return WebWindowHost.getCurrentWebWindow().getCurrentIconUrl();
	}

	/**
	 * The banner is built according to the window type: a WebWindow supplies it through getBanner,
	 * and a BaseTabWindow supplies a popup item; a null window, any other window type or a null
	 * builder ends the call with nothing shown.
	 */
	public final void showBanner(BannerBuilderRemote builder) {
		WindowView window = browser.getCurrentWindow();
		if (window == null) {
			return;
		}

		BannerBuilder bannerBuilder = null;

		if (window instanceof WebWindow) {
			// Each banner gets a fresh id from ViewHelper2.nextId.
			bannerBuilder = ((WebWindow) window).getBanner(ViewHelper2.nextId());
		} else if (window instanceof BaseTabWindow) {
			bannerBuilder = ((BaseTabWindow) window).getPopupItem(ViewHelper2.nextId());
		} else {
			return;
		}

		if (bannerBuilder == null) {
			return;
		}

		if (builder.text != null) {
			bannerBuilder.text = builder.text;
		}

		// The listener is attached only when button text is present, so a listener sent without
		// button text is dropped.
		if (builder.buttonText != null) {
			bannerBuilder.positiveText = builder.buttonText;
			if (builder.listener != null) {
				// The forwarder keeps the remote builder so that a button click can be passed on
				// to the add-on's listener.
				bannerBuilder.listener = new BannerEventForwarder(this, builder);
			}
		}

		// build() runs only after the text and listener have been copied, so the shown view
		// includes both; WebWindow banners are added with the extra argument 10000.
		if (window instanceof WebWindow) {
			((WebWindow) window).addBannerView(bannerBuilder.build(), 10000);
		} else if (window instanceof BaseTabWindow) {
			((BaseTabWindow) window).addPopupItem(bannerBuilder.build());
		}
	}

	/**
	 * Looks up the icon path by name in IconCache, decodes it, and sends a 32 by 32 target to
	 * scaleBitmap when either side exceeds 32 (a 48x20 icon is scaled, a 32x32 one is not). The
	 * callback still gets a Bundle whose icon is null when there is no path or decoding fails.
	 */
	public final void getIcon(Bundle getIconArgBundle, IValueCallback remoteCallback) {
		// Without an argument bundle or a callback the add-on receives no reply at all.
		if (remoteCallback == null || getIconArgBundle == null) {
			return;
		}
		GetIconArg args = new GetIconArg();
		args.fromBundle(getIconArgBundle);
		String path = IconCache.getInstance().getIconPath(args.iconName);
		Bitmap iconBitmap = null;
		if (path != null) {
			iconBitmap = BitmapUtils.decodeFromPath(context.getResources(), path);
			if (iconBitmap != null) {
				int w = iconBitmap.getWidth();
				int h = iconBitmap.getHeight();
				if (w > 32 || h > 32) {
					iconBitmap = BitmapUtils.scaleBitmap(iconBitmap, 32, 32);
				}
			}
		}
		GetIconCallbackArg callbackArg = new GetIconCallbackArg();
		callbackArg.icon = iconBitmap;
		Bundle callbackBundle = new Bundle();
		callbackArg.toBundle(callbackBundle);
		try {
			remoteCallback.onReceiveValue(callbackBundle);
		} catch (RemoteException e) {
		}
	}

	/**
	 * The Intent is unpacked from the SimpleArg value; overridePendingTransition(0, 0) turns off
	 * the transition animation, and any exception is reported through ErrorReporter instead of
	 * being thrown.
	 */
	public final void startActivity(Bundle response) {
		SimpleArg data = new SimpleArg();
		data.fromBundle(response);
		Intent intent = (Intent) data.value;
		if (intent != null) {
			Activity activity = browser.activity;
			try {
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			} catch (Exception ex) {
				ErrorReporter.report();
			}
		}
	}

	/**
	 * Creates the FloatViewManager on the shell window the first time it is needed. If
	 * findFloatView already knows this view, it is removed by package from both the manager and
	 * the window before it is re-added, so it is replaced rather than shown twice. A null view
	 * still creates the manager but shows nothing.
	 */
	public final void showFloatView(RemoteFloatView remoteFloatView) {
		if (browser.shellWindow == null) {
			return;
		}
		WebWindowHost windowHost = browser.shellWindow;
		if (windowHost.addonHost == null) {
			windowHost.addonHost = new FloatViewManager(WebWindowHost.mContext, windowHost);
		}
		RemoteFloatView oldFloatView;
		FloatViewManager addonHost = windowHost.addonHost;
		if (remoteFloatView != null) {
			oldFloatView = addonHost.findFloatView(remoteFloatView);
			if (oldFloatView != null) {
				addonHost.removeFloatView(remoteFloatView.getPackage());
				FloatViewManager.removeFloatViewFromWindow(oldFloatView.getPackage());
			}
			addonHost.putFloatView(remoteFloatView);
			addonHost.showFloatView(remoteFloatView);
		}
	}

	/**
	 * Only updates a float view in place: nothing is removed on any path, and a view that is not
	 * registered, or whose layout id differs, is left alone.
	 */
	public final void removeFloatView(RemoteFloatView remoteFloatView) {
		if (browser.shellWindow == null) {
			return;
		}
		WebWindowHost windowHost = browser.shellWindow;
		if (windowHost.addonHost == null) {
			windowHost.addonHost = new FloatViewManager(WebWindowHost.mContext, windowHost);
		}
		RemoteFloatView oldFloatView;
		FloatViewManager addonHost = windowHost.addonHost;
		oldFloatView = addonHost.findFloatView(remoteFloatView);
		if (oldFloatView != null && remoteFloatView != null) {
			if (oldFloatView.getLayoutId() != remoteFloatView.getLayoutId()) {
				// 全新的floatview，不处理
				return;

			} else {
				// 布局相同，就地更新已显示的floatview
				addonHost.putFloatView(remoteFloatView);
				WindowView currentWindow = WebWindowHost.getCurrentWebWindow();
				if (currentWindow != null) {
					// The add-on container is reached by casting the window's toolbarLayer to
					// WebWindowToolbarLayer; the shown view is then looked up by package.
					FloatViewContainer container = ((WebWindowToolbarLayer) currentWindow.toolbarLayer).addonContainer;
					FloatView floatView = container.findFloatView(remoteFloatView.getPackage());
					if (floatView != null) {
						// The order matters: the view first takes the new remote object, then the
						// RemoteViews are reapplied onto the existing view, and only then is the
						// layout refreshed.
						floatView.floatView = remoteFloatView;
						remoteFloatView.reapply(floatView.getContext(), floatView.view);
						floatView.applyLayout();
					}
				}
			}
		}
	}

	/**
	 * Returns when there is no shell window or manager; otherwise removes the view by package from
	 * the manager and then from the window.
	 */
	public final void destroyFloatView(RemoteFloatView remoteFloatView) {
		if (browser.shellWindow == null || browser.shellWindow.addonHost == null) {
			return;
		}
		browser.shellWindow.addonHost.removeFloatView(remoteFloatView.getPackage());
		FloatViewManager.removeFloatViewFromWindow(remoteFloatView.getPackage());
	}

	public final void getFloatViewStatus(RemoteFloatView obj, IValueCallback remoteCallback) {
		GetFloatViewStatuArg statusInfo = new GetFloatViewStatuArg();

		boolean showing;
		// visible is true only when the manager exists and findFloatView finds this view.
		if (browser.shellWindow != null && browser.shellWindow.addonHost != null && browser.shellWindow.addonHost.findFloatView(obj) != null) {
			showing = true;
		} else {
			showing = false;
		}

		statusInfo.visible = showing;

		Bundle bundle = new Bundle();
		statusInfo.toBundle(bundle);

		try {
			remoteCallback.onReceiveValue(bundle);
		} catch (RemoteException e) {
		}
	}

	public final void getLanguage(IValueCallback remoteCallback) {
		// The language is read from the SystemSettingLang setting and sent back as is, even when
		// it is null.
		String value = SettingModel.getValueByKey("SystemSettingLang");
		GetLanguageCallbackArg arg = new GetLanguageCallbackArg();
		arg.language = value;
		Bundle bundle = new Bundle();
		arg.toBundle(bundle);
		try {
			remoteCallback.onReceiveValue(bundle);
		} catch (RemoteException e) {
		}
	}

	/**
	 * Copies resultCode and message into a CallbackRequest and wraps the remote callback in a
	 * PageSaveCallback; the request is then posted as message 1061 without waiting, so the add-on
	 * receives its reply later through that callback.
	 */
	public final void savePage(Bundle args, IValueCallback remoteCallback) {
		SaveCurrentPageArg arg = new SaveCurrentPageArg();
		arg.fromBundle(args);
		CallbackRequest cb = new CallbackRequest();
		cb.resultCode = arg.resultCode;
		cb.message = arg.message;
		cb.callback = new PageSaveCallback(this, remoteCallback);
		Message msg = Message.obtain();
		msg.what = 1061;
		msg.obj = cb;
		browser.sendMessage(msg);
	}

	public final void showToast(ToastBuilder builder) {
		String msg = builder.getText();
		int duration = builder.getDuration();
		// A null message fails the debug assertion and the toast is skipped; otherwise it is shown
		// with type byte 0 and the builder's duration.
		DebugUtil.uc_assert(msg != null, "toast message can't be null");
		if (msg != null) {
			ToastManager.getInstance().show((byte) 0, msg, duration);
		}
	}

	/**
	 * Action 1 shows the stored dialog, 2 hides it and 3 dismisses it; any other action, or an id
	 * not in the map, is ignored.
	 */
	public final void controlDialog(int action, int id) {
		AlertDialogBuilder dialog = (AlertDialogBuilder) dialogs.get(id);
		if (dialog != null) {
			switch (action) {
			case 1:
				dialog.show();
				break;
			case 2:
				dialog.hide();
				break;
			case 3:
				dialog.dismiss();
				break;
			}
		}
	}

	public final void showDialog(DialogBuilder builder) {
		AlertDialogBuilder dialog = AlertDialogBuilder.create(context);
		dialog.setTitle(builder.title);
		dialog.setMessage((CharSequence) builder.message);
		dialog.refreshLayout();

		RemoteViews rv = builder.contentView;
		// The add-on's RemoteViews are inflated only when they name a package and a positive
		// layout id; the dialog layout is then refreshed again so that the new view is measured.
		if (rv != null) {
			View layoutView = null;
			if (rv != null) {
				int layoutId = rv.getLayoutId();
				String pkg = rv.getPackage();
				if (pkg != null && layoutId > 0) {
					layoutView = rv.apply(context, null);
				}
			}

			if (layoutView != null) {
				dialog.dialog.addView(layoutView);
				dialog.refreshLayout();
			}
		}

		// All three labels give three buttons in the order neutral, negative, positive, and
		// positive plus neutral gives two. In any other case a single button is made from the
		// first non-null label among positive, neutral and negative, each with a fixed id, so a
		// dialog with only positive and negative labels shows just the positive button.
		if (builder.positiveText != null && builder.negativeText != null && builder.neutralText != null) {
			dialog.addButton(builder.neutralText, builder.negativeText, builder.positiveText);
		} else if (builder.positiveText != null && builder.neutralText != null) {
			dialog.addButton(builder.neutralText, builder.positiveText);
		} else if (builder.positiveText != null) {
			dialog.addButton(builder.positiveText, AbstractDialog.confirmButtonId);
		} else if (builder.neutralText != null) {
			dialog.addButton(builder.neutralText, AbstractDialog.closeButtonId);
		} else if (builder.negativeText != null) {
			dialog.addButton(builder.negativeText, AbstractDialog.cancelButtonId);
		}

		IButtonClickListener positiveClickListener = builder.positiveListener;
		IButtonClickListener neutralClickListener = builder.neutralListener;
		IButtonClickListener nagativeClickListener = builder.negativeListener;
		IDialogStateListener dialogListener = builder.stateListener;

		// The button-click forwarder is set through setButtonCheckListener, and the state
		// forwarder through setButtonClickListener.
		dialog.setButtonCheckListener(new ButtonClickForwarder(this, neutralClickListener, nagativeClickListener, positiveClickListener));
		dialog.setButtonClickListener(new DialogStateForwarder(this, dialogListener));

		// The id is taken and then incremented (first 9527, then 9528), and it is stored on the
		// dialog and in the map before show so that controlDialog can find it straight away.
		int did = dialogIdSeed++;
		dialog.dialog.id = did;

		dialogs.put(did, dialog);

		dialog.show();
	}

	/**
	 * Captures the screen, encodes it as PNG at quality 100 and writes it to the private file
	 * sc.png, which overwrites the previous shot. The callback receives the absolute path, or a
	 * null Bundle when capture fails or any exception occurs while writing. With a null callback
	 * nothing is written.
	 */
	public final void takeScreenshot(IValueCallback callback) {
		Bitmap b = BrowserController.captureScreen();
		if (callback != null) {
			Bundle cb = null;
			if (b != null) {
				Context ctx = context;
				try {
					FileOutputStream fos = ctx.openFileOutput("sc.png", Context.MODE_PRIVATE);
					if (fos != null) {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						b.compress(Bitmap.CompressFormat.PNG, 100, bos);
						byte[] bytes = bos.toByteArray();
						fos.write(bytes);
						fos.close();

						File file = ctx.getFileStreamPath("sc.png");
						ScreenshotCallbackArg argInfo = new ScreenshotCallbackArg();
						argInfo.path = file.getAbsolutePath();
						cb = new Bundle();
						argInfo.toBundle(cb);
					}
				} catch (Exception ex) {
				}
			}
			try {
				callback.onReceiveValue(cb);
			} catch (RemoteException e) {
			}
		}
	}

	/**
	 * Source of dialog ids; each showDialog uses one.
	 */
	private int dialogIdSeed = 9527;
	/**
	 * Maps a dialog id to its AlertDialogBuilder; showDialog fills it and controlDialog reads it.
	 */
	SparseArray dialogs = new SparseArray();
	private BrowserController browser;
	private Context context;
}
