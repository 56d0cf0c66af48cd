/*
 * A binder interface with three callbacks, for an error, a result and an integer state;
 * InvokeCallbackProxy sends each as a separate transaction.
 */
package app.invoke;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvokeCallback extends IInterface {
    void onError(InvokeException invokeException) throws RemoteException;

    void onResult(InvokeResult invokeResult);

    void onStateChanged(int state) throws RemoteException;
}
