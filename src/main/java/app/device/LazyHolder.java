package app.device;

import app.provider.ServiceFactory;

public abstract class LazyHolder {
    /**
     * One shared instance, created when this class is first initialized.
     */
    public static final m8.l_2 LazyValue = a6.e_2.D(new ServiceFactory(21));
}
