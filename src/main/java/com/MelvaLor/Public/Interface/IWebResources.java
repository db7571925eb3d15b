/*
 * Defines how the core reads and receives its resources by string key. Resource ids, texts, bitmap
 * file paths, drawables and colors each have a getter and a setter that take a name, and
 * onResourcesChanged receives an int describing which resource types changed. Most of the body is
 * key constants grouped by prefix (TEXT_, COLOR_, DRAWABLE_, RESOURCEID_), plus BITMAP_RESOURCES
 * and LANGUAGE_RELATED_BITMAP_RESOURCES, which list bitmap names as arrays. The five
 * RESOURCE_TYPE_* codes 0 to 4 match, by name, the five getters, and -1 is shared by
 * INVALID_RESOURCE_ID and RESOURCE_TYPE_UNKOWN, so compare each only within its own kind. The
 * index comments in BITMAP_RESOURCES count array positions, so inserting an entry shifts every
 * later number.
 */
package com.MelvaLor.Public.Interface;

import android.graphics.drawable.Drawable;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * The resources DB for UC Core. UC Core is told to reload its resources
 * through {@link #onResourcesChanged}.
 * 
 */
@Reflection
public interface IWebResources {
	/**
	 * Invalid resource id.
	 */
	public static final int INVALID_RESOURCE_ID = -1;
	
	/**
	 * Unkown type.
	 */
	public static final int RESOURCE_TYPE_UNKOWN = -1;
	
	/**
	 * Text type.
	 */
	public static final int RESOURCE_TYPE_TEXT = 0;
	
	/**
	 * Bitmap type.
	 */
	public static final int RESOURCE_TYPE_BITMAP_PATH = 1;	
	
	/**
	 * Drawable type.
	 */
	public static final int RESOURCE_TYPE_DRAWABLE = 2;	
	
	/**
	 * Color type.
	 */
	public static final int RESOURCE_TYPE_COLOR = 3;	
	
	/**
	 * Resource id type.
	 */
	public static final int RESOURCE_TYPE_RESOURCE_ID = 4;
	
	
	/**
	 * Notification icon.
	 */
	public static final String RESOURCEID_NOTIFICATION_ICON = "notification_icon";
	
	/**
	 * Plugin notification strings.
	 */
	public static final String TEXT_PLUGIN_APP_DOWNLOADING = "plugin_app_downloading";
	
	/**
	 * Text key paired with TEXT_PLUGIN_APP_DOWNLOADING; it is read through getText and can be
	 * supplied through either setText overload, as a literal string or as an int resource id.
	 */
	public static final String TEXT_PLUGIN_APP_INSTALLING = "plugin_app_installing";

	
	/**
	 * Flash plugin tips.
	 */
	public static final String TEXT_FLASH_APP_NOT_ISNTALLED = "flash_app_not_installed";
	
	/**
	 * Entry 0 of BITMAP_RESOURCES holds the same string, but written there as a literal rather
	 * than through this constant, so changing this value leaves the array entry as it was.
	 */
	public static final String TEXT_FLSASH_APP_DISABLED = "flash_app_disabled";
	
	/**
	 * Also present as a literal at index 2 of BITMAP_RESOURCES; the two strings stay equal only by
	 * hand.
	 */
	public static final String TEXT_FLASH_DATA_LOADING = "flash_data_loading";
	
	/**
	 * Text key for cancelling a Flash data load; unlike the loading and valid keys, it has no
	 * same-named entry in BITMAP_RESOURCES.
	 */
	public static final String TEXT_FLASH_DATA_LOADING_CANCLE = "flash_data_loading_cancle";
	
	/**
	 * Same string as index 3 of BITMAP_RESOURCES, the last of the four leading entries there that
	 * share a name with a Flash text key.
	 */
	public static final String TEXT_FLASH_DATA_VALID = "flash_data_valid";
	
	/**
	 * Text key for absent Flash data, kept apart from the failed-load key below so the two cases
	 * can show different text.
	 */
	public static final String TEXT_FLASH_DATA_MISSING = "flash_data_missing";
	
	/**
	 * Last Flash text key; text keys use snake_case strings, while the color keys that follow use
	 * camelCase, and each keeps its exact spelling as the name passed to the getters.
	 */
	public static final String TEXT_FLASH_DATA_LOAD_FAILED = "flash_data_load_failed";
	
	
	/**
	 * Color resource names.
	 */
	public static final String COLOR_CONTENT_EDITABLE_TEXT_SEL_BG = "contentEditableTextSelBg";
	
	/**
	 * Foreground partner of the selection background key above. Each COLOR_ key is read with
	 * getColor and written with setColor as a packed ARGB int, for example 0x80FF0000 is red with
	 * alpha 0x80, about half opacity.
	 */
	public static final String COLOR_CONTENT_EDITABLE_TEXT_SEL_FG = "contentEditableTextSelFg";
	
	/**
	 * Border color of the focus frame; the interior has its own key, so border and fill can
	 * differ.
	 */
	public static final String COLOR_FOCUS_FRAME_BORDER = "focusFrameBorder";
	
	/**
	 * Fill color of the focus frame, paired with COLOR_FOCUS_FRAME_BORDER.
	 */
	public static final String COLOR_FOCUS_FRAME_FILLED = "focusFrameFilled";	
	
	/**
	 * Grey border variant; the grey pair has its own keys instead of being derived from the normal
	 * pair.
	 */
	public static final String COLOR_FOCUS_FRAME_BORDER_GREY = "focusFrameBorderGrey";
	
	/**
	 * Grey fill variant, paired with COLOR_FOCUS_FRAME_BORDER_GREY.
	 */
	public static final String COLOR_FOCUS_FRAME_FILLED_GREY = "focusFrameFilledGrey";
	
	/**
	 * Fill color for text search highlights, paired with the border key below.
	 */
	public static final String COLOR_TEXT_SEARCH_FILLED = "textSearchFilled";
	
	/**
	 * Border color for text search highlights.
	 */
	public static final String COLOR_TEXT_SEARCH_BORDER = "textSearchBorder";
	
	/**
	 * Background of a text selection; content-editable selections use the separate
	 * COLOR_CONTENT_EDITABLE_TEXT_SEL_BG key.
	 */
	public static final String COLOR_TEXT_SELECTION_BG = "textSelectionBg";
	
	/**
	 * Foreground of a text selection, paired with COLOR_TEXT_SELECTION_BG.
	 */
	public static final String COLOR_TEXT_SELECTION_FG = "textSelectionFg";
	
	/**
	 * Caret colors come as START and END pairs, here and again for the caret shadow.
	 */
	public static final String COLOR_TEXT_SELECTION_CARET_START = "textSelectionCaretStart";
	
	/**
	 * End-side counterpart of COLOR_TEXT_SELECTION_CARET_START.
	 */
	public static final String COLOR_TEXT_SELECTION_CARET_END = "textSelectionCaretEnd";
	
	/**
	 * Shadow color for the start caret.
	 */
	public static final String COLOR_TEXT_SELECTION_CARET_SHADOW_START = "textSelectionCaretShadowStart";
	
	/**
	 * Shadow color for the end caret.
	 */
	public static final String COLOR_TEXT_SELECTION_CARET_SHADOW_END = "textSelectionCaretShadowEnd";
	
	/**
	 * Scrollbar background color, paired with the thumb color below.
	 */
	public static final String COLOR_SCROLLBAR_BG = "scrollbarBg";
	
	/**
	 * The scrollbar also has a drawable key, DRAWABLE_PAGE_SCROLLBAR, which is read through
	 * getDrawable rather than getColor.
	 */
	public static final String COLOR_SCROLLBAR_THUMB = "scrollbarThumb";
	
	/**
	 * Web view background color; a single key with no paired foreground.
	 */
	public static final String COLOR_WEB_VIEW_BG = "webviewBg";
	
	
	/**
	 * Result from com.android.internal.R.
	 */
	public static final String RESOURCEID_ARD_INTER_R_DRAWABLE_BTN_CHECK_OFF = "android.internal.R.drawable.btn_check_off";
	
	/**
	 * Values under this prefix spell android.internal.R.<type>.<name>; this one is of the raw
	 * type, not a string.
	 */
	public static final String RESOURCEID_ARD_INTER_R_RAW_LOADERROR = "android.internal.R.raw.loaderror";
	
	/**
	 * Raw resource under the same prefix, next to the loaderror entry above.
	 */
	public static final String RESOURCEID_ARD_INTER_R_RAW_NODOMAIN= "android.internal.R.raw.nodomain";
	
	public static final String RESOURCEID_ATTR_WEBVIEWSTYLE = "android.internal.R.attr.";
	
	
	/**
	 * Third party code directory.
	 */
	public static final String DIR_THIRD_PARTY_CODE = "dir_third_party_code";	
	
	/**
	 * Text resource names.
	 */	
	public static final String TEXT_UC_CALLMASTER_USE_APP = "uc_callmaster_use_app" ;
	
	/**
	 * Text key; the speech input button images are separate bitmap entries at indices 31 and 32 of
	 * BITMAP_RESOURCES.
	 */
	public static final String TEXT_SPEECH_DELETE = "speech_delete";
	
	/**
	 * Text key for the default details summary text.
	 */
	public static final String TEXT_DEFAULT_DETAILS_SUMMARY_TEXT = "default_details_summary_text";
	
	/**
	 * Paired with TEXT_SMARTREADER_NOMORE_TOP; the two keys differ only in their _bottom and _top
	 * suffix.
	 */
	public static final String TEXT_SMARTREADER_NOMORE_BOTTOM = "smartreader_nomore_bottom";
	
	public static final String TEXT_SMARTREADER_NOMORE_TOP = "smartreader_nomore_top";
	
	/**
	 * The loading, failed and canceled states each have their own key, so each can carry different
	 * text.
	 */
	public static final String TEXT_SMARTREADER_LOADING = "smartreader_loading";

	/**
	 * Failed-state key among the smartreader keys.
	 */
	public static final String TEXT_SMARTREADER_FAILED = "smartreader_failed";
	
	/**
	 * Canceled-state key, kept apart from the failed key above.
	 */
	public static final String TEXT_SMARTREADER_CANCELED = "smartreader_canceled";
	
	/**
	 * Paired with TEXT_SMARTREADER_SHOW_FOOTER as a hide and show pair.
	 */
	public static final String TEXT_SMARTREADER_HIDE_FOOTER = "smartreader_hide_footer";
	
	/**
	 * Show counterpart of TEXT_SMARTREADER_HIDE_FOOTER.
	 */
	public static final String TEXT_SMARTREADER_SHOW_FOOTER = "smartreader_show_footer";
	
	/**
	 * First of seven prompt_msg_ text keys for memory, file, URL and data errors.
	 */
	public static final String TEXT_PROMPT_MSG_MEMORY_ALLOC_FAILURE = "prompt_msg_memory_alloc_failure";
	
	/**
	 * Prompt for a file that does not exist, distinct from the open and read failure prompts
	 * below.
	 */
	public static final String TEXT_PROMPT_MSG_FILE_NOT_EXIST = "prompt_msg_file_not_exist";	
	
	public static final String TEXT_PROMPT_MSG_ERROR_LOAD_URL = "prompt_msg_error_load_url";
	
	/**
	 * Prompt for a data error.
	 */
	public static final String TEXT_PROMPT_MSG_DATA_ERROR = "prompt_msg_data_error";
	
	/**
	 * Open failure has its own key, separate from the read failure key below.
	 */
	public static final String TEXT_PROMPT_MSG_FAILED_TO_OPEN_FILE = "prompt_msg_failed_to_open_file";
	
	/**
	 * Read failure prompt.
	 */
	public static final String TEXT_PROMPT_MSG_FAILED_TO_READ_FILE = "prompt_msg_failed_to_read_file";
	
	/**
	 * File load error prompt, separate from the URL load error key above.
	 */
	public static final String TEXT_PROMPT_MSG_ERROR_LOAD_FILE = "prompt_msg_error_load_file";
	
	/**
	 * Text key for confirming a redirect of a POST request.
	 */
	public static final String TEXT_POST_REDIRECT_CONFIRM = "post_redirect_confirm";
	
	/**
	 * Android internal strings for relative dates follow: older, last month, yesterday and today.
	 */
	public static final String RESOURCEID_STRING_OLDER = "android.internal.R.string.older";
	
	/**
	 * Names a plurals resource, which Android reads with a quantity, so one fixed text cannot
	 * stand for it as it can for the string keys around it.
	 */
	public static final String RESOURCEID_PLURALS_LAST_NUM_DAYS = "android.internal.R.plurals.last_num_days";
	
	public static final String RESOURCEID_STRING_LAST_MONTH = "android.internal.R.string.last_month";
	
	public static final String RESOURCEID_STRING_YESTERDAY = "android.internal.R.string.yesterday";
	
	public static final String RESOURCEID_STRING_TODAY = "android.internal.R.string.today";
	
	/**
	 * Android internal string for a denied open permission.
	 */
	public static final String RESOURCEID_STRING_OPEN_PERMISSION_DENY = "android.internal.R.string.open_permission_deny";
	
	/**
	 * Capture tips: size, resolution, upload and failure each get a key.
	 */
	public static final String TEXT_TIP_CAPTURE_SIZE = "tip_capture_size";
	
	public static final String TEXT_TIP_CAPTURE_RESOLUTION = "tip_capture_resolution";
	
	public static final String TEXT_TIP_CAPTURE_UPLOAD = "tip_capture_upload";
	
	/**
	 * Failure tip, the last of the capture keys.
	 */
	public static final String TEXT_TIP_CAPTURE_FAIL = "tip_capture_fail";
	
	/**
	 * Web form related.
	 */
	public static final String TEXT_BTN_DEFAULT_SUBMIT = "submit";
	
	/**
	 * Plain "reset" value with no prefix; RESOURCEID_STRING_RESET separately names an Android
	 * internal string, so each can be supplied on its own.
	 */
	public static final String TEXT_BTN_DEFAULT_RESET = "reset";
	
	/**
	 * Label for the file chooser button.
	 */
	public static final String TEXT_BTN_DEFAULT_FILE_CHOOSE = "file_choose";
	
	/**
	 * Label for uploading a photo as a file.
	 */
	public static final String TEXT_BTN_DEFAULT_PHOTO_UPLOAD_FILE = "photo_upload_file";
	
	/**
	 * Text shown when no file is selected.
	 */
	public static final String TEXT_BTN_DEFAULT_FILE_NO_SELECTED = "file_no_selected";
	
	/**
	 * Web file upload control.
	 */
	public static final String TEXT_UPLOAD_CONTROL_PHOTO = "upload_control_photo";
	
	/**
	 * Text labels for the upload control; the matching images use core_ prefixed names at indices
	 * 28 to 30 of BITMAP_RESOURCES.
	 */
	public static final String TEXT_UPLOAD_CONTROL_PIC = "upload_control_pic";
	
	/**
	 * File label of the upload control.
	 */
	public static final String TEXT_UPLOAD_CONTROL_FILE = "upload_control_file";
	
	/**
	 * Delete label of the upload control; it has no image entry in BITMAP_RESOURCES.
	 */
	public static final String TEXT_UPLOAD_CONTROL_DELETE = "upload_control_delete";
	
	/**
	 * Web is not support for flash file...
	 */
	public static final String TEXT_CANNOT_SUPPORT_FLASH_FILE = "cannotSupportFlashFile";
	
	/**
	 * Form validation messages.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_RANGE_OVERFLOW = "validation_message_range_overflow";
	
	/**
	 * Validation message when input does not match the required pattern.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_PATTERN_MISMATCH = "validation_message_pattern_mismatch";
	
	/**
	 * Key string ends in missing_text.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_MISSING_TEST = "validation_message_missing_text";
	
	/**
	 * Message for a required select element left empty.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_MISSING_SELECT = "validation_message_missing_select";
	
	/**
	 * Message for input longer than allowed.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_TOO_LONG = "validation_message_too_long";
	
	/**
	 * Type mismatch messages split into email, URL and multiple-email keys.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_EMAIL = "validation_message_type_mismatch_email";

	public static final String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_URL = "validation_message_type_mismatch_url";
	
	/**
	 * Separate key for a list of several email addresses.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_TYPE_MISMATCH_MULTIPLE_EMAIL = "validation_message_type_mismatch_multiple_email";
	
	/**
	 * Underflow partner of TEXT_VALIDATION_MESSAGE_RANGE_OVERFLOW.
	 */
	public static final String TEXT_VALIDATION_MESSAGE_RANGE_UNDERFLOW = "validation_message_range_underflow";
	
	/**
	 * Android internal string, layout and id resources.
	 */
	public static final String RESOURCEID_STRING_TEXT_COPIED = "android.internal.R.string.text_copied";
	
	/**
	 * Android internal strings for common dialog buttons, cancel and ok.
	 */
	public static final String RESOURCEID_STRING_CANCEL = "android.internal.R.string.cancel";
	
	public static final String RESOURCEID_STRING_OK = "android.internal.R.string.ok";
	
	/**
	 * JavaScript dialog titles: this one and a default title come as two keys.
	 */
	public static final String RESOURCEID_STRING_JS_DIALOG_TITLE = "android.internal.R.string.js_dialog_title";
	
	public static final String RESOURCEID_STRING_JS_DIALOG_TITLE_DEFAULT= "android.internal.R.string.js_dialog_title_default";
	
	/**
	 * Android internal string for the before-unload dialog.
	 */
	public static final String RESOURCEID_STRING_JS_DIALOG_BEFORE_UNLOAD= "android.internal.R.string.js_dialog_before_unload";
	
	public static final String RESOURCEID_STRING_UPLOAD_FILE = "android.internal.R.string.upload_file";
	
	public static final String RESOURCEID_STRING_RESET = "android.internal.R.string.reset";
	
	public static final String RESOURCEID_STRING_SUBMIT = "android.internal.R.string.submit";
	
	/**
	 * The save-password dialog uses five keys: not now, remember, never, message and label.
	 */
	public static final String RESOURCEID_STRING_SAVE_PASSWORD_NOTNOW = "android.internal.R.string.save_password_notnow";
	
	public static final String RESOURCEID_STRING_SAVE_PASSWORD_REMEMBER = "android.internal.R.string.save_password_remember";
	
	public static final String RESOURCEID_STRING_SAVE_PASSWORD_NEVER = "android.internal.R.string.save_password_never";

	public static final String RESOURCEID_STRING_SAVE_PASSWORD_MESSAGE = "android.internal.R.string.save_password_message";
	
	public static final String RESOURCEID_STRING_SAVE_PASSWORD_LABEL = "android.internal.R.string.save_password_label";
	
	/**
	 * The watchdog alert has a title plus force-close and wait choices, each a separate key.
	 */
	public static final String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_ALERT_TITLE = "android.internal.R.string.webcorethread_watchdog_alert_title";
	
	public static final String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_FORCE_CLOSE = "android.internal.R.string.webcorethread_watchdog_force_close";
	
	public static final String RESOURCEID_STRING_WEBCORETHREAD_WATCHDOG_WAIT = "android.internal.R.string.webcorethread_watchdog_wait";
	
	/**
	 * Android internal layout; keys below mix layout and id types under the same prefix.
	 */
	public static final String RESOURCEID_LAYOUT_ZOOM_MAGNIFY = "android.internal.R.layout.zoom_magnify";
	
	public static final String RESOURCEID_LAYOUT_SELECT_DIALOG = "layout.select_dialog";
	
	/**
	 * Multiple-choice and single-choice select dialogs use separate layouts.
	 */
	public static final String RESOURCEID_LAYOUT_SELECT_DIALOG_MULTICHOICE = "android.internal.R.layout.select_dialog_multichoice";
	
	public static final String RESOURCEID_LAYOUT_SELECT_DIALOG_SINGLECHOICE = "android.internal.R.layout.select_dialog_singlechoice";
	
	/**
	 * Id within a layout rather than a layout itself; read through getResourceId.
	 */
	public static final String RESOURCEID_LAYOUT_ID_MESSAGE = "android.internal.R.id.message";
	
	public static final String RESOURCEID_LAYOUT_ID_VALUE = "android.internal.R.id.value";
	
	/**
	 * Zoom control ids: controls and magnify are separate keys.
	 */
	public static final String RESOURCEID_ID_ZOOMCONTROLS = "android.internal.R.id.zoomControls";
	
    public static final String RESOURCEID_ID_ZOOMMAGNIFY = "android.internal.R.id.zoomMagnify";
	
    /**
     * Android internal layout for a JavaScript prompt dialog.
     */
    public static final String RESOURCEID_LAYOUT_JS_PROMPT = "android.internal.R.layout.js_prompt";
    
    /**
     * WEB core error code.
     */
    public static final String RESOURCEID_STRING_HTTPERROR = "android.internal.R.string.httpError";
    
    /**
     * Each HTTP error case below is its own Android internal string next to the generic httpError.
     */
    public static final String RESOURCEID_STRING_HTTPERRORBADURL = "android.internal.R.string.httpErrorBadUrl";
    
    public static final String RESOURCEID_STRING_HTTPERRORFILENOTFOUND = "android.internal.R.string.httpErrorFileNotFound";
    
    public static final String RESOURCEID_STRING_HTTPERRORREDIRECTLOOP = "android.internal.R.string.httpErrorRedirectLoop";
    
    public static final String RESOURCEID_STRING_HTTPERRORUNSUPPORTEDSCHEME = "android.internal.R.string.httpErrorUnsupportedScheme";
    
    /**
     * Error string for too many requests.
     */
    public static final String RESOURCEID_STRING_HTTPERRORTOOMANYREQUESTS = "android.internal.R.string.httpErrorTooManyRequests";
    
    /**
     * Notification permission.
     */
    public static final String TEXT_NOTIFICATION_PERMISSION_ALLOW = "permission_allow";
    /**
     * Notification permission choices: allow, deny and allow once, plus the message below.
     */
    public static final String TEXT_NOTIFICATION_PERMISSION_DENY = "permission_deny";
    public static final String TEXT_NOTIFICATION_PERMISSION_ALLOW_ONCE = "permission_allow_once";
    /**
     * Prompt text shown with the three permission choices.
     */
    public static final String TEXT_NOTIFICATION_PERMISSION_MESSAGE = "permission_message";
    
    /**
     * Drawable resource names.
     */
    public static final String DRAWABLE_INPUT_RANGE_SLIDER_THUMB = "input_range_slider_thumb";
    
    /**
     * Drawable for the page scrollbar, read through getDrawable, separate from the scrollbar color
     * keys.
     */
    public static final String DRAWABLE_PAGE_SCROLLBAR = "page_scrollbar";
    
    /**
     * Left and right selection handles are separate drawables.
     */
    public static final String DRAWABLE_TEXT_SELECTION_LEFT_HANDLE = "drawable_text_selection_left_handle";
    
    public static final String DRAWABLE_TEXT_SELECTION_RIGHT_HANDLE = "drawable_text_selection_right_handle";
    
    /**
     * Magnifier drawable; its mask has its own key below.
     */
    public static final String DRAWABLE_TEXT_SELECTION_MAGNIFIER = "drawable_text_selection_magnifier";
    
    public static final String DRAWABLE_TEXT_SELECTION_LOCATOR = "drawable_text_selection_locator";
    
    public static final String DRAWABLE_TEXT_SELECTION_MAGNIFIER_MASK = "drawable_text_selection_magnifier_mask";
    
    /**
     * Default video poster drawable; BITMAP_RESOURCES separately lists ic_media_video_poster at
     * index 45.
     */
    public static final String DRAWABLE_DEFAULT_VIDEO_POSTER = "default_video_poster";

    /**
     * Normal and pressed backgrounds for a resolution item come as a pair.
     */
    public static final String DRAWABLE_RESOLUTION_ITEM_BG_NORMAL = "resolution_item_bg_normal";
    
    public static final String DRAWABLE_RESOLUTION_ITEM_BG_PRESS = "resolution_item_bg_press";
    
    /**
     * Drawable for an accelerated scrollbar handle animation frame.
     */
    public static final String DRAWABLE_SCROLLBAR_HANDLE_ACCELERATED_ANIM2 = "scrollbar_handle_accelerated_anim2";
    
    public static final String DRAWABLE_MENU_SUBMENU_BACKGROUND = "menu_submenu_background";
    
    /**
     * Camera buttons: cancel, confirm and capture each have their own drawable.
     */
    public static final String DRAWABLE_BTN_BG_CAMERA_CANCEL = "btn_bg_camera_cancel";

    public static final String DRAWABLE_BTN_BG_CAMERA_CONFIRM = "btn_bg_camera_confirm";
    
    public static final String DRAWABLE_BTN_BG_CAMERA_CAPTURE = "btn_bg_camera_capture"; 
    
    /**
     * Horizontal divider drawable.
     */
    public static final String DRAWABLE_DIVIDER_HORIZONTAL_BRIGHT = "divider_horizontal_bright";    
    
    /**
     * Drawable related to TEXT_UC_CALLMASTER_USE_APP, which is the text key of the same feature.
     */
    public static final String DRAWABLE_CALL_MASTER = "drawable_call_master";    
    
    /**
     * Default bitmap resource names.
     */
    public static final String[] BITMAP_RESOURCES = {
        "flash_app_disabled",									// 0
        "flash_app_not_installed",								// 1
        "flash_data_loading",									// 2
        "flash_data_valid",										// 3
        "plugin_waitfor_load", 
        "plugin_app_disabled", 
        "plugin_app_not_installed",
        "flash_app_downloading_btn", 
        "plugin_app_downloading", 
        "pic_none", 
        "pic_fail", 
        "pic_loading",
        "pic_none_hint", 
        "radio_normal", 
        "radio_selected", 
        "check_normal", 
        "check_selected",
        
        DRAWABLE_INPUT_RANGE_SLIDER_THUMB,		 				// 17
        
        "media_btn_play",										// 18 - 33
        "media_btn_pause",
        "media_btn_forward",
        "media_btn_back",
        "media_slider_left",
        "media_slider_right",
        "media_slider_middle",
        "media_slider_cursor",
        "media_slider_passed",
        "media_normalscreen_play_normal",
        "core_upload_control_photo",
        "core_upload_control_pic",
        "core_upload_control_file",
        "core_speech_input_button",
        "core_speech_input_button_focused",
        "ac_progress_blue",
        
        "ac_pause_normal",										// 34 - 41
        "ac_play_normal",
        "ic_media_mute",
        "ic_media_rew",
        "ic_media_ff",
        "ac_enter_fullscreen_normal",
        "ac_download_normal",
        "ac_underplay",
        
        "ac_underpause",										//42
        "spinner_76_outer_holo", 								//43
        "spinner_76_inner_holo",								//44
        "ic_media_video_poster",								//45
        "media_controller_bg_bottom",							//46
        
        "ac_progress_bg",										//47
        "ac_progress_slider"									//48
    };
    
    /**
     * Language releated resource names.
     */
    public static final String[] LANGUAGE_RELATED_BITMAP_RESOURCES = {
        "ucplugin_icon",
        "ucplugin_app_not_installed",
    };
    
	/**
	 * get resource id by name, including string id / text id and other resource
	 * id.
	 * 
	 * @param key The name of the resource to get.
	 * @return The resource id of the given name.
	 */
	public int getResourceId(String key);

	/**
	 * get color value by resource name.
	 * 
	 * @param key The name of the resource to get.
	 * @return The color value of the given name.
	 */
	public int getColor(String key);

	/**
	 * get bitmap path by resource name.
	 * 
	 * @param key The name of the resource to get.
	 * @return The bitmap path of the given name.
	 */
	public String getBitmap(String key);
	
	/**
	 * get drawable object by name.
	 * 
	 * @param key The name of the resource to get.
	 * @return The drawable object of the given name.
	 */	
	public Drawable getDrawable(String key);

	/**
	 * get the resource text by name.
	 * 
	 * @param key The name of the resource to get.
	 * @return The resource text of the given name.
	 */		
	public String getText(String key);

	/**
	 * The call back when resource changed.
	 * 
	 * @param resourceTypes the types of changed resources.
	 */	
	public void onResourcesChanged(int resourceTypes);	

	/**
	 * Set resource id.
	 * 
	 * @param id resource id string.
	 * @param resourceid Int value of resource id.
	 */
	public void setResourceId(java.lang.String id, int resourceid);

	/**
	 * Set text.
	 * 
	 * @param id text id string.
	 * @param resourceid Int value of resource id.
	 */
	public void setText(java.lang.String id, int resourceid);

	/**
	 * Set text.
	 * 
	 * @param id text id string.
	 * @param text String of text.
	 */
	public void setText(java.lang.String id, java.lang.String text);

	/**
	 * Set bitmap.
	 * 
	 * @param id bitmap id string.
	 * @param file Bitmap file path.
	 */	
	public void setBitmap(java.lang.String id, java.lang.String file);

	/**
	 * Set color info.
	 * 
	 * @param id color id string.
	 * @param color color value (see android.graphics.Color for information about
	 *        color).
	 */	
	public void setColor(java.lang.String id, int color);

	/**
	 * Set drawable.
	 * 
	 * @param id drawable id string.
	 * @param d See android.graphics.drawable.Drawable.
	 */		
	public void setDrawable(java.lang.String id, android.graphics.drawable.Drawable d);
}
