package app.chop.events;

/**
 * Told of each chop-chop gesture the sensor reports.
 */
public interface ChopEventListener {
    void onChopChop();
}
