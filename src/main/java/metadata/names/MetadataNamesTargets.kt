package metadata.names

// Targets of kotlin-reflect's names that metadata/lookup (ClassFinder, ContinuationClassIds) copies;
// the library keeps these in its internal implementation, nothing in the app reads them.
class FqName(val name: String)

interface PackageName
