/*
 * Builds fixed lookup tables once, during class initialization. They map add-on action and event
 * names to the permission that guards them, link some actions to a second, finer permission, and
 * give permissions a numeric code or a start/end range. The private put helpers are called only
 * from the static block, so afterwards the maps are only read, through static getters that return
 * null for an unregistered key. putSecondaryPermission reads actionPermissions to find a parent,
 * so secondary entries must be registered after the primary ones.
 */
package com.uc.addon.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Permission registry.
 * Manages specific permission, child permission and permission code. 
 * 
 */
public final class ActionPermissionRegistry {
    
    /** action and permission */  
    private static final HashMap actionPermissions;
    
    /** action and secondary permission */  
    private static final HashMap secondaryPermissions;
    
    /** permission and permission code */
    private static final HashMap permissionCodes;
    
    /** permission and permission range */
    private static final HashMap permissionRanges;
    
    /** permission and child permission */
    private static final HashMap permissionChildren;
    
    /** event and permission*/
    private static final HashMap eventPermissions;
    
    /** permissions reported by PermissionAdapter.getAllowedPermissions */
    private static final ArrayList promptPermissions;
    
    /**
     * Four of the seven prompt permissions; every entry here is also added to promptPermissions.
     */
    private static final ArrayList alwaysAllowedPermissions;
    
