/*
 * Builds an addon VIEW_FILE intent from an incoming view intent and dispatches it through the
 * recommend handler; the original intent is kept and returned by createQueryIntent.
 */
package com.uc.addon.adapter;

import android.content.Intent;
import android.net.Uri;

import com.uc.addon.sdk.remote.protocol.ViewFileArg;

import java.net.URLDecoder;

public abstract class ViewFileHandler extends AddonRecommendHandler {
    private Intent intent;

    public final void buildRecommendItems(Intent intent) {
        if (intent != null) {
            this.intent = intent;
            Uri uri = intent.getData();
            // An intent without data dispatches nothing but is still stored for createQueryIntent.
            if (uri != null) {
                // The data URI is URL-decoded and parsed again, so "%20" becomes a space; if
                // decoding throws, the original URI is kept.
                try {
                    uri = Uri.parse(URLDecoder.decode(uri.toString()));
                } catch (Throwable th) {
                }
                String type = intent.getType();
                // The new intent keeps the incoming MIME type, and the "key_command" extra names
                // the event the addon receives.
                Intent info = new Intent("addon.action.VIEW_FILE");
                info.setDataAndType(uri, type);
                info.putExtra("key_command", "event_view_file");
                ViewFileArg arg = new ViewFileArg();
                arg.intent = info;
                dispatchIntent(info, arg);
            }
        }
    }

    @Override
    public final Intent createQueryIntent() {
        return this.intent;
    }
}
