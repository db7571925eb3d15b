/*
 * Initialises three holder classes with platform, system-info and native data backends. On a new
 * install it seeds files in the external storage directory. It then loads system info, wraps
 * mDispatcher as the browser's data service and initialises the locale before calling
 * notifyResult(1, 0). BridgeHolder.init runs before BridgeHolder.getInstance().impl is used later
 * in run().
 */
package com.uc.browser;

import com.MelvaLor.app.ContextHolder;
import com.MelvaLor.app.PlatformInfoProvider;
import com.uc.config.StoragePaths;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.defaultbrowser.BridgeHolder;
import com.uc.browser.defaultbrowser.SystemInfoProviderImpl;
import com.uc.data.service.EventDispatcherHolder;
import com.uc.upload.FileUtil;
import com.ucweb.data.DataStore;
import com.ucweb.data.NativeDataBackend;

import java.io.File;

final class InitInterModelTask extends BaseTask {
	final AppContext manager;
	
	private InitInterModelTask(AppContext context) {
		super(context);
		this.manager = context;
	}
	
	InitInterModelTask(AppContext context, byte flags) {
		this(context);
	}
	
	@Override
	public final void run() {
		BrowserController browser = this.manager.browser;
		
		ContextHolder.init(new PlatformInfoProvider());
		BridgeHolder.init(new SystemInfoProviderImpl());
		DataStore.init(new NativeDataBackend());
		
		// Runs only when the InstallIsNewInstall setting is true (default false). Each target is
		// copied only if it does not exist, so files already on external storage are not
		// overwritten here.
		if(SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
			String rootPath = StoragePaths.getExternalDir();
			rootPath += "/";
			
			File file = new File(rootPath + "cloudsync");
			if(!file.exists()) {
				FileCopier.copyAssetToFile("UCMobile/app_external/cloudsync", rootPath + "cloudsync");
			}
			
			file = new File(rootPath + "tab");
			if(!file.exists()) {
				FileCopier.copyAssetToFile("UCMobile/app_external/tab", rootPath + "tab");
			}
			
			file = new File(rootPath + "devicelist");
			if(!file.exists()) {
				FileCopier.copyAssetToFile("UCMobile/app_external/devicelist", rootPath + "devicelist");
			}
			
			file = new File(rootPath + "onlineDeviceList");
			if(!file.exists()) {
				FileCopier.copyAssetToFile("UCMobile/app_external/onlineDeviceList", rootPath + "onlineDeviceList");
			}
			
			// The root directory is created, if still missing, only after the four copy attempts
			// above.
			file = new File(rootPath);
			if(!file.exists()) {
				file.mkdirs();
			}
			
			// Per-language source folder taken from the SystemSettingLang value; for a value of
			// en, the source becomes the asset path ending in en/msgcenter.
			String languageDir = "UCMobile/app_external/"
					+ SettingModel.getValueByKey("SystemSettingLang") + "/";
			
			file = new File(rootPath + "msgcenter");
			if(!file.exists()) {
				FileUtil.copy(languageDir + "msgcenter", rootPath + "msgcenter");
			}
		}
		
		BridgeHolder.getInstance().impl.loadSystemInfo();
		browser.dataService = new EventDispatcherHolder(BrowserController.mDispatcher);
		BrowserController.initLocale();
		
		this.notifyResult(1, 0);
	}
	
	@Override
	public final String getDescription() {
		return "Init model for inter version";
	}
	
	@Override
	public final int getTaskId() {
		return TaskCodes.INIT_INTER_MODEL;
	}

}
