/*
 * Gives the engine's find-result callback interface a local name in this package and adds nothing
 * to it.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.IWebViewU3Called.FindListener;

public interface FindResultListener extends IWebViewU3Called.FindListener {
}
