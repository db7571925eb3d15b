/*
 * Replaces an IniDataItem's bytes with their XOR decoding under the local key, reversing
 * IniEncoder's last step; other sources pass through unchanged.
 */
package com.uc.data.service;

import com.uc.data.model.ByteDataItem;
import com.uc.data.model.ByteSource;
import com.uc.data.model.IniDataItem;
import com.uc.util.codec.XorProtocol;

/**
 * 内容解码器
 * 用于从存储器加载数据
 */
public final class ContentDecoder implements DataProcessor {

	/**
	 * 解码数据源中的字节数据
	 */
	@Override
	public final void process(ByteSource constantBytes) {
		if (constantBytes instanceof IniDataItem) {
			ByteDataItem dataItem = (IniDataItem) constantBytes;
			dataItem.bytes = XorProtocol.xorDecode(dataItem.bytes, XorProtocol.KEY_LOCAL);
		}
	}
}
