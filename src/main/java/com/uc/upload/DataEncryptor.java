package com.uc.upload;

/**
 * 加密接口
 * 
 * {@hide}
 */
public interface DataEncryptor {
	/**
	 * 加密数据
	 * @param data
	 * @return
	 */
	public byte[] encrypt(byte[] data);
}
