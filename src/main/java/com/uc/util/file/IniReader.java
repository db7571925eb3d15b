/*
 * Parses INI-style text into per-section maps, from a plain file or from an app asset, and answers
 * lookups by section and key. Each load replaces all previous content. key=value lines that come
 * before any [section] header go into a section named Default, and a lookup with a null section
 * name also uses Default.
 */
package com.uc.util.file;

import com.uc.upload.FileUtil;
import com.MelvaLor.app.AppContext;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class IniReader {
	
	/**
	 * Maps each section name to a HashMap of trimmed keys to trimmed values.
	 */
	protected HashMap sections = new HashMap();

	public IniReader(){}
	
	public IniReader (String fileName) throws IOException {		
		load(fileName);
	}
	
    public final void load(String fileName) throws IOException {
    	loadFile(fileName, false);
    }
   
	/**
	 * isAssert chooses the asset store over the file system. The old sections are cleared before
	 * reading, so a read that throws leaves the reader empty.
	 */
	public final void loadFile(String fileName, boolean isAssert) throws IOException {
	
		sections.clear();
		String[] lines = null;
		
		if(isAssert){
			InputStream is = AppContext.getAssets().open(fileName);
			lines = FileUtil.readStreamLines(is, "utf-8");					
		}else{
			File normalFile = new File(fileName);
			lines = FileUtil.readFileLines(normalFile, "utf-8");					
		}
		
		if (lines == null || lines.length <= 0) {
			return;
		}
		
		String firstLine = lines[0];
		if (firstLine != null && 0 < firstLine.length()) {
			// A leading U+FEFF byte-order mark is dropped so it does not become part of the first
			// header or key.
			if (0xFEFF == firstLine.charAt(0)) {
				lines[0] = firstLine.substring(1);
			}
		}

		String line;
		HashMap section = null;
		int iEqualPos;
		
		for (int i = 0, length = lines.length; i < length; ++i) {
			line = lines[i].trim();
			// Lines shorter than two chars can be neither a header nor a key=value pair.
			if (StringUtils2.isEmpty(line) || line.length() < 2) {
				continue;
			}
			
			if ('[' == line.charAt(0) && ']' == line.charAt(line.length() -1)) {
				// Every bracket is stripped, so "[a]b]" names section "ab". A repeated header
				// starts a new map that replaces the earlier one.
				String sectionName = line.replace("[","").trim().replace("]","").trim();			
	            section = new HashMap();			
				sections.put(sectionName, section);
			} else {
				iEqualPos = line.indexOf('=');
				// The split is at the first '=', so values may contain '='. A line that starts
				// with '=' has no key and is skipped. A later duplicate key overwrites the earlier
				// one.
				if (iEqualPos > 0) {
					if (section == null) {
						section = new HashMap();
						sections.put("Default", section);
					}
					
					String key = line.substring(0, iEqualPos);					
					if (key != null) {
						key = key.trim();
					}
						
					String value =  line.substring(iEqualPos + 1);
					if(value != null ) {					
						value = value.trim();
					}
					section.put(key, value);
				}
			}
		}
		
	}
    
	public final void clear() {
		sections.clear();
	}

	/** The keys and values of all sections together, as one flat map. */
	public final HashMap<String, String> getAllValues() {
		// Sections merge in HashMap iteration order, so which value wins for a key present in
		// several sections is not defined.
		HashMap<String, String> all = new HashMap<String, String>();
		for (Object section : sections.values()) {
			all.putAll((HashMap<String, String>) section);
		}
		return all;
	}

	public final void reset() {
		clear();
	}

	public final String getValue(String section, String key, String def) {
		return getStringOrDefault(section, key, def);
	}

	public final String getDefaultString(String key) {
		return getStringOrDefault("Default", key, null);
	}

	public final String getString(String section, String key) {
		return getStringOrDefault(section, key, null);
	}
	
	/**
	 * Returns def when key is null, the section is absent or the key is absent; a null section
	 * means Default.
	 */
	public final String getStringOrDefault(String section, String key, String def) {
		
		if (key != null) {
			if (section == null) {
				section = "Default";
			}
			
			HashMap f = (HashMap) sections.get(section);
			if (f != null) {
				String retStr = (String) f.get(key);
				if (retStr != null) {
					return retStr;
				}
			}
		}
		
		return def;	
	}
	
}
