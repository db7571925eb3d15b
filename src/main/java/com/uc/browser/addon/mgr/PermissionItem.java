/*
 * Holds one permission row's display name and detail text.
 */
package com.uc.browser.addon.mgr;

public final class PermissionItem {
    String name;
    String detail;
}
