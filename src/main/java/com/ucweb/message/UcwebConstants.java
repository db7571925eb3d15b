/*
 * Extra keys and command names shared by UcwebRegister's click and dismiss broadcasts and
 * UcwebBaseIntentService, which maps each command to the status string it reports.
 */
package com.ucweb.message;

import org.android.agoo.client.BaseConstants;

public interface UcwebConstants extends BaseConstants {
    String OPERATE_TYPE = "operateType";

    String TASK_ID = "taskId";

    String MESSAGE_ID = "messageId";

    String MESSAGE_NOTIFY_CLICK_TYPE = "message_notify_click";

    String MESSAGE_NOTIFY_DISMISS_TYPE = "message_notify_dismiss";

    /**
     * 表示消息被点击
     */
    String MESSAGE_NOTIFY_CLICK = "8";

    /**
     * 表示消息被清除
     */
    String MESSAGE_NOTIFY_DISMISS = "9";

    /**
     * 默认IntentService的类名
     */
    String DEFAULT_INTENT_SERVICE_CLASS_NAME = ".UcwebIntentService";
}
