package app.versioning

/** The metadata version under the name app/resource/KindVersionInfo.kt imports. */
typealias Version = app.version.Version
