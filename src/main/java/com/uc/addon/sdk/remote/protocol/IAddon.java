package com.uc.addon.sdk.remote.protocol;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** An external add-on's service, as the browser binds it. */
public interface IAddon extends IInterface {

    void onConnected(IApp app) throws RemoteException;

    void onDisConnected() throws RemoteException;

    void request(String action, Bundle args, IValueCallback callback) throws RemoteException;

    /** The binder side; an add-on's process reaches it through a Proxy. */
    abstract class Stub extends Binder implements IAddon {
        static final String DESCRIPTOR = "com.uc.addon.sdk.remote.protocol.IAddon";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAddon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAddon) {
                return (IAddon) local;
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
                IApp a0 = IApp.Stub.asInterface(data.readStrongBinder());
                onConnected(a0);
                reply.writeNoException();
                return true;
            }
            case FIRST_CALL_TRANSACTION + 1: {
                data.enforceInterface(DESCRIPTOR);
                onDisConnected();
                reply.writeNoException();
                return true;
            }
            case FIRST_CALL_TRANSACTION + 2: {
                data.enforceInterface(DESCRIPTOR);
                String a0 = data.readString();
                Bundle a1 = data.readBundle(Stub.class.getClassLoader());
                IValueCallback a2 = IValueCallback.Stub.asInterface(data.readStrongBinder());
                request(a0, a1, a2);
                reply.writeNoException();
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IAddon {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnected(IApp app) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(app == null ? null : app.asBinder());
                    remote.transact(FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDisConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void request(String action, Bundle args, IValueCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(action);
                    data.writeBundle(args);
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    remote.transact(FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
