package app.mode

// Targets of the window library's verification mode that the decompiler copied into ModeDefaults;
// the library keeps the enum internal, nothing in the app reads one.
enum class Mode { QUIET }
