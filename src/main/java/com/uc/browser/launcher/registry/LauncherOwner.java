/*
 * A marker interface with no methods, used as the type of ItemFactoryRegistry.launcherOwner.
 */
package com.uc.browser.launcher.registry;

public interface LauncherOwner {

}
