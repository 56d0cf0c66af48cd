package app.serial.kinds

/** The kind a descriptor reports as its backing type: the tree keeps the kinds under [app.serial.core.SerialSlotBase]. */
typealias SerialKind = app.serial.core.SerialSlotBase
