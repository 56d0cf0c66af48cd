/*
 * Attaches a composition host view to a container and starts a shared snapshot write observer on
 * first use. getOrCreateHost reuses the host view in the container's first child or creates and
 * adds one, reuses the HostComposition stored in that view's tag or creates and tags a new one,
 * sets the content, and keeps the view's coroutine context in step with the parent's.
 */
package app.compose.view

import android.view.ViewGroup
import channels.Channels
import coroutines.Coroutines
import kotlin.coroutines.CoroutineContext
import lambda.ComposableLambda
import node.NodeApplier
import runtime.Composition
import runtime.CompositionContext
import snapshots.Snapshots

object ComposeHostAttacher {

    /**
     * Shared by every host view added here, so it is created once.
     */
    val wrapContentParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    /**
     * Returns the [HostComposition] of the host view inside [container], creating the host view and
     * the composition when they are missing, and sets [content] on it.
     */
    fun getOrCreateHost(
        container: ComposeHostContainer,
        parent: CompositionContext,
        content: ComposableLambda
    ): HostComposition {
        // The global snapshot observer is installed only once.
        if (SnapshotManager.started.compareAndSet(false, true)) {
            val channel = Channels.channel(1, 6, null)
            Coroutines.launch(
                Coroutines.scope(UiDispatcher.mainContext.value as CoroutineContext),
                null,
                null,
                GlobalSnapshotLoop(channel, null),
                3
            )
            val observer = ChannelSendObserver(2, channel)
            // The observer list is replaced by a new list rather than changed in place, so the
            // read and the write must happen under the same lock or a concurrent append could be
            // lost.
            synchronized(Snapshots.lock) {
                Snapshots.globalWriteObservers = Snapshots.globalWriteObservers + observer
            }
            Snapshots.advanceGlobalSnapshot()
        }

        // A first child that is not a ComposeHostView yields null, which leads to a new host view
        // being created and added.
        val hostView = if (container.childCount > 0) {
            container.getChildAt(0) as? ComposeHostView
        } else {
            container.removeAllViews()
            null
        } ?: ComposeHostView(container.context, parent.effectCoroutineContext).apply {
            container.addView(view, wrapContentParams)
        }
        val composition = Composition(parent, NodeApplier(hostView.root))
        val result =
            (hostView.view.getTag(R.id.density_matching_host_view_host) as? HostComposition)
                ?: HostComposition(hostView, composition).also {
                    hostView.view.setTag(R.id.density_matching_host_view_host, it)
                }
        result.setContent(content)
        if (hostView.coroutineContext != parent.effectCoroutineContext) {
            hostView.coroutineContext = parent.effectCoroutineContext
        }
        return result
    }
}
