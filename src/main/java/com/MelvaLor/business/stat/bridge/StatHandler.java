package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;

/**
 * 处理JNI层返回的统计数据的工具类的接口
 */
interface StatHandler
{
	/**
	 * 处理一条统计数据
	 * @param param 一条统计数据
	 */
	public void handle(Bundle param);
}
