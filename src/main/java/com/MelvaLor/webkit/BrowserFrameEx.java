/*
 * Extends BrowserFrame with @Jni entry points that mostly repackage their arguments into Message
 * objects from the inherited callbackHandler and post them with sendMessage, putting values in
 * arg1/arg2, obj or the message's data Bundle. Most methods first check that the matching
 * webViewClient, webChromeClient or downloadListener is set and drop the call silently otherwise,
 * while some post with no check at all. safeWifiProxy, postExtProtocolMessage in its syn mode and
 * shellJsCommand instead pass a mutable holder through the message and read it back after a
 * blocking send. The native declarations, and the two wrappers that pass the inherited
 * mNativeFrame, carry calls the other way.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.WebChromeClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BrowserFrameEx extends BrowserFrame
{	
	/**
	 * Last statisticType passed to sendStatisticInformation; it stays 0 until the first such call.
	 */
	int statisticType=0;
	/**
	 * Source for getInjectJSContent; while it is null that method answers with an empty string.
	 */
	IWebViewU3Called.InjectJSListener injectJSListener = null;
	
	public BrowserFrameEx(Context context, WebViewCore core, CallbackHandler handler,
			WebSettings settings, Map map) {
		super(context, core, handler, settings, map);
	}
	
	@Jni
	public int safeWifiProxy()
	{
		// Without a webViewClient no message is sent and the method answers -1 directly.
		if ( callbackHandler.webViewClient != null )
		{
			SyncResult result = new SyncResult(callbackHandler);
			// Preset to -1 so the answer matches the no-client case unless the handler stores
			// another value before sendAndWait returns.
			result.intResult = -1;
			Message msg = callbackHandler.obtainMessage(227);
			msg.obj = result;
			callbackHandler.sendAndWait(msg);
			return result.getIntResult();
		}
		
		return -1;
	}
	
	@Jni
	public void hostSafeTypeNotify(String host, int safeType)
	{
		if ( callbackHandler.webViewClient != null )
		{
			Message msg;
			msg = callbackHandler.obtainMessage(
					228, host);
			// The safe type travels in arg1 and the host in obj, so the receiver reads both from
			// message fields rather than from a Bundle.
			msg.arg1 = safeType;
			callbackHandler.sendMessage(msg);
		}
	}
	
	/*
	 * alipay 
	 */
	@Jni
	void SumbmitAlipay (String data)
	{
		if ( callbackHandler.webViewClient != null )
		{
			Message msg;
			msg = callbackHandler.obtainMessage(400);
			// Message.getData creates the Bundle lazily, so the order string can go in under
			// alipayorderinfo with no setData call.
			msg.getData().putString("alipayorderinfo", data);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void updateExtMap(HashMap map) {
		if ( callbackHandler.webViewClient != null )
		{
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onUpdateExpMap==extMap:").append(map);
			}
			Message msg = callbackHandler.obtainMessage(500);
			// The map itself, not a copy, rides in obj.
			msg.obj = map;
	        callbackHandler.sendMessage(msg);
		}
	}
	
	//FOXY相关,保存foxy相关的服务器参数
	@Jni
	public void saveFoxyServerParam(Vector vec){
		if ( callbackHandler.webViewClient != null )
		{
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onSaveFoxyServerParam==vec:").append(vec);
			}
			Message msg = callbackHandler.obtainMessage(501);
			msg.obj = vec;
	        callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void didLoadFromCachedPage()
	{
		// Posted with no client check, unlike most methods here.
		Message msg = callbackHandler.obtainMessage(306);
		callbackHandler.sendMessage(msg);
	}	

	/*
	 * fileAmount:待上传的文件数目 fileIndex:文件索引值 fileSize:文件的大小
	 * uploadSize:已上传部分的大小
	 */
	@Jni
	public void postUploadProgress(int fileAmount, int fileIndex, long fileSize, long uploadSize) {
		
		if (CallbackHandler.testInterface) {
			new StringBuilder("TEST_INTERFACE==WebChromeClient==onPostUploadProgress==fileAmount:").append(fileAmount)
					.append(", fileIndex:").append(fileIndex).append(", fileSize:").append(fileSize)
					.append(", uploadSize:").append(uploadSize);
		}
		Message msg = callbackHandler.obtainMessage(305);
		Bundle bundle = msg.getData();
		// All four progress values go into the data Bundle, the sizes as longs so byte counts past
		// Integer.MAX_VALUE still fit.
		bundle.putInt("fileAmount", fileAmount);
		bundle.putInt("fileIndex", fileIndex);
		bundle.putLong("fileSize", fileSize);
		bundle.putLong("uploadSize", uploadSize);
		callbackHandler.sendMessage(msg);
	}

	/*
	 * 预读结束
	 */
	@Jni
	public void prereadFinished(String url, boolean inReader, int code, boolean termType) {
		
		// Only termType decides whether message 300 is sent: with termType false nothing is posted
		// whatever code is, and with it true code is not checked.
		if (termType || code == 0)
		{
			if (termType)
			{
				if (CallbackHandler.testInterface) {
					new StringBuilder("TEST_INTERFACE==WebViewClient==onPrereadFinished==url:").append(url)
							.append(", inReader:").append(inReader);
				}
				Message msg;
				msg = callbackHandler.obtainMessage(300, url);
				msg.getData().putBoolean("inReader", inReader);
				callbackHandler.sendMessage(msg);
			}
		}
	}
	
	/*
	 * 预读时，打开新网页
	 */
	@Jni
	public void prereadPageOpened(String url, int code) {

		// A non-zero code is dropped without any notice.
		if (code == 0) {
			Message msg = callbackHandler.obtainMessage(301, url);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void canDeciseIfAlreadyPrereadOrNot(String url, int code, boolean isPrereadPage) {

		if (code == 0) {
			new StringBuilder("canDeciseIfAlreadyPrereadOrNot, URL:").append(url).append("isPrereadPage: ").append(isPrereadPage);
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onCanDeciseIfAlreadyPrereadOrNot==url:").append(url)
						.append(", isPrereadPage:").append(isPrereadPage);
			}			
			Message msg = callbackHandler.obtainMessage(302, url);
			msg.getData().putBoolean("isPrereadPage", isPrereadPage);
			callbackHandler.sendMessage(msg);
		}
	}
	
	/*
	 * 和扩展协议通信
	 */
	@Jni
	public boolean postExtProtocolMessage(String xhtml2Url, String extCmd, int extCmdType, int paramFlag, boolean syn) {
		// Stays false in the asynchronous branch, so callers only get a meaningful answer when syn
		// is true.
		boolean result = false;
		if (CallbackHandler.testInterface) {
			new StringBuilder("TEST_INTERFACE==WebViewClient==onPostExtProtocolMessage==extCmdType:").append(extCmdType)
					.append(", xhtml2Url:").append(xhtml2Url).append(", extCmd:").append(extCmd)
					.append(", paramFlag:").append(paramFlag).append(", syn:").append(syn);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("extCmdType", extCmdType);
		bundle.putString("xhtml2Url", xhtml2Url);
		bundle.putString("extCmd", extCmd);
		bundle.putInt("paramFlag", paramFlag);
		// The syn flag is also copied into the Bundle, so the handler can see which mode the
		// sender used.
		bundle.putBoolean("syn", syn);
		Message msg = callbackHandler.obtainMessage(330);
		if (syn) {
			// The holder starts at FALSE, which is the result if the handler never replaces it;
			// the cast below requires a Boolean to be left there.
			ValueHolder vh = new ValueHolder(Boolean.FALSE);
			msg.obj = vh;
			msg.setData(bundle);
			callbackHandler.sendAndWait(msg);
			result = ((Boolean)(vh.getValue())).booleanValue();
		} else {
			msg.setData(bundle);
			callbackHandler.sendMessage(msg);
		}
		return result;
	}
	
	@Jni
	private void didReceiveMIMEType(String mimeType) {

		// This one checks webChromeClient, while didReceiveResponse below checks webViewClient.
		if (callbackHandler.webChromeClient != null) {
			Message msg = callbackHandler.obtainMessage(303, mimeType);
			callbackHandler.sendMessage(msg);
		}
	}
	@Jni
	private void didReceiveResponse(String Url) {

		if (callbackHandler.webViewClient != null) {
			Message msg = callbackHandler.obtainMessage(304, Url);
			callbackHandler.sendMessage(msg);
		}
	}
	@Jni
	public void sendWebContent(String webContent, String htmlSource) {
		if (CallbackHandler.testInterface) {
			new StringBuilder("TEST_INTERFACE==WebChromeClient==sendWebContent==webContent:").append(webContent)
					.append(", htmlSource:").append(htmlSource);
		}
		// Posted with no client check; both strings travel in a fresh Bundle attached with
		// setData.
		Bundle bundle = new Bundle();
		bundle.putString("webContent", webContent);
		bundle.putString("htmlSource", htmlSource);
		Message msg = callbackHandler.obtainMessage(331);
		msg.setData(bundle);
		callbackHandler.sendMessage(msg);
	}
	
	@Jni
	public void sendSomeStuff(String jsonString) {
		// The JSON text goes unparsed in obj.
		Message message = callbackHandler.obtainMessage(
				332, jsonString);
		callbackHandler.sendMessage(message);
	}

	@Jni
	public void savePagePictureResult(String absolutePath,String fileName, String url, boolean isSucceeded,int functionType) {

		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onSavePagePictureResult==filePath:").append(absolutePath)
						.append(", fileName:").append(fileName).append(", imageUrl:").append(url)
						.append(", isSavePicSuc:").append(isSucceeded).append(", functionType:").append(functionType);
			}
			String completePath;
			// Joins folder and file name with exactly one slash: dir plus a.png gives dir/a.png,
			// and dir/ plus a.png also gives dir/a.png; absolutePath must be non-null for
			// endsWith.
			if (absolutePath.endsWith("/")) {
				completePath = absolutePath + fileName;
			}
			else {
				completePath = absolutePath + "/" + fileName;
			}
			Message msg = callbackHandler.obtainMessage(310);
			msg.getData().putString("file", completePath);
			msg.getData().putString("url", url);
			msg.getData().putBoolean("isSavePicSuc", isSucceeded);
			msg.getData().putInt("functionType", functionType);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void savePageResult(boolean isSucceeded, int functionType) {

		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onSavePageResult==isSavePageSuc:").append(isSucceeded)
						.append(", functionType:").append(functionType);
			}
			Message msg = callbackHandler.obtainMessage(311);
			msg.getData().putBoolean("isSavePageSuc", isSucceeded);
			msg.getData().putInt("functionType", functionType);
			callbackHandler.sendMessage(msg);
		}
	}
	@Jni
	public void formSavePrompt(int isSaveNewForm) {

		if (callbackHandler.webChromeClient != null) {
			Message msg = callbackHandler.obtainMessage(312);
			// The int argument is forwarded unchanged under the key promptType.
			msg.getData().putInt("promptType", isSaveNewForm);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void onFaviconChanged(String hostName, String faviconPath) {
		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onFaviconChanged==host:").append(hostName)
						.append(", iconPath:").append(faviconPath);
			}
			Message msg = callbackHandler.obtainMessage(313);
			msg.getData().putString("host", hostName);
			msg.getData().putString("iconPath", faviconPath);
			callbackHandler.sendMessage(msg);
		}
	}

	@Jni
	public void onAllIconsReceived(HashMap map) {
		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onAllIconsReceived==iconMap:").append(map);
			}
			Message msg = callbackHandler.obtainMessage(314);
			msg.obj = map;
			callbackHandler.sendMessage(msg);
		}
	}

	@Jni
	public void willLoadResourceFrom(int loadFromType, int resourceType) {
		if (CallbackHandler.testInterface) {
			new StringBuilder("TEST_INTERFACE==WebViewClient==willLoadResourceFrom==location:").append(loadFromType)
					.append(", type:").append(resourceType);
		}
		Message msg = callbackHandler
				.obtainMessage(307);
		// Both ints travel in arg1 and arg2, so no Bundle is needed.
		msg.arg1 = loadFromType;
		msg.arg2 = resourceType;
		callbackHandler.sendMessage(msg);
	}

	@Jni
	public void saveAllPictureOfPictureModeResult(String pathName, int count) {
		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==hasSavedPictureCountOfPictureMode==pathName:")
						.append(pathName).append(", count:").append(count);
			}
			Message msg = callbackHandler
					.obtainMessage(315);
			msg.getData().putString("pathName", pathName);
			msg.getData().putInt("count", count);
			callbackHandler.sendMessage(msg);
		}
	}
	/**
	 * Called by JNI. Passes a download request on to the download listener.
	 */
	@Jni
	void download(String url, String refUrl,
			String contentDisposition, String mimetype, String textEncoding,
			long contentLength, boolean isPost, boolean isMultiPart,
			String postBody, String originalUrl) {
		// Without a download listener the request is dropped.
		if (callbackHandler.downloadListener != null) {
			Message msg = callbackHandler
			.obtainMessage(118);
			Bundle bundle = msg.getData();
			bundle.putString("url", url);
			bundle.putString("refUrl", refUrl);
			bundle.putString("contentDisposition", contentDisposition);
			bundle.putString("mimetype", mimetype);
			bundle.putString("textEncoding", textEncoding);
			bundle.putLong("contentLength", contentLength);
			bundle.putBoolean("isPost", isPost);
			bundle.putBoolean("isMultiPart", isMultiPart);
			bundle.putString("postBody", postBody);
			bundle.putString("originalUrl", originalUrl);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void didReceiveMainResourceResponse(double loadTime) {
		if(callbackHandler.webViewClient != null){
			Message msg = callbackHandler.obtainMessage(350);
			// The load time goes in under the key starttime.
			msg.getData().putDouble("starttime", loadTime);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void sendStatisticInformation(int statisticType, int dataLength, int statisticCounter, double loadTime,
			int isIntranet, String url) {
		// The type is stored before the report, so the field already holds this call's value while
		// reportLoadStatistics runs.
		this.statisticType = statisticType;
		callbackHandler.reportLoadStatistics(statisticType, dataLength, statisticCounter, loadTime, isIntranet, url);
	}
	
	//窗口拦截
	@Jni
	public void notifyBlockWindows(String bw_url, String bw_target, String bw_features) {
		
		// Unlike the message-based methods, this builds a BlockWindowMsg and calls onWebViewEvent
		// directly with event type 0, without a client check.
		WebChromeClient.BlockWindowMsg bwmsg = new WebChromeClient.BlockWindowMsg();
		bwmsg.url = bw_url;
		bwmsg.target = bw_target;
		bwmsg.features = bw_features;
		callbackHandler.onWebViewEvent(0, bwmsg);
	}
	
	@Jni
	public void postUCFMessage(String ucfType,String ucfValue) {
		Bundle bundle = new Bundle();
		bundle.putString("ucfType",ucfType);
		bundle.putString("ucfValue",ucfValue);
		Message msg = callbackHandler.obtainMessage(506);
		msg.setData(bundle);
		callbackHandler.sendMessage(msg);
	}
	
	@Jni
	public void updateSmartReaderHistory( String url, String title)
	{
		Message msg = callbackHandler.obtainMessage(507);
		msg.getData().putString("url", url);
		msg.getData().putString("oldUrl", title);
		callbackHandler.sendMessage(msg);
	}
	
	@Jni
	public void showToastMessage(String message)
	{
		Message msg = callbackHandler.obtainMessage(508);
		msg.getData().putString("message", message);
		callbackHandler.sendMessage(msg);
	}
	
	@Jni
	public void startLayoutTests(String url)
	{
		Message msg = callbackHandler.obtainMessage(509);
		msg.getData().putString("url", url);
		callbackHandler.sendMessage(msg);
	}
	
	native void nativeGetWebContent();

	native void nativeSavePage(String path, String filename,
			int saveType, int callBackId);

	native void nativeSavePagePicture(String absolutePath,
			String fileName, String imageUrl, int callBackID);

	native void nativeSaveAllPictureOfPictureMode(String absolutePath);

	native void nativeScheduleV8ExecutionTermination();

	native void nativeSaveFormDataCallBack(int isCancelSaveForm);

	native int nativeGetDataLen(int functionType);

	native void nativeLoadNetErrInfoPage(String errCode);
	
	native void nativeDownloadWebAppIcon();
	
	native void nativePostDataWithForm(String uri, String boundary,Vector keyVect ,Vector valueVect);
	
	native void nativePostDataForUCCamera(String uri, Vector dataVect);
	
	native void nativeRequestAllIcons();
	
	native void nativeShowPluginAds(Vector vector);

	@Jni
	public void onWebAppIconObtained(Vector iconUrlVector, Vector iconSizeVector){
		if ( callbackHandler.webViewClient != null )
		{
			Message msg = callbackHandler.obtainMessage(231);
			
			// Both vectors are wrapped in one outer Vector, URLs at index 0 and sizes at index 1;
			// receivers depend on that order.
			Vector v = new Vector();
			v.add(iconUrlVector);
			v.add(iconSizeVector);
			msg.obj = v;
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void onPageUIControlParamsChanged(HashMap pageUIControlParams) {
		if ( callbackHandler.webViewClient != null )
		{
			Message msg = callbackHandler.obtainMessage(232);
			msg.obj = pageUIControlParams;
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public String getInjectJSContent(int type)
	{
		// With no listener set, native callers get an empty string rather than null.
		return (injectJSListener != null) ? injectJSListener.getInjectContent(type):"";
	}
	
	@Jni
	public void checkPluginAds() {
		if ( callbackHandler.webChromeClient != null )
		{
			Message msg = callbackHandler.obtainMessage(410);
			callbackHandler.sendMessage(msg);
		}
	}
	
	native void nativeSetInjectJSListenerType(int types);

	/*
	 * @param functionName 要执行的函数名称
	 * @param designatedPosition 执行的frame的URL
	 * @param params 参数
	 */
	@Jni
	public String shellJsCommand (String functionName, String designatedPosition, String[] params){
		if ( callbackHandler.webViewClient != null )
		{
			Message msg = callbackHandler.obtainMessage(415);
			msg.getData().putString("function", functionName);
		    msg.getData().putString("url", designatedPosition);
		    msg.getData().putStringArray("arg", params);
		    // The StringBuffer in obj is the reply channel: whatever the handler appends before
		    // sendBlockingMessage returns is what this method returns, and an untouched buffer
		    // gives an empty string.
		    StringBuffer sb = new StringBuffer();
		    msg.obj = sb;
		    callbackHandler.sendBlockingMessage(msg);  
		    return sb.toString();
		}
		
		return "";
	}
	
	private native boolean nativeShouldStatistic(int nativeFrame);
	public final boolean shouldStatistic(){
		// Uses the inherited mNativeFrame as the native handle; setLoadingFlag below does the
		// same.
		return nativeShouldStatistic(mNativeFrame);
	}
	
	@Jni
	public void download(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if (callbackHandler.downloadListener != null) {
			// Shares message 118 with the other download overload but fills a different key set:
			// userAgent here, and no refUrl, textEncoding, isPost, isMultiPart, postBody or
			// originalUrl.
			Message msg = callbackHandler.obtainMessage(118);
				Bundle bundle = msg.getData();
			bundle.putString("url", url);
			bundle.putString("userAgent", userAgent);
			bundle.putString("mimetype", mimetype);
			bundle.putLong("contentLength", contentLength);
			bundle.putString("contentDisposition", contentDisposition);
			callbackHandler.sendMessage(msg);
		}
	}
	
	@Jni
	public void notifyRemoteInspectorAttached(int attachedStatus) {
		if ( callbackHandler.webViewClient != null )
		{
			Message msg = callbackHandler.obtainMessage(530);
			msg.arg1 = attachedStatus;
			callbackHandler.sendMessage(msg);
		}
	}
	private native void nativeSetLoadingFlag(int nativeFrame, int value);
    public final void setLoadingFlag(int value) {
        nativeSetLoadingFlag(mNativeFrame, value);
    }
    
    
    @Jni
    public void notifyLoadInfo(String loadInfo) {
        if(callbackHandler.webViewClient != null)
        {
        	Message msg = callbackHandler.obtainMessage(552);
            msg.obj = loadInfo;
            callbackHandler.sendMessage(msg);
        }
    }
    
    @Jni
    public void notifyLoadingStatus(int status, HashMap obj) {
    	// Forwards directly to onWebViewEvent with status as the event type and no client check.
    	callbackHandler.onWebViewEvent(status, obj);
    }

  //Smartreader添加的
    @Jni
	public void dispatchSmartReaderNotification(int type){
		Message msg = callbackHandler
			.obtainMessage(557);
		msg.getData().putInt("notification", type);
		callbackHandler.sendMessage(msg);
	}
    

	@Jni
	public void onDispatchWillSendRequest(HashMap param) {
		if (callbackHandler.webChromeClient != null) {
			Message msg = callbackHandler.obtainMessage(550);
			msg.obj = param;
			callbackHandler.sendMessage(msg);
		}
	}

	@Jni
	public void onDispatchDidReceiveResponse(HashMap param) {
		if (callbackHandler.webChromeClient != null) {
			if (CallbackHandler.testInterface) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onDispatchDidReceiveResponse==param:").append(param);
			}
			Message msg = callbackHandler.obtainMessage(551);
			msg.obj = param;
			callbackHandler.sendMessage(msg);
		}
	}
}
