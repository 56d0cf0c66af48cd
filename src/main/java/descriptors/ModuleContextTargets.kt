package descriptors

import builtins.BuiltIns

// Targets of kotlin-reflect's module descriptor that app/constantvalues (ConstantValue and its
// subclasses) copies; the library keeps it in its internal implementation, nothing in the app
// creates one.
interface ModuleContext {
    val builtIns: BuiltIns
}
