/*
 * Singleton that receives ad parameters and business results and turns them into notifications and
 * data for the banner. Parameter changes update the ad time, banner-close value and tibanner
 * value. An ad-time change or a successful business result is announced through ModelAgent as
 * event 20. getAdItem reads the stored ad list and returns its items.
 */
package com.uc.browser.homepage;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.business.BusinessResult;
import com.uc.param.BaseDataListener;
import com.uc.param.sync.BusinessResultListener;
import com.uc.param.sync.ParamStore;
import com.uc.param.sync.UcParamListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlAd implements BaseDataListener, BusinessResultListener, UcParamListener {
  private static SlAd mInstance = new SlAd();
    
    /**
     * -1 until the sl_ad_time parameter arrives; the banner code ignores values outside 0 to 999.
     */
    private long mSlAdTime = -1;
    private long mSlAdTibanner = -1;
    private int mBannerClose = -1;

    public long getSlAdTime() {
        return this.mSlAdTime;
    }

    public long getSlAdTibanner() {
        return mSlAdTibanner;
    }
    
    public int getBannerClose(){
    	return mBannerClose;
    }

    private SlAd() {
    	
    }
    
    public static SlAd getInstance(){
    	return mInstance;
    }

	@Override
	public boolean onUcParamChange(int version, String key, String value) {
		if("sl_ad_time".equals(key))
		{
			mSlAdTime = Long.parseLong(value);
			ModelAgent.getInstance().onNotify(20, 2, null);
		}else if("banner_close".equals(key)){
			int time = Integer.parseInt(value);
			// Out-of-range values become 30: 0 or 1001 give 30, while 45 stays 45.
			mBannerClose = time <= 0 || time > 1000 ? 30 : time; 
		}else if("sl_ad_tibanner".equals(key)){		
			mSlAdTibanner = Long.parseLong(value);
		}
		return false;
	}

	@Override
	public void onBusinessResult(BusinessResult result) {
		if(null != result && result.resultCode == 0)
		{
			ModelAgent.getInstance().onNotify(20, 1, null);
		}
	}
	
	public List getAdItem() {
		HomePageAdResponse info = new HomePageAdResponse();
		// Each item also gets a link built from its own name, URL and logo, appended after its
		// parsed links; since the banner draws at most three links, an item that already has three
		// will not show it.
		if (ParamStore.readParam("sl_ad_1300", info)) { 
			List items = info.items;
			for (Iterator it = items.iterator(); it.hasNext();) {
				AdItem item = (AdItem) it.next();
				ArrayList links = item.getLinks();
				AdLink adLink = new AdLink();
				adLink.setTitle(item.getAdName());
				adLink.setAdUrl(item.getAdUrl());
				adLink.setAdLogo(item.getAdLogo());
				adLink.setLogoName(item.getLogoName());
				links.add(adLink);
			}           
			return items;
		}  
		return null;
	}
}
