package com.MelvaLor.model;

/**
 * Every field is a static final String set from a literal, so the compiler copies each value into
 * the classes that use it. Editing a value therefore takes effect only once those classes are
 * recompiled. Renaming a constant leaves the key string unchanged. Values must stay distinct,
 * because two constants sharing one string could not be told apart.
 */
public class StatsKeysDef 
{	
	
	//新打开桌面统计
	public final static String STATS_KEY_UC_NEWOPEN_DESKTOP = "k04";
	//新打开历史
	public final static String STATS_KEY_UC_NEWOPEN_HISTORY = "k05";
	//查看操作栏启动
	public final static String STATS_KEY_UC_NEWOPEN_VIEWACTION = "k06";
	//从第三方启动
	public final static String STATS_KEY_UC_NEWOPEN_THIRDPART = "k07";
	//从其他方式启动
	public final static String STATS_KEY_UC_NEWOPEN_OTHER = "k08";
		
	//用于统计pid
	public final static String STATS_KEY_UC_PID = "gw_unid0";
	
	//手动分享循环
	public final static String STATS_KEY_UC_SHARE_LOOP_MANUAL = "evan13";
	//自动分享循环
	public final static String STATS_KEY_UC_SHARE_LOOP_AUTO = "evan12";
	
	//自统计Style2对话框的使用量
	public final static String STATS_KEY_UC_MOBILE_STYLE2_DIALOG_SHOW = "gbin9"; 
	
	// cfg卸载serviceglobal3关联的js插件
	public final static String STATS_KEY_UNINSTALL_ADDON_FROM_JS = "adn_cfg3"; 
	
	// 从apk解压lip
	public final static String STATS_KEY_UNZIP_LIP_FROME_APK = "h_301"; 
	
	
	//1-搜索框下发按钮曝光    2-点击搜索框下发list 
	public final static String STATS_KEY_URL_SEARCH_PROMOTION_CRICKET_SHOW = "lr_101"; 
	/**
	 * This is the second key of the pair described above: lr_101 counts the show and lr_102 counts
	 * the click.
	 */
	public final static String STATS_KEY_URL_SEARCH_PROMOTION_CRICKET_CLICK = "lr_102"; 
	
	
	//展示openwifi通知                       kk_5
	public final static String STATS_KEY_USER_SHOW_OPENWIFI_NOTIFICATION = "kk_5"; 
	
	//用户点击openwifi通知                       kk_6
	public final static String STATS_KEY_USER_CLICK_OPENWIFI_NOTIFICATION = "kk_6"; 
	
	// 前进后退的流畅度
	
	// 有网的时候卡
	public final static String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_TRAFFIC = "tr00"; 
	// 无网的时候
	public final static String STATS_KEY_USER_EXPERIENCE_BACKFORWARD_NOTRAFFIC = "tr01"; 
	
	
	
	
	
	// 主菜单显示延迟
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_0 = "fl00"; 
	/**
	 * These keys run fl00 to fl03, and the digit in each value matches the name suffix. No bucket
	 * bounds are written for this series.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_1 = "fl01"; 
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_2 = "fl02"; 
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_SHOWUP_TIME_3 = "fl03"; 
	
	//退出延迟
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_1 = "sp80"; 
	/**
	 * Here the name suffix and the value are offset: TIME_n maps to sp(79+n), so TIME_1 is sp80
	 * and TIME_8 is sp87.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_2 = "sp81"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_3 = "sp82"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_4 = "sp83"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_5 = "sp84"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_6 = "sp85"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_7 = "sp86"; 
	public final static String STATS_KEY_USER_EXPERIENCE_QUITING_TIME_8 = "sp87"; 
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 启动的时候关于 消耗CPU ELASPED的时间的统计 
	 */
	//0～500ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_50 = "sp50"; 
	//500~1000ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_51 = "sp51"; 
	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_52 = "sp52"; 
	//1.5~2.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_53 = "sp53"; 
	//2.0~3.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_54 = "sp54"; 
	//3～＋inf的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_55 = "sp55"; 
	
	//启动的时候 与浏览器主Elasped的时间之间的比例
	//0～500ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_60 = "sp60";
	//500~1000ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_61 = "sp61";
	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_62 = "sp62";
	//1.5~2.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_63 = "sp63";
	//2.0~3.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_64 = "sp64";
	//3～＋inf的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_GOOD_CPU_TIME_RADIO_65 = "sp65";
	
