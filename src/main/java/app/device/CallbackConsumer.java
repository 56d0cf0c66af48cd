/*
 * One Consumer class serves two callers, picked by the mode given at construction. Mode 0 treats
 * the target as a SetupStateTracker and registers its observer for each accepted URI. Any other
 * mode treats the target as a StringBuilder and appends each accepted cluster to it as a
 * dendrogram node.
 */
package app.device;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.actions.support.AppContextHelper;

import com.motorola.mya.ml.clustering.agglomerative.AgglomerativeClustering;
import com.motorola.mya.ml.clustering.agglomerative.Cluster;

import java.util.function.Consumer;

public final class CallbackConsumer implements Consumer {

    public final Object target;
    public final int mode;

    public CallbackConsumer(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        switch (mode) {
            case 0: {
                Uri uri = (Uri) arg;
                SetupStateTracker tracker = (SetupStateTracker) target;

                Context context = AppContextHelper.getAppContext();
                ContentResolver resolver = context.getContentResolver();
                // notifyForDescendants is true, so changes under child URIs also reach the
                // observer. Target and argument are cast by mode, so both must match it.
                resolver.registerContentObserver(uri, true, tracker.observer);
                break;
            }
            default:
                StringBuilder builder = (StringBuilder) target;
                AgglomerativeClustering.appendDendrogramNode(builder, (Cluster) arg);
                break;
        }
    }
}
