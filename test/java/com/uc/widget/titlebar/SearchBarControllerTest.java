package com.uc.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.ModelListener;
import com.uc.framework.ResourceRegistry;
import com.uc.framework.UrlLoadParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search from the search box: the words go into the chosen engine's address, encoded, and the
 * request waits for the title bar's go-ahead (1636) before it goes to the window host as a load
 * request (1153).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBarControllerTest {
    private final List<UrlLoadParams> loads = new ArrayList<>();
    private final ModelListener host = new ModelListener() {
        @Override
        public void handleMessage(Message message) {
            loads.add((UrlLoadParams) message.obj);
        }
    };

    @Before
    public void setUp() {
        ModelListener.mContext = RuntimeEnvironment.getApplication();
        ModelListener.mDispatcher.registry = new ResourceRegistry();
        host.registerMessage(1153);
    }

    @After
    public void tearDown() {
        host.unregisterFromMsgDispatcher();
        ModelListener.mContext = null;
        ModelListener.mDispatcher.registry = null;
    }

    @Test
    public void theWordsGoIntoTheEnginesAddressOnceTheTitleBarLetsThemGo() {
        SearchBarController search = new SearchBarController();
        search.registerMessage(1636);
        SuggestionItem engine = new SuggestionItem(null);
        engine.keyword = "web";
        engine.title = "Local";
        engine.url = "http://127.0.0.1/search?q=%s";

        search.addSuggestion("a b&c", engine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loads.isEmpty());

        Message go = new Message();
        go.what = 1636;
        ModelListener.mDispatcher.sendMessageSync(go);
        ModelListener.mDispatcher.sendMessageSync(go);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads.size());
        assertEquals("http://127.0.0.1/search?q=a+b%26c", loads.get(0).url);
        search.unregisterFromMsgDispatcher();
    }
}
