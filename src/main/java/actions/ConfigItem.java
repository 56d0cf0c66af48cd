/*
 * Builds one discovery card whose values all come from a switch on the fixed index given to the
 * constructor. Indices 0 to 10 have their own values, and any other index, including a negative
 * one, takes the default branch. The image choice in f reads the device's UI version flags from
 * SystemUtils2, and for index 7 also the lid state from CliStateHelper. The other getters are
 * plain lookups. j, m and n override only a few indices and pass the rest to the DiscoveryCard
 * implementation, so for most indices those values are whatever the superclass returns.
 */
package actions;

import android.content.Intent;

import app.device.ActionsRegistry;
import app.device.CliStateHelper;
import app.device.Logger2;
import app.device.SystemUtils2;

import com.motorola.actions.ui.configuration.ConfigurationActivity;

import discovery.DiscoveryCard;

import app.features.FeatureKey;

public final class ConfigItem extends DiscoveryCard {
    /**
     * Selects the row that every switch in this class reads. It is final, so a card's text, image
     * and intent choices never change after construction.
     */
    public final int index;

    public ConfigItem(FeatureKey featureKey, int index) {
        super(featureKey);
        this.index = index;
    }

    /**
     * Returns a drawable resource id, or -1 for none. The result is -1 whenever SystemUtils2.isVersion5()
     * is true, and always -1 for indices 4, 8 and 9. SystemUtils2.isVersion4() is checked before
     * SystemUtils2.hasNewUiRefresh(), so version 4 wins when both hold.
     */
    @Override
    public final int f() {
        // Starts at -1 so that a case which skips every assignment, as happens whenever isVersion5
        // is true, returns the no-image value.
        int i = -1;
        switch (this.index) {
            case 0:
                Logger2 logger2 = ActionsRegistry.a;
                if (!SystemUtils2.isVersion5()) {
                    // Precedence is version 4, then the UI refresh, then the plain fallback. For
                    // example, a device that is neither version 5 nor version 4 but has the
                    // refresh gets 2131230863.
                    if (SystemUtils2.isVersion4()) {
                        i = 2131230866;
                    } else if (SystemUtils2.hasNewUiRefresh()) {
                        i = 2131230863;
                    } else {
                        i = 2131230864;
                    }
                }
                return i;
            case 1:
                Logger2 logger22 = ActionsRegistry.a;
                // Index 1 has an image only on a version 4 UI.
                if (!SystemUtils2.isVersion5() && SystemUtils2.isVersion4()) {
                    return 2131230956;
                }
                return -1;
            case 2:
                Logger2 logger23 = ActionsRegistry.a;
                if (!SystemUtils2.isVersion5()) {
                    if (SystemUtils2.isVersion4()) {
                        i = 2131230967;
                    } else if (SystemUtils2.hasNewUiRefresh()) {
                        i = 2131230964;
                    } else {
                        i = 2131230965;
                    }
                }
                return i;
            case 3:
                Logger2 logger24 = ActionsRegistry.a;
                // Index 3 has an image only below the version 4 UI.
                if (!SystemUtils2.isVersion5() && !SystemUtils2.isVersion4()) {
                    return SystemUtils2.hasNewUiRefresh() ? 2131230960 : 2131230961;
                }
                return -1;
            case 4:
                return -1;
            case 5:
                Logger2 logger25 = ActionsRegistry.a;
                // Uses early returns instead of i, but keeps the same precedence as cases 0 and 2.
                if (SystemUtils2.isVersion5()) {
                    return -1;
                }
                if (SystemUtils2.isVersion4()) {
                    return 2131231195;
                }
                return SystemUtils2.hasNewUiRefresh() ? 2131231192 : 2131231193;
            case 6:
                Logger2 logger26 = ActionsRegistry.a;
                if (!SystemUtils2.isVersion5()) {
                    if (SystemUtils2.isVersion4()) {
                        i = 2131231221;
                    } else if (SystemUtils2.isVersion3()) {
                        i = 2131231220;
                    } else if (SystemUtils2.hasNewUiRefresh()) {
                        i = 2131231217;
                    } else {
                        i = 2131231218;
                    }
                }
                return i;
            case 7:
                Logger2 logger27 = ActionsRegistry.a;
                if (!SystemUtils2.isVersion5()) {
                    // Index 7 checks the lid before the UI version, so a present lid overrides every other
                    // image choice.
                    if (CliStateHelper.isLidPresent()) {
                        i = 2131231288;
                    } else if (SystemUtils2.isVersion4()) {
                        i = 2131231289;
                    } else if (SystemUtils2.hasNewUiRefresh()) {
                        i = 2131231285;
                    } else {
                        i = 2131231286;
                    }
                }
                return i;
            case 8:
            case 9:
                return -1;
            case 10:
                Logger2 logger28 = ActionsRegistry.a;
                if (!SystemUtils2.isVersion5()) {
                    // Only the final fallback goes through i. The version 4 and refresh branches
                    // return directly.
                    if (SystemUtils2.isVersion4()) {
                        return 2131231293;
                    }
                    if (SystemUtils2.hasNewUiRefresh()) {
                        return 2131231290;
                    }
                    i = 2131231291;
                }
                return i;
            default:
                Logger2 logger29 = ActionsRegistry.a;
                // Has no refresh check. Any device that is not version 5 gets one of two images,
                // chosen only by isVersion4.
                if (!SystemUtils2.isVersion5()) {
                    if (SystemUtils2.isVersion4()) {
                        i = 2131231372;
                    } else {
                        i = 2131231371;
                    }
                }
                return i;
        }
    }

