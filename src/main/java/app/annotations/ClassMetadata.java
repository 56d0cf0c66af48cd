/*
 * Describes one annotation: its class id, values map, scope and source element.
 */
package app.annotations;

import F9.y_2;

import P8.Q_2;

import java.util.Map;

public interface ClassMetadata {
    o9.c_2 getClassId();

    Map getValues();

    y_2 getScope();

    Q_2 getSourceElement();
}
