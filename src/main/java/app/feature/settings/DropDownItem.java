package app.feature.settings;

/**
 * One choice of a DropDownLayout: its id (the Integer the ActionListener receives), its texts,
 * whether it starts selected, and its title colour.
 */
public final class DropDownItem {
    public final int id;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final int textColor;

    public DropDownItem(int id, String title, String subtitle, boolean selected, int textColor) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.textColor = textColor;
    }
}
