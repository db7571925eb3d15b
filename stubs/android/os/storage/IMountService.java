/*
 * Stand-in for Android's hidden android.os.storage.IMountService, which the SDK 35 platform no
 * longer has (its successor is IStorageManager). Only the member the app calls: a volume's state,
 * read through Environment.
 */
package android.os.storage;

import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.File;

public interface IMountService {
    String getVolumeState(String mountPoint) throws RemoteException;

    abstract class Stub {
        public static IMountService asInterface(IBinder binder) {
            return mountPoint -> Environment.getExternalStorageState(new File(mountPoint));
        }
    }
}
