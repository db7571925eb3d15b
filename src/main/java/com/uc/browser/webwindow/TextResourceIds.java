package com.uc.browser.webwindow;

import java.util.HashMap;

/**
 * Key table for WebResourcesListener. Integer values are string ids passed to
 * ThemeResources.getString for type 0; String values are names for the drawable and color lookups.
 * A type-0 key must map to an Integer, or its cast throws.
 */
final class TextResourceIds extends HashMap {
    final WebResourcesListener owner;

    TextResourceIds(WebResourcesListener webResourcesListener) {
        super();
        this.owner = webResourcesListener;
        // Ids are neither contiguous nor ordered by key. flash_data_loading_cancle takes 1137 out
        // of sequence, and 250, 665 to 668, 685 and 1970 lie outside the 1122 to 1154 run. Keys
        // come from the core, so renaming one, including the spelling "cancle", breaks its lookup.
        this.put("prompt_msg_error_load_file", 1122);
        this.put("prompt_msg_file_not_exist", 1123);
        this.put("prompt_msg_failed_to_open_file", 1124);
        this.put("prompt_msg_memory_alloc_failure", 1125);
        this.put("prompt_msg_failed_to_read_file", 1126);
        this.put("prompt_msg_error_load_url", 1127);
        this.put("prompt_msg_data_error", 1128);
        this.put("flash_app_disabled", 1129);
        this.put("flash_app_not_installed", 1130);
        this.put("flash_data_missing", 1131);
        this.put("flash_data_loading", 1132);
        this.put("flash_data_load_failed", 1133);
        this.put("flash_data_loading_cancle", 1137);
        this.put("flash_data_valid", 1134);
        this.put("plugin_app_downloading", 1135);
        this.put("plugin_app_installing", 1136);
        this.put("upload_control_photo", 1138);
        this.put("upload_control_pic", 1139);
        this.put("upload_control_file", 1140);
        this.put("upload_control_delete", 1141);
        this.put("speech_delete", 1142);
        this.put("cannotSupportFlashFile", 250);
        this.put("tip_capture_size", 665);
        this.put("tip_capture_resolution", 667);
        this.put("tip_capture_fail", 666);
        this.put("tip_capture_upload", 668);
        this.put("uc_callmaster_use_app", 685);
        this.put("post_redirect_confirm", 1970);
        this.put("submit", 1143);
        this.put("reset", 1144);
        this.put("file_choose", 1145);
        this.put("file_no_selected", 1146);
        this.put("photo_upload_file", 1147);
        this.put("smartreader_loading", 1148);
        this.put("smartreader_failed", 1149);
        this.put("smartreader_canceled", 1150);
        this.put("smartreader_nomore_top", 1151);
        this.put("smartreader_nomore_bottom", 1152);
        this.put("smartreader_show_footer", 1153);
        this.put("smartreader_hide_footer", 1154);
        // From here the values are Strings. Names ending in .png or .xml refer to files; the rest
        // are theme names without an extension, shared by the drawable and color lookups.
        this.put("drawable_text_selection_locator", "freecopy_border_below.png");
        this.put("drawable_text_selection_left_handle", "freecopy_border_left.png");
        this.put("drawable_text_selection_right_handle", "freecopy_border_right.png");
        this.put("drawable_text_selection_magnifier", "magnifier.png");
        this.put("drawable_text_selection_magnifier_mask", "magnifier_mask.png");
        this.put("scrollbar_handle_accelerated_anim2", "scrollbar_drag.png");
        this.put("page_scrollbar", "page_scrollbar_bg.xml");
        this.put("focusFrameBorder", "focusFrameBorder");
        this.put("focusFrameFilled", "focusFrameFilled");
        this.put("focusFrameBorderGrey", "focusFrameBorderGrey");
        this.put("focusFrameFilledGrey", "focusFrameFilledGrey");
        this.put("scrollbarThumb", "scrollbarThumb");
        this.put("scrollbarBg", "scrollbarBg");
        this.put("textSelectionBg", "textSelectionBg");
        this.put("textSelectionFg", "textSelectionFg");
        this.put("contentEditableTextSelBg", "contentEditableTextSelBg");
        this.put("contentEditableTextSelFg", "contentEditableTextSelFg");
        this.put("textSearchBorder", "textSearchBorder");
        this.put("textSearchFilled", "textSearchFilled");
        this.put("textSelectionCaretStart", "textSelectionCaretStart");
        this.put("textSelectionCaretEnd", "textSelectionCaretEnd");
        this.put("textSelectionCaretShadowStart", "textSelectionCaretShadowStart");
        this.put("textSelectionCaretShadowEnd", "textSelectionCaretShadowEnd");
        this.put("webviewBg", "webviewBg");
        this.put("input_range_slider_thumb", "input_range_slider_thumb.png");
        // Integer ids resume here; 2023 to 2032 run in order for the form validation messages.
        this.put("permission_allow", 1437);
        this.put("permission_deny", 1438);
        this.put("permission_allow_once", 1439);
        this.put("permission_message", 1440);
        this.put("validation_message_missing_select", 2023);
        this.put("validation_message_missing_text", 2024);
        this.put("validation_message_type_mismatch_url", 2025);
        this.put("validation_message_type_mismatch_email", 2026);
        this.put("validation_message_type_mismatch_multiple_email", 2027);
        this.put("validation_message_pattern_mismatch", 2028);
        this.put("validation_message_too_long", 2029);
        this.put("validation_message_range_underflow", 2030);
        this.put("validation_message_range_overflow", 2031);
        this.put("default_details_summary_text", 2032);
    }
}
