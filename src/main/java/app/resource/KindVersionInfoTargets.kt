package app.resource

// Targets of the metadata header that the decompiler copied into KindVersionInfo; the library keeps
// its kind enum internal, nothing in the app creates one.
enum class ItemKind
