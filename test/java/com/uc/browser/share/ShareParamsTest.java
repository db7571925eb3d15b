package com.uc.browser.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareParamsTest {
    /** A page share goes out as the chosen app's SEND intent with the file as a stream. */
    @Test
    public void shareRequestBecomesTheSendIntentOfTheChosenApp() {
        ShareParams params = ShareParams.create();
        params.title = "Page";
        params.content = "//hello";
        params.file = "/sdcard/shot.png";
        params.mimeType = "image/*";
        Intent request = params.toIntent();
        request.setComponent(new ComponentName("com.example.chat", "com.example.chat.Share"));

        Intent send = ShareParams.buildSendIntent(request);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.example.chat", send.getComponent().getPackageName());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Page", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(request.getIntExtra("intentId", -1), send.getIntExtra("intentId", 0));
        // No summary, save path or default text when the request has none.
        assertFalse(send.hasExtra("summary"));
        assertFalse(send.hasExtra("save_path"));
        assertFalse(send.hasExtra("share_default_text"));
    }

    /** A content:// file stays as given; no file means no stream. */
    @Test
    public void contentUrisStayAndNoFileMeansNoStream() {
        ShareParams params = ShareParams.create();
        params.file = "content://media/1";
        Intent request = params.toIntent();
        assertEquals(Uri.parse("content://media/1"),
                ShareParams.buildSendIntent(request).getParcelableExtra(Intent.EXTRA_STREAM));
        Intent plain = ShareParams.create().toIntent();
        assertNull(ShareParams.buildSendIntent(plain).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** What another app shares in: a stream is an image share, bare text a text share. */
    @Test
    public void incomingShareTakesItsKindFromWhatItCarries() {
        Intent image = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///a.png"));
        Intent fromImage = ShareParams.fromIntent(image);
        assertEquals(2, ShareParams.getSourceType(fromImage));
        assertEquals("image/*", ShareParams.getMineType(fromImage));
        assertEquals("file:///a.png", fromImage.getStringExtra("file"));

        Intent text = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi")
                .putExtra(Intent.EXTRA_SUBJECT, "T");
        Intent fromText = ShareParams.fromIntent(text);
        assertEquals(3, ShareParams.getSourceType(fromText));
        assertEquals("text/plain", ShareParams.getMineType(fromText));
        assertEquals("T", fromText.getStringExtra("title"));
        assertTrue(fromText.getIntExtra("intentId", 0) > 1000);
        assertEquals(-1, ShareParams.getSourceType(null));
    }
}
