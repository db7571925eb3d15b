/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** Receives the SDK's intents and hands each to the app's callbacks by its action. */
public abstract class BaseIntentService extends IntentService {
    public static final String ACTION_MESSAGE = "org.agoo.android.intent.action.RECEIVE";
    public static final String ACTION_REGISTRATION = "org.agoo.android.intent.action.REGISTRATION";
    public static final String ACTION_UNREGISTERED = "org.agoo.android.intent.action.UNREGISTERED";
    public static final String ACTION_ERROR = "org.agoo.android.intent.action.ERROR";

    public BaseIntentService() {
        super("AgooIntentService");
    }

    public abstract void onError(Context context, String errorId);

    public abstract void onMessage(Context context, Intent intent);

    public abstract void onRegistered(Context context, String deviceToken);

    public abstract void onUnregistered(Context context, String deviceToken);

    protected abstract Class getAgooService();

    protected abstract void onUserCommand(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(this, intent);
        } else if (ACTION_REGISTRATION.equals(action)) {
            // The SDK keeps the token the push server handed out: from then on the device counts as registered.
            getSharedPreferences(BaseConstants.PREFERENCES, MODE_PRIVATE).edit()
                    .putString(BaseConstants.PROPERTY_DEVICE_TOKEN, intent.getStringExtra("device_token")).commit();
            onRegistered(this, intent.getStringExtra("device_token"));
        } else if (ACTION_UNREGISTERED.equals(action)) {
            onUnregistered(this, intent.getStringExtra("device_token"));
        } else if (ACTION_ERROR.equals(action)) {
            onError(this, intent.getStringExtra("error"));
        } else {
            onUserCommand(this, intent);
        }
    }
}
