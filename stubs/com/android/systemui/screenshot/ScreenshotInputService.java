// Stand-in for SystemUI's screenshot service (com.android.systemui.screenshot.ScreenshotInputService),
// which the quick screenshot binds to and asks for a screenshot: message what 1, the request's data
// in a bundle, the answer to replyTo. This stand-in keeps each request it is sent and answers it
// once the request is handled; it draws no screenshot.
package com.android.systemui.screenshot;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class ScreenshotInputService extends Service {
    public static final int MSG_TAKE_SCREENSHOT = 1;

    /** The data of every screenshot request this process's stand-in received, oldest first. */
    public static final List<Bundle> requests = new ArrayList<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TAKE_SCREENSHOT) {
                return;
            }
            requests.add(new Bundle(msg.getData()));
            if (msg.replyTo != null) {
                try {
                    msg.replyTo.send(Message.obtain(null, MSG_TAKE_SCREENSHOT));
                } catch (RemoteException ignored) {
                    // The requester is gone; nobody waits for the answer.
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
