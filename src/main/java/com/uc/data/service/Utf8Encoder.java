/*
 * Sets a ByteDataItem's charset to UTF-8 and leaves its text and bytes alone, so later encoding
 * steps use UTF-8; other sources are ignored.
 */
package com.uc.data.service;

import com.uc.data.model.ByteDataItem;
import com.uc.data.model.ByteSource;

/**
 * UTF8编码器
 *
 */
public final class Utf8Encoder implements DataProcessor {
	/** Utf8文本字符集标识 */
	private static final String CHARSET = "UTF-8";

	/**
	 * 将数据项的字符集设为UTF-8
	 */
	@Override
	public final void process(ByteSource constantBytes) {
		if (constantBytes instanceof ByteDataItem) {
			ByteDataItem dataItem = (ByteDataItem) constantBytes;
			dataItem.charset = CHARSET;
		}
	}
}
