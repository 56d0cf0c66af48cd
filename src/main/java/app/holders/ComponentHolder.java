package app.holders;

/** What the application's service map hands a service: the holder of that service's component. */
public interface ComponentHolder {
}
