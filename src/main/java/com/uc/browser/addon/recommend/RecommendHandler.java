/*
 * Runs each posted RecommendState: the message obj is stored as the controller's currentState and
 * then executed with that controller.
 */
package com.uc.browser.addon.recommend;

import android.os.Message;

import com.uc.framework.NamedHandler;

import java.io.PrintStream;

/**
 * 静默下载安装状态机handler
 * 
 */
final class RecommendHandler extends NamedHandler {
	final AddonRecommender controller_RecommendHandler;

	RecommendHandler(AddonRecommender addonRecommender, String string) {
		super(string);
		this.controller_RecommendHandler = addonRecommender;
	}

	public final void handleMessage(Message msg) {
		// Messages without an obj are ignored, and what is never read.
		if (msg.obj != null) {
			this.controller_RecommendHandler.currentState = (RecommendState) msg.obj;
			if (this.controller_RecommendHandler.currentState != null) {
				this.controller_RecommendHandler.currentState
						.execute(this.controller_RecommendHandler);
				PrintStream printstream = System.out;
				new StringBuilder().append(
						this.controller_RecommendHandler.currentState
								.getClass().getName()).append(" is running ");
			}
		}
	}
}
