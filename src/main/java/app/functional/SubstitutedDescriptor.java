/*
 * Parameter wrapper whose computed result always carries EmptyList.INSTANCE as its value and false
 * as its flag, whatever the boolean argument is.
 */
package app.functional;

import app.collection.EmptyList;

import app.function.Function0;

public final class SubstitutedDescriptor extends ParameterBase {
    public final Object emptyValue;

    public SubstitutedDescriptor(DescriptorBase descriptor, Function0 defaultValue) {
        super(descriptor, defaultValue);
        emptyValue = EmptyList.INSTANCE;
        // The null check runs after super has already received the descriptor, and throw null ends
        // construction with a NullPointerException.
        if (descriptor == null) {
            ParameterBase.reportNull(0);
            throw null;
        }
    }

    @Override
    public final MenuPresenterCallback computeResult(boolean z) {
        return new MenuPresenterCallback(0, emptyValue, false);
    }
}
