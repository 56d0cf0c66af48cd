/*
 * Binder interface through which prediction results come back as onSuccess or onFailure, each
 * carrying a PredictionCallbackStatus and an optional Bundle. A receiver extends Stub, whose
 * onTransact unpacks incoming calls and dispatches them to its own methods. A sender wraps the
 * remote IBinder with asInterface, which returns a Proxy that packs the arguments and calls
 * transact. Both sides must agree on DESCRIPTOR, the transaction codes and the wire layout. That
 * layout is the interface token, then for each argument a flag of 1 followed by its contents, or 0
 * for null.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PredictionCallback extends android.os.IInterface {
    String DESCRIPTOR =
            "com.motorola.mya.lib.engine.prediction.PredictionCallback";

    public void onSuccess(PredictionCallbackStatus status, Bundle bundle) throws RemoteException;

    public void onFailure(PredictionCallbackStatus status, Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements PredictionCallback {
        /**
         * Proxy and onTransact must use the same number for each method. The first code is 1,
         * matching IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder in this process yields the local object itself,
         * and any other binder yields a new Proxy that marshals each call.
         */
        public static PredictionCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof PredictionCallback) {
                    return (PredictionCallback) iInterface;
                } else {
                    return new Proxy(iBinder);
                }
            }
        }

        public static PredictionCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can take effect only once: any call after a default is stored throws. Passing null
         * returns false and stores nothing.
         */
        public static boolean setDefaultImpl(PredictionCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * parcel1 holds the caller's arguments and parcel2 the reply. enforceInterface checks the
         * token written by Proxy before any argument is read. A nonzero flag int means the object
         * follows, and zero means null was sent. writeNoException lets the caller's readException
         * see success, and unknown codes fall through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {
            Bundle bundle = null;
            switch (code) {
                // Answers the standard descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    parcel1.enforceInterface(DESCRIPTOR);
                    PredictionCallbackStatus status = null;
                    if (0 != parcel1.readInt()) {
                        status = PredictionCallbackStatus.CREATOR.createFromParcel(parcel1);
                    }

                    if (0 != parcel1.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel1);
                    }

                    this.onSuccess(status, bundle);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onFailure:
                    parcel1.enforceInterface(DESCRIPTOR);
                    // The variable declared in the onSuccess case is in scope here but unassigned
                    // on this path, so it is set before use.
                    status = null;
                    if (0 != parcel1.readInt()) {
                        status = PredictionCallbackStatus.CREATOR.createFromParcel(parcel1);
                    }

                    if (0 != parcel1.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(parcel1);
                    }

                    this.onFailure(status, bundle);
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, parcel1, parcel2, flags);
            }
        }

        public static class Proxy implements PredictionCallback {
            /**
             * Fallback used when transact returns false. It is set through Stub.setDefaultImpl and
             * shared by every Proxy.
             */
            public static PredictionCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(PredictionCallbackStatus status, Bundle bundle) throws RemoteException {
                // Both parcels are recycled in the finally block on every path, including the
                // fallback return and thrown exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 followed by the status, or flag 0 for null, matching the
                    // checks in onTransact.
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A false result means the remote did not handle the code. Only then, and only
                    // when a default is set, the call goes to the default and the reply is left
                    // unread.
                    if (!mRemote.transact(TRANSACTION_onSuccess, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess(status, bundle);
                        return;
                    }

                    // Rethrows on this side any exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(PredictionCallbackStatus status, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (status != null) {
                        data.writeInt(1);
                        status.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (!mRemote.transact(TRANSACTION_onFailure, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFailure(status, bundle);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Methods do nothing, and asBinder returns null.
     */
    class Default implements PredictionCallback {

        @Override
        public void onSuccess(PredictionCallbackStatus status, Bundle bundle) {
        }

        @Override
        public void onFailure(PredictionCallbackStatus status, Bundle bundle) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
