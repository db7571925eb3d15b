/*
 * Resolves keys sent by the web core into theme text, drawables, colors, bitmap paths and resource
 * ids, and pushes each result back through the IWebResources reached via WebKitProvider. Types 0,
 * 2 and 3 act per key: they look the key up in the two maps built by the constructor and always
 * answer, with an empty string, null or -1 when the lookup misses. Types 1 and 4 ignore the key
 * and push a fixed batch instead. The two boolean fields are the only state kept between calls,
 * and they make each batch go out once per instance.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebResourcesListener;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.WebKitProvider;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Answers the web core's requests for shell resources by type: 0 is text, 1 theme bitmaps, 2
 * drawables, 3 colors and 4 resource ids. Bitmaps and ids are pushed at most once per instance,
 * guarded by the two flags.
 */
public final class WebResourcesListener implements IWebResourcesListener {
    /**
     * Holds mixed values: Integer string ids for text, and String names used by the drawable and
     * color lookups.
     */
    private HashMap textResourceIds;
    /**
     * Integer drawable ids, consulted only by type 2 and only after the name lookup in
     * textResourceIds finds nothing for the key.
     */
    private HashMap drawableResourceIds;
    /**
     * Set only after both bitmap loops finish, so if a setBitmap call throws partway through, the
     * next type-1 call sends the whole batch again.
     */
    private boolean bitmapsLoaded = false;
    /**
     * Set only after the last setResourceId call, so an exception partway through leaves it false
     * and a later type-4 call repeats the full registration.
     */
    private boolean resourceIdsSet = false;

    /**
     * Both maps are built eagerly and receive this instance, so every lookup made by
     * notifyShellSetValue reads maps that exist from construction on.
     */
    public WebResourcesListener() {
        this.textResourceIds = new TextResourceIds(this);
        this.drawableResourceIds = new DrawableResourceIds(this);
    }

