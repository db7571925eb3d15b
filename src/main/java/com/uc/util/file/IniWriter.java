/*
 * Loads an INI-style file encoded as GB2312 into ordered section maps, lets callers set values in
 * the Default section, and rewrites the whole file on save. The constructor creates an empty file
 * when none exists and parses the file otherwise. save writes each section header followed by its
 * key=value lines.
 */
package com.uc.util.file;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IniWriter {
	protected String filePath;
	/**
	 * LinkedHashMap keeps sections and keys in the order they were read or added, and save writes
	 * them back in that order.
	 */
	protected LinkedHashMap sections = new LinkedHashMap();

	public IniWriter(String fileName) throws IOException {
		filePath = fileName;
		BufferedReader reader = null;
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		} else {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "gb2312"));
			parse(reader);
			reader.close();
		}
	}
	
	private void parse(BufferedReader reader) throws IOException {

		String s;
		LinkedHashMap section = null;
		while ((s = reader.readLine()) != null) {
			s = s.trim();

			// A header is any trimmed line wrapped in brackets. Its name is everything between the
			// outermost brackets, kept untrimmed, so "[a]b]" names "a]b".
			if (s.matches("\\[.*\\]")) {
				String sectionName = s.replaceFirst("\\[(.*)\\]", "$1");
				section = new LinkedHashMap();
				sections.put(sectionName, section);
			} else if (s.matches(".*=.*")) {
				if (section == null) {
					section = new LinkedHashMap();
					sections.put("Default", section);
				}					
				int i = s.indexOf('=');
				// Key and value are split at the first '=' without trimming, and an empty key is
				// kept, unlike in IniReader. Lines with no '=', such as blanks, are dropped, so
				// save does not write them back.
				section.put(s.substring(0, i), s.substring(i + 1));
			}
		}
		
	}	
	
	/**
	 * Writes only to the Default section and creates it when absent; a null value is ignored.
	 */
	public final void putValue(String key, String val) {
		
		if (null == val) {
			return;
		}	
		
		String section = "Default";
		if (section.length() == 0) {
			
		}
		LinkedHashMap f = (LinkedHashMap) sections.get(section);
		if (null == f) {
			f = new LinkedHashMap();
			sections.put(section, f);
		}
		String oldvalue = (String) f.get(key);
		if (null == oldvalue || val.compareTo(oldvalue) != 0) {
			f.put(key, val);
		}
	}

	/**
	 * Overwrites the file with every section: a header line, then its key=value lines, each ending
	 * in \n and encoded as GB2312. Returns true, or throws on an I/O failure.
	 */
	public final boolean save() throws IOException {
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));


		for (Iterator it = sections.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String sec = (String) e.getKey();
			if (sec != null) {
				dos.write(("[" + sec + "]" + "\n").getBytes("gb2312"));

				LinkedHashMap f = (LinkedHashMap) e.getValue();
				if (f != null) {
					for (Iterator i2 = f.entrySet().iterator(); i2.hasNext();) {
						Map.Entry e2 = (Map.Entry) i2.next();
						String key = (String) e2.getKey();
						String value = (String) e2.getValue();
						dos.write((key + "=" + value + "\n").getBytes("gb2312"));
					}
				}
			}
		}
		dos.flush();
		dos.close();

		return true;
	}	
}
