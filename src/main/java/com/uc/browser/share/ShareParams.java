/*
 * Collects what is to be shared and moves it in and out of Intent extras. create supplies
 * defaults. toIntent writes every field, under keys such as mine_type and source_type, into an
 * ACTION_SEND intent stamped with a fresh id. fromIntent reads a standard incoming SEND intent,
 * chooses the source type and returns it encoded the same way. buildSendIntent turns such an
 * encoded intent into the intent handed to a chosen app, adding the standard subject, text and
 * stream extras. The ids come from a single static counter.
 */
package com.uc.browser.share;

import android.content.Intent;
import android.net.Uri;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;

public final class ShareParams {
    public int sourceType;
    public String title;
    public String summary;
    public String mimeType;
    public String content;
    public String url;
    public String file;
    public String target;
    public String invisiblePlatforms;
    private String visiblePlatforms;
    public String shareSourceFrom;
    public String shareRect;
    public String shareDefaultText;
    private String savePath;
    private int saveType = 0;
    public boolean doodle = false;
    /** The title the page share gives its chooser, and whether a screenshot goes with it. */
    public String chooserTitle;
    public boolean hasImage;
    private boolean syncToOtherPlatform = true;
    /**
     * Static counter behind nextIntentId. It starts at 1000, so the first id handed out is 1001.
     */
    private static int idCounter = 1000;
    private int intentId;

    private ShareParams() {}

    public static String getShareUrl() {
        return "http://share.example";
    }

    /**
     * The only way to get an instance. Fields not set here start null, 0 or false, except
     * syncToOtherPlatform, which starts true.
     */
    public static ShareParams create() {
        ShareParams shareParams = new ShareParams();
        shareParams.sourceType = 0;
        shareParams.doodle = false;
        shareParams.syncToOtherPlatform = true;
        shareParams.saveType = 0;
        return shareParams;
    }

    /**
     * Reads the MIME type from the mine_type extra that toIntent writes, not from the intent's own
     * type. Returns null for a null intent or a missing extra.
     */
    public static String getMineType(Intent intent) {
        String retStr = null;
        if (intent != null) {
            retStr = intent.getStringExtra("mine_type");
        }
        return retStr;
    }

     /**
      * Returns -1 when the intent is null or lacks the extra. fromIntent uses 1 for a URL, 2 for a
      * stream and 3 for plain text.
      */
     public static int getSourceType(Intent intent) {
        int s = -1;
         if (intent != null) {
         	 s = intent.getIntExtra("source_type", -1);
         }
         return s;
     }

    /**
     * Each call draws a new id, so two calls on the same params give intents with different
     * intentId values. The MIME type is set both as the intent type and as the mine_type extra.
     */
    public final Intent toIntent() {
        Intent intent = new Intent();
        intent.setType(mimeType);
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("mine_type", mimeType);
        intent.putExtra("content", content);
        intent.putExtra("file", file);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("summary", summary);
        intent.putExtra("target", target);
        intent.putExtra("syncToOtherPlatform", syncToOtherPlatform);
        intent.putExtra("invisible_platforms", invisiblePlatforms);
        intent.putExtra("visible_platforms", visiblePlatforms);
        intent.putExtra("share_source_from", shareSourceFrom);
        intent.putExtra("share_rect", shareRect);
        intent.putExtra("share_default_text", shareDefaultText);
        intent.putExtra("doodle", doodle);
        intent.putExtra("save_type", saveType);
        intent.putExtra("save_path", savePath);
        intentId = nextIntentId();
        intent.putExtra("intentId", intentId);
        return intent;
    }

    /**
     * Copies the component and the mine_type extra onto a new ACTION_SEND intent, then rebuilds
     * the extras a target app reads. The intent must not be null, because its component is read
     * without a check.
     */
    public static Intent buildSendIntent(Intent intent) {
        String filePath = null;
        if (intent == null)
            filePath = null;
        else
            filePath = intent.getStringExtra("file");
        Intent intent1 = new Intent("android.intent.action.SEND");
        if (!StringUtils2.isEmpty(filePath)) {
            intent1.putExtra("file", filePath);
        }
        Uri uri;
        if (!StringUtils2.isEmpty(filePath)) {
            if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                uri = Uri.parse(filePath);
            } else {
                uri = Uri.parse((new StringBuilder()).append("file://").append(filePath).toString());
            }
        } else {
            uri = null;
        }

