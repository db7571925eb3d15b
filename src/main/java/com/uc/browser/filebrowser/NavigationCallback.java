/*
 * Receives breadcrumb layout changes and the path chosen by a crumb click.
 */
package com.uc.browser.filebrowser;

public interface NavigationCallback {
    void onLayoutChanged();
    
    void onPathChanged(String path);
}