	//比例
	//0～500ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_70 = "sp70"; 
	//500~1000ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_71 = "sp71"; 
	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_72 = "sp72"; 
	//1.5~2.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_73 = "sp73"; 
	//2.0~3.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_74 = "sp74"; 
	//3～＋inf的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_75 = "sp75"; 
	
	//0～500ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_76 = "sp76";
	//500~1000ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_77 = "sp77";
	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_78 = "sp78";
	//1.5~2.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_CPU_TIME_RADIO_79 = "sp79";
	

	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * 开机延迟的统计
	 */
	//0～500ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_0 = "sp00"; 
	//500~1000ms的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_1 = "sp01"; 
	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_2 = "sp02"; 
	//1.5~2.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_3 = "sp03"; 
	//2.0~3.0s的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_4 = "sp04"; 
	//3～＋inf的比例
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_5 = "sp05"; 
	
	
	//////////////进程的详细耗时//////////////
	
	//onCreate
	//0~50ms
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_6 = "sp06"; 
	//50~200ms
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_7 = "sp07"; 
	//200~500ms
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_8 = "sp08"; 
	//500ms~1.0s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_9 = "sp09"; 
	/**
	 * These are sp10 to sp13, continuing the onCreate series after TIME_9, with no bounds written.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_10 = "sp10"; 
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_11 = "sp11"; 
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_12 = "sp12";
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_13 = "sp13"; 
	
	
	
	// 主菜单动画IO块的
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_0 = "fl10";
	/**
	 * fl10 to fl13 parallel the menu delay keys fl00 to fl03 above, with suffix n mapping to fl1n.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_1 = "fl11";
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_2 = "fl12";
	public final static String STATS_KEY_USER_EXPERIENCE_MAINMENU_ANIMATION_TIME_3 = "fl13";
	
	
	
	
	
	
	//开机速度的统计
	
	
	/////////////cold start/////////////

	//0~500
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_30 = "sp30";
	/**
	 * Each cold start range has two keys. Range k, counting from 0, uses sp(30+2k) and sp(31+2k),
	 * so 0~500 uses sp30/sp31 and >3s uses sp40/sp41.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_31 = "sp31";

	//500ms~1.0s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_32 = "sp32";
	/**
	 * This is the second key of the 500ms~1.0s pair.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_33 = "sp33";

	//1~1.5s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_34 = "sp34";
	/**
	 * This is the second key of the 1~1.5s pair.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_35 = "sp35";

	//1.5~2.0s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_36 = "sp36";
	/**
	 * This is the second key of the 1.5~2.0s pair.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_37 = "sp37";

	//2~3s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_38 = "sp38";
	/**
	 * This is the second key of the 2~3s pair.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_39 = "sp39";

	// >3s
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_40 = "sp40";
	/**
	 * This is the second key of the >3s pair.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_41 = "sp41";	

	/**
	 * sp42 and sp43 follow the >3s pair and have no range written for them. The sp prefix is
	 * already taken by sp00-sp13, sp30-sp43, sp50-sp55, sp60-sp65, sp70-sp87 and sp99, so new sp
	 * keys must avoid all of these.
	 */
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_42 = "sp42";
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_43 = "sp43";
	
	////////////////////////////////////////////////////
	
	
	//其他
	public final static String STATS_KEY_USER_EXPERIENCE_STARTUP_ELAPSED_TIME_99 = "sp99"; 

	////////////////////////////////////////////////////////////////
	
	// 视频播放器key
	
	// 加载耗时
	//0 2
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_0_2 = "wkspft_01";
	//2 5
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_2_5 = "wkspft_02";
	//5 10s
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_5_10 = "wkspft_03";
	//10S-- more
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_10 = "wkspft_04";
	
		
	//加载耗时-分段-退出播放器时的统计
	// 0.2
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_0_2 = "wkspft_05_1";
	// 2.5
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_2_5 = "wkspft_05_2";
	// 5.10
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_5_10 = "wkspft_05_3";
	// 10-20
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_10_20 = "wkspft_05_4";
	// 20-- more
	public final static String STATS_KEY_VIDEOPLAYER_LOADING_TIME_ON_EXIT_20_MORE = "wkspft_05_5";
	
	
	// 退出播放器-异步通过堆栈拿的 比如： wkspft_05 wkspft_05_1
	public final static String STATS_KEY_VIDEOPLAYER_EXIT_PLAYING_LOADING = "wkspft_05";
	
	
	
