/*
 * Marshals each callback into a Parcel and sends it through the held binder as a one-way
 * transaction, with code 1 for a result, 2 for an error and 3 for a state. Each parcel starts with
 * the interface token. A nullable object is preceded by 1 when its body follows and by 0 when it
 * is null. The parcel is recycled in finally, including when transact throws.
 */
package app.invoke;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvokeCallbackProxy implements InvokeCallback {
    /**
     * Must be set before any callback is made; a null binder throws NullPointerException at
     * transact.
     */
    public IBinder binder;

    @Override
    public final void onError(InvokeException invokeException) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.motorola.actioncore.api.IInvokeCallback");
            if (invokeException != null) {
                obtain.writeInt(1);
                invokeException.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // The final flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call
            // does not wait.
            this.binder.transact(2, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onResult(InvokeResult invokeResult) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.motorola.actioncore.api.IInvokeCallback");
                if (invokeResult != null) {
                    obtain.writeInt(1);
                    invokeResult.writeToParcel(obtain, 0);
                } else {
                    obtain.writeInt(0);
                }
                this.binder.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // onResult declares no RemoteException, so any throwable, including one from transact,
            // is rethrown unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onStateChanged(int state) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.motorola.actioncore.api.IInvokeCallback");
            // The state has no null marker; the int is written directly after the token.
            obtain.writeInt(state);
            this.binder.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
