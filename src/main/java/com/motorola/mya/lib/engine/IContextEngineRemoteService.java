/*
 * Carries the five prediction calls over a binder. On the client, Proxy writes the interface token
 * and the arguments into a Parcel in call order, transacts with the method's code and waits for
 * the reply. On the service side, Stub.onTransact checks the token, reads the arguments back in
 * the same order and calls the implementation. For each code, the order Proxy writes in and the
 * order onTransact reads in must stay in step; otherwise values are read as the wrong types.
 */
package com.motorola.mya.lib.engine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.motorola.mya.lib.engine.prediction.PredictionCallback;
import com.motorola.mya.lib.engine.prediction.PredictionType;

/**
 * Binder interface of the remote context engine's prediction service (bound with
 * CEConstants.ACTION_CONNECT_CONTEXT_ENGINE). Requests carry a PERequest under
 * PERequest.REQUEST_OBJ; results come back through the PredictionCallback and as
 * PREDICTION_CHANGE and USER_PATTERN broadcasts.
 */
public interface IContextEngineRemoteService extends IInterface {
    String DESCRIPTOR = "com.motorola.mya.lib.engine.IContextEngineRemoteService";

    void subscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException;

    void unsubscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException;

    void registerPredictionUpdates(PredictionType type, Bundle request, PredictionCallback callback)
            throws RemoteException;

    void unregisterPredictionUpdates(Bundle request, PredictionType type) throws RemoteException;

    void getUserPattern(PredictionType type, Bundle request) throws RemoteException;

    abstract class Stub extends Binder implements IContextEngineRemoteService {
        /**
         * The codes run from 1 to 5 with no gaps, and both the range check and the default case in
         * onTransact depend on that. A new method needs the next number and a wider check.
         */
        static final int TRANSACTION_subscribePrediction = 1;
        static final int TRANSACTION_unsubscribePrediction = 2;
        static final int TRANSACTION_registerPredictionUpdates = 3;
        static final int TRANSACTION_unregisterPredictionUpdates = 4;
        static final int TRANSACTION_getUserPattern = 5;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface returns it directly in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the local object is returned; otherwise calls go through a Proxy.
         */
        public static IContextEngineRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IContextEngineRemoteService) {
                return (IContextEngineRemoteService) iin;
            }
            // Any other binder, including one whose local interface is of another type, is wrapped
            // in a Proxy.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's interface query is answered with the descriptor before any token
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 5 fall back to Binder's own handling.
            if (code < TRANSACTION_subscribePrediction || code > TRANSACTION_getUserPattern) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws when the token that Proxy.call wrote does not match DESCRIPTOR, before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_subscribePrediction:
                    subscribePrediction(data.readTypedObject(PredictionType.CREATOR),
                            PredictionCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unsubscribePrediction:
                    unsubscribePrediction(data.readTypedObject(PredictionType.CREATOR),
                            PredictionCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_registerPredictionUpdates:
                    registerPredictionUpdates(data.readTypedObject(PredictionType.CREATOR),
                            data.readTypedObject(Bundle.CREATOR),
                            PredictionCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterPredictionUpdates:
                    // Here Bundle is read before PredictionType, matching the parameter order of
                    // unregisterPredictionUpdates, which Proxy writes as given.
                    unregisterPredictionUpdates(data.readTypedObject(Bundle.CREATOR),
                            data.readTypedObject(PredictionType.CREATOR));
                    break;
                // Only code 5 reaches this branch, because the range check above has already sent
                // every other code away.
                default:
                    getUserPattern(data.readTypedObject(PredictionType.CREATOR),
                            data.readTypedObject(Bundle.CREATOR));
                    break;
            }
            // Written after the call returns; Proxy's readException reads this marker.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IContextEngineRemoteService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Every Proxy method goes through here, and args are written in the order passed,
             * which must match the order onTransact reads for that code.
             */
            private void call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument's type decides its encoding: callbacks travel as binders, the
                    // rest as typed objects. A null argument fails every instanceof check and
                    // lands in the last branch, which writes a null typed-object marker. Any other
                    // type fails the Bundle cast.
                    for (Object arg : args) {
                        if (arg instanceof PredictionCallback) {
                            data.writeStrongBinder(((PredictionCallback) arg).asBinder());
                        } else if (arg instanceof PredictionType) {
                            data.writeTypedObject((PredictionType) arg, 0);
                        } else {
                            data.writeTypedObject((Bundle) arg, 0);
                        }
                    }
                    // Flags 0 makes this a two-way call that blocks until the service replies;
                    // readException rethrows an exception the service side reported.
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void subscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException {
                call(TRANSACTION_subscribePrediction, type, callback);
            }

            @Override
            public void unsubscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException {
                call(TRANSACTION_unsubscribePrediction, type, callback);
            }

            @Override
            public void registerPredictionUpdates(PredictionType type, Bundle request, PredictionCallback callback)
                    throws RemoteException {
                // The callback goes last, matching the read order in the register case of
                // onTransact.
                call(TRANSACTION_registerPredictionUpdates, type, request, callback);
            }

            @Override
            public void unregisterPredictionUpdates(Bundle request, PredictionType type) throws RemoteException {
                call(TRANSACTION_unregisterPredictionUpdates, request, type);
            }

            @Override
            public void getUserPattern(PredictionType type, Bundle request) throws RemoteException {
                call(TRANSACTION_getUserPattern, type, request);
            }
        }
    }
}
