package onboarding

/**
 * The base of the v4 tutorial success pages (title, description, icon), under the name the lazy
 * initializer of their panel binding reads it by (LazyProvider kind 19).
 */
typealias BaseFragment = fragments.BaseFragment
