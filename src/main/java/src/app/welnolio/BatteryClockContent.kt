package app.welnolio

import androidx.compose.foundation.layout.VerticalAlignElement
import animation.VisibilityScope
import app.timerangepicker.TimeOfDay
import com.motorola.actions.R
import divider.Dividers
import functions.OneArgFunction
import functions.ThreeArgFunction
import graphics.BlendColorFilter
import graphics.GraphicsUtils
import graphics.PlatformFilters
import images.Images
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import material.LocalTypography
import material.Material
import material.Texts
import material.TypographySet
import node.NodeApplier
import node.UiNodeSetters
import nodeupdate.NodeUpdates
import painters.Painters
import resources.Strings
import runtime.Composables
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableValueState
import timelabel.TimeLabels
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot

/**
 * Emits a column with a row of start and end labels, followed by a box holding the slider, clock
 * image and duration text. Every node opened here must be closed in reverse order.
 */
class BatteryClockContent(
	private val startTimeState: MutableValueState<TimeOfDay>,
	private val endTimeState: MutableValueState<TimeOfDay>,
	private val onTimeChange: OneArgFunction,
	private val onDragChange: OneArgFunction,
	private val timeWindow: TimeWindow,
	private val durationState: MutableValueState<String>
) : ThreeArgFunction {
	override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
		val scope = p0 as VisibilityScope
		val p = p1 as Composer
		(p2 as Number).toInt()
		val clockColumnModifier = ModifierRoot.INSTANCE

		// Outer column
		val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, p, 0)
		val columnKeyHash = p.compoundKeyHash
		val columnLocals = p.currentLocalMap()
		val materializedColumnModifier = ModifierMaterializer.materialize(p, clockColumnModifier)
		val nodeFactory = UiNodeSetters.CONSTRUCTOR
		// Checked once and reused for all three nodes. Without a NodeApplier, invalidApplier runs
		// and the call throws.
		val hasNodeApplier = p.applier is NodeApplier
		if (!hasNodeApplier) {
			Composables.invalidApplier()
			throw NullPointerException()
		}
		// Creates the node on first composition and reuses the existing node at this position
		// afterwards.
		p.startReusableNode()
		if (p.inserting) {
			p.createNode(nodeFactory)
		} else {
			p.useNode()
		}
		val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
		Composables.applyUpdate(p, columnPolicy, setMeasurePolicy)
		val setLocalMap = UiNodeSetters.SET_LOCAL_MAP
		Composables.applyUpdate(p, columnLocals, setLocalMap)
		val setKeyHash = UiNodeSetters.SET_KEY_HASH
		// The key hash is written only on insert or when the remembered value differs, so
		// unchanged recompositions skip the node update.
		if (p.inserting || p.rememberedValue() != columnKeyHash) {
			NodeUpdates.updateKeyHash(columnKeyHash, p, columnKeyHash, setKeyHash)
		}
		val setModifier = UiNodeSetters.SET_MODIFIER
		Composables.applyUpdate(p, materializedColumnModifier, setModifier)

		// Row with start and end time labels
		val paddedRowModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.b(clockColumnModifier, 1.0f), 16f)
		val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.CENTER, Alignments.CENTER_VERTICALLY, p, 6)
		val rowKeyHash = p.compoundKeyHash
		val rowLocals = p.currentLocalMap()
		val materializedRowModifier = ModifierMaterializer.materialize(p, paddedRowModifier)
		if (!hasNodeApplier) {
			Composables.invalidApplier()
			throw NullPointerException()
		}
		p.startReusableNode()
		if (p.inserting) {
			p.createNode(nodeFactory)
		} else {
			p.useNode()
		}
		Composables.applyUpdate(p, rowPolicy, setMeasurePolicy)
		Composables.applyUpdate(p, rowLocals, setLocalMap)
		if (p.inserting || p.rememberedValue() != rowKeyHash) {
			NodeUpdates.updateKeyHash(rowKeyHash, p, rowKeyHash, setKeyHash)
		}
		Composables.applyUpdate(p, materializedRowModifier, setModifier)
		val startTimeText = Strings.stringResource(R.string.Start, p)
		TimeLabels.timeLabel(startTimeText, startTimeState.value, Material.colors(p).inversePrimary, p, 0)
		val rowSpacerColor = Material.colors(p).outline
		Dividers.verticalDivider(androidx.compose.foundation.layout.c_2.j(clockColumnModifier, 32f).then(VerticalAlignElement()), rowSpacerColor, 0.0f, 0.0f, p, 0)
		val endTimeText = Strings.stringResource(R.string.End, p)
		TimeLabels.timeLabel(endTimeText, endTimeState.value, Material.colors(p).tertiaryContainer, p, 0)
		// Closes the row node. The box and the column are closed at the end.
		p.endGroup(true)

		// Box with the slider, clock image and duration text
		val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false)
		val boxKeyHash = p.compoundKeyHash
		val boxLocals = p.currentLocalMap()
		val materializedBoxModifier = ModifierMaterializer.materialize(p, clockColumnModifier)
		if (!hasNodeApplier) {
			Composables.invalidApplier()
			throw NullPointerException()
		}
		p.startReusableNode()
		if (p.inserting) {
			p.createNode(nodeFactory)
		} else {
			p.useNode()
		}
		Composables.applyUpdate(p, boxPolicy, setMeasurePolicy)
		Composables.applyUpdate(p, boxLocals, setLocalMap)
		if (p.inserting || p.rememberedValue() != boxKeyHash) {
			NodeUpdates.updateKeyHash(boxKeyHash, p, boxKeyHash, setKeyHash)
		}
		Composables.applyUpdate(p, materializedBoxModifier, setModifier)
		// ClockView takes ARGB ints. The thumb tints reuse the start and end label colors so each
		// thumb matches its label.
		val rangeColor = GraphicsUtils.toArgb(Material.colors(p).primary)
		val thumbStartTint = GraphicsUtils.toArgb(Material.colors(p).inversePrimary)
		val thumbEndTint = GraphicsUtils.toArgb(Material.colors(p).tertiaryContainer)
		val sliderModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(clockColumnModifier, 1.0f), 260f)
		// The replace group keeps the remembered factory in a stable slot.
		p.startReplaceGroup(185070869)
		// Non-short-circuit or, so every changed call runs and records its current value for the
		// next comparison. The state holders are not keys because the factory reads their values
		// when it runs.
		val changed = p.changedInt(rangeColor) or p.changedInt(thumbStartTint) or p.changedInt(thumbEndTint) or
			p.changedObject(onTimeChange) or p.changedObject(onDragChange) or p.changedObject(timeWindow)
		var sliderFactory = p.rememberedValue()
		// EMPTY means nothing has been remembered yet, i.e. the first composition.
		if (changed || sliderFactory === ComposerConstants.EMPTY) {
			sliderFactory = TimeRangeSliderFactory(
				rangeColor, thumbStartTint, thumbEndTint, startTimeState, endTimeState,
				durationState, onTimeChange, onDragChange, timeWindow
			)
			p.updateRememberedValue(sliderFactory)
		}
		val factory = sliderFactory as OneArgFunction
		p.endGroup(false)
		androidx.compose.ui.viewinterop.a_2.a(factory, sliderModifier, null, p, 48)
		val clockDrawable = Painters.painterResource(R.drawable.ic_battery_scheduled, p, 0)
		val imageModifier = androidx.compose.foundation.layout.c_2.g(clockColumnModifier, 200f)
		val tintColor = Material.colors(p).onSurfaceVariant
		Images.image(clockDrawable, "Battery clock", imageModifier, null, null, 0.0f, BlendColorFilter(tintColor, 5, PlatformFilters.INSTANCE.create(tintColor, 5)), p, 432, 56)
		// durationState is rewritten by the slider on every time change, so this text follows the
		// selection.
		Texts.text(
			durationState.value, null, 0L, 0L, null, null, null, 0L, null,
			null, 0L, 0, false, 0, 0, null, (p.consume(LocalTypography.KEY) as TypographySet).titleLarge, p, 0, 0, 65534
		)
		// Closes the box node first, then the column node.
		p.endGroup(true)
		p.endGroup(true)
		return Unit
	}
}
