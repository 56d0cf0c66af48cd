/*
 * Draws the text inside a button row, with the branch picked by variant. Variants 0 and 1 differ
 * only in their replace-group key. Both colour the text with the palette's background and read the
 * main_highlighted_button string when text is null. Any other variant uses onSurface and passes
 * text unchanged. Every branch skips when the change flags and the composer allow it.
 */
package app.ui.widgets

import com.motorola.actions.R
import functions.ThreeArgFunction
import layout.ButtonRowScope
import material.ColorPalette
import material.LocalColors
import material.Texts
import resources.Strings
import runtime.Composer
import textstyle.TextAlignment
import ui.ModifierRoot

class TextButtonContent(
	private val text: String?,
	private val variant: Int
) : ThreeArgFunction {
	override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
		when (variant) {
			0 -> {
				val scope = p0 as ButtonRowScope
				val composer = p1 as Composer
				val changed = (p2 as Number).toInt()
				// Runs unless the 0x11 bits of the flags equal 16 and the composer may skip; for
				// example, flags 16 give 16 and 0x11 = 16, which is the skip case.
				if ((changed and 0x11) != 16 || !composer.isSkipping()) {
					val textModifier = androidx.compose.foundation.layout.c_2.b(ModifierRoot.INSTANCE, 1.0f)
					val textColor = (composer.consume(LocalColors.KEY) as ColorPalette).background
					// The replace group brackets the stringResource call, which happens only when
					// text is null, so that conditional read keeps its own slots.
					composer.startReplaceGroup(-304544777)
					val displayText = text ?: Strings.stringResource(R.string.main_highlighted_button, composer)
					composer.endGroup(false)
					val style = TextAlignment(3)
					Texts.text(displayText, textModifier, textColor, 0L, null, null, null, 0L, null, style, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130552)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			1 -> {
				val scope = p0 as ButtonRowScope
				val composer = p1 as Composer
				val changed = (p2 as Number).toInt()
				if ((changed and 0x11) != 16 || !composer.isSkipping()) {
					val textModifier = androidx.compose.foundation.layout.c_2.b(ModifierRoot.INSTANCE, 1.0f)
					val textColor = (composer.consume(LocalColors.KEY) as ColorPalette).background
					composer.startReplaceGroup(1540138566)
					val displayText = text ?: Strings.stringResource(R.string.main_highlighted_button, composer)
					composer.endGroup(false)
					val style = TextAlignment(3)
					Texts.text(displayText, textModifier, textColor, 0L, null, null, null, 0L, null, style, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130552)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			else -> {
				val scope = p0 as ButtonRowScope
				val composer = p1 as Composer
				val changed = (p2 as Number).toInt()
				if ((changed and 0x11) != 16 || !composer.isSkipping()) {
					val textModifier = androidx.compose.foundation.layout.c_2.b(ModifierRoot.INSTANCE, 1.0f)
					val textColor = (composer.consume(LocalColors.KEY) as ColorPalette).onSurface
					val style = TextAlignment(3)
					// text goes through as is here, with no resource fallback.
					Texts.text(text, textModifier, textColor, 0L, null, null, null, 0L, null, style, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130552)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
		}
	}
}
