package com.uc.util.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.uc.framework.EmptyWindowListener;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.MimeTypeManager;
import com.uc.util.hosts.NameValueHolder;

import java.io.File;
import java.util.HashMap;

/**
 * The controller of window type 42: hands files and links to the apps that view them. 1293 opens
 * a file (a path, a file:// url, or a NameValueHolder of mime and {"url"}), 1789 opens a picture
 * with an app the user picks, 1833 opens a url (Bundle "url", "extension") the same way. 1409 (an
 * expired video task) and 1410 have no sender that tells what they show, and are left alone.
 */
public final class UtilityController extends EmptyWindowListener {

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1293) {
            if (message.obj instanceof NameValueHolder) {
                NameValueHolder holder = (NameValueHolder) message.obj;
                HashMap values = holder.values;
                Object url = values == null ? null : values.get("url");
                if (url != null) {
                    view(Uri.parse(url.toString()), holder.name, false);
                }
            } else if (message.obj instanceof String) {
                String path = (String) message.obj;
                if (path.startsWith("file://")) {
                    path = path.substring("file://".length());
                } else if (path.startsWith("file%3a%2f%2f")) {
                    path = Uri.decode(path.substring("file%3a%2f%2f".length()));
                }
                view(Uri.fromFile(new File(path)), MimeTypeManager.getMimeType(path), false);
            }
        } else if (message.what == 1789) {
            if (message.obj instanceof String) {
                String path = (String) message.obj;
                view(Uri.fromFile(new File(path)), MimeTypeManager.getMimeType(path), true);
            }
        } else if (message.what == 1833) {
            if (message.obj instanceof Bundle) {
                Bundle bundle = (Bundle) message.obj;
                String url = bundle.getString("url");
                if (url != null) {
                    view(Uri.parse(url), MimeTypeManager.getMimeType(bundle.getString("extension")), true);
                }
            }
        }
    }

    /** Starts a VIEW intent for the uri; without a known mime type the uri goes alone. */
    private static void view(Uri uri, String mime, boolean choose) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mime == null || mime.length() == 0) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mime);
        }
        if (choose) {
            intent = Intent.createChooser(intent, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            // No app views this type.
            ErrorReporter.report();
        }
    }
}
