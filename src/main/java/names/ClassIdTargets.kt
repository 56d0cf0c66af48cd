package names

// Targets of kotlin-reflect's class id that app/constantvalues/ArrayClassId.kt copies; the library
// keeps it in its internal implementation, nothing in the app creates one.
abstract class ClassId
