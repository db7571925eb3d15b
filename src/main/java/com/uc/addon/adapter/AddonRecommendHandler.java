/*
 * Decides what happens when the browser raises an intent meant for add-ons. dispatchIntent counts
 * the enabled add-ons that match. With one, the intent's "key_command" extra goes straight to it;
 * with several, a chooser is shown. With none, the user sees the disabled add-ons to enable, a
 * single-recommendation dialog, or a list of recommended downloads together with other apps found
 * through createQueryIntent. A recommendation matches when an IntentFilter parsed from one of its
 * location XML strings matches the intent. Subclasses supply the extra items, the query intent and
 * the onIntentReceived fallback.
 */
package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.PatternMatcher;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonIcons;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.addon.mgr.Location;
import com.uc.browser.dialog.ListDialog;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AddonRecommendDialog;
import com.uc.widget.dialog.RecommendDialogStyle;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 扩展推荐处理
 */
public abstract class AddonRecommendHandler {

	/**
	 * Set only when showRecommendList has more than one item to show. It then holds the dialog it
	 * built.
	 */
	public ListDialog listDialog;
	/**
	 * Maps addon_id to an ArrayList of parsed IntentFilters, some of which may be null. It is
	 * filled lazily by matchesAddon and kept for the handler's lifetime, so an id's locations are
	 * parsed only once.
	 */
	private HashMap filterCache = new HashMap();

	/**
	 * Passed as the parent to the single-recommendation dialog. While it is null,
	 * RecommendDownloadListener ignores download choices.
	 */
	public com.uc.framework.MessageDispatcher windowManager;

	/**
	 * 显示相同事件扩展列表对话框
	 * @param enabledAddons 扩展列表
	 * @param selectItemListener 扩展条目选中后的回调处理
	 */
	public final void showRecommendList(ArrayList enabledAddons, ItemSelectListener selectItemListener) {
		// Without the application context nothing is shown and the listener is not called.
		if (enabledAddons == null || AppContext.context == null) {
			return;
		}

		Context context = AppContext.context;
		//获取注册的插件内容列表
		ArrayList items = new ArrayList();
		// Each item's index is its position in enabledAddons, so listeners can index back into
		// that same list.
		for (int i = 0; i < enabledAddons.size(); i++) {
			RecommendListItem item = new RecommendListItem();
			item.index = i;
			item.listener = selectItemListener;

			AddonEntry entry = (AddonEntry) enabledAddons.get(i);
			AddonIcons addonInfo = entry.getInfo();

			item.icon = new BitmapDrawable(context.getResources(),
					addonInfo.icon);
			item.title = addonInfo.title;
			item.isRecommended = true;
			items.add(item);
		}

		ArrayList extraItems = getExtraItems();
		if (extraItems != null) {
			items.addAll(extraItems);
		}

		ArrayList list = findOtherBrowsers(context);
		if (list != null) {
			items.addAll(list);
		}
		
		// With exactly one item in total (one add-on, no extras and no other apps), its listener
		// fires at once and no dialog is shown.
		if(items.size()==1){
			RecommendListItem listItem = (RecommendListItem) items.get(0);
			listItem.invokeListener();
		}else{
			this.listDialog = ListDialog.create(context, null, null, items);
			this.listDialog.show();
		}
		
	}

	/**
	 * Subclass hook. The default adds nothing; a non-null result is appended after the add-on
	 * items.
	 */
	public ArrayList getExtraItems() {
		return null;
	}

	/**
	 * Subclass fallback, called with createQueryIntent()'s result when the add-on flow leaves the
	 * intent unhandled. The default does nothing.
	 */
	public void onIntentReceived(Intent oldIntent) {

	}

