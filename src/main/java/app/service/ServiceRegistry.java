package app.service;

/**
 * What ServiceFactory kind 10 (app.provider) makes: the first commit calls nothing on it and no
 * caller asks that kind for it, so it has no members.
 */
public final class ServiceRegistry {
}
