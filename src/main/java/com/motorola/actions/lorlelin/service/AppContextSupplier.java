/*
 * Supplies the application Context as a no-argument Kotlin function, so a lazy delegate can fetch
 * it on first use. TakeScreenshotService's fallback lazy uses the shared INSTANCE.
 */
package com.motorola.actions.lorlelin.service;

import android.content.Context;

import com.motorola.actions.core.ActionsApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppContextSupplier extends Lambda<Context> implements Function0<Context> {
    public static final AppContextSupplier INSTANCE = new AppContextSupplier();

    public AppContextSupplier() {
        super(0);
    }

    @Override
    public final Context invoke() {
        return ActionsApplication.Companion.getContext();
    }
}
