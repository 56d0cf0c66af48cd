package app.state;

/**
 * What ServiceFactory kind 21 (app.provider) makes for app.device.LazyHolder: the first commit
 * calls nothing on it, so it has no members.
 */
public final class StateManager {
}
