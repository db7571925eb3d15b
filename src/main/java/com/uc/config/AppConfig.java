/*
 * Holds build-time switches and limits as static constants, plus two mutable static ints, mode and
 * state, that any code may read or change at runtime.
 */
package com.uc.config;

/** 程序配置 */
public final class AppConfig {

	/** 调试版本 */
	public static final boolean debug = false;

	public static final boolean enabled = true;
	/** 是否测试版 */
	public static final boolean enabledBeta = true;

	/** 连接数上限 */
	public static final int connectionLimit = 10;

	/** 编译版本号 */
	public static final String buildNumber = "500";
	/** 程序版本名 */
	public static final String versionName = "4" + "-Release";

	/** 严格模式 */
	public static final boolean strictMode = false;

	public static int mode = 1;

	public static int state = 0;
}
