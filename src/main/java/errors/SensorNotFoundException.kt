package errors

/** The device has no sensor of the type asked for. */
class SensorNotFoundException(message: String) : Exception(message)