	/**
	 * Returns null when createQueryIntent gives null or no activity resolves it. Otherwise it
	 * returns a list, possibly empty, of StartActivityAction items, one per resolved activity that
	 * is not this browser.
	 */
	private ArrayList findOtherBrowsers(Context context) {
		ArrayList items = null;
		Intent intent = createQueryIntent();
		if (intent != null) {
			PackageManager pm = context.getPackageManager();
			List ril = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);

			if (ril == null || ril.size() == 0) {
				return items;
			} else {
				items = new ArrayList();
			}

			Iterator iterator = ril.iterator();
			while (iterator.hasNext()) {
				ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
				// cloneFilter copies only the fields used for filter matching. setClassName then
				// makes the intent explicit for this one activity.
				Intent curIntent = intent.cloneFilter();
				curIntent.setClassName(resolveInfo.activityInfo.packageName,
						resolveInfo.activityInfo.name);
				
				// Whitespace is stripped from both sides, so a label such as "UC Browser" matches
				// "UCBrowser" and is skipped, as is any label containing the Chinese name.
				String ucBrowser = "UC Browser".replaceAll("\\s", "");
				String UCBrowser = "UC浏览器".replaceAll("\\s", "");
				String label = String.valueOf(resolveInfo.loadLabel(pm))
						.replaceAll("\\s", "");
				if (label.contains(UCBrowser) || label.contains(ucBrowser)) {
					continue;
				}
				
				try {
					StartActivityAction action = new StartActivityAction(
							context);
					action.icon = resolveInfo.loadIcon(pm);
					action.title = String.valueOf(resolveInfo.loadLabel(pm));
					action.intent = curIntent;
					items.add(action);
				} catch (Throwable t) {
					ErrorReporter.reportThrowable();
					return items;
				}
			}
		}

