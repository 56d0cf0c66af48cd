package callback

/** A callback that gets one value; what it returns is not used. */
typealias ValueCallback<T> = (T) -> Any?
