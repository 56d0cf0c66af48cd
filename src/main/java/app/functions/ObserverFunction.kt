package app.functions

import androidx.compose.runtime.snapshots.Snapshot

/** A snapshot apply observer, as the compose runtime takes it. */
typealias ObserverFunction = (Set<Any>, Snapshot) -> Unit
