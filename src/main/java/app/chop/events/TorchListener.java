package app.chop.events;

/**
 * Told when the torch of the watched camera goes on or off, whoever switched it.
 */
public interface TorchListener {
    void onTorchModeChanged(boolean enabled);
}
