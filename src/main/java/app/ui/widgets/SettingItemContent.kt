/*
 * Draws one settings entry as a padded column holding a bold title, a subtitle, two spacers and a
 * full-width rounded button labelled by TextButtonContent. Each call either keeps the earlier
 * output, or starts a reusable node, creates or reuses it, applies the measure policy, local map,
 * key hash and modifier, emits the children and closes the node with endGroup(true). The click
 * handler is kept in the composer's remembered slots across recompositions.
 */
package app.ui.widgets

import clip.Clip
import composablelambda.ComposableLambdas
import font.FontWeight
import functions.NoArgFunction
import functions.TwoArgFunction
import graphics.GraphicsUtils
import layout.Arrangements
import layout.ColumnPolicies
import material.ColorPalette
import material.LocalColors
import material.LocalTypography
import material.Material
import material.Texts
import material.TypographySet
import node.NodeApplier
import node.UiNodeSetters
import nodeupdate.NodeUpdates
import runtime.Composables
import runtime.Composer
import runtime.ComposerConstants
import shapes.RoundedShapes
import spacer.Spacers
import textstyle.TextAlignment
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot

/**
 * Invoked with a Composer and an Int of change flags, and its fields are fixed for each instance.
 */
class SettingItemContent(
	private val title: String,
	private val subtitle: String,
	private val onClick: NoArgFunction,
	private val buttonText: String
) : TwoArgFunction {
	override fun invoke(composer: Any?, changed: Any?): Any {
		val p = composer as Composer
		val changeValue = (changed as Number).toInt()
		// The body is skipped only when the low two flag bits equal 2 and isSkipping is true; for
		// example, flags 6 give 6 and 3 = 2.
		if ((changeValue and 3) != 2 || !p.isSkipping()) {
			val modifier = ModifierRoot.INSTANCE
			val sidePadding = 24f
			val bottomPadding = 16f
			val rowModifier = androidx.compose.foundation.layout.b_2.j(modifier, sidePadding, sidePadding, sidePadding, bottomPadding)
			val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, p, 0)
			val keyHash = p.compoundKeyHash
			val localMap = p.currentLocalMap()
			val materializedModifier = ModifierMaterializer.materialize(p, rowModifier)
			val factory = UiNodeSetters.CONSTRUCTOR
			if (p.applier !is NodeApplier) {
				Composables.invalidApplier()
				throw NullPointerException()
			}
			// The group is opened here and closed by endGroup(true); the node is built from the
			// factory only while inserting.
			p.startReusableNode()
			if (p.inserting) {
				p.createNode(factory)
			} else {
				p.useNode()
			}
			Composables.applyUpdate(p, columnPolicy, UiNodeSetters.SET_MEASURE_POLICY)
			Composables.applyUpdate(p, localMap, UiNodeSetters.SET_LOCAL_MAP)
			val setKeyHash = UiNodeSetters.SET_KEY_HASH
			// The key hash is written only on insertion or when it differs from the remembered
			// value.
			if (p.inserting || p.rememberedValue() != keyHash) {
				NodeUpdates.updateKeyHash(keyHash, p, keyHash, setKeyHash)
			}
			Composables.applyUpdate(p, materializedModifier, UiNodeSetters.SET_MODIFIER)
			val textModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
			val textWeight = FontWeight.BOLD
			val typographyKey = LocalTypography.KEY
			val textStyle = (p.consume(typographyKey) as TypographySet).headlineSmall
			val textAlignment = TextAlignment(1)
			Texts.text(title, textModifier, 0L, 0L, null, textWeight, null, 0L, null, textAlignment, 0L, 0, false, 0, 0, null, textStyle, p, 196656, 0, 64988)
			Spacers.spacer(p, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
			val subtitleStyle = (p.consume(typographyKey) as TypographySet).bodyMedium
			Texts.text(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, p, 0, 0, 65534)
			Spacers.spacer(p, androidx.compose.foundation.layout.c_2.c(modifier, bottomPadding))
			val buttonModifier = androidx.compose.foundation.a_2.b(
				Clip.clip(
					androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
					RoundedShapes.percent(100)
				),
				(p.consume(LocalColors.KEY) as ColorPalette).onBackground,
				GraphicsUtils.RECTANGLE_SHAPE
			)
			p.startReplaceGroup(246879929)
			// changedObject compares onClick with the stored value, and EMPTY marks an unfilled
			// slot. A new ClickHandler is built on first use or when the callback changes, and the
			// stored one is reused otherwise.
			val changed2 = p.changedObject(onClick)
			var clickLambda = p.rememberedValue()
			if (changed2 || clickLambda === ComposerConstants.EMPTY) {
				clickLambda = ClickHandler(onClick, 0)
				p.updateRememberedValue(clickLambda)
			}
			val clickAction = clickLambda as NoArgFunction
			p.endGroup(false)
			// buttonText is non-null here, so the resource fallback in TextButtonContent variant 0
			// is never reached.
			Material.button(clickAction, buttonModifier, false, null, null, null, null, null, null, ComposableLambdas.remember(1253594138, TextButtonContent(buttonText, 0), p), p, 805306368, 508)
			p.endGroup(true)
		} else {
			p.skipToGroupEnd()
		}
		return Unit
	}
}
