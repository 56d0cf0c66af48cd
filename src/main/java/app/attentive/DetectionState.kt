package app.attentive

/**
 * The screen that a face detector reports to (the attentive display's tour demo).
 */
interface DetectionState
