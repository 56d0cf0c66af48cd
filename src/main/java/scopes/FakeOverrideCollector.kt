/*
 * Gathers fake overrides into the given list, marking each one before appending it, and treats any
 * conflict report as fatal: reportConflict throws IllegalStateException naming the containing
 * class and both members.
 */
package scopes

import base.PackedSize
import descriptors.CallableMemberDescriptor
import overrides.FakeOverrideUtils
import java.util.ArrayList

class FakeOverrideCollector(
    val collected: ArrayList<CallableMemberDescriptor>,
    val containingClass: ContainingClass
) : PackedSize() {

    override fun addFakeOverride(fakeOverride: CallableMemberDescriptor) {
        FakeOverrideUtils.markFakeOverride(fakeOverride, null)
        collected.add(fakeOverride)
    }

    override fun reportConflict(current: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) {
        error(
            "Conflict in scope of ${containingClass.displayName}: $current vs $fromCurrent"
        )
    }
}
