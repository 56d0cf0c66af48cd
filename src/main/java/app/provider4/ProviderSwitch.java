/*
 * Serves as a javax.inject.Provider whose get() builds the ComponentHolder type picked by kind,
 * which is fixed at construction. Most types are given the owner's appComponent, while kinds 5 and
 * 10 create holders that take no arguments.
 */
package app.provider4;

public final class ProviderSwitch implements javax.inject.Provider {
    public final AppComponent owner;
    public final int kind;

    public ProviderSwitch(AppComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final Object get() {
        // Nothing is cached, so every get() call returns a new object; two calls with kind 0 give
        // two distinct ServiceHolderR instances.
        switch (kind) {
            case 0:
                return new ServiceHolderR(owner.appComponent);
            case 1:
                return new ServiceHolderF(owner.appComponent);
            case 2:
                return new ServiceHolderD(owner.appComponent);
            case 3:
                return new ServiceHolderL(owner.appComponent);
            case 4:
                return new ServiceHolderJ(owner.appComponent);
            case 5:
                return new ServiceHolderG();
            case 6:
                return new ServiceHolderI(owner.appComponent);
            case 7:
                return new ServiceHolderN(owner.appComponent);
            case 8:
                return new ServiceHolderO(owner.appComponent);
            case 9:
                return new ServiceHolderQ(owner.appComponent);
            case 10:
                return new ServiceHolderK();
            case 11:
                return new ServiceHolderM(this.owner.appComponent);
        }

        // Any kind outside 0 to 11, such as 12 or -1, ends up here and gets a ServiceHolderH.
        return new ServiceHolderH(owner.appComponent);
    }
}
