/*
 * Maps each file type to its suffix string, and toString returns that suffix.
 */
package app.holder;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String suffix;

    FileExtension(String str) {
        this.suffix = str;
    }

    @Override
    public final String toString() {
        return this.suffix;
    }
}
