package onboarding

/**
 * The base of the v5 tutorial closing pages (title, description, picture, done button), under the
 * name the lazy initializer of their action binding reads it by (LazyProvider kind 20).
 */
typealias ActionPanelFragment = base.BaseFragment
