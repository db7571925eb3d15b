package com.uc.data.source;

/**
 * 数据源标签接口
 */
public interface DataSource {
}
