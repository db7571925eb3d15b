/*
 * Keeps an ordered list of DataProcessors and applies each in turn to the same source, so each one
 * sees the changes made before it. Order matters: for example, a charset must be set before an
 * encoder uses it.
 */
package com.uc.data.service;

import com.uc.data.model.ByteSource;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 处理链
 * 
 */
public abstract class ProcessorChain {
	/** 数据处理链 */
	public ArrayList processors;

	public ProcessorChain() {
		processors = new ArrayList();
	}

	/**
	 * 添加数据处理器
	 * 
	 * @param processor
	 *            新的处理器对象
	 */
	public final void addProcessor(DataProcessor processor) {
		processors.add(processor);
	}

	/**
	 * 处理数据
	 * 
	 * @param constantBytes
	 *            要处理的底层字节数据源
	 * @throws UnsupportedEncodingException
	 */
	public final void process(ByteSource constantBytes)
			throws UnsupportedEncodingException {
		for (int i = 0; i < processors.size(); i++) {
			DataProcessor processor = (DataProcessor) processors.get(i);
			processor.process(constantBytes);
		}
	}
}
