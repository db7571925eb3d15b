/*
 * Runs one voice-input session per 1304 request: it opens a window, then either starts speech
 * recognition or, when arg2 is 2, shows a ChoiceDialog of candidates. Recognizer events move the
 * window through listening, recognizing and error states, and onResults turns the spoken
 * candidates into a command via ModelAgent data type 28 and CommandDispatcher, into a list of
 * links, or into a reply through resultCallback or a message keyed by requestId. requestId,
 * requestData and the two Cancellable fields carry the request between these calls.
 * onWindowExitEvent stops the recognizer and clears the window and helper, so the state-setting
 * callbacks do nothing until the next 1304.
 */
package com.uc.browser.voiceinput;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.browser.webwindow.Cancellable;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.device.DeviceInfo;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.browser.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Iterator;

public final class VoiceInputController extends ModelListener implements
        ModelAgentListener, RecognitionCallback, SpeechEventListener {
    /**
     * Created on the first 1304 request and cleared by onWindowExitEvent; the window-updating
     * callbacks check it for null.
     */
    private VoiceInputWindow voiceWindow = null;

    private SpeechRecognitionHelper recognitionHelper = null;

    /**
     * arg1 of the last 1304 request; onResults treats 1305 and 1307 specially and otherwise uses
     * it as the id of the reply message.
     */
    private int requestId = -1;

    /**
     * obj of the last 1304 request, echoed back as the first element of each reply array.
     */
    private Object requestData = null;

    /**
     * Only set when arg2 is 1, in which case msg.obj itself is this Cancellable; it receives the
     * candidate strings, or null on error, exit or back key.
     */
    private Cancellable resultCallback = null;
    
    /**
     * Set by an arg2 of 2 and reported at most once: onState, onShow and onCancel each clear it
     * after use.
     */
    private Cancellable choiceCallback = null;
    
    /**
     * Rows shown in the choice dialog, which is the source array length minus one; onShow reports
     * it as the positive button's result.
     */
    private int choiceCount = 0;
    
    /**
     * Carries the delayed auto-close message 1 posted by onError and removed again by
     * onWindowExitEvent.
     */
    private Handler handler = new VoiceHandler(this, getClass().getName() + "153");

    /**
     * Given to each new window so that leaving it reports null to a pending resultCallback.
     */
    private ExitListener exitListener = new ControllerStopCallback(this);

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1304 is handled, and only when DeviceInfo.isSdkAtLeast(8) is true; anything
        // else is ignored.
        if (msg.what == 1304 && DeviceInfo.isSdkAtLeast(8)) {
            mDeviceMgr.hideSoftInput();
            // A window or helper left from an unfinished session is reused; the exit listener is
            // attached only when the window is new.
            if(voiceWindow == null){
                voiceWindow = new VoiceInputWindow(mContext, this, com.uc.framework.TabStyle.DEFAULT);
                voiceWindow.exitListener = exitListener;
            }
            
            if (recognitionHelper == null) {
                recognitionHelper = new SpeechRecognitionHelper(mContext, this);
            }
            
            requestId = msg.arg1;
            requestData = msg.obj;
            // Any arg2 other than 1 clears resultCallback, so a callback left from an earlier
            // request is never reported to for this one.
            if (1 == msg.arg2) {
                resultCallback = (Cancellable) msg.obj;
            } else {
                resultCallback = null;
            }

            if (2 == msg.arg2) {
                // let the user pick one of the candidates; the last entry is left out
                Object[] objs = (Object[]) msg.obj;
                choiceCallback = (Cancellable) objs[0];
                String[] list = (String[]) objs[1];
                ArrayList canList = new ArrayList();
                
                String[] arrs = list;
                // For example {"a","b","c"} shows rows a and b and sets choiceCount to 2, the
                // index of the left-out "c"; a one-element array shows an empty list.
                for(int j = 0; j < arrs.length - 1; j++){
                    canList.add(arrs[j]);
                }
                choiceCount = canList.size();
                ArrayList choiceList = canList;
                // Row 0 is preselected; passing this routes the pick, the positive button and a
                // cancel to onState, onShow and onCancel. Recognition is not started on this path.
                new ChoiceDialog(mContext,choiceList,0, this).show();
            } else {
                if (recognitionHelper != null) {
                    recognitionHelper.startListening();
                }
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean withAnimation) {
        try{
            // Drops a pending auto-close first so it cannot trigger a second exit; a failure here
            // is reported, not thrown, so teardown continues.
            handler.removeMessages(1);
        }catch(Exception e){
            ErrorReporter.report();
        }
        if (recognitionHelper != null) {
            SpeechRecognitionHelper helper = recognitionHelper;
            // Cancelling and detaching the listener before stopping keeps later recognizer events
            // from reaching this controller.
            if (helper.recognizer != null) {
                helper.recognizer.cancel();
                helper.recognizer.setRecognitionListener(null);
                helper.recognizer.stopListening();
            }
        }
        super.onWindowExitEvent(withAnimation);

        // Clearing both after the base exit makes the next 1304 request build a fresh window and
        // recognizer.
        voiceWindow = null;
        recognitionHelper = null;
    }

    @Override
    public final void onReady() {
        if (voiceWindow != null) {
            voiceWindow.setState(VoiceState.LISTENING);
        }
    }

    @Override
    public final void onEnd() {
        if (voiceWindow != null) {
            // Recognition phase after speech ends; the gov_0 count is only recorded while a window
            // is open.
            voiceWindow.setState(VoiceState.RECOGNIZING);
            StatsModel.addFunStateStats("gov_0");
        }
    }

    @Override
    public final void onError(int error) {
        // flag decides whether the window closes itself after 3 seconds; only error 19 turns it
        // off, because it shows a dialog instead.
        boolean flag = true;
        new StringBuilder("onError error[").append(error).append("]");
        switch (error) {
            case 19: // '\023'
                // 显示google voice 引导
                flag = false;
                ThemeManager.getInstance().getTheme();
                com.uc.browser.dialog.MessageDialog mAlert = DialogFactory.createMessageDialog(mContext, ThemeResources.getString(1090));
                ThemeManager.getInstance().getTheme();
                String positiveText = ThemeResources.getString(653);
                ThemeManager.getInstance().getTheme();
                mAlert.setButtons(positiveText, ThemeResources.getString(654));
                // The yes button is the default; GoogleVoiceClickListener receives the user's
                // answer.
                mAlert.window.defaultButtonId = AbstractDialog.BUTTON_YES;
                mAlert.setListener(new GoogleVoiceClickListener(this));
                mAlert.show();
                break;

            // Errors 1 and 2 show the network-error state, all other codes the generic error
            // state.
            case 1: // '\001'
            case 2: // '\002'
                if (voiceWindow != null) {
                    voiceWindow.setState(VoiceState.NETWORK_ERROR);
                }
                break;

            default:
                if (voiceWindow != null) {
                    voiceWindow.setState(VoiceState.ERROR);
                }
                break;
        }
        if (flag) {
            try{
                // Message 1 is handled by VoiceHandler, which calls onWindowExitEvent(false) after
                // 3000 ms unless an exit removes it first.
                handler.sendEmptyMessageDelayed(1, 3000L);
            }catch(Exception e){
                ErrorReporter.report();
            }
        }
        // The pending caller gets null results; resultCallback stays set here, so
        // cancelPendingCallback or the back key can report null to it again.
        if (resultCallback != null) {
            resultCallback.onResult(0, null);
        }
        // gov_1 counts every error and the switch below adds one more count for some codes, e.g.
        // error 1 records gov_1 and gov_2, error 5 only gov_1.
        StatsModel.addFunStateStats("gov_1");
        switch (error) {
            case 1: // '\001'
            case 6: // '\006'
                StatsModel.addFunStateStats("gov_2");
                break;

            case 4: // '\004'
                StatsModel.addFunStateStats("gov_3");
                break;

            case 7: // '\007'
                StatsModel.addFunStateStats("gov_4");
                break;
            case 19:
                StatsModel.addFunStateStats("gov_11");
                break;
        }
    }

    @Override
    public final void onVolume(float volume) {
        if (voiceWindow != null) {
            VoiceInputWindow view = voiceWindow;
            // Negative volumes are ignored; the rest are scaled by 5 and truncated, e.g. 0.47
            // gives level 2.
            if (!(volume < 0.0F)) {
                int state = (int) (volume * 5F);
                // A new SpeakingDrawable is built only when the level changes, e.g. 0.47 followed
                // by 0.55 both give 2 and redraw nothing.
                if (Math.abs(state - view.state) > 0) {
                    view.state = state;
                    if (view.promptView != null) {
                        VoiceInputView pv = view.promptView;
                        
                        SpeakingDrawable drawable = new SpeakingDrawable(pv, state);
                        
                        if (pv.centerImage != null) {
                            pv.centerImage.setBackgroundDrawable(drawable);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResults(ArrayList results) {
        // A 1305 request looks for a spoken command: each candidate is asked of ModelAgent data
        // type 28 with key "1" in order, and the first id other than -1 wins.
        if (requestId == 1305) {
            int result = -1;
            String s = null;
            
            for (Iterator iterator = results.iterator(); iterator.hasNext();) {
                String item = (String) iterator.next();
                String search = item;
                Object param[] = {"1", search};
                Object obj = ModelAgent.getInstance().getDataSyn(28, param);
                
                result = (Integer) obj;
                if (result != -1) {
                    s = item;
                    break;
                }
            }

            // A match runs the command with the text that produced it and this controller as
            // listener, then closes; if CommandDispatcher.getInstance() is null the window stays
            // open.
            if (result != -1) {
                CommandDispatcher cd = CommandDispatcher.getInstance();
                if (cd != null) {
                    cd.dispatch(result, s, this);
                    onWindowExitEvent(false);
                }
            } else {
                // No match, including an empty result list: all candidates go to ModelAgent
                // command 28 and the window stays open; onNotify for data type 28 is where it
                // closes.
                String names[] = new String[results.size()];
                for (int k = 0; k < results.size(); k++) {
                    names[k] = (String) results.get(k);
                }

                Object aobj1[] = {names, 0};
                ModelAgent.getInstance().executeCommand(28, 0, aobj1);
                StatsModel.addFunStateStats("gov_13");
            }
        } else {
            if (requestId == 1307) {
                // A 1307 request maps each candidate through data type 28 with key "2"; null or
                // empty answers are dropped.
                ArrayList arraylist = new ArrayList();
                for (Iterator iterator1 = results.iterator(); iterator1.hasNext();) {
                    Object params[] = {"2", (String) iterator1.next()};
                    String s1 = (String) ModelAgent.getInstance().getDataSyn(28, params);
                    if (s1 == null || s1.length() <= 0) {
                        continue;
                    }
                    arraylist.add(s1);
                }

                ArrayList arraylist1 = new ArrayList();
                for (Iterator iterator2 = arraylist.iterator(); iterator2
                        .hasNext();) {
                    String s2 = (String) iterator2.next();
                    String as[] = s2.split("`");
                    int l = as.length;
                    for (int i1 = 0; i1 < l; i1++) {
                        String s3 = as[i1];
                        if (URLUtil.isExtURI(s3)) {
                            s3 = s3.substring(s3.indexOf("http://"));
                            if (s3 != null && s3.length() > 0) {
                                arraylist1.add(s3);
                            }
                        }
                    }
                }

                // Found links win; otherwise the raw candidates go to resultCallback as a String[]
                // or, without one, as reply message requestId with requestData. The window closes
                // in every case.
                if (arraylist1.size() > 0) {
                    Object arrayOfObject[] = { requestData, arraylist1 };
                    MessageDispatcher.sendMessage(requestId, 0, 0, arrayOfObject);
                } else if (resultCallback != null) {
                    String names1[] = new String[results.size()];
                    for (int j1 = 0; j1 < results.size(); j1++) {
                        names1[j1] = (String) results.get(j1);
                    }
                    resultCallback.onResult(0, names1);
                    resultCallback = null;
                }
                else {
                    Object arrayOfObject[] = { requestData, results };
                    MessageDispatcher.sendMessage(requestId, 0, 0, arrayOfObject);
                }
                onWindowExitEvent(false);
            }
            else {
                // Any other request id returns the raw candidates the same way: to resultCallback
                // once, else as a requestId message, then closes.
                if (resultCallback != null) {
                    String names1[] = new String[results.size()];
                    for (int j1 = 0; j1 < results.size(); j1++) {
                        names1[j1] = (String) results.get(j1);
                    }
                    resultCallback.onResult(0, names1);
                    resultCallback = null;
                }
                else {
                    Object arrayOfObject[] = { requestData, results };
                    MessageDispatcher.sendMessage(requestId, 0, 0, arrayOfObject);
                }
                onWindowExitEvent(false);
            }
        }
    }

    @Override
    public final void onStart() {
        if (voiceWindow != null) {
            // The window is handed to mWindowMgr only in this callback, not when it is created in
            // handleMessage.
            mWindowMgr.pushWindow(voiceWindow, false);
        }
    }
    
    @Override
    public final void onNotify(int nDataType, int nId, Object param) {
        // Data type 28 notifications: id 1 carries {command id string, text} and runs that
        // command, id 2 abandons the session.
        if (nDataType == 28) {
            switch (nId) {
            case 1:
                Object[] params = (Object[]) param;
                if (params != null && params.length >= 2 && params[1] != null) {
                    int id = 0;
                    try {
                        String idstr = (String) params[0];
                        // A null or blank id becomes "0"; an id that fails to parse, such as "
                        // 12", which is trimmed only for this check, is reported and left at 0.
                        if (idstr == null || idstr.trim().equals("")) {
                            idstr = "0";
                        }
                        id = Integer.parseInt(idstr);
                    } catch (NumberFormatException e) {
                        ErrorReporter.report();
                    }
                    CommandDispatcher cd = CommandDispatcher.getInstance();
                    if (cd != null) {
                        cd.dispatch(id, (String) params[1], this);
                    }
                    // The window closes only when params held at least two entries with non-null
                    // text; otherwise the notification changes nothing.
                    onWindowExitEvent(false);
                }
                break;
            case 2:
                // Both callbacks are dropped without being told anything before the window closes.
                resultCallback = null;
                choiceCallback = null;
                onWindowExitEvent(false);
                StatsModel.addFunStateStats("gov_14");
                break;
            }
         }
    }

    @Override
    public final boolean sendMessage(int msgId, int arg1, int arg2, Object param) {
        // Command handlers given this controller post their messages through here to the app-wide
        // MessageDispatcher.
        return MessageDispatcher.sendMessage(msgId, arg1, arg2, param);
    }

    @Override
    public final void onState(int index) {
        
        int id = index;
        // The chosen row index goes out once; the field is cleared even when no callback was set.
        if(choiceCallback != null){
            choiceCallback.onResult(0, id);
        }
        choiceCallback = null;
    }

    @Override
    public final void onShow() {
        if(choiceCallback != null){
            // The positive button reports choiceCount, the index the left-out last candidate had
            // in the source array, e.g. 2 for three entries.
            choiceCallback.onResult(0, choiceCount);
            choiceCallback = null;
        }
    }

    @Override
    public final void onCancel() {
        if(choiceCallback != null){
            // A cancelled dialog reports -1.
            choiceCallback.onResult(0, -1);
            choiceCallback = null;
        }
    }
    
    final void cancelPendingCallback() {
        // Clearing after reporting means a later exit or back key does not report null a second
        // time.
        if (resultCallback != null) {
            resultCallback.onResult(0, null);
            resultCallback = null;
        }
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key's release reports null to the pending caller; the key still goes to
        // the base class, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_UP) { // back key
            cancelPendingCallback();
        }
        
        return super.onWindowKeyEvent(keyCode, event);
    }
}
