package app.common

/** The feature helper, under the name the v5 detail screen makes it by (its kind 15). */
typealias ActionCallback = actions.support.FeatureHelper
