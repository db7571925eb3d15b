package com.uc.addon.sdk.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.uc.addon.sdk.remote.protocol.IDownloadTaskStatusChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadStatusTest {

    /** A status change of an add-on's download reaches the add-on's listener with the task's progress. */
    @Test
    public void statusEventReachesTheAddonWithTheTask() throws Exception {
        final DownloadTask[] heard = new DownloadTask[1];
        final int[] status = new int[1];
        IDownloadTaskStatusChangeListener listener = new IDownloadTaskStatusChangeListener.Stub() {
            @Override
            public void onStatusChangeRemote(int s, Bundle bundle) {
                status[0] = s;
                DownloadStatusEvent event = new DownloadStatusEvent();
                event.fromBundle(bundle);
                heard[0] = event.task;
            }
        };
        DownloadTask task = new DownloadTask();
        task.taskId = 7;
        task.url = "http://example.com/a.apk";
        task.savePath = "/sdcard/dl";
        task.fileName = "a.apk";
        task.currentSizeBytes = 1024L;
        task.totalSizeBytes = 4096L;
        DownloadStatusEvent event = new DownloadStatusEvent();
        event.task = task;
        assertTrue(event.checkArgs());
        Bundle bundle = new Bundle();
        event.toBundle(bundle);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle sent = parcel.readBundle(DownloadStatusTest.class.getClassLoader());
        parcel.recycle();
        IDownloadTaskStatusChangeListener.Stub.asInterface(listener.asBinder()).onStatusChangeRemote(2, sent);

        assertEquals(2, status[0]);
        assertEquals(7, heard[0].taskId);
        assertEquals(4096L, heard[0].totalSizeBytes);
        assertEquals("/sdcard/dl/a.apk", heard[0].getFilePath());
    }

    /** A download without a url is not added. */
    @Test
    public void taskWithoutUrlIsRefused() {
        DownloadTaskArg arg = new DownloadTaskArg();
        assertFalse(arg.checkArgs());
        arg.task = new DownloadTask();
        assertFalse(arg.checkArgs());
        arg.task.url = "http://example.com/b.zip";
        assertTrue(arg.checkArgs());
    }
}
