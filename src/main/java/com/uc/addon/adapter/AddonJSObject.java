/*
 * Carries a JavaScript call to an add-on and returns the add-on's answer as a string. invoke
 * checks several things in turn: that a delegate is set, that the method and parameter are
 * present, that the AddonManager has started, and that the token in extra4 is valid for the
 * method. It then looks among the enabled add-ons of the JS extension action for the one whose
 * name equals the dotted join of method, parameter and action. It asks that add-on for a reply,
 * either through its session or directly, depending on its state.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.MelvaLor.Public.Annotation.JavascriptInterface;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.BundleHolder;
import com.uc.addon.sdk.remote.protocol.JSExtensionCallbackArg;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.framework.AddonManager;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;

/**
 * to bridge the JavaScript and the addon.
 */
public class AddonJSObject {

	/**
	 * Only checked for null in invoke; until setAddonJSObjectDelegate is called, every call
	 * returns null.
	 */
	private AdapterUtils addonDelegate = null;
	/**
	 * index of the caller, passed along to the addon
	 */
	public int callerIndex;
	public void setAddonJSObjectDelegate(AdapterUtils delegate){		
		this.addonDelegate = delegate;	
	}
	/**
	 * entry point called from JavaScript; forwards the call to the matching addon
	 */
	@JavascriptInterface
	public String invoke(String methodName, String parameter, String extra2,
			String extra, String extra4) {
		if (addonDelegate == null)
			return null;

		int callerIndex = this.callerIndex;
		if (StringUtils2.isEmpty(methodName) || StringUtils2.isEmpty(parameter))
			return null;

		AddonManager addonMgr = AddonManager.getInstance();
		if (addonMgr == null || !addonMgr.started)
			return null;
		if (!addonMgr.getDataHolder().verifyToken(extra4, methodName))
			return null;

		ArrayList addons = addonMgr.getEnabledAddons(new Intent(
				"addon.action.JS_EXTENSION_EVENT"));
		if (addons.isEmpty())
			return null;

		String rpcName = DotNameJoiner.joinDotted(methodName, parameter,
				"addon.action.JS_EXTENSION_EVENT");
		// Only the first entry whose name matches is called; its reply is returned even when later
		// entries would also match.
		for (AddonEntry entry : (ArrayList<AddonEntry>) addons) {
			if (null == entry)
				continue;
			BlockingAddonEvent receiver = (BlockingAddonEvent) entry;
			if (!StringUtils2.areEqual(receiver.addonName, rpcName))
				continue;

			JSExtensionCallbackArg arg = new JSExtensionCallbackArg();
			arg.callerIndex = callerIndex;
			arg.data = extra2;
			arg.extra = extra;
			if (!arg.checkArgs())
				return null;

			BundleHolder ret = new BundleHolder();
			// State 0 routes the call through the session with a BundleReceiver that fills ret;
			// state 2 asks the entry for the bundle directly. The reply is read from ret after
			// whichever branch ran.
			if (receiver.getState() == 0) {
				BundleReceiver resolver = new BundleReceiver(receiver, ret);
				receiver.session.call(null, arg, resolver);
			} else if (receiver.getState() == 2) {
				ret.reply = receiver.requestBundle(arg);
			}

			SimpleArg result = new SimpleArg();
			result.fromBundle(ret.reply);
			return (String) result.value;
		}

		return null;
	}
}
