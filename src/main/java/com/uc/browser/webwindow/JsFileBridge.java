/*
 * Gives JavaScript an entry point whose only supported method, writeFile, parses JSON parameters
 * into a SaveFileRequest and posts it to a SaveFileHandler, which runs the write on a background
 * thread. invoke returns a JSON result code at once, so the page learns the real outcome only
 * through the optional callback scripts. writeToAddonShare does the disk work: it decodes the data
 * and writes it under the app data directory's addon/share folder, refusing names that resolve
 * outside it. onRelease tells the handler to stop delivering callbacks.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.Public.Annotation.JavascriptInterface;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.codec.BaseProtocol;
import com.uc.util.codec.BytesUtil;
import com.uc.util.codec.ProtocolFactory;
import com.uc.util.codec.ProtocolType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsFileBridge extends JsBridgeBase{

	
	 /**
	  * One handler per bridge; the constructor sets its bridge back-reference so the background
	  * write can call writeToAddonShare and reach webView.
	  */
	 private SaveFileHandler handler2;
	 /**
	  * Codes placed in the "result" field of the JSON string that invoke returns.
	  */
	 private static final int ERROR_SECURITY = -2;
     private static final int ERROR_FILE = -1;
     private static final int SUCCESS = 0;
	 public JsFileBridge()
	{
		 
		if (handler2== null) {
	         handler2= new SaveFileHandler();  
	     }
		 handler2.bridge = this;
	}
	
	 private BaseProtocol config =ProtocolFactory.create(ProtocolType.TYPE_XOR);
	/**
	 * invoke	注入到JavaScript的接口方法调用入口
	 *
	 * @param namespace: 命名空间
	 * @param name: 方法名称
	 * @param method: 调用方法
	 * @param params: 方法参数
	 * @param token: 本次调用需要匹配的token
	 */
	@Override
	@JavascriptInterface
	public final String invoke(String namespace, String name, String method, String params, String token)
	{
		String errorSecritrt;
		String errorFile;
		String success;
		// All three replies are built before any check so every branch can return a prebuilt
		// string; if building them fails, the caller gets null.
		try {
			//产生一些文件操作的json对象
			errorSecritrt=new JSONObject().put("result", ERROR_SECURITY).toString();
			errorFile=new JSONObject().put("result", ERROR_FILE).toString();
			success=new JSONObject().put("result", SUCCESS).toString();
		} catch (JSONException e) {
			return null;
		}


            //token不匹配
			if (!usedTokens.contains(token) 
				) {
				return errorSecritrt;
			}
			
			 // Any method other than writeFile gets the file error code.
			 if ("writeFile".equals(method)) {
				try {
				// data, fileName and isBase64Encode are required, and a missing or mistyped one
				// throws JSONException, ending in the security code below; the callback scripts
				// are optional and stay null when absent.
				JSONObject objs = new JSONObject(params);
			    String encode = objs.getString("data");
			    String file = objs.getString("fileName");
			    boolean b64 = objs.getBoolean("isBase64Encode");
			    String successCallback = null;
		        if (objs.has("successCallbackJs")) {
		            successCallback = objs.getString("successCallbackJs");
		        }
		        String failCallback = null;
		        if (objs.has("failCallbackJs")) {
		            failCallback = objs.getString("failCallbackJs");
		        }
		        SaveFileRequest request = new SaveFileRequest();
		        request.content = encode;;
		        request.fileName = file;
		        request.base64 = b64;
		        request.successJs = successCallback;
		        request.failJs = failCallback;
		        // what 0 marks a write request for SaveFileHandler, with the request carried as
		        // obj.
		        Message msg = Message.obtain(handler2, 0, request);
		        handler2.sendMessage(msg);
		        // success only means the request was posted: the handler drops it if another write
		        // is running and it has not been released, and the write outcome reaches the page
		        // only through the callback scripts.
		        return success;
				} catch (JSONException e) {
				} catch (NullPointerException e) {
				}
				// 参数无效
				return errorSecritrt;
				
			}
			else {
				return errorFile;
			}
	}
	@Override
	public final void onRelease() {
		// While a write is running, what 1 marks the handler released, which suppresses that
		// write's callback and discards any queued request; an idle handler ignores it.
		handler2.sendEmptyMessage(1);
	}
	
	 /**
	  * Runs on the H5SaveFile thread. Returns 0 on success and 2 when base64 decoding fails. It
	  * returns 1 for every other failure: no webView, an unusable share directory, a name
	  * resolving outside it, or an I/O error.
	  */
	 final int writeToAddonShare(String s, String file, boolean b64) {
	        int ret = 1;

	        InputStream inputStream = null;
	        OutputStream outputStream = null;

	            byte[] content;
	            try {
	                if (b64) {
	                    content = BytesUtil.base64Decode(s);
	                } else {
	                    // Without base64 the string is encoded with the platform default charset.
	                    content = s.getBytes();
	                }
	            } catch (IllegalArgumentException e2) {
	                ret = 2;
	                return ret;
	            }

	            if (this.webView != null) {
	                String filePath = this.webView.getContext().getApplicationInfo().dataDir;
	                StringBuilder sb = new StringBuilder(String.valueOf(filePath));
	                // Example: a dataDir of D gives the directory D/addon/share, and fileName
	                // a.txt gives D/addon/share/a.txt.
	                filePath = sb.append("/addon/share").toString();
	                File shareDir = new File(filePath);
	                if (!shareDir.exists()) {
	                    // The mkdirs result is not checked; the isDirectory test below covers a
	                    // failed creation by returning 1.
	                    shareDir.mkdirs();
	                }

	                if (shareDir.isDirectory()) {
	                    filePath = new StringBuilder(String.valueOf(filePath)).append("/").append(file).toString();
	                    File shareFile = new File(filePath);
	                    try {
	                        String basePath = shareDir.getCanonicalPath() + File.separator;
	                        // Canonical paths with a trailing separator reject escaping names:
	                        // fileName ../x resolves to D/addon/x and ../share2/x to
	                        // D/addon/share2/x, neither starts with D/addon/share/, so 1 is
	                        // returned before anything is created.
	                        if (!shareFile.getCanonicalPath().startsWith(basePath)) {
	                            return ret;
	                        }

	                        if (!shareFile.exists()) {
	                            shareFile.createNewFile();
	                        }

	                        inputStream = new BufferedInputStream(new ByteArrayInputStream(content));

	                        // FileOutputStream truncates an existing file, so a repeated fileName
	                        // overwrites the earlier content.
	                        outputStream = new BufferedOutputStream(new FileOutputStream(shareFile));
	                        byte[] buffer = new byte[8096];
	                        while (true) {
	                            int len = inputStream.read(buffer);
	                            // The byte array stream returns -1 at its end, so empty content
	                            // leaves a zero-length file and still succeeds.
	                            if (len <= 0) {
	                                break;
	                            }
	                            outputStream.write(buffer, 0, len);
	                        }

	                        // Closing the buffered stream flushes it; ret becomes 0 only after
	                        // this close succeeds.
	                        outputStream.close();

	                        inputStream.close();
	                        ret = 0;

	                        return ret;


	                    } catch (FileNotFoundException e3) {
	                        ErrorReporter.reportError();

	                        if (inputStream != null) {
	                            try {
	                                inputStream.close();
	                            } catch (IOException e32) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                        if (outputStream != null) {
	                            try {
	                                outputStream.close();
	                            } catch (IOException e322) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                    } catch (IOException e4) {
	                        ErrorReporter.reportError();

	                        if (inputStream != null) {
	                            try {
	                                inputStream.close();
	                            } catch (IOException e3222) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                        if (outputStream != null) {
	                            try {
	                                outputStream.close();
	                            } catch (IOException e32222) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                    } catch (Throwable th) {
	                        if (inputStream != null) {
	                            try {
	                                inputStream.close();
	                            } catch (IOException e322222) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                        if (outputStream != null) {
	                            try {
	                                outputStream.close();
	                            } catch (IOException e3222222) {
	                                ErrorReporter.reportError();
	                            }
	                        }
	                        // Any other throwable propagates to the calling thread after the
	                        // streams are closed.
	                        throw th;
	                    }
	                }
	                // Reached with 1 when the share path is not a directory or after a caught I/O
	                // error.
	                return ret;
	            }

	            // Reached with 1 when the bridge has no webView.
	            return ret;
	    }
	    
}
