/*
 * Makes a single screenshot request and logs the outcome. A SecurityException from the trigger is
 * logged with its cause instead of reaching the caller. Any other exception still propagates.
 */
package action.open;

import app.device.Logger2;
import app.screenshot.ScreenshotTrigger;


/**
 * Takes a screenshot through ScreenshotTrigger (the screenshot service).
 */
public final class ScreenshotAction extends Action {
    public ScreenshotAction(int type) {
        super(type);
    }

    @Override
    public void perform() {
        Logger2 logger = ScreenshotActionLog.log;
        logger.debug("ScreenshotAction - Start - Attempting to take screenshot");
        try {
            ScreenshotTrigger.trigger();
            // Reached only when trigger returns without throwing.
            logger.debug("ScreenshotAction - Success - Screenshot taken successfully");
        } catch (SecurityException e) {
            ScreenshotActionLog.log.errorWithThrowable("ScreenshotAction - Failure - Error taking screenshot, possible permissions issue", e);
        }
    }
}
