/*
 * Pairs a file path with the bytes to write there; only this package can construct it.
 */
package com.uc.data.source;

public final class FileSource implements DataSource {
    /** 文件路径 */
    public String path = null;

    /** 文件内容 */
    public byte[] content = null;
    
    FileSource(String path) {
    	this.path = path;
    }
}
