/*
 * Answers whether a keyword or host is allowed by a named resource list. getAccessible is the
 * core: it loads the list through ResourceListManager on demand and shifts ResourceSwitchManager's
 * switch state into the RESULT_ codes. The read-mode, HUC and cross-origin helpers call it with
 * fixed list names and compare the result to 0. Adding and removing policies writes straight to
 * ResourceSwitchManager, plugin checks go to the native model agent, and internal-domain checks
 * use two hard-coded host lists instead of a resource list.
 */
package com.MelvaLor.model;

import com.MelvaLor.Public.Interface.IAccessControl;
import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.filter.ResourceListManager;
import com.uc.filter.ResourceSwitchManager;
import com.uc.param.sync.CdParamManager;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Access control manager.
 */
public class AccessControlMgr implements IAccessControl {
	
	/**
	 * Resource list names passed as the type to getAccessible and the related methods; each string
	 * is the key under which ResourceListManager loads a list and ResourceSwitchManager looks it
	 * up.
	 */
	public static final String RESOURCE_QUICK_UA = "ResQuickUA";
	public static final String RESOURCE_AUTO_REQUEST_FLV_WHITELIST = "ResAutoRequestFlvList";//自动请求flv的白名单
	public static final String RESOURCE_FLVCD_AVOID_LIMITED_WHITELIST = "ResFlvCdAvoidLimitedWhiteList";//flvcd白名单
	public static final String RESOURCE_REMOTE_VIDEO_SNIFF_WHITELIST = "ResRemoteVideoSniffList";//远程嗅探视频的白名单
	public static final String RESOURCE_INTERCEPT_PLAY_VIDEO_WHITELIST = "ResPlayEventInterceptList";//拦截播放视频请求的白名单
	public static final String RESOURCE_QVOD_SNIFF_BLACKLIST = "ResQvodBlackList";//qvod嗅探黑名单
	public static final String RESOURCE_IMAGE_MODE_READER_WHITELIST = "ResImageModeList";//图片模式阅读白名单
	public static final String RESOURCE_READ_MODE_LIST = "ResReadModeList";//阅读模式白名单
	public static final String RESOURCE_BAIDU_VIDEO = "ResBaiduVideoList";
	public static final String RESOURCE_ALIPAY_BLACK_LIST = "ResAlipayBlackList";
	public static final String RESOURCE_APPCENTER_ID_BLACKLIST = "ResAppcenterIdBlackList";//应用中心appId黑名单
	public static final String RESOURCE_HTTPS = "ResHttps";
	public static final String RESOURCE_HUC_REFER = "ResHUCRefer";
	public static final String RESOURCE_WEB_AC_LIST = "ResWebAcList";
	public static final String RESOURCE_ClOUD_SAFE = "ResCloudSafe";//云安全
	public static final String RESOURCE_LOCAL_PROXY_LIST = "ResLocalFoxyList";//本地代理白名单
	public static final String RESOURCE_DIRECT_WAP = "ResDirectWap";
	public static final String RESOURCE_SHARE_URL_TC_LIST = "ResShareUrlTranscodeList";//分享URL转码白名单
	public static final String RESOURCE_SHARE_URL_TC_BACKLIST = "ResShareUrlTranscodeBackList";//分享URL转码黑名单
	public static final String RESOURCE_ADDON_SIGNATURE = "ResAddonSignature";
	public static final String RESOURCE_DOWNLOAD_MODE = "ResDownloadModeList";//资源下载白名单
	public static final String RESOURCE_REVERT_BAIDU_CONVERTING = "ResRevertBaiduConverting";//转码还原黑名单
	public static final String RESOURCE_NET_DISK = "ResNetDisk";//网盘白名单
	public static final String RESOURCE_HTML5_READER = "ResH5Reader";//html5阅读器列表
	public static final String RESOURCE_VODAFONE_UA = "ResVodafoneUa";
	public static final String RESOURCE_HUC_SWITCH_1 = "ResHUCSwitch1";
	public static final String RESOURCE_HUC_SWITCH_1_XUA = "ResHUCSwitch1XUA";
	public static final String RESOURCE_INTER_SPECIAL_SITE_UA_LIST = "ResInterSpecialSiteUAList";//特殊站点UA列表
	public static final String RESOURCE_HUC_SWITCH_3 = "ResHUCSwitch3";
	
	public static final String RESOURCE_FLVCD_WHITELIST = "ResFlvCdWhiteList";//flvcd白名单
	public static final String RESOURCE_HTML5_VIDEO_CACHE_WHITELIST = "ResH5VideoCacheWhiteList";// H5视频缓存白名单
	public static final String RESOURCE_HTML5_VIDEO_BLACKLIST = "ResH5VideoBlackList";// H5视频黑名单
	public static final String RESOURCE_CORE_CRICKET_PROMOTION_SITE_LIST = "ResCoreCricketPromotionSiteList";//板球引导
	public static final String RESOURCE_CORE_VIDEO_AUTO_FULLSCREEN_IN_PAGE_LIST = "ResCoreVideoAutoFullscreenInPageList";
	public static final String RESOURCE_RELATED_VIDEO_IN_PAGE_LIST = "ResRelatedVideoInPageList";
	public static final String RESOURCE_CORE_CROSS_ORIGIN_WHITE_LIST="ResCoreCrossOriginWhiteList";//跨域防嵌套白名单
	public static final String RESOURCE_CORE_CROSS_TARGET_WHITE_LIST="ResCoreCrossTargetWhiteList";//跨域防嵌套白名单
	public static final String RESOURCE_HTML5_VIDEO="ResHtml5Video";
	
