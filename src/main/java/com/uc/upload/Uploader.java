package com.uc.upload;

import android.content.Context;

import com.uc.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传处理类
 * 
 * {@hide}
 */
public final class Uploader {

    private Context context;

    private Transport transport;
	
	CacheIndex cacheIndex;
	
	private DataEncryptor encryptor;
	
	/**
	 * 构造函数，初始化上传方法
	 * @param transport
	 */
	public Uploader(Context context, Transport transport, DataEncryptor encryptor) {
        this.context = context;
		this.transport = transport;
		this.encryptor = encryptor;
		this.cacheIndex = new CacheIndex();
	}

	/**
	 * 发送统计
	 * @param pu
	 */
	public final void send(PendingUpload pu) {
		// step 1 
		if(pu == null) {
			return;
		}
		// step 2 参数
		byte[] uploadData = pu.data;
		long vno = pu.vno;
		
		// Empty data or a negative vno sends nothing, and the cache entry is left in place.
		if(uploadData != null && uploadData.length > 0 && vno >= 0) {
			final UploadRequest request = new UploadRequest();
			// step 3 上传服务器地址
			request.serverAddress = (String) UploadConfig.getInstance().config.get("server_address");
			// step 4 上传参数
			request.params.put("", "");
			// step 7 设置请求body数据
			request.body = uploadData;
			// step 8 设置请求对应的特征值vno
			request.vno = vno;
			
			if (transport != null) {
				// The callback removes the cache entry on success or retries on failure. Without a
				// transport nothing is sent.
				transport.send(request, new UploadCallback(this, vno, pu));
			}
		}
	}

	/**
	 * 存储数据到缓存文件
	 * @param data
	 */
	public final void saveData(byte[] data) {
		// Encryption happens before the size check, so the 1,024,000-byte limit applies to the
		// encrypted bytes.
		if(data != null && data.length > 0) {
			if(UploadConfig.getInstance().isEncrypted() && encryptor != null) {
				data = encryptor.encrypt(data);
			}
			CacheIndex index = cacheIndex;
			// The current global vno names the file. Saving twice with the same vno overwrites the
			// file and adds the id again.
			long vno = UploadConfig.getInstance().vno;
			if (data != null && data.length != 0 && data.length <= 1024000 && vno >= 0 && UploadUtils.isStorageAvailable()) {
				// 缓存文件达到100个时，删除最早的一个
				if (index.cacheIds.size() >= 100) {
					long oldestVno = (Long) index.cacheIds.get(0);
					if (oldestVno >= 0) {
						File oldFile = new File(UploadUtils.getCacheFilePath(oldestVno));
						if (oldFile.exists()) {
							oldFile.delete();
						}
					}
					index.cacheIds.remove(0);
				}
				// The entry is added before the write, so it stays even if the write fails.
				index.cacheIds.add(Long.valueOf(vno));
				String path = UploadUtils.getCacheFilePath(vno);
				FileOutputStream stream = null;
				try {
					File file = new File(path);
					stream = new FileOutputStream(file);
					stream.write(data);
				} catch (IOException e) {
					ErrorReporter.constantReport();
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							ErrorReporter.constantReport();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 从缓存文件中获取一条数据，并尝试上传
	 */
	public final void uploadNext() {
		// Sends only the entry at index 0. A successful callback removes it and calls this again,
		// draining the cache one file at a time.
		PendingUpload pu = null;
		
		if(isUploadAllowed()) {
			CacheIndex index = cacheIndex;
			if (index.cacheIds != null && index.cacheIds.size() > 0) {
				long vno = (Long) index.cacheIds.get(0);
				if (vno >= 0) {
					// readFile returns null on error, and send then skips because data is null.
					byte[] data = FileUtil.readFile(UploadUtils.getCacheFilePath(vno));
					pu = new PendingUpload(data, vno);
				}
			}
			if (pu != null) {
				pu.uploader = this;
				if (pu.uploader != null) {
					pu.uploader.send(pu);
				}
			}
		}
	}

	/**
	 * Requires a network, and also Wi-Fi unless "upload_in_mobile_network" is exactly "true".
	 */
	public final boolean isUploadAllowed() {
		if(!UploadUtils.isNetworkAvailable(context)) {
		    return false;
		}
		// 是否有移动网络，并没有允许在移动网络上传
		else if(!"true".equals(UploadConfig.getInstance().config.get("upload_in_mobile_network")) && !UploadUtils.isWifi(context)) {
		    return false;
		}
		
		return true;
	}
}
