/*
 * Defines a Binder callback whose two methods, onSuccess and onError, each carry an optional
 * Status. A receiver subclasses Stub, whose onTransact checks the token, unpacks each call by
 * transaction code and dispatches it. A sender wraps a remote IBinder through asInterface and
 * calls Proxy, which writes the token, a presence flag and the Status, then waits for the reply.
 * If the remote leaves a code unhandled, Proxy falls back to a process-wide default
 * implementation.
 */
package com.motorola.mya.lib.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IContextEngineCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IContextEngineCallback {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface in the same process return
            // it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.motorola.mya.lib.engine.IContextEngineCallback interface,
         * generating a proxy if needed.
         */
        public static IContextEngineCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IContextEngineCallback))) {
                return ((IContextEngineCallback) iin);
            }
            return new IContextEngineCallback.Stub.Proxy(obj);
        }

        public static IContextEngineCallback getDefaultImpl() {
            return IContextEngineCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the implementation used when the remote side does not handle a transaction.
         */
        public static boolean setDefaultImpl(IContextEngineCallback impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl returns false and leaves the default unset, so a later non-null call can
            // still succeed.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    // enforceInterface checks the token that Proxy wrote with writeInterfaceToken,
                    // so a parcel meant for another interface is rejected before any argument is
                    // read.
                    data.enforceInterface(descriptor);
                    Status _arg0;
                    // Reads the flag that Proxy wrote: 1 means a Status follows and is built
                    // through Status.CREATOR, and 0 delivers null. This read order must mirror
                    // Proxy.onSuccess exactly.
                    if ((0 != data.readInt())) {
                        _arg0 = Status.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(descriptor);
                    Status _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Status.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which reports them as unhandled, so
                    // the caller's transact returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IContextEngineCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * One sDefaultImpl is shared by every Proxy in the process and is set once through
             * Stub.setDefaultImpl.
             */
            public static IContextEngineCallback sDefaultImpl;

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(Status status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int flag comes before the Status so that a null can be sent: 1 means a
                    // Status follows, 0 means null.
                    if ((status != null)) {
                        _data.writeInt(1);
                        status.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags of 0 make the call wait for the reply. A false result means the remote
                    // did not handle the code, and the default implementation, if one is set, then
                    // receives the same Status.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    if (!_status && IContextEngineCallback.Stub.getDefaultImpl() != null) {
                        IContextEngineCallback.Stub.getDefaultImpl().onSuccess(status);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally on every path, including the fallback
                    // return and exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(Status status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((status != null)) {
                        _data.writeInt(1);
                        status.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if (!_status && IContextEngineCallback.Stub.getDefaultImpl() != null) {
                        IContextEngineCallback.Stub.getDefaultImpl().onError(status);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The codes start at FIRST_CALL_TRANSACTION and follow method order, and Stub and Proxy
         * must use the same values.
         */
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onSuccess(Status status) throws RemoteException;

    public void onError(Status status) throws RemoteException;

    /**
     * Default implementation for IContextEngineCallback.
     */
    public static class Default implements IContextEngineCallback {
        @Override
        public void onSuccess(Status status) {
        }

        @Override
        public void onError(Status status) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * DESCRIPTOR is the token written and checked on every call, and the key asInterface uses for
     * the same-process lookup.
     */
    static final String DESCRIPTOR = "com.motorola.mya.lib.engine.IContextEngineCallback";
}
