/*
 * Holds the main coroutine dispatcher in a static field that is set once, when the class first
 * initialises.
 */
package O0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class g_2 {
    public static final MainCoroutineDispatcher a;

    static {
        CoroutineDispatcher holder = Dispatchers.getDefault();
        a = Dispatchers.getMain();
    }
}
