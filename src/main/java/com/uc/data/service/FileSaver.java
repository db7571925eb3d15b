package com.uc.data.service;

import com.uc.data.model.ByteDataItem;
import com.uc.data.model.ByteSource;
import com.uc.data.source.FileSource;
import com.uc.data.source.FileSourceFactory;
import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件保存器
 *
 */
public class FileSaver extends ProcessorChain {
    /** 文件路径 */
    public String path = null;
    
    private Utf8Encoder encoder = new Utf8Encoder();
    
    public FileSaver(String path) {
    	this.path = path;
    	addProcessor(encoder);
    }
    
	/** 本地文件存储 */
	public void save(ByteSource data) throws IOException {
		// 对数据进行处理
		process(data);
		ByteDataItem dataItem = (ByteDataItem)data;
		// Runs after process, so the charset set by Utf8Encoder is already in place; the source
		// must be a ByteDataItem with text set.
		dataItem.bytes = dataItem.text.getBytes(dataItem.charset);
        // 保存到文件		
		saveBytes(dataItem.bytes);
	}
	
	public final void saveBytes(byte[] content) throws IOException {
        // 只有指向文件源的URI才有效
        FileSource fileSource = (FileSource)FileSourceFactory.fromUri(this.path);
        fileSource.content = content;
        // 写文件
        byte[] textBuffer = fileSource.content;
        File file = null;
        OutputStream output = null;
        try {
            file = new File(fileSource.path);
            // 有文件则删除
            if (file.exists()) {
            	// Deleting the file and recreating it, with mkdirs for the parent folders, means
            	// each write starts from a new empty file.
            	file.delete();
            	String debug = fileSource.path +"is delete!";
            }
            
            // 不存在文件的情况下 重新创建文件和文件夹路径
            if(!file.exists() ) {
            	File dir = new File(file.getParent());
            	dir.mkdirs();
            	boolean result = file.createNewFile();
            	String debug = fileSource.path +"create success : ";
            	debug = debug + result;
            }
            
            output = new FileOutputStream(file);
            output.write(textBuffer);
        } finally {
            // The stream is closed even when write throws. A close failure is reported and not
            // rethrown, while a write failure still propagates.
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    ErrorReporter.onCaughtException();
                }
            }
        }

        String debug = fileSource.path +"is save!";
	}
}
