/*
 * Defines a binder interface with one remote call, checkUrl, which sends a string and gets back a
 * boolean. Callers turn an IBinder into an IMotAIService with Stub.asInterface, which returns a
 * same-process object directly and wraps any other binder in Proxy. Proxy writes the descriptor
 * token and the string into a Parcel and calls transact. On the serving side, Stub.onTransact
 * checks the token, reads the string, runs checkUrl and writes the result back. Default answers
 * false and has no binder.
 */
package com.motorola.aiservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMotAIService extends IInterface {
    String DESCRIPTOR = "com.motorola.aiservices.IMotAIService";

    boolean checkUrl(String str) throws RemoteException;

    class Default implements IMotAIService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.motorola.aiservices.IMotAIService
        public boolean checkUrl(String url) {
            return false;
        }
    }

    abstract class Stub extends Binder implements IMotAIService {
        /**
         * Proxy sends this code and onTransact matches it, so both sides must keep the same value.
         */
        static final int TRANSACTION_checkUrl = 1;

        public Stub() {
            attachInterface(this, IMotAIService.DESCRIPTOR);
        }

        public static IMotAIService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(IMotAIService.DESCRIPTOR);
            // When there is no matching local object, the binder belongs to another process, so
            // calls go through a Proxy that marshals them.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMotAIService)) {
                return new Proxy(binder);
            }
            return (IMotAIService) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes 1 to 16777215 are the user transaction range; for these, enforceInterface
            // rejects a parcel whose token is not this DESCRIPTOR.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(IMotAIService.DESCRIPTOR);
            }
            // This is Binder's interface query code; the reply carries only the descriptor.
            if (i == 1598968902) {
                parcel2.writeString(IMotAIService.DESCRIPTOR);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                boolean checkUrl = checkUrl(parcel.readString());
                // The reply order is an exception header, then an int that is 1 for true and 0 for
                // false; Proxy.checkUrl reads them in the same order.
                parcel2.writeNoException();
                parcel2.writeInt(checkUrl ? 1 : 0);
                return true;
            }
        }

        public static class Proxy implements IMotAIService {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IMotAIService.DESCRIPTOR;
            }

            @Override // com.motorola.aiservices.IMotAIService
            public boolean checkUrl(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IMotAIService.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the server wrote before the boolean is read.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        return true;
                    }
                    return false;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
