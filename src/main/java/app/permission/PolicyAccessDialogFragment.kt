package app.permission

/** The Do Not Disturb access page under the name ClickListener (kind 24) reads it by. */
typealias PolicyAccessDialogFragment = app.feature.settings.DialogFeatureFragment
