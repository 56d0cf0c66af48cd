package app.device;

/** Log of the cached UI version (moto_version_key). */
public abstract class UiCacheLog {
    public static final Logger2 LOG = new Logger2(UiCacheLog.class, "");
}
