/*
 * Formats a byte count with up to two decimals and a B, K, M or G suffix in steps of 1024;
 * negative input gives "0".
 */
package com.uc.util.format;

import java.text.DecimalFormat;

public final class SizeFormatter {
    public static String formatSize(long size) {
    	String strSize = "0";
    	Double fltSize = size * 1.0;
        DecimalFormat df = new DecimalFormat("#.##");
        if (fltSize < 0) {
			return strSize;
		}
        if (fltSize < 1024) {
			strSize = df.format(fltSize);
			strSize += "B";
		} else if (fltSize < 1048576) {
			// Example: 1536 bytes gives 1.5K, and 1048576 moves up to 1M.
			strSize = df.format((double)fltSize/1024)+"K";
		} else if (fltSize < 1073741824) {
			strSize = df.format((double)fltSize/1024/1024)+"M";
		} else {
			strSize = df.format((double)fltSize/1024/1024/1024)+"G";
		}
    	return strSize;
    }
    
}
