/*
 * A Runnable that overwrites the startup time file with the given integers, one per line ending in
 * CRLF, which is the format loadStartupTimes reads. It keeps the list it receives rather than a
 * copy.
 */
package com.uc.browser.splashscreen;

import com.uc.util.assistant.ErrorReporter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.List;

/**
 * 写入启动时间。
 */
final class StartupTimeWriter implements Runnable {
	final List list;
    StartupTimeWriter(List list) {
    	this.list = list;
    }
    
    @Override
    public final void run() {
    	final File startupTimeFile = new File(SplashCache.getStartupTimePath());
    	try {
    		// FileWriter truncates the file, so earlier content is replaced. Errors are reported.
    		final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(startupTimeFile));
    		for(final Iterator iter = list.iterator();iter.hasNext();){
    			final String content = ((Integer)iter.next()).toString() + "\r\n";
    			bufferedWriter.write(content);
    		}
			bufferedWriter.close();
		} catch (Exception e) {
			ErrorReporter.report();
		}
    }
}
