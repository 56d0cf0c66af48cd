/*
 * A fixed State whose value is the boolean given at construction, boxed on each read.
 */
package O0;

import androidx.compose.runtime.State;

public final class j_2 implements State {
	public final boolean j;
	
	public j_2(boolean value) {
		this.j = value;
	}
	
	@Override
	public final Object getValue() {
		return j;
	}
}
