/*
 * Connects to a remote screenshot service. On connect it sends one message with what 1 and a
 * quick-screenshot flag, and routes replies to a handler on the main looper. Disconnection, a dead
 * binding or a null binding each make the owning TakeScreenshotService unbind.
 */
package app.telvolio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.motorola.actions.features.lorlelin.service.TakeScreenshotService;


public final class ScreenshotServiceConnection implements ServiceConnection {
    public final TakeScreenshotService service;

    public ScreenshotServiceConnection(TakeScreenshotService service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        TakeScreenshotServiceLog.LOG.debug("onServiceConnected");
        Messenger screenshotServiceMessenger = new Messenger(iBinder);
        // Message.obtain(null, 1) takes a pooled message with what set to 1 and no target; the
        // Messenger send supplies the destination.
        Message message = Message.obtain(null, 1);
        message.copyFrom(message);
        // Replies from the remote side arrive on this handler, which runs on the main thread
        // because it uses the main looper.
        ScreenshotServiceHandler handler = new ScreenshotServiceHandler(this.service, this, Looper.getMainLooper());
        message.replyTo = new Messenger(handler);
        message.arg2 = 0;
        message.arg1 = 0;
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.motorola.actions.IS_QUICK_SCREENSHOT_TYPE", true);
            message.setData(bundle);
            screenshotServiceMessenger.send(message);
        } catch (RemoteException e) {
            // A failed send is only logged here; nothing unbinds on this path.
            TakeScreenshotServiceLog.LOG.error("SendMessageFailed - Failed sending message to com.android.systemui.screenshot.ScreenshotInputService, e=" + e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        TakeScreenshotServiceLog.LOG.debug("ServiceDisconnected - Screenshot service disconnected");
        // All three loss callbacks delegate to unbindScreenshotService, so teardown lives in one
        // place.
        this.service.unbindScreenshotService();
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        TakeScreenshotServiceLog.LOG.debug("BindingDied - Binding to screenshot service died");
        this.service.unbindScreenshotService();
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        TakeScreenshotServiceLog.LOG.debug("NullBinding - Null binding received");
        this.service.unbindScreenshotService();
    }
}
