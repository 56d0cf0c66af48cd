/*
 * Single-method callback that takes an Action. Implementations define what onResult does with it.
 */
package app.tracking;

import action.open.Action;

public interface ResultListener {
     void onResult(Action paramAction);
}