		return items;
	}

	/**
	 * 返回查询第三方应用的intent
	 */
	public Intent createQueryIntent() {
		return null;
	}

	/**
	 * Builds one row per recommendation that matches the intent. All rows share a single
	 * RecommendDownloadListener that holds the same list in the same order.
	 */
	private ArrayList buildRecommendItems(Intent intent) {
		ArrayList items = new ArrayList();
		ArrayList enabledAddons = findMatchingAddons( intent);
		RecommendDownloadListener clickListener = new RecommendDownloadListener(this, enabledAddons);
		for (Iterator i = enabledAddons.iterator(); i.hasNext();) {
			AddonRecommendInfo info = (AddonRecommendInfo) i.next();

			RecommendListItem item = new RecommendListItem();
			item.isAddon = true;
			item.title = info.addon_name;
			item.summary = info.description;
			item.icon = new BitmapDrawable(info.icon);
			item.listener = clickListener;
			items.add(item);
		}
		return items;
	}

	/**
	 * Keeps the order of AddonRecommendManager.getRecommendList(), filtered by matchesAddon. It
	 * returns an empty list when that list is null.
	 */
	public final ArrayList findMatchingAddons(Intent intent) {
		ArrayList as = new ArrayList();
		ArrayList infos = AddonRecommendManager.getRecommendList();
		if (infos != null) {
			AddonRecommendInfo info;
			for (Iterator iterator = infos.iterator();
					iterator.hasNext();)
				if (matchesAddon(intent,
						info = ((AddonRecommendInfo) iterator.next())))
					as.add(info);

		}
		return as;
	}

	private boolean matchesAddon(Intent intent, AddonRecommendInfo info) {
		if (intent == null || info == null) {
			return false;
		}

		// A cache hit skips XML parsing. A miss builds one filter per location, and a
		// recommendation with no locations caches an empty list and never matches.
		ArrayList filters = (ArrayList) filterCache.get(info.addon_id);
		if (filters == null) {
			filters = new ArrayList();
			if (info.locations != null)
				for (Iterator iterator1 = info.locations.iterator(); iterator1
						.hasNext();) {
					Location location = (Location) iterator1.next();
					// The entry can be null when the location XML has no action element. Null
					// entries are skipped during matching.
					filters.add(parseIntentFilter(location.name));
				}
			filterCache.put(info.addon_id, filters);
		}
		IntentFilter filter;
		boolean resolve = false;
		for (Iterator iterator = filters.iterator();
				!resolve && iterator.hasNext();) {
			filter = (IntentFilter) iterator.next();
			if (intent != null && filter != null) {
				// A non-negative result from IntentFilter.match means a match. The loop stops at
				// the first matching filter.
				if (filter.match(null, intent, false, null) >= 0)
					resolve = true;
			}
		}

		boolean flag1 = resolve;
		return flag1;
	}

	public final void dispatchIntent(Intent intent, BaseArg productMessage) {
		Context context = AppContext.context;
		if(context!=null){
			ArrayList addons = AddonManager.getInstance().getEnabledAddons(
					intent);
			int count = addons.size();

			// Built for every case but used only in the default branch, where several add-ons are
			// enabled.
			ItemSelectListener dispatchListener = new CommandListListener(this, addons, intent, productMessage);
			switch (count) {
			case 0:
				// No enabled add-on handles the intent, so the disabled add-ons are offered
				// instead. Choosing one enables it and then dispatches to it.
				ArrayList items = new ArrayList();

				ArrayList disabledAddons = AddonManager.getInstance()
						.getDisabledAddons(intent);
				CommandDispatchListener dispatchClickListener = new CommandDispatchListener(this, disabledAddons, intent, productMessage);

				AddonEntry entry;
				RecommendListItem item;
				for (Iterator i = disabledAddons.iterator(); i.hasNext(); items
						.add(item)) {
					entry = (AddonEntry) i.next();
					item = new RecommendListItem();
					item.listener = dispatchClickListener;
					item.showOpenButton = true;
					item.title = entry.getInfo().title;
					item.icon = new BitmapDrawable(entry.getInfo().icon);
				}

				ArrayList list = findOtherBrowsers(context);

				switch (items.size()) {
				case 0:
					ArrayList recommedItems = buildRecommendItems(intent);
					if (recommedItems.size() > 0) {
						// The single-recommendation dialog is used only when there is exactly one
						// recommendation and findOtherBrowsers returned null. findMatchingAddons
						// is run again to get that one info in the same order.
						if (recommedItems.size() == 1 && list == null) {
							final AddonRecommendInfo item2 = (AddonRecommendInfo) findMatchingAddons(
									intent).get(0);
							RecommendNoticeCallback callBack = new RecommendNoticeCallback(this);
							AddonRecommendDialog.create(windowManager, AppContext.context, callBack,
									item2.description, item2.url, item2.page,
									item2.addon_id,
									RecommendDialogStyle.DEFAULT).show();
						} else {
							if (list != null) {
								recommedItems.addAll(list);
							}
							reportStats(intent);
							showListDialog(recommedItems, null);
						}
					} else {
						// With no recommendations at all, control passes to the subclass hook with
						// the query intent.
						onIntentReceived(createQueryIntent());
					}
					break;

				default:
					// Disabled add-ons are listed only when no other app handles the query intent;
					// otherwise the subclass hook takes over.
					if (list == null || list.size() == 0) {
						ThemeResources resources = ThemeManager.getInstance().getThemeResources();
						showListDialog(items, resources.getString(0x126));
					} else {
						onIntentReceived(createQueryIntent());
					}
					break;
				}
				break;

			// One enabled add-on gets the command at once, with no dialog.
			case 1: 
				AddonEntry addon = (AddonEntry) addons.get(0);
				if (addon != null)
					addon.dispatch((String) intent.getExtra("key_command"), productMessage, null);
				break;

			default: 
				showRecommendList(addons, dispatchListener);
				break;
			}
		}
	}

	/**
	 * A null list is ignored. The string is passed to ListDialog.create next to the list.
	 */
	private static void showListDialog(ArrayList arraylist, String s) {
		if (arraylist != null) {
			ListDialog.create(AppContext.context, null, s, arraylist).show();
		}
	}

	/**
	 * A null string gives an empty filter. Otherwise the result comes from readFilter and may be
	 * null; a parser setup error is reported and leaves the empty filter.
	 */
	protected static IntentFilter parseIntentFilter(String s) {
		IntentFilter intentfilter;
		intentfilter = new IntentFilter();
		if (s != null) {
			ByteArrayInputStream byteArrayInputStream;
			try {
				byteArrayInputStream = new ByteArrayInputStream(s.getBytes());
				XmlPullParser xmlPullParser = XmlPullParserFactory
						.newInstance().newPullParser();
				xmlPullParser.setInput(byteArrayInputStream, "UTF-8");
				intentfilter = readFilter(xmlPullParser);
			} catch (XmlPullParserException ex) {
				ErrorReporter.reportThrowable();
			}
		}
		return intentfilter;
	}

	/**
	 * Reads from the parser's current position until END_DOCUMENT (1), or until an END_TAG (3) at
	 * or above the starting depth. TEXT (4) events are skipped.
	 */
	private static IntentFilter readFilter(XmlPullParser xmlpullparser) {
		boolean hasAction = false;
		IntentFilter intentfilter = null;
		int depth = xmlpullparser.getDepth();
		IntentFilter intentfilter1 = new IntentFilter();
		try {
			while (true) {
				int event = xmlpullparser.next();
				// A fresh parser starts at depth 0 and any end tag is at depth 1 or more, so when
				// called from parseIntentFilter the loop ends at END_DOCUMENT.
				if (event == 1 || event == 3 && xmlpullparser.getDepth() <= depth) {
					break;
				}
				// next() returns only start tags, end tags, text and the document end, so s is the
				// name of a start tag here. The action, category and data tags are recognised;
				// other tags are ignored.
				if (event != 3 && event != 4) {
					String s = xmlpullparser.getName();
					if (s.equalsIgnoreCase("action")) {
						// 只取第一个action
						if (hasAction) {
							continue;
						}
						String s1 = xmlpullparser.getAttributeValue(null, "name");
						if (s1 != null)
							intentfilter1.addAction(s1);
						hasAction = true;
					}
					if (s.equalsIgnoreCase("category")) {
						String s2 = xmlpullparser.getAttributeValue(null, "name");
						if (s2 != null)
							intentfilter1.addCategory(s2);
					}
					if (s.equalsIgnoreCase("data")) {
						String type = xmlpullparser.getAttributeValue(null, "mimeType");
						if (type != null)
							try {
								intentfilter1.addDataType(type);
							} catch (IntentFilter.MalformedMimeTypeException mmte) {
								ErrorReporter.reportException();
							}
						String scheme = xmlpullparser.getAttributeValue(null, "scheme");
						String host = xmlpullparser.getAttributeValue(null, "host");
						String port = xmlpullparser.getAttributeValue(null, "port");
						String path = xmlpullparser.getAttributeValue(null, "path");
						String pathPattern = xmlpullparser.getAttributeValue(null, "pathPattern");
						String pathPrefix = xmlpullparser.getAttributeValue(null, "prefix");
						if (scheme != null)
							intentfilter1.addDataScheme(scheme);
						// A host that is exactly "*" is not added, so such a data element adds no
						// authority. The port may be null.
						if (host != null
								&& ( host != null ? !Pattern.compile("\\*").matcher(host).matches() : false ))
							intentfilter1.addDataAuthority(host,
									port);

						// The "path", "pathPattern" and "prefix" attributes become literal,
						// simple-glob and prefix path matchers.
						if (path != null)
							intentfilter1.addDataPath(path, PatternMatcher.PATTERN_LITERAL);

						if (pathPattern != null)
							intentfilter1.addDataPath(pathPattern, PatternMatcher.PATTERN_SIMPLE_GLOB);

						if (pathPrefix != null)
							intentfilter1.addDataPath(pathPrefix, PatternMatcher.PATTERN_PREFIX);
					}
				}
			}
			// 没有action时返回null
			if (hasAction) {
				intentfilter = intentfilter1;
			}
			return intentfilter;
		} catch (XmlPullParserException ex) {
			ErrorReporter.reportException();
			return intentfilter;
		} catch (Exception ex) {
			ErrorReporter.reportException();
			return intentfilter;
		}
	}

	/**
	 * Records the "C4" stat for each recommendation that matches the intent. This is called just
	 * before the combined recommendation list is shown.
	 */
	private void reportStats(Intent intent) {
		for (Iterator i = findMatchingAddons(intent)
				.iterator(); i.hasNext();) {
			AddonRecommendInfo addonInfo = (AddonRecommendInfo) i.next();
			if (addonInfo != null)
				StatsModel
						.addAddonSpacStat(addonInfo.addon_id,
								"C4");
		}
	}
}
