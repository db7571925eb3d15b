/*
 * Declares the host-side operations an add-on can request: launching intents and activities,
 * posting messages to the browser, reading the current URL and language, and showing banners,
 * dialogs, toasts and float views. Methods that take an IValueCallback reply asynchronously with a
 * Bundle instead of a return value, so callers must not expect a result when the call returns.
 */
package com.uc.addon.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.uc.addon.sdk.remote.protocol.BannerBuilderRemote;
import com.uc.addon.sdk.remote.protocol.DialogBuilder;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.addon.sdk.remote.protocol.ToastBuilder;

/**
 * This class is responsible for communication with host
 */
public abstract class AddonBridge extends Object {

	public abstract void startIntent(Intent intent);
	public abstract void notifyAddon(int what, String message);
	public abstract boolean sendMessage(Message message);
	public abstract Object sendMessageSync(Message message);
	public abstract String getCurrentUrl();

	public abstract void showBanner(BannerBuilderRemote bannerBuilder);

	public abstract void showDialog(DialogBuilder builder);
	/**
	 * Acts on a dialog by the id that showDialog assigned to it, using an action code.
	 */
	public abstract void controlDialog(int control, int id);

	public abstract void takeScreenshot(IValueCallback callback);
	public abstract void getIcon(Bundle bundle, IValueCallback callback);
	public abstract void getLanguage(IValueCallback callback);
	public abstract void savePage(Bundle bundle, IValueCallback callback);

	public abstract void startActivity(Bundle bundle);

	public abstract void showToast(ToastBuilder builder);

	public abstract void showFloatView(RemoteFloatView floatView);
	public abstract void removeFloatView(RemoteFloatView floatView);
	public abstract void destroyFloatView(RemoteFloatView floatView);
	public abstract void getFloatViewStatus(RemoteFloatView floatView, IValueCallback remoteCallback);
}
