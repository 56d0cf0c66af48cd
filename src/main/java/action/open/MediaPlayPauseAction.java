/*
 * Toggles media playback by sending a full play/pause key press through AudioManager, then
 * broadcasts a media_control gesture event. The AudioManager comes from a lazily built factory
 * value, created on first use.
 */
package action.open;

import android.media.AudioManager;
import android.view.KeyEvent;

import app.device.DeviceUtils;
import app.device.Logger2;
import app.keys.LazyUtils;
import app.provider.ServiceFactory;

public final class MediaPlayPauseAction extends Action {
    public final kotlin.Lazy audioManagerLazy = LazyUtils.lazyOf(new ServiceFactory(1));

    public MediaPlayPauseAction() {
        super(0);
    }

    @Override
    public boolean usesScreenState() {
        return false;
    }

    @Override
    public void perform() {
        Logger2 logger = MediaActionLog.log;
        logger.debug("MediaAction - Start - Attempting to play/pause media");
        // This check only logs. The separate null check below is what skips dispatch and the
        // broadcast.
        if ((AudioManager) this.audioManagerLazy.getValue() == null) {
            logger.debug("MediaAction - Failure - AudioManager is null, couldn't dispatch media key");
        }
        AudioManager audioManager = (AudioManager) this.audioManagerLazy.getValue();
        if (audioManager != null) {
            logger.debug("MediaAction - Dispatch - Dispatching media key event 85");
            // A complete press needs ACTION_DOWN (0) followed by ACTION_UP (1) for keycode 85,
            // KEYCODE_MEDIA_PLAY_PAUSE. Both events are sent in that order.
            KeyEvent keyEvent = new KeyEvent(0, 85);
            KeyEvent keyEvent2 = new KeyEvent(1, 85);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
            DeviceUtils.sendGestureBroadcast("media_control");
            logger.debug("MediaAction - Success - Media play/pause dispatched successfully.");
        }
    }
}
