package com.uc.addon.sdk.remote.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolTest {

    /** Sends a bundle across a parcel, as a binder call does. */
    private static Bundle acrossProcess(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            parcel.setDataPosition(0);
            Bundle copy = parcel.readBundle(ProtocolTest.class.getClassLoader());
            copy.setClassLoader(ProtocolTest.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** An add-on's dialog reaches the browser whole, and a click on its button gets back to it. */
    @Test
    public void dialogTravelsAndItsButtonCallsBack() throws Exception {
        final int[] clicks = new int[1];
        DialogBuilder builder = new DialogBuilder();
        builder.title = "Title";
        builder.message = "Message";
        builder.positiveText = "OK";
        builder.positiveListener = new IButtonClickListener.Stub() {
            @Override
            public void onClickRemote() {
                clicks[0]++;
            }
        };
        ShowDialogArg sent = new ShowDialogArg();
        sent.dialogBuilder = builder;
        Bundle bundle = new Bundle();
        sent.toBundle(bundle);

        ShowDialogArg received = new ShowDialogArg();
        received.fromBundle(acrossProcess(bundle));
        assertTrue(received.checkArgs());
        assertEquals("Title", received.dialogBuilder.title);
        assertEquals("OK", received.dialogBuilder.positiveText);
        assertNull(received.dialogBuilder.negativeListener);
        received.dialogBuilder.positiveListener.onClickRemote();
        assertEquals(1, clicks[0]);
    }

    /** The reply to "all tabs" carries a list of tab properties in a SimpleArg. */
    @Test
    public void simpleArgCarriesAListOfTabs() {
        TabProperties tab = new TabProperties();
        tab.id = 3;
        tab.url = "http://example.com/";
        tab.active = true;
        ArrayList<TabProperties> tabs = new ArrayList<TabProperties>();
        tabs.add(tab);
        SimpleArg reply = new SimpleArg();
        reply.value = tabs;
        Bundle bundle = new Bundle();
        reply.toBundle(bundle);

        SimpleArg read = new SimpleArg();
        read.fromBundle(acrossProcess(bundle));
        ArrayList list = (ArrayList) read.value;
        assertEquals(1, list.size());
        TabProperties back = (TabProperties) list.get(0);
        assertEquals(3, back.id);
        assertEquals("http://example.com/", back.url);
        assertTrue(back.active);
    }

    /** A receiver is registered only with an add-on, a name and a filter naming an action. */
    @Test
    public void registerEventReceiverNeedsAnActionToHear() {
        RegisterEventReceiverArg arg = new RegisterEventReceiverArg();
        arg.addonId = "com.example.addon";
        arg.receiverName = "Receiver";
        arg.filter = new IntentFilter();
        assertFalse(arg.checkArgs());
        arg.filter.addAction("addon.action.PAGE_EVENT");
        assertTrue(arg.checkArgs());
        arg.receiverName = "";
        assertFalse(arg.checkArgs());
    }

    /** Only the four memory states the system reports are passed on. */
    @Test
    public void memoryEventStateMustBeKnown() {
        MemoryEventArg arg = new MemoryEventArg();
        arg.state = 3;
        assertTrue(arg.checkArgs());
        arg.state = 4;
        assertFalse(arg.checkArgs());
        arg.state = -1;
        assertFalse(arg.checkArgs());
    }
}
