package app.state;

import Z.B_2;

public interface StateRecordHolder {
    B_2 getRecord();
    void setRecord(B_2 record);
    /**
     * The default never merges and always returns null.
     */
    default B_2 mergeRecords(B_2 previous, B_2 current, B_2 applied) {
        return null;
    }
}
