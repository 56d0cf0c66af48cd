/*
 * Handles one intent at a time on a worker thread. For TAKE_SCREENSHOT_ACTION it binds to
 * SystemUI's screenshot input service through a ScreenshotServiceConnection that is given this
 * service. The bound flag and the serviceConnection field track the single live binding, and
 * unbind and the static disconnectService release it and clear both. The Context used for binding
 * and unbinding is fetched lazily on first use. The descriptor arrays hold Kotlin property
 * metadata for that lazily read context.
 */
package com.motorola.actions.lorlelin.service;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;
import android.util.Log;

import app.actions.core.device.SensorUtils;
import app.actions.core.lorlelin.gesture.ScreenshotLog;
import app.actions.core.lorlelin.gesture.ScreenshotServiceConnection;
import app.actions.core.util.DeviceState;
import app.device.Logger2;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TakeScreenshotService extends IntentService {
    public final Lazy contextLazy$delegate = SensorUtils.lazy(ServiceContextSupplier.INSTANCE);

    public boolean bound;

    public ServiceConnection serviceConnection;

    public static final KProperty[] descriptors;

    public static final Companion Companion;

    public static final Lazy fallbackContextLazy$delegate;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TakeScreenshotService.class),
                "context", "getContext()Landroid/content/Context;");
        Reflection.property1(property);
        descriptors = new KProperty[]{property};
        Companion = new Companion(null);
        fallbackContextLazy$delegate = SensorUtils.lazy(AppContextSupplier.INSTANCE);
    }

    public static final class Companion {
        public static final KProperty[] descriptors;

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(Companion.class),
                    "context", "getContext()Landroid/content/Context;");
            Reflection.property1(property);
            descriptors = new KProperty[]{property};
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public TakeScreenshotService() {
        super("TakeScreenshotService");
    }

    /**
     * Static form of unbind for callers that hold a service instance.
     */
    public static final void disconnectService(TakeScreenshotService service) {
        service.unbind();
    }

    /**
     * Does nothing unless bound. When bound, it unbinds the stored connection if there is one,
     * then clears both fields even when the connection was null, so the next request can bind
     * afresh.
     */
    public final void unbind() {
        Logger2 logger = ScreenshotLog.logger;
        logger.debug("unbindService, isBinded=" + this.bound);
        if (this.bound) {
            ServiceConnection connection = this.serviceConnection;
            if (connection != null) {
                Lazy lazy = this.contextLazy$delegate;
                KProperty kProperty = descriptors[0];
                ((Context) lazy.getValue()).unbindService(connection);
            }
            this.serviceConnection = null;
            this.bound = false;
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Requests are dropped without logging while the device is restricted or when the intent
        // is null.
        if (DeviceState.isRestricted || intent == null) {
            return;
        }
        String action = intent.getAction();
        // A null or empty action is ignored without logging. Any other action that does not match
        // is logged as invalid.
        if (!TextUtils.isEmpty(action)) {
            if (action == null || action.hashCode() != -185441929 || !action.equals("TAKE_SCREENSHOT_ACTION")) {
                Logger2 logger = ScreenshotLog.logger;
                Log.e(logger.tag, "Invalid action, action = " + action);
                return;
            }
            // A binding left over from an earlier request is released first, so each request makes
            // its own bind.
            if (this.bound) {
                unbind();
            }
            ScreenshotLog.logger.debug("Taking screenshot from Quick Screenshot gesture");
            if (this.serviceConnection == null && !this.bound) {
                ComponentName componentName = new ComponentName("com.android.systemui",
                        "com.android.systemui.screenshot.ScreenshotInputService");
                Intent intent2 = new Intent();
                intent2.setComponent(componentName);
                ScreenshotServiceConnection connection = new ScreenshotServiceConnection(this);
                Lazy lazy2 = this.contextLazy$delegate;
                KProperty kProperty2 = descriptors[0];
                // 65: BIND_AUTO_CREATE | BIND_IMPORTANT
                if (((Context) lazy2.getValue()).bindService(intent2, connection, 65)) {
                    // The fields are set only when bindService reports success. On failure the
                    // service stays unbound and the request is not retried.
                    this.serviceConnection = connection;
                    this.bound = true;
                }
                return;
            }
            // Reached only when bound is false but a connection is still stored, because the
            // unbind above clears both fields whenever bound was true.
            ScreenshotLog.logger.debug("Cannot take screenshot");
        }
    }
}
