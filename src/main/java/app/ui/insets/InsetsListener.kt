package app.ui.insets

/** The status-bar padding listener, under the name the v5 detail screen sets on its toolbar. */
typealias InsetsListener = MultiModeHelper
