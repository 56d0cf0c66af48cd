package metadata.proto

// Targets of kotlin-reflect's metadata protobuf that metadata/lookup/TypeFactory.java copies; the
// library keeps it in its internal implementation, nothing in the app creates one.
interface ProtoFunction
