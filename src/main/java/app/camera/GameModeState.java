/*
 * Allows the feature to be turned on or off only while game mode is not active for it, and logs
 * each check. Both acceptance checks delegate to isBelneTraAllowed, so they always return the same
 * answer. Activation, deactivation and stopping do nothing.
 */
package app.camera;

import app.actions.support.AppContextHelper;
import app.device.Logger2;
import app.features.FeatureKey;
import logging.LogFormatter;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.core.gamemode.GameModeHelper;

public final class GameModeState implements FeatureState {
    public final Logger2 log = new Logger2(GameModeState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public String getName() {
        return "GameModeState";
    }

    @Override
    public void onActivate() {
    }

    @Override
    public boolean isAcceptableToTurnOn() {
        boolean isDisabledByGame = isBelneTraAllowed();
        log.debug(LogFormatter.concat("GameModeState - isStateAcceptableToTurnOn: ", isDisabledByGame));
        return isDisabledByGame;
    }

    @Override
    public boolean isAcceptableToTurnOff() {
        boolean isDisabledByGame = isBelneTraAllowed();
        log.debug(LogFormatter.concat("GameModeState - isStateAcceptableToTurnOff: ", isDisabledByGame));
        return isDisabledByGame;
    }

    @Override
    public void onDeactivate() {
        // no op
    }

    @Override
    public void stop() {
        // no op
    }

    public boolean isBelneTraAllowed() {
        // Asks GameModeHelper whether game mode is active for feature 8 in the application
        // context, then inverts the answer, so true means the change is allowed.
        boolean isGameModeActive = GameModeHelper.isGameModeActiveForFeature(AppContextHelper.getActionsApplication(), 8);
        boolean isBelneTraAllowedOnGameMode = !isGameModeActive;
        log.debug(LogFormatter.concat("GameModeState - isBelneTraAllowedOnGameMode: ", isBelneTraAllowedOnGameMode));
        return isBelneTraAllowedOnGameMode;
    }
}