	/**
	 * Host suffixes checked with endsWith; every entry starts with a dot, so only subdomains
	 * match.
	 */
	private static final List mPartialMatchinglist;
	/**
	 * Bare host names checked with equalsIgnoreCase, covering hosts that the dot-prefixed suffix
	 * list cannot match.
	 */
	private static final List mFullMatchinglist;
	/**
	 * Return codes of getAccessible; the helpers below test against 0, which is RESULT_OK.
	 */
	public static final byte RESULT_OK = 0;
	public static final byte RESULT_DENY = RESULT_OK + 1;
	public static final byte RESULT_UNKNOWN = RESULT_DENY + 1;
	/**
	 * IS_PLUGIN_ACCESSIBLE is sent as the command string to the model agent;
	 * IS_RESOURCE_ACCESSIBLE is the value isPluginAccessible returns when the agent answers null.
	 */
	private static final int IS_RESOURCE_ACCESSIBLE = 0;
    private static final int IS_PLUGIN_ACCESSIBLE = IS_RESOURCE_ACCESSIBLE + 1;
    private static final int APPEND_ACCESSIBLE_POLICY = IS_RESOURCE_ACCESSIBLE;
    private static final int REMOVE_ACCESSIBLE_POLICY = APPEND_ACCESSIBLE_POLICY + 1;
	/**
	 * 内部域名的部分匹配列表和完全匹配列表
	 */
	static{
		mPartialMatchinglist = new ArrayList();
		if(mPartialMatchinglist.isEmpty()) {
			mPartialMatchinglist.add(".maker.example");
			mPartialMatchinglist.add(".jiaoyimall.com");
			mPartialMatchinglist.add(".jiaoyimao.com");
			mPartialMatchinglist.add(".yisou.com");
			mPartialMatchinglist.add(".makerweb.example");
			mPartialMatchinglist.add(".makernav.example");
			mPartialMatchinglist.add(".9game.cn");
			mPartialMatchinglist.add(".9game.com");
			mPartialMatchinglist.add(".9gamevn.com");
			mPartialMatchinglist.add(".9apps.mobi");
			mPartialMatchinglist.add(".shuqi.com");
			mPartialMatchinglist.add(".shuqiread.com");
			mPartialMatchinglist.add(".pp.cn");
			mPartialMatchinglist.add(".waptw.com");
			mPartialMatchinglist.add(".makerlocal.example");
			mPartialMatchinglist.add(".uodoo.com");
			mPartialMatchinglist.add(".quecai.com");
			mPartialMatchinglist.add(".sm.cn");
			mPartialMatchinglist.add(".weibo.cn");
			mPartialMatchinglist.add(".weibo.com");
			mPartialMatchinglist.add(".sina.cn");
			mPartialMatchinglist.add(".sina.com.cn");
			mPartialMatchinglist.add(".25pp.com");
			mPartialMatchinglist.add(".app.maker.example");
			mPartialMatchinglist.add(".gouwu.maker.example");
			mPartialMatchinglist.add(".tmall.com");
			mPartialMatchinglist.add(".taobao.com");
		}
		mFullMatchinglist = new ArrayList();
		if (mFullMatchinglist.isEmpty()) {
			// 完全匹配的域名
			mFullMatchinglist.add("shuqi.com");
			mFullMatchinglist.add("shuqiread.com");
			mFullMatchinglist.add("pp.cn");
			mFullMatchinglist.add("sm.cn");
		}
	}
	
	/**
	 * 
	 * @return true 资源名单没有加载成功或为空则返回true
	 */
	public static boolean isAccessibleListEmpty(String type){
		// A null or empty type returns true without touching either manager.
		if(StringUtils2.isEmpty(type))
			return true;
		boolean result = false;
		if(!ResourceListManager.getInstance().isLoaded(type)){
			ResourceListManager.getInstance().loadResource(type);
		}
		// The result is whatever ResourceSwitchManager reports for the type as a whole once the
		// list is loaded.
		result = ResourceSwitchManager.isSwitchOn(type);
				

		return result;
	}
	
	/**
	 * 查询关键词在资源名单中的访问结果
	 * @param strType 获得资源方案的资源名称
	 * @param strKeyword 访问是否允许的关键词
	 * @return 0,允许; 1,拒绝; 2,未知
	 */
	public static int getAccessible(String strType , String strKeyword){
		
		// A null or empty type or keyword returns RESULT_UNKNOWN (2) without loading anything.
		if(strType == null || "".equals(strType) || strKeyword == null  || "".equals(strKeyword) ){
			return RESULT_UNKNOWN;
		}
		
		// 资源名单未加载时先加载
		if(!ResourceListManager.getInstance().isLoaded(strType)){
			ResourceListManager.getInstance().loadResource(strType);
		}	
		
		// The switch state is shifted down by one: a state of 1 gives 0 (RESULT_OK), 2 gives 1
		// (RESULT_DENY) and 3 gives 2 (RESULT_UNKNOWN); a state of 0 would give -1, which matches
		// none of the constants.
		int result = ResourceSwitchManager.getSwitchState(strType, strKeyword) - 1;

		return result;
	}
	
