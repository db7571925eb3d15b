/*
 * Drives plugin checks for web windows. handleMessage takes requests from windows (1226 play
 * check, 1229 plugin query, 1232 record show time), and onNotify takes the query results from
 * PluginModel. When a 1229 query runs in prompt mode, it opens promptWindow and records the
 * verified client key in shownPlugins. A later end-type-4 result for that key then shows the
 * upgrade dialog and prompt and posts a delayed result to the window. Without the key, the result
 * goes straight to the window. Either way the key is dropped from PluginModel and from the set
 * afterwards.
 */
package com.uc.browser.plugin;

import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.model.PluginModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.animation.GestureListener;
import com.uc.browser.animation.ValidatePromptLayout;
import com.uc.browser.animation.ValidatePromptView;
import com.uc.browser.webwindow.WebViewController;
import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.toast.ToastManager;

import java.util.HashSet;
import java.util.Set;

public final class PluginHandler extends ModelListener implements
		GestureListener {

	/**
	 * Client keys from verifyPlugin whose query opened the prompt window; membership decides how
	 * onNotify delivers the result.
	 */
	private Set shownPlugins = new HashSet();
	/**
	 * The single prompt view; a new 1229 prompt-mode query dismisses the old one before creating
	 * its replacement.
	 */
	private ValidatePromptView promptWindow = null;

	/**
	 * Recreates the set if it has been cleared to null, so callers never get null.
	 */
	private Set getShownPlugins() {
		if (shownPlugins == null) {
			shownPlugins = new HashSet();
		}
		return shownPlugins;
	}

	@Override
	public final void onNotify(int msgType, int state, Object data) {
		// Only type 27 with state 1 is handled; data is an Object[] of client key, plugin name and
		// end-type text, followed by detail, group name and pattern model for end type 4.
		if (msgType == 27 && data != null) {
			switch (state) {
			case 1:
				if (data != null) {
					Object[] params = (Object[]) data;
					if (2 <= params.length) {
						String clientKey = (String) params[0];
						String pluginName = (String) params[1];
						String mimeType = PluginModel
								.getMimeTypeByPluginId(pluginName);
						String strEndType = (String) params[2];
						if (pluginName == null || "".equals(pluginName)) {
							break;
						}

						// An empty end type just unregisters the client.
						if (strEndType == null || "".equals(strEndType)) {
							PluginModel.removeClient(clientKey);
							break;
						}
						// Non-numeric end-type text throws NumberFormatException out of onNotify.
						int endType = Integer.parseInt(strEndType);
						switch (endType) {
						case 4:
							if (params.length >= 6)
							{
								String detail = (String) params[3];
								String groupName = (String) params[4];

								String model = (String) params[5];
								// A missing or empty model defaults to 3; for example "2" gives 2.
								int nPromotePatternModel = model == null
										|| "".equals(model) ? 3
										: Integer.parseInt(model);
								WebViewController window = (WebViewController) PluginModel
										.findClient(clientKey);

								boolean canShowUpgradeDialogImmediatelyOnFind = getShownPlugins()
										.contains(clientKey);
								// A live window gets the result delayed by 1000 ms if its prompt
								// was shown, otherwise at once.
								if (window != null && !window.isDestroyed()) {
									if (canShowUpgradeDialogImmediatelyOnFind)
										postShowDialog(mimeType, groupName,
												nPromotePatternModel, window);
									else
										window.notifyPluginResult(mimeType,
												nPromotePatternModel, groupName);
								}

								if (canShowUpgradeDialogImmediatelyOnFind) {
									// Only models 1 to 4 build a dialog. Model 1 uses title 650,
									// message 261 and button 660. Models 2 to 4 share title 651,
									// have no message and use buttons 661, 662 and 663.
									if (nPromotePatternModel >= 1 && nPromotePatternModel <= 4) {
										AlertDialogBuilder dialog = null;
										String title = null;
										String msg = null;
										String positiveButtonString = null;
										switch (nPromotePatternModel) {
										case 1:
										{
											title = ThemeManager
													.getInstance()
													.getResources()
													.getString(650);
											msg = ThemeManager
													.getInstance()
													.getResources()
													.getString(261);
											positiveButtonString = ThemeManager
													.getInstance()
													.getResources()
													.getString(660);
											dialog = AlertDialogBuilder.create(
													mContext,
													positiveButtonString);

											break;
										}
										case 2:
										{
											title = ThemeManager
													.getInstance()
													.getResources()
													.getString(651);
											msg = null;
											positiveButtonString = ThemeManager
													.getInstance()
													.getResources()
													.getString(661);
											dialog = AlertDialogBuilder.create(
													mContext,
													positiveButtonString);

											break;
										}
										case 3:
										{
											title = ThemeManager
													.getInstance()
													.getResources()
													.getString(651);
											msg = null;
											positiveButtonString = ThemeManager
													.getInstance()
													.getResources()
													.getString(662);
											dialog = AlertDialogBuilder.create(
													mContext,
													positiveButtonString);

											break;
										}
										case 4:
										{
											title = ThemeManager
													.getInstance()
													.getResources()
													.getString(651);
											msg = null;
											positiveButtonString = ThemeManager
													.getInstance()
													.getResources()
													.getString(663);
											dialog = AlertDialogBuilder.create(
													mContext,
													positiveButtonString);

											break;
										}
										}
										// Only model 1 has a message, so only it goes through
										// setButtons; the others set just the title.
										if (title != null && msg != null) {
											dialog.setButtons(title, msg);
										} else {
											if (title != null) {
												dialog.setTitle(title);
											}
											if (msg != null) {
												dialog.setMessage(msg);
											}
										}

										// In model 1, closing the dialog requests the plugin
										// download.
										DialogActionListener dl = new DialogActionListener(
												this, nPromotePatternModel,
												pluginName);
										dialog.setListener(dl);

										dialog.show();
									}
									// The prompt shows the detail text, and the flag is true only
									// when the model is 0.
									if (promptWindow != null)
										promptWindow
												.showPrompt(
														detail,
														(nPromotePatternModel == 0) ? true
																: false);
								}
							}
							// Runs for every end-type-4 result, so the key is dropped even when
							// the params were too short or the window was gone.
							PluginModel.removeClient(clientKey);
							getShownPlugins().remove(clientKey);
							break;
						// End type 5 shows the plugin name; the flag compares endType with 0, so
						// it is false here.
						case 5:
							if (params.length >= 2) {
								if (promptWindow != null)
									promptWindow
											.showPrompt(
													pluginName,
													(endType == 0) ? true
															: false);
							}
							break;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1226: {
			if (msg.obj != null) {
				Object[] params = (Object[]) msg.obj;
				if (3 <= params.length) {
					final WebViewController subWindow = (WebViewController) params[0];
					final String urlContentType = (String) params[1];
					final String pluginName = PluginModel
							.getPluginIdByMimeType(urlContentType);
					final String detail = (String) params[2];

					if (subWindow != null && pluginName != null
							&& !"".equals(pluginName)) {
						// These two plugin ids get a toast (string 2627) instead of a play answer.
						if ("wtamsfslite".equalsIgnoreCase(pluginName) || "adbfs10".equalsIgnoreCase(pluginName)) {
							ToastManager.getInstance().show((byte) 0, ThemeManager.getInstance().getResources().getString(2627), 0);
						} else {
							// The window is told 1 if the plugin is enabled for this detail, else
							// 0.
							boolean enable = PluginModel.checkEnablePlugin(
									pluginName, detail);
							if (subWindow != null)
								subWindow.notifyPluginPlay(urlContentType, (enable ? 1 : 0));
						}
					}
				}
			}

			break;
		}
		// Params are window, content type, detail and prompt; arg1 0 maps to state 1 and any other
		// arg1 to state 0.
		case 1229: {
			// 1: report the result to the window at once, 0: query and show the prompt window
			final int state = (msg.arg1 == 0 ? 1 : 0);
			if (msg.obj != null) {
				Object[] params = (Object[]) msg.obj;
				if (4 <= params.length) {
					final WebViewController subWindow = (WebViewController) params[0];
					final String urlContentType = (String) params[1];
					final String pluginName = PluginModel
							.getPluginIdByMimeType(urlContentType);
					final String detail = (String) params[2];
					final String prompt = (String) params[3];

					if (subWindow != null) {
						// An empty content type always yields result 1, given directly or through
						// the delayed callback.
						if (urlContentType == null
								|| "".equals(urlContentType)) {
							if (state != 0) {
								subWindow.notifyPluginResult(urlContentType,
										1, prompt);
							} else {
								postShowDialog(urlContentType, prompt,
										1, subWindow);
							}
							break;
						}
						// In direct mode with no prompt, the code is 7 when the content type maps
						// to no plugin id, else 6.
						if ((prompt == null || "".equals(prompt))
								&& state != 0) {
							subWindow.notifyPluginResult(
									urlContentType,
									((pluginName == null || "".equals(pluginName)) ? 7
											: 6),
									prompt);
						} else {

							// A plugin disabled for the page's host yields code 5 and ends the
							// query.
							if (!PluginModel.checkEnablePlugin(pluginName,
									URLUtil.getHostFromUrl(subWindow.getUrl()))) {
								if (state != 0) {
									subWindow
											.notifyPluginResult(urlContentType,
													5,
													prompt);
								} else {
									postShowDialog(
											urlContentType,
											prompt,
											5,
											subWindow);
								}
								break;
							}
							// Only query mode opens the prompt window: any previous one is
							// dismissed, and the new one shows tip 707 with its content hidden and
							// its spinner stopped.
							String findClientKey = PluginModel
									.verifyPlugin(subWindow, pluginName,
											detail, prompt);
							if (state == 0) {
								if (promptWindow != null) {
									promptWindow.dismiss();
									promptWindow = null;
								}
								promptWindow = new ValidatePromptView(mContext,
										this);
								promptWindow
										.setContentGravity(Gravity.CENTER);
								mWindowMgr.pushWindow(promptWindow, false);
								if (promptWindow.promptView != null) {
									promptWindow.visible = true;
									ValidatePromptLayout layout = promptWindow.promptView;
									if (layout.cloudView != null) {
										layout.tipView.setText(ThemeManager
												.getInstance()
												.getResources()
												.getString(707));
										layout.contentView.setVisibility(View.INVISIBLE);
										layout.cloudView.spinning = false;
									}
									promptWindow.invalidate();
								}

								// Recording the key makes the later end-type-4 result show the
								// dialog and prompt.
								if (findClientKey != null
										&& findClientKey.length() != 0)
									getShownPlugins().add(findClientKey);
							}
						}
					}
				}
			}
			break;
		}
		case 1232: {
			if (msg.obj != null) {
				String findClientKey = (String) msg.obj;
				// Stores the time this client's promotion was last shown.
				PluginModel.savePromotePluginLastShowTime(findClientKey);
			}
			break;
		}
		}
	}

	/**
	 * Delivers the result 1000 ms later through the window's view; nothing happens if the window
	 * or its view is null.
	 */
	private void postShowDialog(String mimeType, String detail,
			int queryPluginResult, WebViewController window) {
		if (window != null) {
			View view = window.getView();
			if (view != null) {
				view.postDelayed(new DelayedCallback(this, window, mimeType,
						queryPluginResult, detail), 1000);
			}
		}
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	@Override
	public final void onWindowExitEvent(boolean isWindowExit) {
		super.onWindowExitEvent(isWindowExit);
		promptWindow = null;
	}

	@Override
	public final void onEnter(int windowID) {
	}

	@Override
	public final void onExit(int windowID) {
	}
}
