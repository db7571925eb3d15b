/*
 * Gives each subclass a Handler, named from its runtime class name, for posted work.
 */
package com.uc.addon.adapter;

import android.os.Handler;

import com.uc.framework.NamedHandler;

public abstract class BaseHandlerAddon extends AddonRecommendHandler {

    Handler handler = new NamedHandler(getClass().getName() + "35");
}
