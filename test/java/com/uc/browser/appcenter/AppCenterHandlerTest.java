package com.uc.browser.appcenter;

import static org.junit.Assert.assertEquals;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.business.BusinessRequestBase;
import com.uc.framework.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app centre: an app's download link (ext:app_dl_id:<id>|<url>|<name>, 1277 to key 5) that
 * is not in the launcher yet reaches the app store's request queue as a download of that id from that
 * url. The test holds the queue while it looks and then empties it, so the url is never fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class AppCenterHandlerTest {

    @Test
    public void appDownloadLinkQueuesTheDownloadOfThatApp() {
        AppStart.startBehindLicence();
        ArrayList<BusinessRequestBase> queue = AppStoreManager.getInstance().requestHandler.requestManager.requests;
        List<String> downloads = new ArrayList<String>();
        synchronized (queue) {
            MessageDispatcher.sendMessage(1277, 0, 0, "ext:app_dl_id:42|http://127.0.0.1:9/app.apk|app");
            AppStart.idle(2);
            for (BusinessRequestBase request : queue) {
                if (request instanceof DownloadRequest) {
                    downloads.add(request.getUrl() + " " + request.getExtra(BusinessRequestBase.KEY_URL));
                }
            }
            queue.clear();
        }
        assertEquals("[42 http://127.0.0.1:9/app.apk]", downloads.toString());
    }
}
