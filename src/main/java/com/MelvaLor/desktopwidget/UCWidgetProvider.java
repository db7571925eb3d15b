/*
 * Draws the home-screen search and URL bar widget and handles its own broadcasts. onUpdate and the
 * update_uc_widget broadcast pick a language and call updateWidget for each widget instance.
 * updateWidget loads labels from WidgetStrings and attaches click broadcasts that come back to
 * this receiver. onReceive turns those clicks into an activity launch with a window type, and
 * saves a language sent by the app so later onUpdate calls reuse it.
 */
package com.MelvaLor.desktopwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.MelvaLor.internet.org.R;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.SystemUtil;

public class UCWidgetProvider extends AppWidgetProvider {

	/**
	 * A receiver instance can arrive without onEnabled having run, so every path that needs this
	 * field creates it first.
	 */
	private WidgetStrings strings;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		if(strings == null){
			strings = new WidgetStrings(context);
		}
		
		// The system language is matched first, falling back to "en-us", and then passed as the
		// last argument when reading the saved "language" preference.
		String language = strings.getValidLanguage(SystemUtil.getSystemLanguage());
		language = PrefsHelper.getString(context == null ? strings.context : context, "4879B45986BE14B6F6831C4B832B4356", "language", language);
		// If both steps give null, defaultLanguage is used, and it is forced to "en-us" when
		// empty.
		if(language == null){
			if(strings.defaultLanguage == null || "".equals(strings.defaultLanguage)){ 
				strings.defaultLanguage = "en-us"; 
			}
			language = strings.defaultLanguage;
		}
		// Every instance is redrawn with the same language.
		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId, language);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {

	}

	@Override
	public void onEnabled(Context context) {
		strings = new WidgetStrings(context);
	}

	@Override
	public void onDisabled(Context context) {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PerfMonitor.begin("c4818");
		super.onReceive(context, intent);
		
		String action = intent.getAction();
		// Broadcasts without an action, or without a target package, stop here after the base
		// class has handled them.
		if (action == null) {
			return;
		}
		
		String p = intent.getPackage();
		String ucPackage = context.getPackageName();
		if(p == null || ucPackage == null){
			return;
		}
		
		// Only the widget action aimed at this package is handled.
		if ("com.MelvaLor.appwidget".equals(action) && ucPackage.equals(p)) {
			Bundle b = intent.getExtras();
			if(b != null){
				String msgId = b.getString("msg");
				String type  = b.getString("type");
				
				// Both extras are required even for clicks, which is why updateWidget puts an
				// empty "msg" into every click intent.
				if(msgId == null || type == null){
					return;
				}
				
				if(type.equals("open_url_window")){
					launchBrowserWindow(context, "input_url");
				}else if (type.equals("open_search_window")) {
					launchBrowserWindow(context, "search");
				}else if (type.equals("update_uc_widget")) {
					if(strings == null){
						strings = new WidgetStrings(context);
					}
					// Here msgId carries the language code; saving it lets later onUpdate calls
					// read it back.
					if (context != null) {
						PrefsHelper.saveString(context, "4879B45986BE14B6F6831C4B832B4356", "language",
								msgId);
					}
					
					AppWidgetManager manager = AppWidgetManager
							.getInstance(context);

					ComponentName cn = new ComponentName(context,
							UCWidgetProvider.class);
					// Redraws every instance of this provider at once; for example, three placed
					// widgets get three updateWidget calls.
					int[] ids = manager.getAppWidgetIds(cn);
					for (int id : ids) {
						updateWidget(context, manager, id, msgId);
					}
				}else if(type.equals("open_search_activity")){
					launchBrowserWindow(context, "");
				}
			}
		}
		PerfMonitor.end("c4818");
	}

	private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String language){
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.uc_widget_search_and_urlbar_layout);
		
		// Reloaded for each widget so the labels match the language argument.
		strings.loadLanguage(language);
		
		String urlHint = strings.getTexts().urlHint;
		String searchLabel = strings.getTexts().searchLabel;
		
		//URL or search hint.
		views.setTextViewText(R.id.inputurl, urlHint);
		views.setTextViewText(R.id.search,   searchLabel);
			
		//set on click listener for widget.
		String ucPackage = context.getPackageName();
		Intent intent = new Intent();
		intent.setAction("com.MelvaLor.appwidget");
		intent.setPackage(ucPackage);
		SystemUtil.setupIntent(intent);
		intent.putExtra("type", "open_url_window");
		intent.putExtra("msg", "");
		// The two click intents differ only in extras, which PendingIntent matching ignores.
		// Distinct request codes (the view ids) keep them from replacing each other, and
		// FLAG_UPDATE_CURRENT refreshes the extras.
		PendingIntent urlPendingIntent = PendingIntent.getBroadcast(context,
				R.id.inputurl, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.inputurl, urlPendingIntent);

		intent = new Intent();
		intent.setAction("com.MelvaLor.appwidget");
		intent.setPackage(ucPackage);
		SystemUtil.setupIntent(intent);
		intent.putExtra("type", "open_search_window");
		intent.putExtra("msg", "");
		PendingIntent searchPendingIntent = PendingIntent.getBroadcast(context,
				R.id.searchbar, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.searchbar, searchPendingIntent);
		
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Opens the app's invoke activity with the given window type: "input_url", "search" or empty.
	 * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
	 */
	private static void launchBrowserWindow(Context context,
		String searchBoxType) {
		Intent intent = new Intent();
		intent.setAction("com.MelvaLor.intent.action.INVOKE");
		intent.putExtra("tp", "UCM_OPEN_SEARCH_AND_URL_BAR");
	    intent.setPackage(context.getPackageName());
	    intent.putExtra("windowType", searchBoxType);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK;UCM_WEBAPP_FULLSCREEN");
	    intent.putExtra("pd", "pd_widget");
	    
	    context.startActivity(intent);
	}

}
