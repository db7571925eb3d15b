/*
 * Holds the current banner configuration string for the event_banner key. One eagerly created
 * instance loads it from the parameter store at startup and replaces it whenever a matching asset
 * update arrives. Deleting and saving on disk are posted to the task scheduler as separate tasks,
 * while the in-memory string is updated on the calling thread.
 */
package com.uc.browser.promotion;

import com.uc.cache.Asset;
import com.uc.cache.Channel;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.ParamDecoder;
import com.uc.param.sync.ParamStore;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

public final class BannerConfig implements BaseDataListener {
    private static BannerConfig instance = new BannerConfig();
    String bannerConfig;

    private BannerConfig() {
        this.bannerConfig = null;
        Channel dataObject = new Channel();
        if (ParamStore.load("event_banner", dataObject)) {
            this.bannerConfig = dataObject.getTitle();
            this.bannerConfig = StringUtils2.normalize(this.bannerConfig);
        }
    }

    public static BannerConfig getInstance() {
        return instance;
    }

    @Override // com.uc.param.sync.BaseDataListener
    public final void onUsItemChange(Asset asset) {
        if (asset != null) {
            String name = asset.getName();
            if ("event_banner".equals(name)) {
                // This marker URL only schedules deletion of the stored entry and returns, leaving
                // the in-memory string as it was.
                if ("00000000".equals(asset.getUrl())) {
                    TaskScheduler.post(0, new ConfigClearTask(this, name));
                    return;
                }
                byte[] payload = ParamDecoder.decodePayload(asset);
                // With the flag (height) 1, the decoded payload is saved later on the scheduler.
                if (asset.height == 1) {
                    TaskScheduler.post(0, new ConfigSaveTask(this, name, payload));
                }
                if ("event_banner".equals(name)) {
                    Channel channel = new Channel();
                    // With no decoded payload the stored copy is reread instead; the string
                    // changes only when parsing or loading succeeds.
                    if (payload != null ? ParamDecoder.parseBytes(payload, channel) : ParamStore.load(name, channel)) {
                        this.bannerConfig = channel.getTitle();
                        this.bannerConfig = StringUtils2.normalize(this.bannerConfig);
                    }
                }
            }
        }
    }
}
