/*
 * Reads a setting string, derives a country code from its "cc" entry and, when a NOTIFY_ID_59
 * event carrying true arrives, shows one banner in the current web window whose question text
 * depends on that code. parseCountryCode maps ID to 0, VN to 1 and US to 3, and any other value or
 * a missing entry to -1, which suppresses the banner. PromptClickListener handles the banner's
 * buttons and reads this helper's webWindow host. Once a banner has been built and shown,
 * promptShown blocks further prompts for the life of the instance.
 */
package com.uc.browser.defaultbrowser2;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;

import java.util.HashMap;

public final class CountryPromptHelper implements NotifyListener {
    /**
     * Both ids come from ViewHelper2.nextId when the class loads. promptId keys the country banner
     * and dialogId keys the follow-up banner that PromptClickListener shows.
     */
    public static final int promptId = ViewHelper2.nextId();
    public static final int dialogId = ViewHelper2.nextId();
    
    /**
     * Registering here means notify starts receiving NOTIFY_ID_59 events as soon as the helper
     * exists. The host is kept so a positive click can send it a message.
     */
    public CountryPromptHelper(WebWindowHost wwh) {
        this.webWindow = wwh;
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_59);
        this.themeResources = ThemeManager.getInstance().getThemeResources();
    }
    
    @Override
	public final void notify(NotifyEvent event) {
        if (event.type == NotificationCenter.NOTIFY_ID_59) {
            boolean b = (Boolean) event.data;
            if (b) {
                int parseCountryCode = parseCountryCode(SettingModel.getValueByKey("UBICpParam"));
                // The code is parsed before this check, but promptShown turns true only after a
                // banner is actually built and shown, so a failed build leaves room for a later
                // attempt.
                if (this.promptShown) {
                    return;
                }
                WebWindow window = WebWindowHost.getCurrentWebWindow();
                if (window == null || parseCountryCode < 0) {
                    return;
                }
                BannerBuilder builder = window.getBannerBuilder(promptId);
                // The text is the base string, then a per-country string, then '?'. Code 1 (VN)
                // appends string 1611, while code 3 (US) appends nothing, giving just the base
                // string followed by '?'.
                builder.text = ThemeResources.getString(1609)
                    + (parseCountryCode == 0? 
                        ThemeResources.getString(1610)
                        : parseCountryCode == 1?
                            ThemeResources.getString(1611)
                            : "")
                    + '?';
                builder.positiveText = ThemeResources.getString(1612);
                builder.negativeText = ThemeResources.getString(1613);
                // The listener carries the code so a positive click can forward it as arg1 of its
                // message.
                builder.listener = new PromptClickListener(this, parseCountryCode);
                BannerItem banner = builder.build();
                if (banner != null) {
                    window.showBanner(banner, 10000);
                    this.promptShown = true;
                    StatsModel.addCustomStats("bl_1");
                }
            }
        }
    }
    
    public static boolean isNewUserInEnglish() {
        return StringUtils2.isSameIgnoreCase("en-us", SystemUtil.getCountryCode())
            && SettingModel.getBooleanValueByKey("InstallIsNewInstall", false);
    }
    
    /**
     * Splits on ';' into entries and each entry on ':' into key and value, keeping only entries
     * with at least two parts; a later duplicate key overwrites an earlier one. For example
     * "a:1;cc:vn" yields {a=1, cc=vn} and returns 1.
     */
    public static int parseCountryCode(String ubiCpParam) {
        String[] split = StringUtils2.split(ubiCpParam, ";");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String[] array = split;
        for(int i = 0; i < array.length; i++) {
            String kv = array[i];
            String[] split2 = StringUtils2.split(kv, ":");
            if (split2.length > 1) {
                hashMap.put(split2[0], split2[1]);
            }
        }
        // Only "cc" is consulted, compared case-insensitively; the value 2 is never returned.
        String cc = hashMap.get("cc");
        int code;
        if (cc != null) {
            if (cc.equalsIgnoreCase("ID")) {
                code = 0;
            } else if (cc.equalsIgnoreCase("VN")) {
                code = 1;
            } else if (cc.equalsIgnoreCase("US")) {
                code = 3;
            } else {
                code = -1;
            }
        } else {
            code = -1;
        }
        return code;
    }
    
    private ThemeResources themeResources;
    
    private boolean promptShown;
    
    WebWindowHost webWindow = null;
}
