package com.uc.addon.sdk.remote.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Hears the state changes of a dialog an add-on asked for. */
public interface IDialogStateListener extends IInterface {

    void onDialogStateChangedRemote(int state, int dialogId) throws RemoteException;

    /** The binder side; an add-on's process reaches it through a Proxy. */
    abstract class Stub extends Binder implements IDialogStateListener {
        static final String DESCRIPTOR = "com.uc.addon.sdk.remote.protocol.IDialogStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDialogStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDialogStateListener) {
                return (IDialogStateListener) local;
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
                int a1 = data.readInt();
                onDialogStateChangedRemote(a0, a1);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDialogStateListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDialogStateChangedRemote(int state, int dialogId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeInt(dialogId);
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