    static {
        // All maps must exist before the first put helper runs, since the helpers write straight
        // into these fields; the two lists, which no helper touches, are created later.
        actionPermissions = new HashMap();
        secondaryPermissions = new HashMap();
        permissionCodes = new HashMap();
        permissionRanges = new HashMap();
        permissionChildren = new HashMap();
        eventPermissions = new HashMap();
        
        // Each action maps to exactly one permission, because HashMap.put replaces the value on a
        // repeated key, while one permission can guard many actions: the seven download actions
        // and event_download all map to addon.permission.DOWNLOAD.
        putActionPermission("action_stat", "addon.permission.DEFAULT");
        putActionPermission("action_ping", "addon.permission.DEFAULT");
        putActionPermission("action_disconnect", "addon.permission.DEFAULT");
        putActionPermission("action_get_language", "addon.permission.DEFAULT");
        putActionPermission("action_start_activity", "addon.permission.DEFAULT");
        
        // Names starting with event_ live in the action map; the addon.action.* names read by
        // getEventPermission are registered separately below.
        putActionPermission("event_memory_state", "addon.permission.MEMORY");
        
        putActionPermission("action_get_browser_screenshot",
            "addon.permission.SCREENSHOT");
        
        putActionPermission("action_get_selection_text",
            "addon.permission.SELECTION_TEXT");
        
        putActionPermission("action_get_favicon", "addon.permission.FAVICON");
        
        putActionPermission("action_add_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_pause_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_start_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_cancle_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_restart_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_query_download_task", "addon.permission.DOWNLOAD");
        putActionPermission("action_regist_download_status_listener",
            "addon.permission.DOWNLOAD");
        
        putActionPermission("action_create_tab", "addon.permission.TAB");
        putActionPermission("action_remove_tab", "addon.permission.TAB");
        putActionPermission("action_update_tab", "addon.permission.TAB");
        putActionPermission("action_get_tab_property", "addon.permission.TAB");
        putActionPermission("aciont_get_all_tabs", "addon.permission.TAB");
        putActionPermission("action_zoom_in", "addon.permission.TAB");
        putActionPermission("action_zoom_out", "addon.permission.TAB");
        putActionPermission("action_page_down", "addon.permission.TAB");
        putActionPermission("action_page_up", "addon.permission.TAB");
        putActionPermission("action_go_backward", "addon.permission.TAB");
        putActionPermission("action_go_forward", "addon.permission.TAB");
        
        
        putActionPermission("event_camera_invoke", "addon.permission.CAMERA");
        
        putActionPermission("event_view_file", "addon.permission.FILE");
        putActionPermission("action_filemanager_directory_open",
            "addon.permission.FILE");
        putActionPermission("action_filemanager_directory_select",
            "addon.permission.FILE");
        
        putActionPermission("event_translate", "addon.permission.TRANSLATE");
        
        putActionPermission("action_execute_command", "addon.permission.COMMAND");
        
        putActionPermission("action_show_dialog", "addon.permission.DIALOG");
        putActionPermission("action_set_dialog_state", "addon.permission.DIALOG");
        
        putActionPermission("action_show_toast", "addon.permission.TOAST");
        
        putActionPermission("action_show_banner", "addon.permission.BANNER");
        
        putActionPermission("action_show_floatview",
            "addon.permission.FLOATVIEW");
        putActionPermission("action_update_floatview",
            "addon.permission.FLOATVIEW");
        putActionPermission("action_dimiss_floatview",
            "addon.permission.FLOATVIEW");
        putActionPermission("action_floatview_is_showing",
            "addon.permission.FLOATVIEW");
        
        putActionPermission("action_share", "addon.permission.SHARE");
        
        putActionPermission("action_navigation_item_add",
            "addon.permission.NAVIGATION");
        putActionPermission("action_navigation_app_item_add",
            "addon.permission.NAVIGATION");
        putActionPermission("action_navigation_item_exist",
            "addon.permission.NAVIGATION");
        putActionPermission("action_navigation_app_item_exist",
            "addon.permission.NAVIGATION");
        
        putActionPermission("action_register_event_receiver",
            "addon.permission.EVENT_RECEIVER");
        putActionPermission("action_unregister_event_receiver",
            "addon.permission.EVENT_RECEIVER");
        
        putActionPermission("action_load_JS", 
                            "addon.permission.JS");

        putActionPermission("action_save_current_page", 
                            "addon.permission.PAGE");
        
        putActionPermission("event_boot_completed", 
                            "addon.permission.BOOT_COMPLETE");
        
        putActionPermission("event_download",
                            "addon.permission.DOWNLOAD");
        
        putActionPermission("action_history_search",
                            "addon.permission.HISTORY");
        
        putActionPermission("action_history_delete",
                            "addon.permission.HISTORY");
        
        putActionPermission("action_get_dn", "addon.permission.BROWSER_INFO");
        
        putActionPermission("action_extension_not_exist",
            "addon.permission.DEFAULT"); 
        
        putActionPermission("action_ext_call", "addon.permission.EXT_CALL");
        
        // Must come after the putActionPermission calls, because putSecondaryPermission looks up
        // the action's primary permission to file the secondary one as its child. Run earlier,
        // that lookup would return null and no child link would be made. Here NAVIGATION gets
        // child NAVIGATION_ADD and HISTORY gets HISTORY_DELETE.
        putSecondaryPermission("action_navigation_item_add",
            "addon.permission.NAVIGATION_ADD");
        // Same primary and secondary as the previous action, so NAVIGATION's child list ends up
        // holding NAVIGATION_ADD twice.
        putSecondaryPermission("action_navigation_app_item_add",
            "addon.permission.NAVIGATION_ADD");
        
        putSecondaryPermission("action_history_delete",
            "addon.permission.HISTORY_DELETE");
        
        // The two codes, 1312 and 1313, lie below the lowest range start of 1314, so neither falls
        // inside any range.
        putPermissionCode("addon.permission.NAVIGATION_ADD", 
                          Integer.valueOf(1312));
        putPermissionCode("addon.permission.HISTORY_DELETE", 
                          Integer.valueOf(1313));
        
        // Every permission used here also guards at least one action above, so each of them passes
        // isKnownPermission.
        putEventPermission("addon.action.CAMERA_EVENT",
            "addon.permission.CAMERA");
        putEventPermission("addon.action.MEMORY_EVENT",
            "addon.permission.MEMORY");
        putEventPermission("addon.action.SHARE_EVENT",
            "addon.permission.SHARE");
        putEventPermission("addon.action.TAB_EVENT",
            "addon.permission.TAB");
        putEventPermission("addon.action.TRANSLATE_EVENT",
            "addon.permission.TRANSLATE");
        putEventPermission("addon.action.VIEW_FILE",
            "addon.permission.FILE");
        putEventPermission("addon.action.JS_EXTENSION_EVENT", 
            "addon.permission.JS");
        putEventPermission("addon.action.PAGE_EVENT",
            "addon.permission.PAGE");
        putEventPermission("addon.action.BOOT_COMPLETED",
            "addon.permission.BOOT_COMPLETE");
        putEventPermission("addon.action.DOWNLOAD_EVENT",
            "addon.permission.DOWNLOAD");
        putEventPermission("addon.action.EX_DOWNLOAD_EVENT",
            "addon.permission.DOWNLOAD");
        putEventPermission("addon.action.VIDEO_EXPAND_EVENT",
            "addon.permission.DOWNLOAD");
        putEventPermission("addon.action.EXT_CALL_EVENT",
            "addon.permission.EXT_CALL");
        
        // Every range ends exactly 20 above its start, e.g. BANNER runs from 1315 to 1335, and the
        // twenty starts are the distinct values 1314 through 1333, so the ranges overlap.
        // Permissions given no range here, such as DEFAULT, BOOT_COMPLETE and EXT_CALL, get null
        // from getPermissionRange.
        putPermissionRange("addon.permission.BANNER",1315,1335);
        putPermissionRange("addon.permission.CAMERA",1327,1347);
        putPermissionRange("addon.permission.DIALOG",1323,1343);
        putPermissionRange("addon.permission.DOWNLOAD",1330,1350);
        putPermissionRange("addon.permission.COMMAND",1325,1345);
        putPermissionRange("addon.permission.FAVICON",1318,1338);
        putPermissionRange("addon.permission.FILE",1329,1349);
        putPermissionRange("addon.permission.FLOATVIEW",1322,1342);
        putPermissionRange("addon.permission.HISTORY",1319,1339);
        putPermissionRange("addon.permission.JS",1324,1344);
        putPermissionRange("addon.permission.MEMORY",1316,1336);
        putPermissionRange("addon.permission.NAVIGATION",1321,1341);
        putPermissionRange("addon.permission.SCREENSHOT",1317,1337);
        putPermissionRange("addon.permission.SELECTION_TEXT",1320,1340);
        putPermissionRange("addon.permission.SHARE",1326,1346);
        putPermissionRange("addon.permission.TAB",1331,1351);
        putPermissionRange("addon.permission.TOAST",1314,1334);
        putPermissionRange("addon.permission.TRANSLATE",1328,1348);
        putPermissionRange("addon.permission.PAGE",1332,1352);
        putPermissionRange("addon.permission.BROWSER_INFO",1333,1353);
        
        // PermissionAdapter.getAllowedPermissions filters an add-on's permission names against
        // promptPermissions.
        promptPermissions = new ArrayList();
        alwaysAllowedPermissions = new ArrayList();
        
        promptPermissions.add("addon.permission.JS");
        promptPermissions.add("addon.permission.PAGE");
        promptPermissions.add("addon.permission.HISTORY");
        promptPermissions.add("addon.permission.BOOT_COMPLETE");
        promptPermissions.add("addon.permission.NAVIGATION");
        promptPermissions.add("addon.permission.FLOATVIEW");
        promptPermissions.add("addon.permission.TAB");
        
        alwaysAllowedPermissions.add("addon.permission.JS");
        alwaysAllowedPermissions.add("addon.permission.PAGE");
        alwaysAllowedPermissions.add("addon.permission.HISTORY");
        alwaysAllowedPermissions.add("addon.permission.BOOT_COMPLETE");
    }
    
