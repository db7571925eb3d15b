/*
 * Entry activity that prepares process-wide state on first launch, routes the launch intent and
 * then finishes itself. If the browser activity is already running, a copy of the incoming intent
 * is forwarded to it. Otherwise, when launch state is neither ready nor active, the intent is
 * recorded and one of three targets is chosen: barcode scan, a file-manager message or the main
 * InnerUCMobile window. Back presses are ignored, so the activity ends only through its own finish
 * call.
 */
package com.MelvaLor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.uc.AppFlags;
import com.uc.browser.BrowserController;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.LaunchState;
import com.uc.browser.picview.ImageIntentHandler;
import com.uc.browser.splashscreen.SplashManager;
import com.uc.browser.ai.ExternalIntentHandler;
import com.uc.framework.MessageDispatcher;
import com.uc.browser.download.service.DownloadSettings;
import com.uc.util.stats.StatsTimer;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.PlayerWrapperFactory;

public class UCMobile extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        BrowserController browserController = BrowserController.getInstance();
        
        // Timer reset and settings init run only while AppFlags.initialized is unset, so a repeat
        // launch in the same process keeps its timing and settings.
        if (!AppFlags.initialized) {
            StatsTimer.reset();
            StatsTimer.init();
        }
        
       StatsTimer.updateLastTime();
        
        if (!AppFlags.initialized) {
            SettingFlags.init(this);
            DownloadSettings.context = getApplicationContext();
        }
        
        // If the browser is already running, a counter is bumped and the intent goes to it (singleTask:
        // InnerUCMobile.onNewIntent).
        if (InnerUCMobile.isRunning) {
            
            SettingFlags.increase("3d0fa1fa339bffb0cfaecf43618dc57a");
            // new Intent(getIntent()) copies the action, data and extras, so the running activity
            // receives the same request.
            startActivity(new Intent(getIntent()).setClass(this, InnerUCMobile.class));
        } else {
            if (!AppFlags.initialized) {
                // Set before the init calls so that this block runs once per process.
                AppFlags.initialized = true;
                AppFlags.init();                
                PlayerWrapperFactory.init();
                SplashManager.init(getApplicationContext(), ExternalIntentHandler.isExternalIntent(getIntent()));
            }

            ImageIntentHandler.handleViewIntent(this, getIntent());
            
            // When launch state is already ready or active, no activity is started here and the
            // activity just finishes.
            if (!LaunchState.isReady()) {
                if (!LaunchState.isActive()) {
                    Intent intent = getIntent();
                    LaunchState.setLaunchIntent(intent);
                    // All conditions must hold: an intent, an existing and ready shell window, tp
                    // equal to "UCM_OPENURL", and openurl equal to the literal "ext%3Abarcode";
                    // the extra is compared raw, not decoded.
                    boolean isScanIntent = intent != null && browserController.shellWindow != null && browserController.ready && "UCM_OPENURL".equals(intent.getStringExtra("tp")) && "ext%3Abarcode".equals(intent.getStringExtra("openurl"));
                    if (isScanIntent) {
                        SystemHelper.getInstance().startBarcodeScan(BrowserController.mContext, true, false, true);
                        // interrupt the launcher
                    } else {
						boolean isFileManagerIntent = intent != null
								&& browserController.shellWindow != null
								&& browserController.ready
								&& "UCM_OPENURL".equals(intent
										.getStringExtra("tp"))
								&& "ext%3Afile_management".equals(intent
										.getStringExtra("openurl"));
                        if (isFileManagerIntent) {
                        	// Posts what=1121 with arg1=1 through MessageDispatcher with zero
                        	// delay instead of starting an activity.
                        	Message goFileManager = Message.obtain();
                        	goFileManager.what=1121;
                        	goFileManager.arg1 = 1;
                        	MessageDispatcher.sendDelayed(goFileManager,0);
                        } else {
                        	// 进入主窗口
                        	startActivity(new Intent(this, InnerUCMobile.class));
                        }

                    }
                }
        	}
        }
        
        StatsTimer.updateLastTime();
        // finish runs on every path, so this activity never stays in the back stack.
        this.finish();
    }
   
    /**
     * 屏蔽掉 back事件的处理
     */    
    @Override
    public void onBackPressed()
    {
        return;
    }
    
}
