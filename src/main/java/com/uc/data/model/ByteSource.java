package com.uc.data.model;

/**
 * 字节源
 * 
 */
public interface ByteSource {
	/**
	 * 返回底层的二进制数据
	 */
	public byte[] getBytes();
}
