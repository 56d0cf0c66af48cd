/*
 * Supplies the application Context as a no-argument Kotlin function for TakeScreenshotService's
 * per-instance lazy context. Its invoke returns the same value as AppContextSupplier's.
 */
package com.motorola.actions.lorlelin.service;

import android.content.Context;

import com.motorola.actions.core.ActionsApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceContextSupplier extends Lambda<Context> implements Function0<Context> {
    public static final ServiceContextSupplier INSTANCE = new ServiceContextSupplier();

    public ServiceContextSupplier() {
        super(0);
    }

    @Override
    public final Context invoke() {
        return ActionsApplication.Companion.getContext();
    }
}
