/*
 * Handles bundles routed for notify type 4 by turning native JS-related notifications into stat
 * records. handle looks up the arg1 string in commandMap, which the constructor fills with nine
 * command keys, and branches on the resulting JsStatMethod. Flash video commands add a group to
 * FlashVideoStat and also upload a string map through ICoreStat.CustomStat; plugin commands only
 * upload such a map; device commands commit one group through a new StatEventFactory. Each branch
 * does nothing when its holder's enabled flag is false.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.business.stat.FlashVideoStat;
import com.MelvaLor.business.stat.JsDeviceStat;
import com.MelvaLor.business.stat.JsDeviceStatHolder;
import com.MelvaLor.business.stat.PluginStat;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.util.HashMap;

final class JsStatController implements StatHandler
{
	private static JsStatController instance;

	/**
	 * Maps each command key to a JsStatMethod; it is filled once in the constructor and only read
	 * afterwards.
	 */
	private HashMap commandMap = new HashMap();

	/**
	 * Runs once, from getInstance; each key is the arg1 value a native caller sends.
	 */
	private JsStatController()
	{
		commandMap.clear();
		commandMap.put("u3js_fv_stat", JsStatMethod.FLASH_VIDEO_DATA_LOAD_STAT);
		commandMap.put("u3js_plugin_stat", JsStatMethod.PLUGIN_STAT);
		commandMap.put("u3js_geo_get_stat", JsStatMethod.GEO_GET_STAT);
		commandMap.put("u3js_geo_wat_stat", JsStatMethod.GEO_WAT_STAT);
		commandMap.put("u3js_geo_err_stat", JsStatMethod.GEO_ERR_STAT);
		commandMap.put("u3js_bat_stat", JsStatMethod.BATTERY_STAT);
		commandMap.put("u3js_mot_stat", JsStatMethod.MOTION_STAT);
		commandMap.put("u3js_ori_stat", JsStatMethod.ORIENTATION_STAT);
		commandMap.put("u3js_vib_stat", JsStatMethod.VIBRATE_STAT);
	}

	public static synchronized JsStatController getInstance()
	{
		if (instance == null)
		{
			instance = new JsStatController();
		}
		return instance;
	}

	@Override
	public final void handle(Bundle args)
	{
		if (args == null)
		{
			return;
		}

		// An arg1 missing from the map gives null, and switching on a null enum throws
		// NullPointerException, which CoreUploadCenter.dispatch swallows.
		JsStatMethod method = (JsStatMethod)commandMap.get(args.getString("arg1"));
		switch(method)
		{
			case FLASH_VIDEO_DATA_LOAD_STAT:
				{
					String base_domain = args.getString("arg2");
					String host = args.getString("arg3");
					String start_l_time = args.getString("arg4");
					String end_l_time = args.getString("arg5");
					String url_size = args.getString("arg6");
					String front_back_flag = args.getString("arg7");
					int flag = args.getInt("arg8");
					FlashVideoStat flashVideoStat = FlashVideoStat.getInstance();
					// With the holder disabled, the event is dropped entirely, so neither the
					// local group nor the custom upload happens.
					if (flashVideoStat.enabled)
					{
						StatGroup dataGroup = StatEventFactory.newGroup();
						dataGroup.putString("base", base_domain);							 
						dataGroup.putString("host", host);					 
						dataGroup.putString("slt", start_l_time);							 
						dataGroup.putString("elt", end_l_time);					 
						dataGroup.putString("sz", url_size);
						dataGroup.putString("fb", front_back_flag);
						dataGroup.putInt("flag", flag);
						flashVideoStat.stat.addGroup(dataGroup);
						flashVideoStat.stat.commit();
                        // CustomStat.getInstance may return null, in which case only the local
                        // commit above takes effect.
                        ICoreStat.CustomStat cs = ICoreStat.CustomStat.getInstance();
                        if (cs != null)
                        {
                            HashMap map = new HashMap();
                            map.put("ev_ac", "ac_flashvideo_event");
                            map.put("base", base_domain);							 
                            map.put("host", host);					 
                            map.put("slt", start_l_time);							 
                            map.put("elt", end_l_time);					 
                            map.put("sz", url_size);
                            map.put("fb", front_back_flag);
                            // Every map value is a String, so the int flag is converted; a flag of
                            // 1 is stored as "1".
                            map.put("flag", String.valueOf(flag));
                            cs.uploadCoreVideoStatByWA(
                                ICoreStat.CustomStat.WALogType.VIDEO, "ct_npplugin", map);
                        }		
					}
				}
				break;
			case PLUGIN_STAT:
				{
					String typeOld = args.getString("arg2");
					String pagehost = args.getString("arg3");
					String swfhost = args.getString("arg4");
					String ishw1 = args.getString("arg5");
					String fstimes = args.getString("arg6");
					String fsltimes = args.getString("arg7");
					int libfail = args.getInt("arg8");
					PluginStat pluginStat = PluginStat.getInstance();
					if (pluginStat.pluginStatEnabled)
					{
                        /* Core Video Stat */
                        ICoreStat.CustomStat cs = ICoreStat.CustomStat.getInstance();
                        if (cs != null)
                        {
                            HashMap map = new HashMap();
                            String evAc = "ac_plugin_event";
                            map.put("ev_ac", evAc);
                            // Normalizes the MIME type: the flash type becomes "flash"; a leading
                            // "application/x-" (14 characters) is stripped, so "application/x-foo"
                            // gives "foo"; a leading "application/" (12 characters) is stripped,
                            // so "application/pdf" gives "pdf"; other strings pass unchanged. A
                            // null arg2 makes equals throw, which ends the call.
                            if (typeOld.equals("application/x-shockwave-flash"))
                            {
                                typeOld = "flash";
                            } else if (typeOld.startsWith("application/x-")) {
                                typeOld = typeOld.substring(14);
                            } else if (typeOld.startsWith("application/")) {
                                typeOld = typeOld.substring(12);
                            }
                            map.put("type", typeOld);
                            map.put("pagehost", pagehost);
                            map.put("swfhost", swfhost);
                            map.put("ishw1", ishw1);
                            map.put("fstimes", fstimes);
                            map.put("fsltimes", fsltimes);
                            map.put("libfail", String.valueOf(libfail));
                            cs.uploadCoreVideoStatByWA(ICoreStat.CustomStat.WALogType.VIDEO, "ct_npplugin", map);
                        }		 
					}
				}
				break;
			case GEO_GET_STAT:
			case GEO_WAT_STAT:
			case GEO_ERR_STAT:
			case BATTERY_STAT:
			case MOTION_STAT:
			case ORIENTATION_STAT:
			case VIBRATE_STAT:
				{
					// The event name is the command key itself, so "u3js_bat_stat" is both the
					// lookup key and the stat event name.
					String eventName = args.getString("arg1");
					String key = args.getString("arg2");
					// Read as an int; a missing arg3, or one stored with another type, gives 0.
					int value = args.getInt("arg3");
					JsDeviceStat holder = JsDeviceStatHolder.getInstance();
					if (holder.enabled)
					{
						StatEventFactory statFactory = new StatEventFactory(StatCategory.CORE_STAT, eventName, "h");
						StatGroup statGroup = StatEventFactory.newGroup();
						statGroup.putString("h", key);
						statGroup.putInt("pv", value);
						statFactory.addGroup(statGroup);
						statFactory.commit();
					}
				}
				break;
			default:
				// Reached only by a constant with no case above; each of the nine present
				// constants has one.
				throw new IllegalStateException("The calling method of JSStatController is undefined");
		}
	}
}
