/*
 * Prebuilt invoke exceptions shared by action handling, for rejecting an empty or malformed action
 * JSON or an empty parameter JSON, and for internal failures. Input errors carry code 1 and
 * internal failures carry code 0.
 */
package app.action.model;

import app.invoke.InvokeException;

public abstract class ActionErrors {

    private static final int INVALID_PARAM = 1;
    private static final int INTERNAL_ERROR = 0;

    public static final InvokeException emptyActionJsonError = new InvokeException(INVALID_PARAM,
            "actionJson is empty");

    public static final InvokeException formatActionJsonError = new InvokeException(INVALID_PARAM,
            "actionJson format error");
    public static final InvokeException emptyParamJsonError = new InvokeException(INVALID_PARAM,
            "paramJson is empty");
    public static final InvokeException internalError = new InvokeException(INTERNAL_ERROR,
            "internal exception error");

}
