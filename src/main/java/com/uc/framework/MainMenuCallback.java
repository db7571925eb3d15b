/*
 * Marker interface for the main menu, adding nothing to MenuPanelCallback.
 */
package com.uc.framework;

public interface MainMenuCallback extends MenuPanelCallback {

}
