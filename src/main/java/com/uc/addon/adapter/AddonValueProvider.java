/*
 * Two-way value exchange: a string is read from the container, or written under a property and a
 * key.
 */
package com.uc.addon.adapter;

/**
 * 值交换接口<BR>
 * 提供给同容器做存储、获取
 */
public interface AddonValueProvider {

	public abstract String getValue(); // 获取容器提供的值

	public abstract void setValue(String property, String key, String value); // 容器提供修改值

}
