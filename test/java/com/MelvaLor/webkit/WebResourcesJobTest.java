package com.MelvaLor.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;
import com.uc.browser.webwindow.WebResourcesListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.UrlLoadParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The core asks the running browser for a shell text from a thread of its own (getTextResource):
 * the request waits while the shell's listener answers on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class WebResourcesJobTest {
    /** Starts the core's request on a thread of its own and returns it once the request waits. */
    private static Thread ask(String key, String[] answer) {
        Thread thread = new Thread(() -> answer[0] = UCMobileWebKit.getInstance().getTextResource(key));
        thread.setDaemon(true);
        thread.start();
        while (thread.isAlive() && thread.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        return thread;
    }

    /** The browser with a page open, so its core runs, and the shell's listener for the core's requests. */
    private static void openPage() {
        AppStart.backToMainWindow();
        UrlLoadParams request = new UrlLoadParams();
        request.url = "http://127.0.0.1:9/page.html";
        MessageDispatcher.sendMessage(1153, 0, 0, request);
        AppStart.idle(3);
        UCMobileWebKit.getInstance().setWebResourcesListener(new WebResourcesListener());
    }

    @Test
    public void aRequestWhoseListenerIsGoneBeforeItsTurnStillReturns() throws InterruptedException {
        openPage();
        Thread thread = ask("speech_delete", new String[1]);
        assertTrue(thread.isAlive());

        UCMobileWebKit.getInstance().setWebResourcesListener(null);
        AppStart.idle(1);
        thread.join(5000);

        assertFalse(thread.isAlive());
    }

    @Test
    public void aWakeupBeforeTheAnswerKeepsTheRequestWaitingForIt() throws InterruptedException {
        openPage();
        String[] answer = new String[1];
        Thread thread = ask("upload_control_photo", answer);
        ListenerHandler handler = ListenerCenter.getInstance().callbackProxy;
        synchronized (handler) {
            handler.notifyAll();
        }
        thread.join(500);
        assertTrue(thread.isAlive());

        AppStart.idle(1);
        thread.join(5000);

        assertEquals("Take a photo", answer[0]);
    }
}
