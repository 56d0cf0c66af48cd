/*
 * Holds the shared logger for input monitor code, tagged by InputManagerHolder.
 */
package app.input;

import app.device.Logger2;

public abstract class InputManagerLogHolder {

    public static final Logger2 log = new Logger2(InputManagerHolder.class, "");
}
