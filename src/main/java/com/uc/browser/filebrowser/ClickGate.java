/*
 * Asked before a breadcrumb click navigates. FileManagerView answers false while its mode is 1.
 */
package com.uc.browser.filebrowser;

public interface ClickGate {
    public abstract boolean canNavigate();
}
