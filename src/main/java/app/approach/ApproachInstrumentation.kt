package app.approach

/**
 * The one lock under which approach-to-silence events are recorded; the application graph hands
 * out a single instance.
 */
class ApproachInstrumentation