	// 退出播放器-根据播放长度的统计
	//播放视频的时长 0- 10s
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_0_10 = "wkspft_06";
	// 10 -30s
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_10_30 = "wkspft_07";
	// 30-60s
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_30_60 = "wkspft_08";
	// 60-100
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_60_100 = "wkspft_09";
	//100 --more
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_VIDEO_LENGTH_100 = "wkspft_10";
	
	
	// 退出播放器-根据观看比例的统计
	// 0-10%
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_0_10 =  "wkspft_11";
	// 10-30%
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_10_30 =  "wkspft_30";
	// 30%-60
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_30_60 =  "wkspft_12";
	// 60 - 100%
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_60_100 =  "wkspft_13";
	// 100%
	public final static String STATS_KEY_VIDEOPLAYER_PLAYING_WATCHING_LENGTH_100 =  "wkspft_14";
	
	
	
	
	
	
	// 次数
	// 1
	public final static String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_1 =  "wkspft_15";	
	// 23
	public final static String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_2_3 =  "wkspft_16";
	// 46
	public final static String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_4_6 =  "wkspft_17";
	// 7
	public final static String STATS_KEY_VIDEOPLAYER_PLAYED_LOADING_COUNT_7 =  "wkspft_18";
	
	
	
	
	
	// 播放器退出时到底是退出全屏还是退出窗口
	
	// 点击了back退出窗口
	public final static String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_BACK =  "wkspft_19";
	// 点击于 返回网页
	public final static String STATS_KEY_VIDEOPLAYER_EXIT_FULLSCREEN_CLICKED_VIEW =  "wkspft_20";
	
	
	// 5S之内退出全屏播放后由enter进入全屏
	public final static String STATS_KEY_VIDEOPLAYER_ENTER_FULLSCREEN_FROM_EXIT_FULLSCREEN_IN_5S =  "wkspft_21";
	
	// 页面视频显示在线离线对话框 次数统计
	public final static String STATS_KEY_VIDEOPLAYER_SHOW_PLAYING_ONLING_OR_DOWNLOAD_DIALOG =  "wkspft_22";
	
	
	
	///////////////////////////////////////////////////////
	//页面特效（蒙层，底部下载小条）展示后，用户点"播放"后直接看到广告的次数（在收到播放广告消息后统计）
	public final static String STATS_KEY_VIDEOPLAYER_CLICK_PAGE_PLAY_BUTTON =  "mo96_1";
	
	//先点击蒙层，再点击播放大键后播放成功后的次数(播放视频前的状态转换：Playing->BeforePlaying->Playing)
	public final static String STATS_KEY_VIDEOPLAYER_CLICK_FIRST_CENTERBIGBTN_THEN_LEFTBOTTOMSMALLBTN =  "mo96_2";
	
	//快进/快退滑动：0-10
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_0_10 =  "mo96_3";
	
	//快进/快退滑动：10-30
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_10_30 =  "mo96_4";
	
	//快进/快退滑动：30-60
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_30_60 =  "mo96_5";
	
	//快进/快退滑动：60-180
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_60_180 =  "mo96_6";
	
	//快进/快退滑动：180-360
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_180_360 =  "mo96_7";
	
	//快进/快退滑动：360-600
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_360_600 =  "mo96_8";
	
	//快进/快退滑动：more than 600s
	public final static String STATS_KEY_VIDEOPLAYER_FAST_DRAG_LENGTH_600_MORE =  "mo96_9";
	
	
	///////////////////////////////////////////////////////////////////
	//从本地缓存的离线列表播放本地视频，埋点
	
	//定义：从"我-》video-》缓存列表-》选中一个视频"进行播放的次数
	public final static String STATS_KEY_VIDEO_LOCAL_CLICK =  "video_dy12";
	
