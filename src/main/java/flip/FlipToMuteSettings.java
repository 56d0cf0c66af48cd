package flip;

/**
 * What ServiceFactory kind 15 makes: the first commit calls nothing on it and no caller asks that
 * kind for it, so it has no members.
 */
public final class FlipToMuteSettings {
}
