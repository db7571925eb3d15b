/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.intent;

import android.content.Context;
import android.content.Intent;

import org.android.agoo.client.BaseConstants;

/** The app-scoped command intent the SDK broadcasts for message clicks and dismissals. */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static String getAgooCommand(Context context) {
        return context.getPackageName() + BaseConstants.INTENT_FROM_AGOO_COMMAND;
    }

    public static Intent createComandIntent(Context context, String command) {
        Intent intent = new Intent(getAgooCommand(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", command);
        return intent;
    }
}