    /**
     * A new PermissionRange is stored per call, so a repeated permission replaces its earlier
     * range; start and end are kept as given, without checking their order.
     */
    private static void putPermissionRange(String permission, int start, int end) {
        PermissionRange range = new PermissionRange();
        range.rangeStart = start;
        range.rangeEnd = end;
        permissionRanges.put(permission, range);
    }
    
    private static void putActionPermission(String action, String permission) {
        actionPermissions.put(action, permission);
    }
    
    /**
     * When the action already has a primary permission that differs from the secondary, the
     * secondary is appended to the primary's child list, which is created on first use. A
     * secondary equal to its primary, or an action with no primary yet, gets no child link, and
     * repeats are appended without a contains check.
     */
    private static void putSecondaryPermission(String action, String permission) {
        secondaryPermissions.put(action, permission);
        String primaryPermission = 
            (String) ActionPermissionRegistry.actionPermissions.get(action);
        if (primaryPermission != null && !primaryPermission.equals(permission)) {
            ArrayList permissionChildrenList = (ArrayList) ActionPermissionRegistry.permissionChildren.get(primaryPermission);
            if (permissionChildrenList == null) {
                permissionChildrenList = new ArrayList();
                ActionPermissionRegistry.permissionChildren.put(primaryPermission, permissionChildrenList);
            }
            permissionChildrenList.add(permission);
        }
    }
    
    private static void putPermissionCode(String permission, Integer code) {
        permissionCodes.put(permission, code);
    }
    
    private static void putEventPermission(String event, String permission) {
        eventPermissions.put(event, permission);
    }
    
    /**
     * Returns the registry's own list, not a copy, so a caller that changes it changes the
     * registry; null for every permission except NAVIGATION and HISTORY.
     */
    public static ArrayList getPermissionChildren(String permission) {
        return (ArrayList) permissionChildren.get(permission);
    }
     
    public static String getSecondaryPermission(String action) {
        return (String) secondaryPermissions.get(action);
    }
    
    public static String getActionPermission(String action) {
        return (String) actionPermissions.get(action);
    }
    
    /**
     * Null for every name except NAVIGATION_ADD and HISTORY_DELETE, so a caller that unboxes the
     * result must check it first.
     */
    public static Integer getPermissionCode(String permission) {
        return (Integer) permissionCodes.get(permission);
    }
    
    public static PermissionRange getPermissionRange(String permission) {
        return (PermissionRange) permissionRanges.get(permission);
    }
    
    public static String getEventPermission(String event) {
        return (String) eventPermissions.get(event);
    }
    
    /**
     * Scans the values of the action map, so a permission is known only if some action maps to it;
     * the secondary-only NAVIGATION_ADD and HISTORY_DELETE return false.
     */
    public static boolean isKnownPermission(String permission) {
        return actionPermissions.values().contains(permission);
    }
    
    /**
     * Returns the live list, so changes made by a caller alter what getAllowedPermissions filters
     * against.
     */
    public static ArrayList getPromptPermissions() {
        return promptPermissions;
    }
    
    /**
     * Also the live list, not a copy.
     */
    public static ArrayList getAlwaysAllowedPermissions() {
        return alwaysAllowedPermissions;
    }
}
