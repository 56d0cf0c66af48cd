package app.blacklist;

import a2.B_2;
import a2.Z_2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.device.Logger2;

import j.g_2;

import java.util.List;

/**
 * Adapter over a list that it never copies. The fragment passes its own selectedApps, so changes
 * made there show here.
 */
public final class AppAdapter extends B_2 {
    public static final Logger2 LOG = new Logger2(AppAdapter.class, "");
    public final Activity activity;
    public final List apps;
    public final FlashlightController listener;

    public AppAdapter(g_2 activity, List apps, FlashlightController flashlightController) {
        this.apps = apps;
        this.activity = activity;
        this.listener = flashlightController;
    }

    @Override
    public final int a() {
        return this.apps.size();
    }

    @Override
    public final long b(int i) {
        // Ids are positions, so a row's id shifts when earlier rows are removed.
        return (long) i;
    }

    @Override
    public final void f(Z_2 viewHolder, int i) {
        AppItemHolder appItemHolder = (AppItemHolder) viewHolder;
        AppInfo appInfo = (AppInfo) this.apps.get(i);
        LOG.debug("Setting images and drawables: " + appInfo.appName);
        appItemHolder.icon.setImageDrawable(appInfo.icon);
        appItemHolder.label.setText(appInfo.appName);
    }

    @Override
    public final Z_2 g(ViewGroup viewGroup, int i) {
        // Each row is inflated without attaching it to the parent. The holder wires its own click
        // handler.
        return new AppItemHolder(this, ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131558453, viewGroup, false));
    }
}
