/*
 * Runs resolveState on the controller's recommendation and branches on the result. A ready status
 * with a file path goes to InstallStatsState, and a ready status without one goes to
 * DownloadPromptState. Any other status ends the chain.
 */
package com.uc.browser.addon.recommend;

import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.util.assistant.ErrorReporter;

/**
 * 检查插件下载、安装状态
 *
 */
final class AddonStatusCheckState extends RecommendState {
	final AddonRecommender controller3;

	private AddonStatusCheckState(AddonRecommender addonRecommender3) {
		super(addonRecommender3, (byte) 0);
		this.controller3 = addonRecommender3;
	}

	AddonStatusCheckState(AddonRecommender addonRecommender3, byte b) {
		this(addonRecommender3);
	}

	public final void execute(AddonRecommender addonRecommender3) {
		AddonRecommendInfo addonRecommendInfo = this.controller3
				.getRecommendInfo();
		try {
			RecommendResult recommandState = this.controller3
					.resolveState(addonRecommendInfo);
			// readyStatuses belongs to the result. A null recommendation makes resolveState throw,
			// and the exception is only reported, so nothing is posted.
			if (recommandState.readyStatuses.contains(recommandState.status)) {
				if (recommandState.filePath != null) {
					addonRecommender3.postState(new InstallStatsState(
							this.controller3, (byte) 0));
				} else {
					addonRecommender3.postState(new DownloadPromptState(
									this.controller3, (byte) 0));
				}
			}
		} catch (Exception exception) {
			ErrorReporter.report();
		}
	}

	public final int getStateId() {
		return 1005;
	}
}
