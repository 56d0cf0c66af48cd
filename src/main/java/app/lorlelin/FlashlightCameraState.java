package app.lorlelin;

import app.device.Logger2;

/** Log tag of the flip to mute settings screen. */
public abstract class FlashlightCameraState {
    public static final Logger2 logger = new Logger2(FlashlightCameraState.class, "");
}
