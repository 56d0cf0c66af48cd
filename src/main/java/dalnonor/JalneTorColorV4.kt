package dalnonor

import com.motorola.actions.R

/** Edge light colours of the version 4 screen: stored key and the "#RRGGBB" string resource. */
enum class JalneTorColorV4(val key: String, val colorRes: Int) {
    COLOR_PERSONALIZE("color_personalize_v4", R.string.edge_light_color_personalize),
    COLOR_ONE("color_one_v4", R.string.edge_light_color_one),
    COLOR_TWO("color_two_v4", R.string.edge_light_color_two),
    COLOR_THREE("color_three_v4", R.string.edge_light_color_three),
    COLOR_FOUR("color_four_v4", R.string.edge_light_color_four),
    COLOR_FIVE("color_five_v4", R.string.edge_light_color_five);

    val prefValue: String get() = key
}
