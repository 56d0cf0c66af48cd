/*
 * Gives the event model names for the PIEvent and ControllerEventType types.
 */
package app.events.model

typealias Event = app.valbevex4.PIEvent

typealias EventType = app.valbevex4.ControllerEventType
