/*
 * Callback that the state machines call on entering (onEnter) or leaving (onLeave) quiet state.
 */
package app.valvitia;

public interface QuietModeListener {

    void onLeave();

    void onEnter();
}
