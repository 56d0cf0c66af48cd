/*
 * Holds one shared ValueHolder built with 1, created once on first use of the class.
 */
package app.talriza;

import holder.ValueHolder;

public abstract class ConstantsHolder {
	public static final ValueHolder DEFAULT_HOLDER = new ValueHolder(1);
}