    @Override
	public int isResourceAccessible(String resourceType, String str) {
        // The read-mode list is consulted only when the cloud parameter
        // preload_read_mode_whitelist_switch is exactly "1"; any other value allows the request as
        // RESULT_OK.
        if(RESOURCE_READ_MODE_LIST.equals(resourceType)){
        	boolean preLoadWhiteListSwitch = "1".equals(CdParamManager.getInstance().getValue("preload_read_mode_whitelist_switch"));
        	if(preLoadWhiteListSwitch){
        		return getAccessible(resourceType, str);
        	}else{
        		return RESULT_OK;
        	}
        }else{
        	return getAccessible(resourceType, str);
        }
         
    }

    @Override
	public int isPluginAccessible(String resourceType, String str) {
        // The command code travels as a string in the first slot, followed by the list name and
        // the keyword.
        Object[] arrayObj = {
            String.valueOf(IS_PLUGIN_ACCESSIBLE), resourceType, str
        };
        // Channel 16 of the model agent answers synchronously; the cast expects an Integer result.
        Integer value = (Integer)ModelAgent.getInstance().getDataSyn(
                16, arrayObj);
        // A null answer is reported as 0, the same value as RESULT_OK.
        return value != null ? value.intValue() : IS_RESOURCE_ACCESSIBLE;
    }

    @Override
	public boolean appendAccessiblePolicy(String resourceType, String str,
            int code) {
        // code is not used; the pair is handed to applyValue and true is returned whatever the
        // outcome.
        ResourceSwitchManager.applyValue(resourceType, str);
        return true;
    }

    @Override
	public boolean removeAccessiblePolicy(String resourceType, String str) {
        // Delegates to applyExtra and returns true whatever the outcome.
        ResourceSwitchManager.applyExtra(resourceType, str);
        return true;
    }

	/**
	 * Same switch check as isResourceAccessible applies to the read-mode list, so with the switch
	 * off every URL gets RESULT_OK.
	 */
	public static int isDomainAndKeywordInReadModeWhiteList(String url) {
    	boolean preLoadWhiteListSwitch = "1".equals(CdParamManager.getInstance().getValue("preload_read_mode_whitelist_switch"));
    	if(preLoadWhiteListSwitch){
        	return getAccessible(RESOURCE_READ_MODE_LIST, url);
    	}else{
    		return RESULT_OK;
    	}
	}
	
	/**
	 * 检查该host是否属于内部域。
	 * 
	 * @param host 需判断的域
	 * @return 是否在内部域，判断标准为：判断域是否在部分匹配列表中，或完全匹配列表中
	 */
	public static boolean isHostInUCInternalDomain(final String host) {
		// Null, empty or whitespace-only hosts are never internal.
		if (host == null || host.length() == 0
				|| host.trim().length() == 0) {
			return false;
		}
		Iterator iter = mPartialMatchinglist.iterator();
		while (iter.hasNext()) {
			if (host.endsWith((String) iter.next())) {
				return true;
			}
		}
		// The exact check ignores case, so a bare host in any letter case matches one of the four
		// entries.
		iter = mFullMatchinglist.iterator();
		while (iter.hasNext()) {
			if (host.equalsIgnoreCase((String) iter.next())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 检查当前host是否在ResHUCSwitch1XUA名单中
	 */
	public static boolean isHostInHUCDomain(final String host) {
		// Blank hosts short-circuit to false before any list is loaded.
		return host != null	&& host.length() != 0 && host.trim().length() != 0
				&& getAccessible(RESOURCE_HUC_SWITCH_1_XUA, host) == 0;
	}
	
	/**
	 * 检查当前跨域嵌套的origin和target是否在白名单内
	 * 
	 * @param origin
	 * 			寄主window的视图所属窗口的地址
	 * @param target
	 * 			被嵌套的目标窗口地址
	 * 
	 */
	public static boolean isHostInCrossWhitelist(String origin, String target) {
		// Both lookups run every time; the result is true only when origin and target each get
		// RESULT_OK. A null or empty argument yields RESULT_UNKNOWN and therefore false.
		int isOriginNestInList = getAccessible(RESOURCE_CORE_CROSS_ORIGIN_WHITE_LIST, origin);
		int isTargetInList = getAccessible(RESOURCE_CORE_CROSS_TARGET_WHITE_LIST, target);
		return isOriginNestInList == 0 && isTargetInList == 0;
	}
	
	public static boolean isHostInCrossWhitelist(String content){
		// Checks the single value against the origin list only, not the target list.
		int isContentInList = getAccessible(RESOURCE_CORE_CROSS_ORIGIN_WHITE_LIST, content);
		return isContentInList == 0;
	}
}
