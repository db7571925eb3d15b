/*
 * Saves an IniDataItem in encoded form. save appends IniEncoder after the inherited Utf8Encoder
 * and runs the chain, which turns the sections into XOR-encoded ini text. It then writes those
 * bytes directly.
 */
package com.uc.data.service;

import com.uc.data.model.ByteSource;

import java.io.IOException;

/**
 * 字串型文件保存器
 * 保存ini类型文件
 */
public final class IniFileSaver extends FileSaver {
	/** 内容解码 -- 解密 */
	public ContentDecoder decoder;

	/** 内容编码 -- 加密 */
	public IniEncoder iniEncoder;

	public IniFileSaver(String path) {
		super(path);
		decoder = new ContentDecoder();
		iniEncoder = new IniEncoder();
	}

	@Override
	public final void save(ByteSource constantBytes) throws IOException {
		//字串转换为二进制加密数据
		addProcessor(iniEncoder);		
		// 处理字对象并进行处理
		process(constantBytes);
		// 保存为二进制流
		saveBytes(constantBytes.getBytes());		
	}
}
