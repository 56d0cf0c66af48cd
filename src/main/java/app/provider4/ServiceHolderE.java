package app.provider4;

/**
 * ProviderSwitch never builds this type, which only keeps its host.
 */
public final class ServiceHolderE implements W7.a_2 {
    public final AppComponent host;

    public ServiceHolderE(AppComponent host) {
        this.host = host;
    }
}
