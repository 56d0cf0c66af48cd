package app.welnolio

import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * Index 0 navigates to the SCHEDULE route. Any other index runs the branch keyed on h() and the
 * activity's deep-link extras.
 */
internal class ScheduleDeepLinkAction(
    val navController: NavController,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // An unset graph throws IllegalArgumentException before any lookup is tried.
                if (navController.c == null) {
                    throw IllegalArgumentException(
                        "Cannot navigate to SCHEDULE. Navigation graph has not been set for NavController $navController.",
                    )
                }
                val topGraph = navController.k(navController.g)
                val match =
                    topGraph.p(true, topGraph)
                        ?: throw IllegalArgumentException(
                            "Navigation destination that matches route SCHEDULE cannot be found in the navigation graph " +
                                navController.c,
                        )
                val matchingArgs = match.k
                val destination = match.j
                // Missing arguments become an empty Bundle, so the deep-link intent can still be
                // attached.
                val args = destination.b(matchingArgs) ?: Bundle()
                val intent = Intent()
                val route = destination.q
                val uri =
                    Uri.parse(
                        if (route != null) {
                            "android-app://androidx.navigation/$route"
                        } else {
                            ""
                        },
                    )
                // The data and the null type are set together, and the action is cleared next.
                intent.setDataAndType(uri, null)
                intent.setAction(null)
                args.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                navController.m(destination, args, null)
            }

            else -> {
                if (navController.h() == 1) {
                    val activity = navController.b
                    val extras: BaseBundle? = activity?.intent?.extras
                    // With no deep-link id array, the code walks the parents upward from the
                    // current destination.
                    if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                        // This throws NullPointerException when there is no current destination.
                        val currentDestination = navController.g()!!
                        var destinationId = currentDestination.p
                        var parent = currentDestination.k
                        while (parent != null) {
                            // The first parent whose u differs from the id just left starts a new
                            // stack. If no parent qualifies, nothing happens.
                            if (parent.u != destinationId) {
                                val arguments = Bundle()
                                // When the activity intent carries data, it is matched against the
                                // graph and the matched arguments are merged in.
                                if (activity != null && activity.intent != null && activity.intent.data != null) {
                                    arguments.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                                    val topGraph = navController.k(navController.g)
                                    val activityIntent = activity.intent
                                    val match = topGraph.o(C.Q_2(activityIntent), true, topGraph)
                                    if (match?.k != null) {
                                        arguments.putAll(match.j.b(match.k))
                                    }
                                }
                                val builder = B9.u_2(navController)
                                val parentId = parent.p
                                // The list is cleared so that parentId is its only entry.
                                builder.k_2.clear()
                                builder.k_2.add(
                                    U1.u_2(
                                        parentId,
                                        null,
                                    ),
                                )
                                if (builder.n != null) {
                                    builder.D()
                                }
                                builder.m.putExtra("android-support-nav:controller:deepLinkExtras", arguments)
                                builder.c().b()
                                // The activity finishes only after the new stack has been started.
                                activity?.finish()
                                return Unit
                            }
                            destinationId = parent.p
                            parent = parent.k
                        }
                        return Unit
                    }
                    // Each !! here throws if the activity, its extras or the id array is absent.
                    if (navController.f) {
                        val activityIntent = activity!!.intent
                        val intentExtras = activityIntent.extras!!
                        val deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val deepLinkArgs = intentExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                        // Dropping the last entry from both lists keeps their indices aligned. For
                        // example, ids [1,5,9] leave [1,5] with leaf 9. An empty array throws
                        // NoSuchElementException.
                        var leafDestinationId = deepLinkIds.removeLast()
                        deepLinkArgs?.removeLast()
                        // A single id leaves nothing to rebuild, so nothing happens.
                        if (deepLinkIds.isNotEmpty()) {
                            val leafDestination =
                                NavController.e(
                                    leafDestinationId,
                                    navController.i(),
                                    false,
                                )
                            if (leafDestination is NavGraph) {
                                // a nested graph is replaced by its innermost start destination
                                leafDestinationId = (Q9.m_2.e0(Q9.m_2.d0(U1.b_2.s, leafDestination)) as NavDestination).p
                            }
                            val currentDestination = navController.g()
                            // The stack is rebuilt only when the leaf equals the current
                            // destination.
                            if (currentDestination != null && leafDestinationId == currentDestination.p) {
                                val builder = B9.u_2(navController)
                                val deepLinkExtras =
                                    bundleOf(
                                        Pair("android-support-nav:controller:deepLinkIntent", activityIntent),
                                    )
                                intentExtras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                                    deepLinkExtras.putAll(it)
                                }
                                builder.m.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras)
                                deepLinkIds.forEachIndexed { nodeIndex, nodeId ->
                                    val nodeArguments = deepLinkArgs?.get(nodeIndex)
                                    builder.k_2.add(U1.u_2(nodeId, nodeArguments))
                                    if (builder.n != null) {
                                        builder.D()
                                    }
                                }
                                builder.c().b()
                                activity.finish()
                            }
                        }
                    }
                } else {
                    navController.n()
                }
            }
        }
        return Unit
    }
}
