package dalnonor

import com.motorola.actions.R

/**
 * Edge light colours: the key stored in the preferences, the string resource holding the colour's
 * "#RRGGBB" value as written to the vendor setting, and older keys that name the same colour.
 */
enum class JalneTorColor(val key: String, val colorRes: Int, val aliases: List<String> = emptyList()) {
    COLOR_PERSONALIZE("color_personalize", R.string.edge_light_color_personalize, listOf("color_personalize_v4")),
    COLOR_ONE("color_one", R.string.edge_light_color_one, listOf("color_one_v4")),
    COLOR_TWO("color_two", R.string.edge_light_color_two, listOf("color_two_v4")),
    COLOR_THREE("color_three", R.string.edge_light_color_three, listOf("color_three_v4")),
    COLOR_FOUR("color_four", R.string.edge_light_color_four, listOf("color_four_v4")),
    COLOR_FIVE("color_five", R.string.edge_light_color_five, listOf("color_five_v4")),
    WHITE("white", R.string.edge_light_color_white),
    ORANGE("orange", R.string.edge_light_color_orange),
    RED("red", R.string.edge_light_color_red),
    BLUE("blue", R.string.edge_light_color_blue),
    GREEN("green", R.string.edge_light_color_green),
    PINK("pink", R.string.edge_light_color_pink)
}
