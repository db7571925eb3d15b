/*
 * Writes an IniDataItem's sections back out as ini text, then stores the XOR-encoded bytes of that
 * text in the item; this is the inverse of parseIni followed by ContentDecoder. The item's charset
 * must be set first, which a FileSaver chain does through its Utf8Encoder.
 */
package com.uc.data.service;

import com.uc.data.model.ByteSource;
import com.uc.data.model.IniDataItem;
import com.uc.util.codec.XorProtocol;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * 文字内容编码器
 * 用于encode成二进制数据后保存到文件系统
 */
public final class IniEncoder implements DataProcessor {
    
	/**
	 * 将数据源中的内容转换为字节码
	 */
	@Override
	public final void process(ByteSource constantBytes) throws UnsupportedEncodingException {
		if (constantBytes instanceof IniDataItem) {
			IniDataItem dataItem = (IniDataItem) constantBytes;
			StringBuffer strBuffer = new StringBuffer();
			Map.Entry sectionEntry;
			Map.Entry file_entry;
			String sectionName = "";
			Hashtable section;
			String filedKey = "";
			String filedValue = "";
			// 遍历sections
			for (Iterator iter = dataItem.sections.entrySet().iterator(); iter
					.hasNext();) {
				sectionEntry = (Map.Entry) iter.next();
				sectionName = (String) sectionEntry.getKey();
				if (sectionName != null) {
					strBuffer.append('[').append(sectionName).append(']')
							.append('\n');
					section = (Hashtable) sectionEntry.getValue();
					if (null != section) {
						Iterator file_iter = section.entrySet().iterator();
						while (file_iter.hasNext()) {
							file_entry = (Map.Entry) file_iter.next();
							filedKey = (String) file_entry.getKey();
							filedValue = (String) file_entry.getValue();
							strBuffer.append(filedKey).append('=').append(
									filedValue).append('\n');
						}
					}
				}
			}
			// Encodes with the item's charset; an unsupported name raises
			// UnsupportedEncodingException to the caller.
			byte[] retBytes = strBuffer.toString().getBytes(dataItem.charset);
			dataItem.bytes = XorProtocol.xorEncode(retBytes, XorProtocol.KEY_LOCAL);
		}
	}
}
