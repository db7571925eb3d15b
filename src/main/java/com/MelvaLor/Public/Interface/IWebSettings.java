package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

import java.util.ArrayList;

/**
 * Manages the state settings of UC Core.
 * 
 */
@Reflection
public interface IWebSettings {
	/**
	 * These three values are exclusive states, not bit flags. Combining 1 and 2 gives 3, which
	 * matches none of them. 0 is the default.
	 */
	public static final int FORCE_USER_SCALABLE_DEFAULT = 0;			/* default value */
	public static final int FORCE_USER_SCALABLE_ENABLE = 1;
	public static final int FORCE_USER_SCALABLE_DISABLE = 2;

	/**
	 * These are values for the type argument of getCoreCareSettingKeys. Numbering starts at 1, so
	 * 0 matches no type. Each type pairs with the getter and setter of the same kind, for example
	 * SETTINGS_TYPE_FLOAT with getFloatValue and setFloatValue.
	 */
	public static final int SETTINGS_TYPE_INT = 1;
	public static final int SETTINGS_TYPE_BOOL = 2;
	public static final int SETTINGS_TYPE_FLOAT = 3;
	public static final int SETTINGS_TYPE_STRING = 4;


	/**
	 * Sets information of platform for UC Core.
	 * 
	 * @param platform
	 *            IPlatformInfo object for UC Core use.
	 */
	public void setPlatformInfo(IPlatformInfo platform);
	
	/**
	 * Sets information of access control for UC Core.
	 * 
	 * @param access
	 *            IAccessControl object for UC Core use.
	 */
	public void setAccessControl(IAccessControl access);

	/**
	 * Clear access control cache for UC Core.
	 * 
	 * @param url
	 *            String of URL which will be cleared.
	 */
	public void clearAccessControlCache(java.lang.String url);
	
	/**
	 * Sets string for indicate render priority.
	 * 
	 * @param renderPriority
	 *            String for identify render priority.
	 */
	public void setRenderPriority(java.lang.String renderPriority);


	/**
	 * To get the string value of a setting item by key.
	 * 
	 * @param key
	 *            java.lang.String which identify the setting item.
	 */
	public java.lang.String getStringValue(java.lang.String key);

	/**
	 * To set one single item of string value by key.
	 * 
	 * @param key
	 *            java.lang.String which identify the setting item.
	 * @param value
	 *            String value for setting item.
	 */
	public void setStringValue(java.lang.String key, java.lang.String value);

	/**
	 * To get integer value from UC Core setting item.
	 * 
	 * @param key
	 *            String key value for UC Core settings table.
	 * 
	 * @return int integer value of settings item.
	 */
	public int getIntValue(java.lang.String key);
	
	/**
	 * To set one single item of int value by key.
	 * 
	 * @param key
	 *            java.lang.String which identify the setting item.
	 * @param value
	 *            int value for setting item.
	 */
	public void setIntValue(java.lang.String key, int value);
	
	/**
	 * To get float value from UC Core setting item.
	 * 
	 * @param key
	 *            String key value for UC Core settings table.
	 * 
	 * @return float float value of settings item.
	 */
	public float getFloatValue(java.lang.String key);

	/**
	 * To set one single item of float value by key.
	 * 
	 * @param key
	 *            java.lang.String which identify the setting item.
	 * @param value
	 *            float value for setting item.
	 */
	public void setFloatValue(java.lang.String key, float value);
	
	/**
	 * To get boolen value from UC Core setting item.
	 * 
	 * @param key
	 *            String key value for UC Core settings table.
	 * 
	 * @return boolean boolen value of settings item.
	 */
	public boolean getBoolValue(java.lang.String key);

	/**
	 * To set one single item of boolen value by key.
	 * 
	 * @param key
	 *            java.lang.String which identify the setting item.
	 * @param value
	 *            boolean value for setting item.
	 */
	public void setBoolValue(java.lang.String key, boolean value);
	
	/**
	 * Get the setting keys UC Core cares about.
	 * 
	 * @param type
	 * 			  The SETTINGS_TYPE_* of the keys to return.
	 *              
	 * @return Keys of the given setting type.
	 */ 	
	public ArrayList getCoreCareSettingKeys(int type);
}
