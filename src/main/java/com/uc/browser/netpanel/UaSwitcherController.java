/*
 * Lets a panel choose, per host, one of three page-version strings kept by SettingModel, and
 * reports usage counts through StatsModel. setUaType maps a panel index to a stored string, and
 * getUaTypes maps stored strings back to indices. getSpecialSiteHosts builds the list of hosts the
 * panel shows from a synced parameter, ending with the catch-all key InterOtherHost. handleMessage
 * opens the panel on message 1507 and, on message 1607, counts the stored version for a visited
 * URL.
 */
package com.uc.browser.netpanel;

import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.cache.PriorityLabel;
import com.uc.cache.LabelList;
import com.uc.param.sync.ParamStore;
import com.uc.browser.UcParams;
import com.uc.framework.EmptyWindowListener;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class UaSwitcherController extends EmptyWindowListener implements
		UaSwitcherProvider {

	@Override
	public final void setUaType(String host, int uaType) {
		// Empty hosts and indices outside 0 to 2 are ignored, so nothing is stored or counted.
		if (StringUtils2.isEmpty(host) || uaType < 0 || uaType > 2) {
			return;
		}
		// For InterOtherHost the index is shifted up by one, so 0 selects the mobile string and 1
		// the desktop string.
		int n = uaType;
		if ("InterOtherHost".equals(host)) {
			n++;
		}
		String uaType2 = "";
		switch (n) {
		case 0: {
			// Only the lite string carries the host; for example, a.com gives InterLiteUA.a.com.
			uaType2 = "InterLiteUA." + host;
			StatsModel.addCustomStats("hehe_4");
			break;
		}
		case 1: {
			uaType2 = "InterMobileUA";
			StatsModel.addCustomStats("hehe_5");
			break;
		}
		case 2: {
			uaType2 = "InterDesktopUA";
			StatsModel.addCustomStats("hehe_6");
			break;
		}
		default:
			break;
		}
		SettingModel.setUATypeInUASwitcher(host, uaType2);
		// The catch-all choice is also copied to one more fixed host key. This happens only while
		// a boolean setting is off and the synced fblite parameter is set and not 0.
		if ("InterOtherHost".equals(host)
				&& !SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA")) {
			String fbliteParam = UcParams.getParam("fblite");
			if (!TextUtils.isEmpty(fbliteParam) && !"0".equals(fbliteParam)) {
				SettingModel.setUATypeInUASwitcher("facebook", uaType2);
			}
		}
	}

        @Override
	public final void handleMessage(Message message) {
		if (message == null) {
			return;
		}
		switch (message.what) {
		case 1507: {
			InterHostPanel interHostPanel = new InterHostPanel(this.mContext,
					this);
			this.mWindowMgr.pushWindow(interHostPanel, true);
			break;
		}

                case 1607: {
                    // obj holds the page URL. Only hosts containing one of two keywords are
                    // counted, using the stored value that findUaType returns.
                    String string = (String) message.obj;
                    if (!StringUtils2.isEmpty(string)) {
                       String host = URLUtil.getHostFromUrl(string);
                       if (host.contains("facebook")) {
                           String uaType = findUaType("facebook");
                           // Lite is matched by substring because its value ends with a host,
                           // while mobile must match exactly; desktop or missing values are not
                           // counted.
                           if (!StringUtils2.isEmpty(uaType) && uaType.contains("InterLiteUA")) {
                               StatsModel.addCustomStats("ua_lf");
                           } else if ("InterMobileUA".equals(uaType)) {
                               StatsModel.addCustomStats("ua_mf");
                           }
                       } else if (host.contains("google")) {
                           String uaType = findUaType("google");
                           if (!StringUtils2.isEmpty(uaType) && uaType.contains("InterLiteUA")) {
                               StatsModel.addCustomStats("ua_lg");
                           } else if ("InterMobileUA".equals(uaType)) {
                               StatsModel.addCustomStats("ua_mg");
                           }
                       }
                    }
                }
		}
		return;
	}

	@Override
	public final List getSpecialSiteHosts() {
		// Stays null when the parameter cannot be loaded, so callers get null rather than an empty
		// list.
		List list = null;
		LabelList labelList = new LabelList();
		if (ParamStore.load("inter_special_site_ua_list", labelList)) {
			ArrayList labels = labelList.labels;
			list = new ArrayList();
			Iterator i = labels.iterator();
			String[] arrayOfPageVersionStrings;
			String str;
			while (i.hasNext()) {
				PriorityLabel label = (PriorityLabel) i.next();
				if (label != null && label.getLabel() != null) {
					str = label.getLabel();
					// For example, specialua^|^A.com,b.com||x yields a.com and b.com. A label that
					// does not split into exactly two parts on || adds nothing.
					if (str.startsWith("specialua^|^")) {
						str = str.replace("specialua^|^", "");
						arrayOfPageVersionStrings = str.split("\\|\\|");
						if (arrayOfPageVersionStrings.length == 2) {
							arrayOfPageVersionStrings = arrayOfPageVersionStrings[0]
									.split(",");
							int j = arrayOfPageVersionStrings.length;
							for (int i1 = 0; i1 < j; i1++) {
								str = arrayOfPageVersionStrings[i1];
								list.add(str
										.toLowerCase(Locale.ENGLISH));
							}
						}
					}
				}
			}
			// The catch-all key goes last whenever the list loads; duplicate hosts are kept.
			list.add("InterOtherHost");
		}
		return list;
	}

	@Override
	public final Map getUaTypes() {
		Map uaTypesInUASwitcher = SettingModel.getUATypesInUASwitcher();
		if (uaTypesInUASwitcher == null) {
			return null;
		}
		HashMap hashMap = new HashMap();
		for (Entry<String, String> entry : (Set<Entry<String, String>>) uaTypesInUASwitcher.entrySet()) {
			// A value matching none of the three strings falls back to 0, the lite index.
			int n = 0;
			if (entry.getValue().contains("InterLiteUA")) {
				n = 0;
			} else if (entry.getValue().contains("InterMobileUA")) {
				n = 1;
			} else if (entry.getValue().contains("InterDesktopUA")) {
				n = 2;
			}
			hashMap.put(entry.getKey(), n);
		}
		return hashMap;
	}

	/**
	 * Returns the value of the first entry, in map iteration order, whose key contains host as a
	 * substring. Returns null for a missing or empty map or when nothing matches; null entries and
	 * empty keys are skipped.
	 */
	private static String findUaType(String host) {
		Map<String, String> uaTypesInUASwitcher = SettingModel
				.getUATypesInUASwitcher();
		if (uaTypesInUASwitcher == null || uaTypesInUASwitcher.isEmpty()) {
			return null;
		}
		Iterator<Entry<String, String>> iterator = uaTypesInUASwitcher
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> next = iterator.next();
			if (next == null) {
				continue;
			}
			String key = next.getKey();
			if (StringUtils2.isEmpty(key) || !key.contains(host)) {
				continue;
			}
			return next.getValue();
		}
		return null;
	}

}
