/*
 * Defines a Binder callback with one method, onSuccess, which carries an int array of results. A
 * receiver subclasses Stub, whose onTransact checks the token, reads the array and calls
 * onSuccess. A sender gets a Proxy through asInterface, which writes the token and array and waits
 * for the reply. If the remote leaves the code unhandled, Proxy falls back to a process-wide
 * default implementation.
 */
package com.motorola.mya.lib.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPermissionResultsCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IPermissionResultsCallback {
        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Attaching under DESCRIPTOR lets asInterface in the same process return this object
            // rather than a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.motorola.mya.lib.engine.IPermissionResultsCallback interface,
         * generating a proxy if needed.
         */
        public static IPermissionResultsCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPermissionResultsCallback))) {
                return ((IPermissionResultsCallback) iin);
            }
            return new IPermissionResultsCallback.Stub.Proxy(obj);
        }

        public static IPermissionResultsCallback getDefaultImpl() {
            return IPermissionResultsCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sets the implementation used when the remote side does not handle a transaction.
         */
        public static boolean setDefaultImpl(IPermissionResultsCallback impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl returns false and leaves the default unset, so a later non-null call can
            // still register one.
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
                    // The token check rejects a parcel written for another interface before the
                    // array is read.
                    data.enforceInterface(descriptor);
                    int[] _arg0;
                    // createIntArray reads the length-prefixed array that writeIntArray produced,
                    // so a null array sent by Proxy arrives here as null.
                    _arg0 = data.createIntArray();
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unhandled codes go to Binder.onTransact and report false, which lets the
                    // sending Proxy fall back to its default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IPermissionResultsCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * This default is shared by every Proxy in the process and is set once through
             * Stub.setDefaultImpl.
             */
            public static IPermissionResultsCallback sDefaultImpl;

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(int[] result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No presence flag is needed, because writeIntArray encodes a null array
                    // itself, unlike the Status argument in IContextEngineCallback.
                    _data.writeIntArray(result);
                    // Flags of 0 make the call wait for the reply. A false result means the remote
                    // did not handle the code, and a set default implementation then receives the
                    // same array.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    if (!_status && IPermissionResultsCallback.Stub.getDefaultImpl() != null) {
                        IPermissionResultsCallback.Stub.getDefaultImpl().onSuccess(result);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Recycling both parcels in finally covers the fallback return and exceptions
                    // alike.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The single code starts at FIRST_CALL_TRANSACTION, and Stub and Proxy must use the same
         * value.
         */
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void onSuccess(int[] result) throws RemoteException;

    /**
     * Default implementation for IPermissionResultsCallback.
     */
    public static class Default implements IPermissionResultsCallback {
        @Override
        public void onSuccess(int[] result) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * DESCRIPTOR is the token written and checked on each call, and the key asInterface uses for
     * the same-process lookup.
     */
    static final String DESCRIPTOR = "com.motorola.mya.lib.engine.IPermissionResultsCallback";
}
