/*
 * Abstract push intent service: subclasses handle errors, messages, registration and
 * unregistration, while this class names UcwebPushService as the push service and handles user
 * commands itself. Click and dismiss commands, broadcast by UcwebRegister.clickMessage and
 * dismissMessage, are mapped to their status constants and reported to the server asynchronously,
 * but only for a registered device with a non-empty message id.
 */
package com.ucweb.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.android.agoo.client.BaseIntentService;
import org.android.agoo.client.MtopProxyRequest;
import org.android.agoo.intent.IntentUtil;

import unnamed.MessageReportHandler;
import com.uc.util.log.Logger;

/**
 * IntentService 默认实现，在 onUserCommand 里实现消息回执。
 */
public abstract class UcwebBaseIntentService extends BaseIntentService {

    protected static final String TAG = "UcwebBaseIntentService";

    @Override
    public abstract void onError(Context context, String errorId);

    @Override
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public abstract void onRegistered(Context context, String deviceToken);

    @Override
    public abstract void onUnregistered(Context context, String BaseConstants);

    /**
     * 返回实现的AgooService的Class
     */
    @Override
    protected Class getAgooService() {
        return UcwebPushService.class;
    }

    /*
         * 处理消息点击/清除命令，并回传消息状态
         * @param context
         * @param intent 命令Intent
         */
    @Override
    protected final void onUserCommand(Context context, Intent intent) {
        // Only intents whose action equals the library's command action are handled; any other
        // intent is ignored. The method is final, so subclasses cannot replace this handling.
        if (TextUtils.equals(intent.getAction(), IntentUtil.getAgooCommand(context))) {
        	
            String command = intent.getStringExtra("command");
            String messageId = intent.getStringExtra("messageId");
            String taskId = intent.getStringExtra("taskId");
            Logger.log(TAG, "agooCommand --->[" + command + "],messageId=" + messageId + ",taskId=" + taskId);

            // Commands other than the click and dismiss types fall through and send nothing.
            if (command.equals(UcwebConstants.MESSAGE_NOTIFY_CLICK_TYPE)) {
                notifyMessage(context, messageId, taskId, UcwebConstants.MESSAGE_NOTIFY_CLICK);
            } else if (command.equals(UcwebConstants.MESSAGE_NOTIFY_DISMISS_TYPE)) {
                notifyMessage(context, messageId, taskId, UcwebConstants.MESSAGE_NOTIFY_DISMISS);
            }
        }
    }
    
    /**
     * 将消息通知状态回传给服务
     */
    private static void notifyMessage(Context context, String messageId,
                                      String taskId, String status) {
        try {
            // An empty or null messageId returns before any request is built.
            if (TextUtils.isEmpty(messageId))
                return;

            if (UcwebRegister.isRegistered(context)) {
                MtopProxyRequest request = new MtopProxyRequest();
                request.setApi("mtop.push.msg.report");
                request.setV("1.0");
                // taskId is optional and only added when non-empty, while messageId and status are
                // always sent.
                if (!TextUtils.isEmpty(taskId))
                    request.putParams(UcwebConstants.TASK_ID, taskId);
                request.putParams(UcwebConstants.MESSAGE_ID, messageId);
                request.putParams("mesgStatus", status);
                UcwebRegister.sendAsynMtop(context, request, new MessageReportHandler(status));
            }
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append("UcwebBaseIntentService notifyMessage is error:").append(e);
        }
    }

}
