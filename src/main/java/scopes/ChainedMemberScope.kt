/*
 * A member scope that merges several child scopes, answering each lookup by querying every child
 * in array order. Name sets are unions, descriptor lookups are concatenations, and classifier
 * lookup prefers the first non-expect result; toString returns only the debug name.
 */
package scopes

import collections.EmptyList
import collections.EmptySet
import names.Name
import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptor
import descriptors.ExpectableClassifier
import descriptors.SimpleFunctionDescriptor
import descriptors.VariableDescriptor
import lookup.LookupLocation
import callback.ValueCallback
import sequences.ArraySequence
import util.DeviceStateUtil
import common.ResultLauncher

class ChainedMemberScope(val debugName: String, val scopes: Array<MemberScope>) : MemberScope {

    /**
     * LinkedHashSet drops names repeated across scopes and keeps first-seen order;
     * getFunctionNames works the same way.
     */
    override fun getVariableNames(): Set<Name> {
        val set = LinkedHashSet<Name>()
        for (scope in scopes) {
            set.addAll(scope.getVariableNames())
        }
        return set
    }

    override fun getClassifierNames(): Set<Name> {
        // Iterable view over the scopes array, or an empty list when there are none
        return DeviceStateUtil.collectClassifierNames(
            if (scopes.isEmpty()) EmptyList else ArraySequence(2, scopes)
        )
    }

    /**
     * With zero scopes the result is an empty list, and with one the child's own collection is
     * returned directly. Otherwise each scope's result is folded into an accumulator that starts
     * at null via ResultLauncher.concat, and an empty set is returned if the fold ends at null.
     * The function and descriptor lookups below follow the same pattern.
     */
    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<VariableDescriptor> {
        return when (scopes.size) {
            0 -> EmptyList
            1 -> scopes[0].getContributedVariables(name, location)
            else -> {
                var result: Collection<VariableDescriptor>? = null
                for (scope in scopes) {
                    result = ResultLauncher.concat(result, scope.getContributedVariables(name, location))
                }
                result ?: EmptySet
            }
        }
    }

    override fun getFunctionNames(): Set<Name> {
        val set = LinkedHashSet<Name>()
        for (scope in scopes) {
            set.addAll(scope.getFunctionNames())
        }
        return set
    }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        return when (scopes.size) {
            0 -> EmptyList
            1 -> scopes[0].getContributedFunctions(name, location)
            else -> {
                var result: Collection<SimpleFunctionDescriptor>? = null
                for (scope in scopes) {
                    result = ResultLauncher.concat(result, scope.getContributedFunctions(name, location))
                }
                result ?: EmptySet
            }
        }
    }

    /**
     * Returns the first classifier that is not an expect declaration, keeping expect ones only as
     * a fallback, where the first one found wins. For example, if scope A yields an expect X and
     * scope B an actual Y, the loop holds X and then returns Y. The result is null only when no
     * scope contributes anything.
     */
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        var result: ClassifierDescriptor? = null

        for (scope in scopes) {
            val descriptor = scope.getContributedClassifier(name, location) ?: continue
            if (descriptor is ExpectableClassifier && descriptor.isExpect) {
                if (result == null) {
                    result = descriptor
                }
            } else return descriptor
        }
        return result
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: ValueCallback<Name>): Collection<DeclarationDescriptor> {
        return when (scopes.size) {
            0 -> EmptyList
            1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
            else -> {
                var result: Collection<DeclarationDescriptor>? = null
                for (scope in scopes) {
                    result = ResultLauncher.concat(result, scope.getContributedDescriptors(kindFilter, nameFilter))
                }
                result ?: EmptySet
            }
        }
    }

    override fun toString(): String {
        return debugName
    }


}