	//定义：从"我-〉video-〉离线列表-〉选中一个视频"进行播放的次数
	public final static String STATS_KEY_VDIEO_HISTORY_CLICK =  "video_dy06";
	//////////////////////////////////////////////////////////////////////////////////
	public final static String STATS_KEY_VIDEO_DOWNLOAD_CLICK = "video_dy07";
	/**
	 * These two are video_dy07 and video_dy08. They sit beside dy12 and dy06 above, so the dy
	 * numbers do not follow the order in this file.
	 */
	public final static String STATS_KEY_VIDEO_FAVOURITE_CLICK = "video_dy08";
	
	/**
	 * These three values are plain words rather than short coded keys.
	 */
	public final static String STATS_KEY_VIDEO_PLAY_ONLINE = "play_online"; 		// 直接播放在线视频
	public final static String STATS_KEY_VIDEO_ONLINE_DOWNLOAD = "online_download";	// 缓存在线视频
	public final static String STATS_KEY_VIDEO_OFFLINE_DOWNLOAD = "offline_download"; //缓存离线视频
	
	/**
	 * dvp02 and dvp03 split one event into "has preview" and "no preview".
	 */
	public final static String STATS_KEY_VIDEO_CAN_PREVIEW = "dvp02";			// 有预览地址
	public final static String STATS_KEY_VIDEO_CAN_NOT_PREVIEW = "dvp03";		// 无预览地址
	
	// 播放器的统计
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED = "mo_1";	// 视频播放器启动
	/**
	 * This key's value, mo_2, is counted against mo_1 above.
	 */
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_WIFI = "mo_2";	// 视频播放器启动时处于WiFi的比率
	
	//视频播放器启动比率
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_0_6 = "mo_17";
	/**
	 * The value numbers do not follow the bucket order. 0_6 maps to mo_17, while 6_12, 12_18 and
	 * 18_24 map to mo_14, mo_15 and mo_16.
	 */
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_6_12 = "mo_14";
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_12_18 = "mo_15";
	public final static String STATS_KEY_VIDEO_MEDIA_PLAYER_OPENED_18_24 = "mo_16";
	
	//ucbrowser发现的视频参数统计
	//选中视频次数
	public final static String STATS_KEY_VIDEO_SELECTING_VIDEO_CLICKED = "mo_8";
	
	//点击视频下载次数
	public final static String STATS_KEY_VIDEO_DOWNLOADING_CLICKED = "mo_6";
	/**
	 * mo_5 (webpage) and mo_3 (player) sit beside the download click count mo_6.
	 */
	public final static String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_WEBPAGE = "mo_5";	//在视频页面选中视频
	
	/**
	 * This is the player counterpart of the webpage key mo_5.
	 */
	public final static String STATS_KEY_VIDEO_DOWNLOADING_CLICKED_PLAYER = "mo_3";
	
	//点击视频收藏次数
	public final static String STATS_KEY_VIDEO_FAVOURITE_CLICKED = "mo_4";
	/**
	 * This is the webpage counterpart of mo_4. Its value mo_50 lies outside the mo_1 to mo_19 run
	 * used by the nearby keys.
	 */
	public final static String STATS_KEY_VIDEO_FAVOURITE_CLICKED_WEBPAGE = "mo_50";
	
	//视频下载清晰度点击
	public final static String STATS_KEY_VIDEO_DOWNLOAD_DEFINITION_CLICK = "video_dy90";
	
	//视频均衡效果统计
	public final static String STATS_KEY_VIDEO_DOWNLOAD_SETTING_NORMAL = "video_dy91";
	/**
	 * The three settings are numbered in rising order: normal dy91, high dy92, superhigh dy93.
	 */
	public final static String STATS_KEY_VIDEO_DOWNLOAD_SETTING_HIGH = "video_dy92";
	public final static String STATS_KEY_VIDEO_DOWNLOAD_SETTING_SUPERHIGH = "video_dy93";
	
	//下载加速均衡效果统计
	public final static String STATS_KEY_VIDEO_LOADING_TIMES_NORMAL = "video_dy37";
	/**
	 * The same three levels are numbered dy37, dy38 and dy39, in the same order as dy91 to dy93.
	 */
	public final static String STATS_KEY_VIDEO_LOADING_TIMES_HIGH = "video_dy38";
	public final static String STATS_KEY_VIDEO_LOADING_TIMES_SUPER_HIGH = "video_dy39";
	
