package app.handlers

/** A handler whose feature has a dialog of its own, under the name the v5 detail screen asks for. */
typealias DialogHandler = handlers.DialogProvider
