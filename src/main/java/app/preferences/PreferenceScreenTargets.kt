package app.preferences

// The preference screen's fragment and the adapter it binds, under the names that
// app/events/EventHandlerLibraryInternals.kt imports.
typealias ScreenAdapter = androidx.preference.PreferenceFragmentCompat
typealias PreferenceAdapter = androidx.preference.PreferenceGroupAdapter
