/*
 * Which display's touch events a listener receives, matched against the lid state when events are
 * routed.
 */
package app.provider

enum class DisplayTarget {
	CLI_ONLY,
	MAIN_DISPLAY_ONLY,
	BOTH_DISPLAYS
}
