/*
 * Reads six recommendation limits from settings into the AddonRecommender's fields, keeping each
 * default when its value is empty, then posts DailyCountCheckState as the next step. The day
 * settings are converted to milliseconds before they are stored.
 */
package com.uc.browser.addon.recommend;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.remote.protocol.StringUtil;

/**
 * 配置参数加载
 * 
 */
public final class ConfigLoadState extends RecommendState {
	/**
	 * Execute writes the limits into its argument but posts the next state through this field.
	 */
	final AddonRecommender controller9;

	private ConfigLoadState(AddonRecommender addonRecommender9) {
		super(addonRecommender9, (byte) 0);
		this.controller9 = addonRecommender9;
	}

	/**
	 * The byte argument is ignored.
	 */
	public ConfigLoadState(AddonRecommender addonRecommender9, byte b) {
		this(addonRecommender9);
	}

	/**
	 * A non-numeric setting throws NumberFormatException out of execute; the chain then stops
	 * before DailyCountCheckState.
	 */
	public final void execute(AddonRecommender controller) {
		String value = SettingModel.getValueByKey("addon_rec_client_num");
		if (!(StringUtil.isEmpty(value))) {
			controller.clientMaxNum =  Integer.valueOf(value);
		}

		String value2 = SettingModel.getValueByKey("addon_rec_type_times");
		if (!(StringUtil.isEmpty(value2))) {
			controller.typeMaxTimes =  Integer.valueOf(value2);
		}

		String value3 = SettingModel.getValueByKey("addon_rec_type_day");
		if (!(StringUtil.isEmpty(value3))) {
			// Days become milliseconds: "3" gives 3 * 86,400,000 = 259,200,000.
			controller.typeDayInterval = (Long.valueOf(value3) * 24L * 60L * 60L * 1000L);
		}

		String value4 = SettingModel.getValueByKey("addon_rec_all_num");
		if (!(StringUtil.isEmpty(value4))) {
			controller.allMaxNum =  Integer.valueOf(value4);
		}

		String value5 = SettingModel.getValueByKey("addon_rec_one_times");
		if (!(StringUtil.isEmpty(value5))) {
			controller.oneMaxTimes =  Integer.valueOf(value5);
		}

		String value6 = SettingModel.getValueByKey("addon_rec_one_day");
		if (!(StringUtil.isEmpty(value6))) {
			// Same conversion as above: "7" gives 604,800,000.
			controller.oneDayInterval = (Long.valueOf(value6) * 24L * 60L * 60L * 1000L);
		}
		// Posted only after every setting is read, so the later checks see the loaded limits.
		this.controller9.postState(new DailyCountCheckState(this.controller9,
				(byte) 0));
	}

	/**
	 * Must equal stateConfig, since postState sends this id as the message what.
	 */
	public final int getStateId() {
		return 1000;
	}
}
