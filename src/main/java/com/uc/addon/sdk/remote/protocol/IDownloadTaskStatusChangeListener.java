package com.uc.addon.sdk.remote.protocol;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Hears the status changes of an add-on's download task. */
public interface IDownloadTaskStatusChangeListener extends IInterface {

    void onStatusChangeRemote(int status, Bundle bundle) throws RemoteException;

    /** The binder side; an add-on's process reaches it through a Proxy. */
    abstract class Stub extends Binder implements IDownloadTaskStatusChangeListener {
        static final String DESCRIPTOR = "com.uc.addon.sdk.remote.protocol.IDownloadTaskStatusChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadTaskStatusChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadTaskStatusChangeListener) {
                return (IDownloadTaskStatusChangeListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case FIRST_CALL_TRANSACTION + 0: {
                data.enforceInterface(DESCRIPTOR);
                int a0 = data.readInt();
                Bundle a1 = data.readBundle(Stub.class.getClassLoader());
                onStatusChangeRemote(a0, a1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDownloadTaskStatusChangeListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStatusChangeRemote(int status, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    data.writeBundle(bundle);
                    remote.transact(FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
