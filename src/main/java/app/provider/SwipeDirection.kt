/*
 * The four directions a three-finger drag reports, chosen by the dominant axis and its sign.
 */
package app.provider

enum class SwipeDirection {
	RIGHT,
	LEFT,
	DOWN,
	UP
}
