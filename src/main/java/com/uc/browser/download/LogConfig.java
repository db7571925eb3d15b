/*
 * Singleton holding the logging switch, log directory and file name. Logging is off by default.
 */
package com.uc.browser.download;

/**
 * @class 日志配置类
 */
public final class LogConfig {
    /**
     * 单例实例
     */
    private static LogConfig instance = null;

    /**
     * 是否启用日志记录
     */
    public boolean enabled = false;
    /**
     * 日志文件保存目录
     */
    public String logDir = "/sdcard";
    /**
     * 日志文件名
     */
    public String logFileName = "uc_log_10.1.2.540.log";

    /**
     * 私有构造
     */
    private LogConfig() {
    }

    /**
     * 获取单例
     * @return LogConfig
     */
    public static LogConfig getInstance() {
        // The first call creates the instance, and each later call returns that same object.
        if (instance == null) {
            instance = new LogConfig();
        }
        return instance;
    }
}
