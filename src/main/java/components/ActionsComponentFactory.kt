package components

/** The component's context module, under the name the lazy initializer makes it by (kind 1). */
typealias ActionsComponentFactory = app.context.AppContextHolder
