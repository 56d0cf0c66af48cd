/*
 * Declares a single refresh callback that takes no arguments and returns nothing.
 */
package app.log;

public interface Refreshable {
    void refresh();
}
