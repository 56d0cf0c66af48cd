/*
 * Tracks one gesture session. It holds an action that takes a SwipeDirection, an insertion-ordered
 * map from Integer to float pairs, an active flag, and a GestureHandler created with this session.
 * lastTimestamp starts at -1.
 */
package app.provider;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class CameraSession {
    public final Function1<SwipeDirection, ?> action;
    public final LinkedHashMap<Integer, Pair<Float, Float>> entries;
    public final GestureHandler callback;

    public boolean active;

    public long lastTimestamp;

    public CameraSession(Function1<SwipeDirection, ?> action) {
        this.action = action;
        this.entries = new LinkedHashMap<>();
        this.lastTimestamp = -1L;
        this.callback = new GestureHandler(this);
    }
}
