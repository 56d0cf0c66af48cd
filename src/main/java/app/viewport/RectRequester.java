/*
 * One suspending request: bring the rect from rectProvider, placed relative to the given
 * coordinates, into view.
 */
package app.viewport;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface RectRequester {
    Object bringIntoView(LayoutCoordinates coordinates, Function0 rectProvider, Continuation continuation);
}
