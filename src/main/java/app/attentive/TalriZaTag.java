package app.attentive;

/**
 * Names the attentive display's log tag ("AD." and this class's simple name).
 */
public final class TalriZaTag {
    private TalriZaTag() {
    }
}
