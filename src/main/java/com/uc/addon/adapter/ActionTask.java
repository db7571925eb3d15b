/*
 * Holds one addon request and, when onComplete runs, matches its action string to a single handler
 * and calls it. Most handlers are static methods on AddonAdapter that receive the adapter; the
 * rest are services and bridges reached through adapter.host. All four fields are set once in the
 * constructor and are only read later, so the Bundle is parsed when onComplete runs, not when the
 * task is built. The addon-missing branch builds its dialog in place and hands the click handling
 * to a DialogClickListener.
 */
package com.uc.addon.adapter;

import android.os.Bundle;

import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.LoadJavaScriptArg;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.addon.sdk.remote.protocol.TabSimpleArg;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AlertDialogBuilder;

/**
 * Carries one addon request (an action name, its Bundle arguments and an optional result callback)
 * and runs it when onComplete is called.
 */
final class ActionTask extends RequestCallback {

    /**
     * Compared with equals in branch order inside onComplete, so only the first branch whose
     * literal matches is ever run.
     */
    final String action;

    /**
     * Its layout depends on the action, because each handler parses its own type from it, for
     * example TabSimpleArg, LoadJavaScriptArg or SimpleArg.
     */
    final Bundle args;

    /**
     * Kept as received, and a null value is passed unchanged to the handlers and bridges that take
     * it.
     */
    final IValueCallback callback;

    /**
     * Gives handlers access to host, with its remote service and bridges, and to appContext, which
     * the dialog branch uses.
     */
    final AddonAdapter adapter;

    /**
     * Only stores references, and nothing is parsed or dispatched until onComplete is called.
     */
    ActionTask(AddonAdapter addonAdapter, String str, Bundle bundle, IValueCallback iValueCallback) {
        this.adapter = addonAdapter;
        this.action = str;
        this.args = bundle;
        this.callback = iValueCallback;
    }

