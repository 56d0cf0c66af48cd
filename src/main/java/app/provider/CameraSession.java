package app.provider;

import java.util.LinkedHashMap;

import z8.k;

public final class CameraSession {
    public final k action;
    public final LinkedHashMap entries;
    public final CameraSessionCallback callback;

    public boolean active;

    public long lastTimestamp;

    /**
     * Entries keep insertion order. The timestamp stays at -1 until one is recorded.
     */
    public CameraSession(k action) {
        this.action = action;
        this.entries = new LinkedHashMap<>();
        this.lastTimestamp = -1L;
        this.callback = new CameraSessionCallback(this);
    }
}
