/*
 * Descriptor whose default result ignores both arguments and returns a fresh
 * MenuPresenterCallback(0, null, true) each time.
 */
package app.functional;

public final class ConstantDescriptor extends DescriptorBase {
    public ConstantDescriptor(String versionName, ResultCallback api) {
        super(versionName, api);
    }

    @Override
    public final MenuPresenterCallback defaultResult(Object coder, String featureKey) {
        return new MenuPresenterCallback(0, null, true);
    }
}
