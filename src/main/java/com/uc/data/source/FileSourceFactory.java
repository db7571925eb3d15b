/*
 * Builds a file-backed data source from a string that starts with the file scheme, returning null
 * for empty or other strings.
 */
package com.uc.data.source;

import com.uc.util.text.StringUtils2;

/**
 * 文件源数据源工厂
 *
 */
public final class FileSourceFactory {
	
	 /**
     * 通过字串加载数据源
     * @param uri 给定的字串
     * @return 加载成功返加载对象，失败返回null
     */
    public static synchronized DataSource fromUri(String uri) {
        DataSource source = null;

        // 只有指向文件源的URI才有效
        if (!StringUtils2.isEmpty(uri) && uri.startsWith("file://")) {
        	source = new FileSource(uri.substring(7));
        }
        
        return source;
    }
}
