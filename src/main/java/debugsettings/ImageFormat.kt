package debugsettings

/**
 * The image formats the debug menu can force attentive display's camera to (stored by name in
 * ad_force_image_format); NONE forces none. A tap moves to the next one, wrapping round.
 */
enum class ImageFormat {
    NONE,
    YUV_420_888,
    JPEG
}
