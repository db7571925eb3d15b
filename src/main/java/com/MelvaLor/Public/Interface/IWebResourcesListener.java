package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * Receives values that UC Core passes to the shell.
 * 
 */
@Reflection
public interface IWebResourcesListener {
	/**
	 * Key for the get-resources result.
	 */
	public static final String ADV_FILTER_KEY = "core_2_shell_get_resources_result";
	
	/**
	 * Key for load info.
	 */
	public static final String LOAD_INFO_KEY = "core_load_info";
	
	/**
	 * Notify shell to Set value by key.
	 * 
	 * @param key
	 *            Key value for retrieve the information.
	 * @param value
	 *            Int type of information value.
	 */
	public void notifyShellSetValue(java.lang.String key, int value);

}
