/*
 * Builds one shared C2.c_2 at class load and sets its k_2 only when k.c() holds.
 */
package O0;

import H1.k;

public final class h_2 {
	public static final C2.c_2 a;
	
	static {
		C2.c_2 holder = new C2.c_2(12, false);
		holder.k_2 = k.c() ? holder.X() : null;
		a = holder;
	}
}
