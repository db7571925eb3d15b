package com.uc.data.service;

import com.uc.data.model.ByteSource;

import java.io.UnsupportedEncodingException;

/**
 * 数据处理器
 * 
 */
public interface DataProcessor {
	/**
	 * 进行数据处理
	 */
	void process(ByteSource constantBytes) throws UnsupportedEncodingException;
}
