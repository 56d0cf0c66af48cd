package app.ui.binding;

/**
 * A binding of two rows of buttons: the edge lights colour picker's (its ButtonsTabBinding) seen
 * as its first and second row, as the colour map of SwitchingProvider kind 11 reads them.
 */
public abstract class ButtonRowBinding {
    public final Object firstRow;
    public final Object secondRow;

    protected ButtonRowBinding(Object firstRow, Object secondRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }
}