        intent1.setComponent(intent.getComponent());
        intent1.setType(getMineType(intent));

        if (uri != null)
        {
            intent1.putExtra("android.intent.extra.STREAM", uri);
        }

        String contentText = null;
        if (intent == null)
            contentText = null;
        else
            contentText = intent.getStringExtra("content");
        String urlText = null;
        if (intent == null)
            urlText = null;
        else
            urlText = intent.getStringExtra("url");

        // Content starting with // loses those two characters, so //abc becomes abc.
        if (contentText != null && contentText.startsWith("//"))
            contentText = contentText.substring(2, contentText.length());

        String titleText = null;
        if (intent == null)
            titleText = null;
        else
            titleText = intent.getStringExtra("title");
        intent1.putExtra("title", titleText);
        intent1.putExtra("url", urlText);
        intent1.putExtra("isUCM", "true");
        intent1.putExtra("content", contentText);
        intent1.putExtra("source_type", getSourceType(intent));
        String sharSourceFrom = null;
        if (intent == null)
            sharSourceFrom = null;
        else
            sharSourceFrom = intent.getStringExtra("share_source_from");
        intent1.putExtra("share_source_from", sharSourceFrom);
        String summaryText = null;
        if (intent == null)
            summaryText = null;
        else
            summaryText = intent.getStringExtra("summary");
        // summary is copied only when present. save_type and save_path are copied only when
        // save_type is non-zero, and share_default_text only when it is non-empty.
        if (summaryText != null)
            intent1.putExtra("summary", summaryText);
        int saveType = 0;
        if (intent == null)
            saveType = 0;
        else
            saveType = intent.getIntExtra("save_type", 0);
        if (saveType != 0) {
            intent1.putExtra("save_type", saveType);
            String savePath = null;
            if (intent == null)
                savePath = null;
            else
                savePath = intent.getStringExtra("save_path");
            intent1.putExtra("save_path", savePath);
        }
        // The id is carried over unchanged, or 0 when absent, so the built intent keeps its
        // input's intentId.
        int intentId = 0;
        if (intent == null)
            intentId = 0;
        else
            intentId = intent.getIntExtra("intentId", 0);
        intent1.putExtra("intentId", intentId);
        // Title and content are also put under the standard SUBJECT and TEXT extras.
        intent1.putExtra("android.intent.extra.SUBJECT", titleText);
        intent1.putExtra("android.intent.extra.TEXT", contentText);
        String default_share_text = null;
        if (intent == null)
            default_share_text = null;
        else
            default_share_text = intent.getStringExtra("share_default_text");
        if (StringUtils2
                .isNotEmpty(default_share_text)) {
            intent1.putExtra("share_default_text", default_share_text);
        }
        return intent1;
    }

    /**
     * Maps a standard SEND intent to the encoded form. SUBJECT takes precedence over the title
     * extra, and any stream is kept in file as its string form.
     */
    public static Intent fromIntent(Intent intent) {
        ShareParams shareParams = create();
        if (intent != null) {
            String text = intent.getStringExtra("android.intent.extra.TEXT");
            String stream = null;
            if (intent.getExtra("android.intent.extra.STREAM") != null) {
                stream = intent.getExtra("android.intent.extra.STREAM").toString();
            }
            String title = intent.getStringExtra("android.intent.extra.SUBJECT");
            if (title == null) {
                title = intent.getStringExtra("title");
            }
            shareParams.file = stream;
            shareParams.content = text;
            shareParams.title = title;
            String url = shareParams.url = intent.getStringExtra("url");

            if (!StringUtils2.isEmpty(stream)) {
                shareParams.mimeType = "image/*";
                shareParams.sourceType = 2;
            } else if (!StringUtils2.isEmpty(url)) {
                shareParams.sourceType = 1;
                ThemeManager.getInstance().getTheme();
                shareParams.summary = ThemeResources.getString(1596);
                shareParams.mimeType = "text/plain";
            } else {
                shareParams.sourceType = 3;
                shareParams.mimeType = "text/plain";
            }
        }
        // toIntent overwrites this id with another one, so each fromIntent call advances the
        // counter by two.
        shareParams.intentId = nextIntentId();
        return shareParams.toIntent();
    }

    private static int nextIntentId() {
        return ++idCounter;
    }
}
