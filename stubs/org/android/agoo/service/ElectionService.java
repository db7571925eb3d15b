/* Stand-in for the Agoo push SDK (org.android.agoo), which no registry serves: only the members
 * com.ucweb.message and unnamed call. There is no push server here. */
package org.android.agoo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** Chooses which app on the device hosts the push connection; here the only candidate is this app. */
public class ElectionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The chosen package and when it was chosen. */
    public static final class ElectionResult implements Parcelable {
        public String packageName;
        public long time;

        public ElectionResult(Parcel p, Object unused) {
            this.packageName = p.readString();
            this.time = p.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packageName);
            dest.writeLong(this.time);
        }
    }
}
