package app.permission

/** The split screen settings page under the name ClickListener (kind 25) reads it by. */
typealias PermissionPromptFragment = app.feature.settings.SplitScreenSettingsFragment