	/**
	 * mo_18 counts every popup of this dialog. mo_19 below covers the case where the url cannot be
	 * downloaded.
	 */
	public final static String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP = "mo_18"; //视频选择tab点击的弹出统计
	public final static String STATS_KEY_VIDEO_INVALID_DIALOG_POPUP_URL_INVALID = "mo_19"; //视频选择tab点击的弹出统计(url不可下载)
	
	//视频选择tab点击统计
	public final static String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED = "mo_9";
	/**
	 * mo_10 to mo_13 continue on from mo_9 for the same tab flow.
	 */
	public final static String STATS_KEY_VIDEO_SELECTING_TAB2DOWNLOADING_TAB = "mo_10";
	public final static String STATS_KEY_VIDEO_DOWNLOADING_TAB_VIDEO_CLICKED= "mo_11";
	public final static String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_COMPLETE= "mo_12";
	public final static String STATS_KEY_VIDEO_SELECTING_TAB_VIDEO_CLICKED_NOCOMPLETE= "mo_13";

	/**
	 * mo_7 counts showings, while mo_8 above counts selections.
	 */
	public final static String STATS_KEY_VIDEO_SELECTING_VIDEO_SHOWED = "mo_7";
	
	//视频选择tab个数为0的情况
	public final static String STATS_KEY_VIDEO_PLAYER_SHOW_EPISODES_AND_DOWNLOAD_BUTTON = "kn_4";
	/**
	 * kn_5 shares the kn prefix with kn_4 but counts an FLV response failure.
	 */
	public final static String STATS_KEY_VIDEO_PLAYER_FLV_RESPONE_FAIL = "kn_5";
	
	//视频多段并发下载成功率的统计
	public final static String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_TOTAL = "video_dy109";//总次数
	/**
	 * This key is the numerator of the success rate named above, with dy109 as the denominator.
	 * For example, 45 successes out of 50 totals gives 90%.
	 */
	public final static String STATS_KEY_VIDEO_MULTI_SEG_DOWNLOAD_SUCCESS = "video_dy110";//下载成功次数
	//视频M3U8下载失败的统计
	public final static String STATS_KEY_VIDEO_M3U8_FAIL = "video_dy120";
	//视频单段下载成功率大于2小时的总次数
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_2= "video_dy122";
	//视频XXX下载失败大小的统计
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_UNKNOWN = "video_dy159"; //大小未知
	/**
	 * Each failure size bucket has a success twin seven numbers higher. FAIL 50M dy145 pairs with
	 * SUCCESS 50M dy152, and FAIL 1G_MORE dy151 pairs with dy158. The unknown-size key dy159 has
	 * no success twin.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_50M = "video_dy145";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_100M = "video_dy146";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_200M = "video_dy147";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_300M = "video_dy148";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_500M = "video_dy149";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G = "video_dy150";
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_FAIL_SIZE_1G_MORE = "video_dy151";
	//视频XXX下载成功大小的统计
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_50M = "video_dy152";
	/**
	 * This is the success counterpart of dy146.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_100M = "video_dy153";
	/**
	 * This is the success counterpart of dy147.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_200M = "video_dy154";
	/**
	 * This is the success counterpart of dy148.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_300M = "video_dy155";
	/**
	 * This is the success counterpart of dy149.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_500M = "video_dy156";
	/**
	 * This is the success counterpart of dy150.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G = "video_dy157";
	/**
	 * This is the success counterpart of dy151.
	 */
	public final static String STATS_KEY_VIDEO_SINGLE_SEG_DL_SUCCESS_SIZE_1G_MORE = "video_dy158";
	//视频XXX下载成功/失败的切换切换分清管理
	public final static String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_FAIL = "video_dy160";
	/**
	 * dy160, dy161 and dy162 all belong to the download failure source switch. They mark a failed
	 * switch, a successful switch, and the case where a switch is possible.
	 */
	public final static String STATS_KEY_VIDEO_DL_FAIL_SWITCH_SOURCE_SUCCESS = "video_dy161";
	public final static String STATS_KEY_VIDEO_DL_FAIL_CAN_SWITCH_SOURCE = "video_dy162";
	

	//视频onPrepare之后出现onError的统计
	public final static String STATS_KEY_VIDEO_ONERROR_AFTER_ONPREPARE = "video_dy163";
	
	
	
	
}
