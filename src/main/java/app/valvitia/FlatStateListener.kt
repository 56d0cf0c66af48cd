package app.valvitia

/** Receives the flat state from FlatSensorListener. */
interface FlatStateListener