    /**
     * The action name must not be null. It is matched exactly against the literals below. A name
     * with no matching branch does nothing, and only handlers that take the callback can reply.
     */
    @Override // com.uc.addon.adapter.RequestCallback
    public final void onComplete() {
        // Tab creation gets both args and callback, so the handler can report back about the new
        // tab.
        if (this.action.equals("action_create_tab")) {
            AddonAdapter.createTab(this.adapter, this.args, this.callback);
        } else if (this.action.equals("action_get_selection_text")) {
            AddonAdapter.getSelectionText(this.adapter, this.callback);
        } else if (this.action.equals("action_remove_tab")) {
            AddonAdapter.closeTab(this.adapter, this.args);
        } else if (this.action.equals("action_update_tab")) {
            AddonAdapter.updateTab(this.adapter, this.args);
        } else if (this.action.equals("action_get_tab_property")) {
            // Tab property lookups reply through the callback. Removal and update above get args
            // only.
            AddonAdapter.getTabInfo(this.adapter, this.args, this.callback);
        } else if (this.action.equals("action_zoom_in")) {
            // Tab navigation actions read a TabSimpleArg from args and pass only its tabId to the
            // target.
            TabSimpleArg tabArg = AddonAdapter.toTabArg(this.args);
            // The remote service is fetched from host on each call, not cached in the task.
            this.adapter.host.getRemoteService().zoomIn(tabArg.tabId);
        } else if (this.action.equals("action_zoom_out")) {
            TabSimpleArg tabArg = AddonAdapter.toTabArg(this.args);
            this.adapter.host.getRemoteService().zoomOut(tabArg.tabId);
        } else if (this.action.equals("action_go_forward")) {
            TabSimpleArg tabArg = AddonAdapter.toTabArg(this.args);
            this.adapter.host.getRemoteService().goForward(tabArg.tabId);
        } else if (this.action.equals("action_go_backward")) {
            TabSimpleArg tabArg = AddonAdapter.toTabArg(this.args);
            this.adapter.host.getRemoteService().goBackward(tabArg.tabId);
        } else if (this.action.equals("action_page_up")) {
            AddonAdapter.pageUp(this.adapter, this.args);
        } else if (this.action.equals("action_page_down")) {
            AddonAdapter.pageDown(this.adapter, this.args);
        } else if (this.action.equals("action_load_JS")) {
            // The script is parsed and loaded only when checkBundle accepts args. Otherwise the
            // request is dropped without calling anything.
            if (AddonAdapter.checkBundle(this.args)) {
                // A new LoadJavaScriptArg is filled from args, so loadJavaScript receives the
                // parsed object rather than the Bundle.
                LoadJavaScriptArg loadJavaScriptArg = new LoadJavaScriptArg();
                loadJavaScriptArg.fromBundle(this.args);
                AddonAdapter.loadJavaScript(this.adapter, loadJavaScriptArg);
            }
        } else if (this.action.equals("action_set_dialog_state")) {
            AddonAdapter.setDialogState(this.adapter, this.args);
        } else if (this.action.equals("action_show_toast")) {
            AddonAdapter.showToast(this.adapter, this.args);
        } else if (this.action.equals("action_show_dialog")) {
            AddonAdapter.showDialog(this.adapter, this.args);
        } else if (this.action.equals("action_get_browser_screenshot")) {
            // This handler gets only the callback, so any args sent with a screenshot request are
            // not read.
            AddonAdapter.queryPageInfo(this.adapter, this.callback);
        } else if (this.action.equals("action_share")) {
            AddonAdapter.share(this.adapter, this.args);
        } else if (this.action.equals("action_register_event_receiver")) {
            AddonAdapter.registerEventReceiver(this.adapter, this.args);
        } else if (this.action.equals("action_unregister_event_receiver")) {
            AddonAdapter.unregisterEventReceiver(this.adapter, this.args);
        } else if (this.action.equals("action_add_download_task")) {
            AddonAdapter.startDownload(this.adapter, this.args);
        } else if (this.action.equals("action_stat")) {
            AddonAdapter.doStat(this.adapter, this.args);
        } else if (this.action.equals("action_disconnect")) {
            AddonAdapter.disconnectBrowser(this.adapter, this.args);
        } else if (this.action.equals("action_show_banner")) {
            AddonAdapter.showBanner(this.adapter, this.args);
        } else if (this.action.equals("action_get_favicon")) {
            // Favicon, language and page-saving requests go to host data, which receives the
            // callback to reply.
            this.adapter.host.getBridge().getIcon(this.args, this.callback);
        } else if (this.action.equals("action_get_language")) {
            // The language request uses no args, and the answer comes only through the callback.
            this.adapter.host.getBridge().getLanguage(this.callback);
        } else if (this.action.equals("action_pause_download_task")) {
            AddonAdapter.pauseDownload(this.adapter, this.args);
        } else if (this.action.equals("action_cancle_download_task")) {
            AddonAdapter.resumeDownload(this.adapter, this.args);
        } else if (this.action.equals("action_start_download_task")) {
            AddonAdapter.restartDownload(this.adapter, this.args);
        } else if (this.action.equals("action_restart_download_task")) {
            AddonAdapter.deleteDownload(this.adapter, this.args);
        } else if (this.action.equals("action_query_download_task")) {
            // Of the download actions, only this query receives the callback. The pause, cancel,
            // start and restart branches take args alone.
            AddonAdapter.getDownloadTask(this.adapter, this.args, this.callback);
        } else if (this.action.equals("action_execute_command")) {
            AddonAdapter.executeCommand(this.adapter, this.args);
        } else if (this.action.equals("action_navigation_item_add")) {
            // Navigation item requests go to the page bridge. Only the existence checks take the
            // callback.
            this.adapter.host.getPageBridge().addNavigationItem(this.args);
        } else if (this.action.equals("action_navigation_item_exist")) {
            // The existence check answers through the callback, while the add branch above it
            // sends args and expects no reply.
            this.adapter.host.getPageBridge().isNavigationItemExist(this.args, this.callback);
        } else if (this.action.equals("action_navigation_app_item_add")) {
            this.adapter.host.getPageBridge().addNavigationAppItem(this.args);
        } else if (this.action.equals("action_navigation_app_item_exist")) {
            this.adapter.host.getPageBridge().isNavigationAppItemExist(this.args, this.callback);
        } else if (this.action.equals("action_show_floatview")) {
            AddonAdapter.updateFloatView(this.adapter, this.args);
        } else if (this.action.equals("action_save_current_page")) {
            this.adapter.host.getBridge().savePage(this.args, this.callback);
        } else if (this.action.equals("action_update_floatview")) {
            AddonAdapter.hideFloatView(this.adapter, this.args);
        } else if (this.action.equals("action_dimiss_floatview")) {
            AddonAdapter.removeFloatView(this.adapter, this.args);
        } else if (this.action.equals("action_floatview_is_showing")) {
            // Unlike the other float view branches, this one passes the callback along with args.
            AddonAdapter.showFloatView(this.adapter, this.args, this.callback);
        } else if (this.action.equals("action_filemanager_directory_open")) {
            this.adapter.host.getFrameBridge().openDirectory(this.args);
        } else if (this.action.equals("action_filemanager_directory_select")) {
            // Directory selection replies through the callback, while opening a directory just
            // above passes args only.
            this.adapter.host.getFrameBridge().selectDirectory(this.args, this.callback);
        } else if (this.action.equals("action_restart_download_task")) {
            AddonAdapter.deleteDownload(this.adapter, this.args);
        } else if (this.action.equals("action_query_download_task")) {
            AddonAdapter.getDownloadTask(this.adapter, this.args, this.callback);
        } else if (this.action.equals("action_start_activity")) {
            this.adapter.host.getBridge().startActivity(this.args);
        } else if (this.action.equals("action_history_search")) {
            // The history search returns its result through the callback. History deletion below
            // takes args only.
            this.adapter.host.getWindowBridge().searchHistory(this.args, this.callback);
        } else if (this.action.equals("action_history_delete")) {
            this.adapter.host.getWindowBridge().deleteHistory(this.args);
        } else if (this.action.equals("aciont_get_all_tabs")) {
            // The tab list comes back through the callback alone, and args is not read.
            this.adapter.host.getRemoteService().getAllTabs(this.callback);
        } else if (this.action.equals("action_regist_download_status_listener")) {
            AddonAdapter.openDownloadedFile(this.adapter, this.args);
        } else if (this.action.equals("action_get_dn")) {
            // sendUbid is static and gets neither the adapter nor args, only the callback for its
            // reply.
            AddonAdapter.sendUbid(this.callback);
        } else if (this.action.equals("action_extension_not_exist")) {
            // Local copies of the two fields that the dialog code below uses.
            AddonAdapter addonAdapter = this.adapter;
            Bundle bundle = this.args;
            // String resources are read below, so the theme must be loaded first.
            ThemeManager.getInstance().ensureLoaded();
            // args carries the addon id in SimpleArg.value. The same SimpleArg goes to the click
            // listener, which uninstalls by that id.
            SimpleArg simpleArg = new SimpleArg();
            // The value is cast to String for the lookup, so a SimpleArg whose value holds another
            // type throws ClassCastException here.
            simpleArg.fromBundle(bundle);
            // Looks up the installed addon by that id; its info supplies the name placed in the
            // dialog title.
            AddonWrapper findAddon = AddonManager.getInstance().findAddon((String) simpleArg.value);
            // No dialog is shown when the id matches no addon or the addon has no info.
            if (findAddon != null && findAddon.getAddonInfo() != null) {
                // The dialog is built on the adapter's application context, not on an activity
                // passed with the request.
                AlertDialogBuilder dialog = AlertDialogBuilder.create(addonAdapter.appContext);
                // Any #{plugin_name} token in the title resource is replaced with the addon name.
                dialog.setTitle(ThemeResources.getString(1653).replace("#{plugin_name}", findAddon.getAddonInfo().name));
                // The message text comes from a theme string resource, so it relies on the
                // ensureLoaded call made above.
                dialog.setMessage((CharSequence) ThemeResources.getString(1652));
                // The buttons are prepared before their three labels are set below. The listener
                // is attached afterwards.
                dialog.prepareButtons();
                dialog.setButtons(ThemeResources.getString(1651), ThemeResources.getString(428), ThemeResources.getString(1635));
                // Each dialog gets its own listener bound to this request's SimpleArg, so its
                // buttons act on the addon id read in this call.
                dialog.setOnButtonClickListener(new DialogClickListener(addonAdapter, simpleArg));
                // show comes last, so title, message, buttons and listener are all in place when
                // the dialog appears.
                dialog.show();
            }
        }
    }
}
