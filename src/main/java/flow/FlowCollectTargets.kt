package flow

// Targets of lifecycle's flow collection (lifecycle/FlowCollectSuspend.kt, ConditionalFlowCollect.kt):
// the flow that flowWithLifecycle collects.
typealias MutableFlow = kotlinx.coroutines.flow.Flow<Any?>
