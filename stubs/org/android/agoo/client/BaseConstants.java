/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.client;

/** Names shared by the SDK's intents and preferences. */
public interface BaseConstants {
    String PREFERENCES = "agoo_client";
    String PROPERTY_DEVICE_TOKEN = "device_token";
    String PROPERTY_APP_KEY = "app_key";
    String PROPERTY_APP_SECRET = "app_secret";
    String PROPERTY_TTID = "app_ttid";
    String PROPERTY_UT_VERSION = "ut_version";
    String PROPERTY_DEBUG = "debug";
    String INTENT_FROM_AGOO_COMMAND = ".intent.action.COMMAND";
}
