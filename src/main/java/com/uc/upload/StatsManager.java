package com.uc.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 统计管理类
 * 
 * {@hide}
 */
public final class StatsManager {

	// 时间初始化
	long startTime = System.currentTimeMillis();

	// 数据集合
	ArrayList records = new ArrayList();

	public HashMap eventStartTimes = new HashMap();

	public DataEncryptor encryptor;
	public Transport transport;
	/**
	 * Set by InitTask, which must run before any RecordTask or FlushTask uses it.
	 */
	Uploader uploader;

	public Context context;
	public HandlerThread thread;
	public Handler handler;

	/**
	 * 添加新的统计序列
	 * @param record
	 */
	public final void addRecord(StatsRecord record) {
		// Records are dropped when the upload switch is off. Otherwise RecordTask processes them
		// on handler's thread.
		if (UploadConfig.getInstance().isUploadSwitchOn()) {
			handler.post(new RecordTask(this, record));
		}
	}
	
	/**
	 * 统计列表转换到byte数组
	 * @param records
	 * @return
	 */
    static byte[] encode(List records) {
        // Writes one serialized record per line in UTF-8 with the platform line separator. An
        // empty list gives an empty array. Any error returns null, which saveData ignores.
        BufferedWriter writer = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(out,"utf-8"));
            for(Iterator iter = records.iterator(); iter.hasNext();){
            	StatsRecord record = (StatsRecord) iter.next();
                writer.write(record.serialize());
                writer.newLine();   
            }
            writer.flush();
            return out.toByteArray();
        } catch (Throwable e) {
        	return null;
        } finally {
        	try {
                if(writer != null) {
                	writer.close();
                }
                if (out != null) {
                	out.close();
                }
            } catch (Exception e) {
                
            }
        }
    }
}
