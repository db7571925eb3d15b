/*
 * Runs on the capture screen's handler and decides what happens after each decode attempt.
 * Constructing it starts a decoder thread, and the camera manager is asked to deliver preview
 * frames to that thread's handler. Messages for success, failure, local pictures and controls
 * arrive here. A success parses the text, then either finishes the activity with an Intent
 * carrying typed extras or shows the text in a result view. A failure requests another frame, so
 * scanning keeps looping until a result arrives or scanning stops. Most of the state read and
 * written here lives on the shared CaptureController.
 */
package com.MelvaLor.barcode.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.barcode.Result;
import com.MelvaLor.barcode.client.android.camera.CameraManager;
import com.MelvaLor.barcode.client.result.EmailResult;
import com.MelvaLor.barcode.client.result.ParsedResult;
import com.MelvaLor.barcode.client.result.ParsedResultType;
import com.MelvaLor.barcode.client.result.ResultParser;
import com.MelvaLor.barcode.client.result.SmsResult;
import com.MelvaLor.barcode.client.result.TelResult;
import com.MelvaLor.barcode.client.result.UriResult;
import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.UcParams;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class ScanResultHandler extends NamedHandler {

  private static final String logTag = ScanResultHandler.class.getSimpleName();

  private final CaptureController captureHost;
  final BaseDecoderThread decodeThread;
  final CameraManager cameraManager;

  ScanResultHandler(CaptureController host, CameraManager cameraManager) {
    super(ScanResultHandler.class.getName());
    
    this.captureHost = host;
    Bundle bundle = new Bundle();
    // This flag tells the decoder thread whether the host is decoding a picked local image rather
    // than camera frames.
    bundle.putBoolean("bundle_from_local", host.pickingLocal);
    decodeThread = new DecoderThread(bundle, host, this,
    		cameraManager,
									new ResultCollector(host.viewfinder));
    decodeThread.start();
    this.cameraManager = cameraManager;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // The message object must be a URL string; it is opened with ACTION_VIEW.
      case R.id.launch_product_query:
      {
        String url = (String) message.obj;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        captureHost.activity.startActivity(intent);
        break;
      }
      case -838860783: // decode succeeded
      {
    	  Bundle bundle = message.getData(); 
    	  if (null != bundle) {
    		  bundle.getParcelable("barcode_bitmap");
    	  }
    	  Result rawResult = (Result) message.obj;
    	  // Stats and the resultReported flag are set before parsing, so they record the decode
    	  // even when the result is only shown as text.
    	  CaptureController.reportScanStats(true, (int) captureHost.elapsedSeconds());
    	  captureHost.resultReported = true;
    	  if (captureHost.batteryMonitor != null) {
    		  captureHost.batteryMonitor.restart();
    	  }
    	  captureHost.result = rawResult;
    	  String text = rawResult.text;
    	  // Extra stats are recorded only when the current input mode, as a string, equals the
    	  // configured qr_code_switch parameter.
    	  if (String.valueOf(captureHost.inputMode).equals(UcParams.getParam("qr_code_switch"))) {
    		  StatsModel.addShellSelfStats("m_24", text + captureHost.resultSeparator);
    	  }
    	  CaptureController.reportResultLength(rawResult.text.length());
    	  ParsedResult parsedResult = ResultParser.parseResult(rawResult);
    	  int type = parsedResult.type;
    	  Intent intent = new Intent(captureHost.activity, InnerUCMobile.class);
    	  boolean handled;
    	  // The parsed type is mapped through a lookup table indexed by type - 1. The case numbers
    	  // below are that table's values, not the type values themselves.
    	  switch (ScanSwitchMaps.parsedResultTypes[type - 1]) {
    	    case 1:
    	    {
    	    	EmailResult email = (EmailResult) parsedResult;
    	    	intent.putExtra("barcode_result_type", 1);
    	    	intent.putExtra("barcode_result_string_email_address", email.address);
    	    	intent.putExtra("barcode_result_string_email_subject", email.subject);
    	    	intent.putExtra("barcode_result_string_body", email.body);
    	    	handled = true;
    	    	break;
    	    }
    	    case 2:
    	    {
    	    	SmsResult sms = (SmsResult) parsedResult;
    	    	intent.putExtra("barcode_result_type", 5);
    	    	// Only the first number of the SMS result is passed on.
    	    	intent.putExtra("barcode_result_string_number", sms.numbers[0]);
    	    	intent.putExtra("barcode_result_string_body", sms.body);
    	    	handled = true;
    	    	break;
    	    }
    	    case 3:
    	    {
    	    	TelResult tel = (TelResult) parsedResult;
    	    	intent.putExtra("barcode_result_type", 4);
    	    	intent.putExtra("barcode_result_string_number", tel.number);
    	    	handled = true;
    	    	break;
    	    }
    	    case 4:
    	    {
    	    	intent.putExtra("barcode_result_type", 2);
    	    	intent.putExtra("barcode_result_string_uri", ((UriResult) parsedResult).uri);
    	    	handled = true;
    	    	break;
    	    }
    	    // these result types are only shown as text
    	    case 5:
    	    // For these mapped types handled stays false, so the text skips the Intent and is
    	    // shown in the result view.
    	    case 6:
    	    case 7:
    	    case 8:
    	    case 9:
    	    case 10:
    	    	handled = false;
    	    	break;
    	    // Any unmapped type is sent as plain text, with barcode_result_type 3.
    	    default:
    	    {
    	    	intent.putExtra("barcode_result_type", 3);
    	    	intent.putExtra("barcode_result_string", rawResult.text);
    	    	handled = true;
    	    	break;
    	    }
    	  }
    	  String contents = rawResult.text.trim();
    	  // Breaking out of this labeled block means the activity was finished with the Intent;
    	  // the in-place display below is then skipped, while clearLocalImage still runs.
    	  showResult: {
    		  if (handled) {
    			  // Text results get a second chance to be treated as a link before falling
    			  // through to the in-place display.
    			  if (type == ParsedResultType.TEXT) {
    				  switch (ScanSwitchMaps.$SwitchMap$com$UCMobile$barcode$BarcodeFormat[rawResult.format.ordinal()]) {
    				    case 1:
    				    case 2:
    				    case 3:
    				    case 4:
    				    case 5:
    				    case 6:
    				    case 7:
    				    case 8:
    				    case 9:
    				    case 10:
    				    case 11:
    				    case 12:
    				    	//prefix the contents with the configured string for these formats
    				    	if (contents != null) {
    				    		// For the listed formats, the contents are prefixed with a theme
    				    		// string, so the later link checks see the prefixed text.
    				    		StringBuilder builder = new StringBuilder();
    				    		ThemeManager.getInstance().ensureInitialized();
    				    		builder.append(ThemeResources.getString(1695)).append(contents);
    				    		contents = builder.toString();
    				    	}
    				    	break;
    				    default:
    				    	break;
    				  }
    				  boolean validUri = URLUtil.isBasicallyValidURI(contents);
    				  boolean hasKnownDomain = contents.contains(".com") || contents.contains(".cn") || contents.contains(".net")
    						  || contents.contains(".org");
    				  boolean isIp4Address = URLUtil.isValideIP4Address(contents);
    				  // Because && binds tighter than ||, this reads as a url: or thunder: prefix,
    				  // or a valid URI that also contains a listed domain, or an IPv4 address. For
    				  // example, "example.com" qualifies, while "hello" falls through to in-place
    				  // display.
    				  if (contents.startsWith("url:") || contents.startsWith("thunder:") || validUri && hasKnownDomain
    						  || isIp4Address) {
    					  UriResult uriResult = new UriResult(contents);
    					  intent.putExtra("barcode_result_type", 2);
    					  intent.putExtra("barcode_result_string_uri", uriResult.uri);
    					  intent.putExtra("startFromSmartURLWin",
    							  captureHost.activity.getIntent().getBooleanExtra("startFromSmartURLWin", false));
    					  captureHost.finishWithResult(Activity.RESULT_OK, intent);
    					  break showResult;
    				  }
    			  } else if (!contents.toLowerCase().contains("javascript:") && !contents.toLowerCase().contains("file:")
    					  && !contents.toLowerCase().contains("ext:")) {
    				  // This runs for handled non-text types whose contents contain none of
    				  // javascript:, file: or ext:, checked case-insensitively. Contents that
    				  // contain one are shown in place instead.
    				  intent.putExtra("startFromSmartURLWin",
    						  captureHost.activity.getIntent().getBooleanExtra("startFromSmartURLWin", false));
    				  captureHost.finishWithResult(Activity.RESULT_OK, intent);
    				  break showResult;
    			  }
    		  }
    		  //show the raw contents in place
    		  captureHost.surfaceView.setVisibility(View.GONE);
    		  captureHost.stopScanning();
    		  if (captureHost.viewfinder != null) {
    			  captureHost.viewfinder.setVisibility(View.GONE);
    		  }
    		  captureHost.setResultViewVisibility(View.VISIBLE);
    		  ((TextView) captureHost.activity.findViewById(R.id.contents_text_view)).setText(contents);
    	  }
    	  // Runs after every success, on both the finish path and the in-place path.
    	  captureHost.clearLocalImage();
		break;
      }
      case -838860782: // decode failed
      {
    	  Bundle bundle = message.getData(); 
    	  Bitmap preview = (null == bundle) ? null : bundle.getParcelable("barcode_bitmap");
    	  
    	  captureHost.previewBitmap = preview;
    	  // The failure view is shown only for a local-picture decode that was not cancelled and
    	  // whose views exist. In camera mode it only stores the preview.
    	  if (captureHost.pickingLocal && !captureHost.decodeCancelled && captureHost.localViewsInflated) {
    		  captureHost.scanFailView.setVisibility(View.VISIBLE);
    		  captureHost.scanningView.setVisibility(View.INVISIBLE);
    	  }
    	  // Requesting the next frame is what keeps the scan loop going after a failed attempt.
    	  cameraManager.requestPreviewFrame(decodeThread.getHandler());
        break;
      }
      case -838860798: // show local bitmap
	  {
		  Bitmap b = (Bitmap)message.obj;
		  if (captureHost.localViewsInflated) {
			  // The picked bitmap is shown only while the local scan view is visible, and is
			  // otherwise dropped.
			  if (captureHost.localScanView.getVisibility() == View.VISIBLE) {
				  captureHost.selectedPicView.setImageBitmap(b);
			  }
		  }
		  break;
	  }
      case R.id.restart_preview:
        restartDecoding();
        break;
      case R.id.return_scan_result:
		captureHost.finishWithResult(Activity.RESULT_OK, (Intent) message.obj);
        break;
      case R.id.button_local:
		// hand the picked image to the decoder thread
		Message msg = Message.obtain(decodeThread.getHandler(), -838860799, message.arg1, message.arg2, message.obj);
		// A new Message is obtained because it must target the decoder thread's handler; arg1,
		// arg2 and obj carry over unchanged.
		msg.sendToTarget();
    	break;
      default:
        break;
    }
  }

  /**
   * Requests a fresh frame for the decoder thread and puts the viewfinder back into scanning mode.
   */
  public void restartDecoding() {
	  cameraManager.requestPreviewFrame(decodeThread.getHandler());
	  if (null != captureHost.viewfinder) {
		  captureHost.viewfinder.setScanning(true);
	  }
  }

}
