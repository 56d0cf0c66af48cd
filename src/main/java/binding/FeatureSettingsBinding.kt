package binding

/** The v5 feature detail screen's binding, under the name the lazy initializer builds it by. */
typealias FeatureSettingsBinding = app.ui.binding.SettingsDetailBinding
