/*
 * Command constants that JsStatController's constructor maps from native arg1 keys.
 */
package com.MelvaLor.business.stat.bridge;

enum JsStatMethod
{
	FLASH_VIDEO_DATA_LOAD_STAT,
	PLUGIN_STAT,
	GEO_GET_STAT,
	GEO_WAT_STAT,
	GEO_ERR_STAT,
	BATTERY_STAT,
	MOTION_STAT,
	ORIENTATION_STAT,
	VIBRATE_STAT,
}
