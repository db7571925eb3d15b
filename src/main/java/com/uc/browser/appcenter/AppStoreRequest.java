/*
 * Base for app store requests. The constructor fills base and device info and reads cp_param,
 * which subclasses copy into their payloads. Each subclass stores its own target in url and
 * overrides getPayload.
 */
package com.uc.browser.appcenter;

import com.uc.business.BusinessRequest;
import com.uc.business.StringListJoiner;
import com.uc.cache.Article;
import com.uc.cache.Link;
import com.uc.param.sync.UcParamManager;

class AppStoreRequest extends BusinessRequest {
    protected String url;
    protected Link baseInfo = new Link();
    protected Article deviceInfo = new Article();
    protected String cpParam;

    /**
     * Runs before each subclass constructor body, so the fill calls are done by the time a
     * subclass sets url.
     */
    public AppStoreRequest() {
        StringListJoiner.fillBaseInfo(baseInfo);
        StringListJoiner.fillDeviceInfo(deviceInfo);
        cpParam = UcParamManager.getInstance().getParam(
                "cp_param");
    }

    public final String getUrl() {
        return url;
    }

    /**
     * 请求载荷,由实现类决定，未定义返回null
     * 
     * @return
     */
    @Override
    public byte[] getPayload() {
        return null;
    }
}
