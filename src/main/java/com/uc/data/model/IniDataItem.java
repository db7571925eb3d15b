/*
 * Holds ini data as two levels of tables: a section name maps to a Hashtable of key to value.
 * parseIni adds to the sections already held, so repeated calls merge their results. getValue and
 * getSectionSize read the same tables and give null or 0 for unknown sections.
 */
package com.uc.data.model;

import java.util.Hashtable;

/**
 * Ini数据项
 * 
 */
public final class IniDataItem extends ByteDataItem {
	/** 所有section */
	public Hashtable sections;

	public IniDataItem() {
		sections = new Hashtable();
	}

	/**
	 * 得到某个Section下有几个字段项
	 * 
	 * @param sectionName
	 *            section名称
	 * @return 字段项个数
	 */
	public final int getSectionSize(String sectionName) {
		int size = 0;
		Hashtable section = (Hashtable) sections.get(sectionName);
		if (section != null) {
			size = section.size();
		}

		return size;
	}

	/**
	 * 获得某个Section下的某个字段的值
	 * 
	 * @param sectionName
	 *            Section名
	 * @param key
	 *            字段名
	 * @return 本字段的值
	 */
	public final String getValue(String sectionName, String key) {
		String valuve = null;
		Hashtable section = (Hashtable) sections.get(sectionName);
		if (section != null) {
			valuve = (String) section.get(key);
		}

		return valuve;
	}

	/**
	 * 分解Ini文件
	 * 
	 * @param iniText
	 *            Ini文本
	 */
	public final void parseIni(String iniText) {
		// Splits on CRLF, and falls back to LF only when the CRLF split gives one piece;
		// "a=1\nb=2" therefore becomes two lines.
		String[] lines = iniText.split("\r\n");
		if (lines.length == 1) {
			lines = iniText.split("\n");
		}

		String sectionName = "";
		Hashtable sectionData = null;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.matches("\\[.*\\]")) {
				// A bracketed line starts a section. Keys that come before any header, or under
				// "[]", go to the section Default.
				sectionName = line.replaceFirst("\\[(.*)\\]", "$1");
			} else if (line.matches(".*=.*")) {
				// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". Spaces next
				// to the '=' stay in the key and value, and a repeated key overwrites the earlier
				// value.
				int pos = line.indexOf('=');
				String key = line.substring(0, pos);
				String value = line.substring(pos + 1);
				
				if ((key != null) && (value != null)) {
					if (sectionName == null || sectionName.length() == 0) {
						sectionName = "Default";
					}
					// 读取的section名称和value
					sectionData = (Hashtable) sections.get(sectionName);
					if (sectionData == null) {
						sectionData = new Hashtable();
						sections.put(sectionName, sectionData);
					}
					String name = (String) sectionData.get(key);
					if (name == null || value.compareTo(name) != 0) {
						sectionData.put(key, value);
					}
				}
			}
		}
	}
}
