/*
 * Carries text, its bytes and a charset name; getBytes returns the bytes field itself.
 */
package com.uc.data.model;

/**
 * 数据项
 * 
 */
public class ByteDataItem implements ByteSource {
	/** 文本内容 */
	public String text;

	/** 二进制数据 */
	public byte[] bytes;

	/** 字符集编码 */
	public String charset;

	/**
	 * 返回底层的二进制数据
	 */
	@Override
	public final byte[] getBytes() {
		return bytes;
	}
}
