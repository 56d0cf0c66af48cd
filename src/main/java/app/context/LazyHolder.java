package app.context;

import app.keys.e_2;

import m8.l_2;

import app.provider.ServiceFactory;

public abstract class LazyHolder {
    /**
     * Created once, when the class is first initialized, by passing a ServiceFactory to e_2.D.
     */
    public static final l_2 lazyValue = e_2.D(new ServiceFactory(6));
}
