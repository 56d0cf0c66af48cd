package O0;

import O.V0;

/**
 * Holds a fixed boolean, which getValue() returns boxed.
 */
public final class j_2 implements V0 {
	public final boolean j;
	
	public j_2(boolean value) {
		this.j = value;
	}
	
	@Override
	public final Object getValue() {
		return j;
	}
}
