/*
 * Holds a version constant of zero; loading the class builds its log tag from the simple class
 * name.
 */
package app.device;

import app.valvitia.SharedHelpers;

public abstract class LogTagConstants {
    public static final int version = 0;

    static {
        String input = LogTagConstants.class.getSimpleName();
        String tag = SharedHelpers.concatStrings("MA.", input);


        if(tag.length() > 50) {
            String substring = tag.substring(0, 50);
        }
    }

}