    @Override
    public final int g() {
        // A pure lookup with no device checks. For every index, h returns a smaller number than g:
        // index 0 gives 26 here and 25 in h, and index 7 gives 5 here and 3 in h.
        switch (this.index) {
            case 0:
                return 26;
            case 1:
                return 39;
            case 2:
                return 2;
            case 3:
                return 23;
            case 4:
                return 36;
            case 5:
                return 17;
            case 6:
                return 33;
            case 7:
                return 5;
            case 8:
                return 11;
            case 9:
                return 8;
            case 10:
                return 14;
            default:
                return 48;
        }
    }

    @Override
    public final int h() {
        // Paired with g as described there. Changing one table without the other breaks the
        // h-below-g relation that holds for all twelve branches.
        switch (this.index) {
            case 0:
                return 25;
            case 1:
                return 38;
            case 2:
                return 1;
            case 3:
                return 22;
            case 4:
                return 35;
            case 5:
                return 16;
            case 6:
                return 32;
            case 7:
                return 3;
            case 8:
                return 9;
            case 9:
                return 6;
            case 10:
                return 13;
            default:
                return 47;
        }
    }

    @Override
    public final int i() {
        // A pure lookup. The twelve values it returns are all distinct, so each index maps to its
        // own number.
        switch (this.index) {
            case 0:
                return 15;
            case 1:
                return 20;
            case 2:
                return 7;
            case 3:
                return 14;
            case 4:
                return 19;
            case 5:
                return 12;
            case 6:
                return 18;
            case 7:
                return 9;
            case 8:
                return 11;
            case 9:
                return 10;
            case 10:
                return 8;
            default:
                return 27;
        }
    }

    @Override
    public int j() {
        int i;
        // Indices 4 and 8 both return 2131952293. All other indices defer to DiscoveryCard's j.
        switch (this.index) {
            case 4:
                i = 2131952293;
                break;
            case 8:
                i = 2131952293;
                break;
            default:
                return super.j();
        }
        return i;
    }

    @Override
    public final int k() {
        // For indices 0 to 9 and the default, l returns this value plus one. Index 10 is the
        // exception: l gives 2131952389, one less than k's 2131952390.
        switch (this.index) {
            case 0:
                return 2131951663;
            case 1:
                return 2131951926;
            case 2:
                return 2131951757;
            case 3:
                return 2131952001;
            case 4:
                return 2131952014;
            case 5:
                return 2131952040;
            case 6:
                return 2131952168;
            case 7:
                return 2131952363;
            case 8:
                return 2131952348;
            case 9:
                return 2131952350;
            case 10:
                return 2131952390;
            default:
                return 2131952485;
        }
    }

    @Override
    public final int l() {
        // See k for how these values line up with k's, including the reversed pair at index 10.
        switch (this.index) {
            case 0:
                return 2131951664;
            case 1:
                return 2131951927;
            case 2:
                return 2131951758;
            case 3:
                return 2131952002;
            case 4:
                return 2131952015;
            case 5:
                return 2131952041;
            case 6:
                return 2131952169;
            case 7:
                return 2131952364;
            case 8:
                return 2131952349;
            case 9:
                return 2131952351;
            case 10:
                return 2131952389;
            default:
                return 2131952486;
        }
    }

    @Override
    public Intent m() {
        // Only index 8 builds its own intent, the configuration screen's (configuration 1). The
        // others use the superclass intent.
        switch (this.index) {
            case 8:
                return ConfigurationActivity.createIntent(1);
            default:
                return super.m();
        }
    }

    @Override
    public int n() {
        int i;
        // Overrides only indices 4 and 8, which are also the only ones j overrides, but here the
        // two get different ids. Every other index uses DiscoveryCard's n.
        switch (this.index) {
            case 4:
                i = 2131952426;
                break;
            case 8:
                i = 2131951756;
                break;
            default:
                return super.n();
        }
        return i;
    }
}
