/*
 * Gives get and set access to one StateRecord; the default mergeRecords always returns null.
 */
package app.state;

import androidx.compose.runtime.snapshots.StateRecord;

public interface StateRecordHolder {
    StateRecord getRecord();
    void setRecord(StateRecord record);
    default StateRecord mergeRecords(StateRecord previous, StateRecord current, StateRecord applied) {
        return null;
    }
}
