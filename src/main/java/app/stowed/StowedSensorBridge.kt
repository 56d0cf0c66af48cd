package app.stowed

/** The stowed sensor of the alarm flip handling: MultiCallback kind 6 hands its values to listener. */
class StowedSensorBridge(var listener: Any?)