    /**
     * Each branch sends exactly one kind of value to the core. The IWebResources fetched here
     * serves types 0, 2 and 3, while types 1 and 4 fetch it again inside their own blocks.
     */
    @Override
    public final void notifyShellSetValue(String key, int type) {
        Drawable drawable;
        String path;
        IWebResources webResources = WebKitProvider.getWebKit().getWebResources();
        if (type == 0) {
            // The cast to Integer means a type-0 key that maps to a String name throws
            // ClassCastException, so text keys must map to string ids.
            Integer textId = (Integer) this.textResourceIds.get(key);
            // An unknown key still gets a setText call, with an empty string.
            String str = "";
            if (textId != null) {
                // The theme object returned here is not what supplies the string;
                // ThemeResources.getString resolves it statically by id.
                ThemeManager.getInstance().getTheme();
                str = ThemeResources.getString(textId.intValue());
            }
            webResources.setText(key, str);
        } else if (type == 1) {
            // The flag is private and never cleared, so a later theme or night-mode change is not
            // re-sent through this path.
            if (!this.bitmapsLoaded) {
                // Night mode is read only on the first type-1 call and defaults to false when the
                // setting is absent, which selects the "default" folder.
                if (SettingModel.getBooleanValueByKey("IsNightMode", false)) {
                    path = "night";
                } else {
                    path = "default";
                }
                // Example: with File.separator "/" in night mode, the prefix is
                // "theme/night/drawable/", and a name foo maps to "theme/night/drawable/foo.png".
                String prefix = ("theme" + File.separator + path + File.separator + "drawable" + File.separator);
                IWebResources resources = WebKitProvider.getWebKit().getWebResources();
                // Each name in BITMAP_RESOURCES is registered under its own name, with a path in
                // the plain drawable folder of the chosen theme.
                for (int i = 0; i < IWebResources.BITMAP_RESOURCES.length; ++i) {
                    resources.setBitmap(IWebResources.BITMAP_RESOURCES[i], new String(prefix + IWebResources.BITMAP_RESOURCES[i] + ".png"));
                }

                // Example: in day mode with "/" separators, a qualifier such as xhdpi gives the
                // prefix "theme/default/drawable-xhdpi/".
                String densityString = SystemUtil.getResourceQualifier();
                // Language-related bitmaps come from the density-qualified folder, "drawable-"
                // plus the qualifier, under the same theme path.
                String densityPrefix = "theme" + File.separator + path + File.separator + "drawable-" + densityString + File.separator;

                // Only these language-related names use the density folder; the earlier loop never
                // does.
                for (int i = 0; i < IWebResources.LANGUAGE_RELATED_BITMAP_RESOURCES.length; ++i) {
                    resources.setBitmap(IWebResources.LANGUAGE_RELATED_BITMAP_RESOURCES[i], new String(densityPrefix + IWebResources.LANGUAGE_RELATED_BITMAP_RESOURCES[i] + ".png"));
                }

                // Marking the batch done here, after both loops, is what keeps later type-1 calls
                // from resending any paths.
                this.bitmapsLoaded = true;
                this.bitmapsLoaded = true;
            }
        } else {
            if (type == 2) {
                // Names in textResourceIds are tried first, then ids in drawableResourceIds. A key
                // found in neither is sent as a null drawable. Keys used with types 2 and 3 must
                // map to a String here, or the cast throws ClassCastException.
                String drawableName = (String) this.textResourceIds.get(key);
                if (drawableName != null) {
                    ThemeManager.getInstance().getTheme();
                    drawable = ThemeResources.getDrawable(drawableName);
                } else {
                    // Reached only when the key has no String name, so a key present in both maps
                    // always resolves through its name.
                    Integer drawableId = (Integer) this.drawableResourceIds.get(key);
                    if (drawableId != null) {
                        ThemeManager.getInstance().getTheme();
                        drawable = ThemeResources.getDrawableById(drawableId.intValue());
                    } else {
                        // A null drawable is still passed to setDrawable, so the core gets a reply
                        // for every type-2 key.
                        drawable = null;
                    }
                }
                webResources.setDrawable(key, drawable);
            } else {
                if (type == 3) {
                    // The same cast rule as type 2 applies: a key mapped to an Integer id here
                    // throws ClassCastException.
                    String colorName = (String) this.textResourceIds.get(key);
                    // A key with no color name is sent as -1.
                    int colorId = -1;
                    if (colorName != null) {
                        ThemeManager.getInstance().getTheme();
                        // The color is resolved from its name into an int that replaces the -1
                        // default.
                        colorId = ThemeResources.getColor(colorName);
                    }
                    webResources.setColor(key, colorId);
                } else {
                    if (type == 4) {
                        // Ids are registered once per instance; later type-4 calls return without
                        // touching the core.
                        if (!this.resourceIdsSet) {
                            // Registration does not depend on the key argument; whichever key
                            // first arrives with type 4 triggers the whole batch.
                            IWebResources shellResources = WebKitProvider.getWebKit().getWebResources();
                            // Each entry pairs a name string, as the core receives it, with an id
                            // from the app's generated R class.
                            shellResources.setResourceId("layout.select_dialog", R.layout.select_dialog);
                            shellResources.setResourceId("notification_icon", R.drawable.appnotification_icon);
                            shellResources.setResourceId("android.internal.R.string.upload_file", R.string.upload_file);
                            shellResources.setResourceId("android.internal.R.string.reset", R.string.reset);
                            shellResources.setResourceId("android.internal.R.string.submit", R.string.submit);
                            shellResources.setResourceId("android.internal.R.string.httpErrorTooManyRequests", R.string.httpErrorTooManyRequests);
                            shellResources.setResourceId("android.internal.R.string.js_dialog_title_default", R.string.js_dialog_title_default);
                            shellResources.setResourceId("android.internal.R.string.js_dialog_title", R.string.js_dialog_title);
                            shellResources.setResourceId("android.internal.R.string.ok", R.string.ok);
                            shellResources.setResourceId("android.internal.R.string.cancel", R.string.cancel);
                            shellResources.setResourceId("android.internal.R.string.js_dialog_before_unload", R.string.js_dialog_before_unload);
                            shellResources.setResourceId("android.internal.R.string.httpErrorFileNotFound", R.string.httpErrorFileNotFound);
                            shellResources.setResourceId("android.internal.R.string.httpErrorBadUrl", R.string.httpErrorBadUrl);
                            shellResources.setResourceId("android.internal.R.string.httpError", R.string.httpError);
                            shellResources.setResourceId("android.internal.R.string.today", R.string.today);
                            shellResources.setResourceId("android.internal.R.string.yesterday", R.string.yesterday);
                            shellResources.setResourceId("android.internal.R.string.last_month", R.string.last_month);
                            shellResources.setResourceId("android.internal.R.string.older", R.string.older);
                            shellResources.setResourceId("android.internal.R.string.httpErrorUnsupportedScheme", R.string.httpErrorUnsupportedScheme);
                            shellResources.setResourceId("android.internal.R.string.httpErrorRedirectLoop", R.string.httpErrorRedirectLoop);
                            shellResources.setResourceId("android.internal.R.string.open_permission_deny", R.string.open_permission_deny);
                            shellResources.setResourceId("android.internal.R.string.text_copied", R.string.text_copied);
                            shellResources.setResourceId("android.internal.R.string.save_password_label", R.string.save_password_label);
                            shellResources.setResourceId("android.internal.R.string.save_password_message", R.string.save_password_message);
                            shellResources.setResourceId("android.internal.R.string.save_password_notnow", R.string.save_password_notnow);
                            shellResources.setResourceId("android.internal.R.string.save_password_remember", R.string.save_password_remember);
                            shellResources.setResourceId("android.internal.R.string.save_password_never", R.string.save_password_never);
                            // The raw entries register whole resource files rather than strings or
                            // layouts.
                            shellResources.setResourceId("android.internal.R.raw.nodomain", R.raw.nodomain);
                            shellResources.setResourceId("android.internal.R.raw.loaderror", R.raw.loaderror);
                            shellResources.setResourceId("android.internal.R.drawable.btn_check_off", R.drawable.btn_check_off);
                            shellResources.setResourceId("android.internal.R.layout.js_prompt", R.layout.js_prompt);
                            shellResources.setResourceId("android.internal.R.id.value", R.id.value);
                            shellResources.setResourceId("android.internal.R.id.message", R.id.message);
                            shellResources.setResourceId("android.internal.R.plurals.last_num_days", R.plurals.last_num_days);
                            // These three values are literals rather than generated R fields, so
                            // rebuilding resources does not change them.
                            shellResources.setResourceId("android.internal.R.layout.zoom_magnify", 17367225);
                            shellResources.setResourceId("android.internal.R.id.zoomControls", 16909113);
                            shellResources.setResourceId("android.internal.R.id.zoomMagnify", 16909116);
                            // From here on, several ids come from the platform's android.R class
                            // instead of the app's own resources, so they stay the same across app
                            // builds.
                            shellResources.setResourceId("android.internal.R.attr.", android.R.attr.webViewStyle);
                            shellResources.setResourceId("android.internal.R.layout.select_dialog_multichoice", android.R.layout.select_dialog_multichoice);
                            shellResources.setResourceId("android.internal.R.layout.select_dialog_singlechoice", android.R.layout.select_dialog_singlechoice);
                            shellResources.setResourceId("android.internal.R.string.webcorethread_watchdog_alert_title", R.string.webcorethread_watchdog_alert_title);
                            shellResources.setResourceId("android.internal.R.string.webcorethread_watchdog_force_close", R.string.webcorethread_watchdog_force_close);
                            shellResources.setResourceId("android.internal.R.string.webcorethread_watchdog_wait", R.string.webcorethread_watchdog_wait);
                            // Setting the flag last means the return below is reached with either
                            // a full registration or none at all on this call.
                            this.resourceIdsSet = true;
                        }
                        // Returning here keeps type 4 from reaching the code after this block,
                        // which only handles types outside 0 to 4.
                        return;
                    }
                    // Any type outside 0 to 4 ends here and sets nothing.
                    new StringBuilder("some thing wrong happen with type: ").append(type).append(", and key: ").append(key);
                }
            }
        }
    }
}
