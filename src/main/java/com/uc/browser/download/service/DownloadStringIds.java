/*
 * Maps localizable status string keys to numeric message ids by array position.
 */
package com.uc.browser.download.service;

/**
 * Both arrays hold 24 entries, and index i of one pairs with index i of the other. The pairing
 * does not follow numeric order: "download_success" at index 6 pairs with 1211, and
 * "download_paused" at index 8 pairs with 1210. Add or remove entries in both arrays at the same
 * position.
 */
public final class DownloadStringIds
{
    //下载状态资源常量
    public static final String[] resourceKeys =
    {
	"downloading",
	"download_n_seconds_left",
	"download_n_minutes_left",
	"download_n_hours_left",
	"download_n_days_left",
	"download_more_n_days_left",
	"download_success",
	"download_fail",
	"download_paused",
	"download_connecting_n_times",
	"download_fail_with_n_times_retry",
	"no_connecting_trying",
	"resume_download",
	"download_mgmt_dlg_msg_filesize_default",
	"download_notification_pause",
	"download_notification_continue",
	"download_notification_retry",
	"download_video_click_preview_tips_text",
	"download_video_notification_downloading",
	"download_video_notification_waiting",
	"download_video_notification_download_complete",
	"downloaded_status_retrying",
	"downloaded_status_boosting",
    "downloaded_status_no_network"
    };

    //与上面的资源名称按顺序一一对应的ID
    public static final int[] messageIds =
    {
	1204,
	1205,
	1206,
	1207,
	1208,
	1209,
	1211,
	1212,
	1210,
	1213,
	1214,
	1215,
	1216,
	1180,
	483,
	484,
	485,
	499,
	1923,
	1924,
	1925,
	423,
	2386,
    1911
    };
}
