package app.welnolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.motorola.actions.R

/**
 * The battery protection screen (route START): the on/off switch, a note while protection is on
 * hold, the choice of protection mode and the row that opens the schedule. Every change goes
 * through JalviBexStateUpdater, which updates the state and saves the setting.
 */
@Composable
fun JalviBexScreen(navController: NavController, viewModel: ValbeVexViewModel) {
    val uiState by viewModel.state.collectAsState()
    val onEnabledChange = remember(viewModel) { JalviBexStateUpdater(viewModel, 0) }
    val onModeChange = remember(viewModel) { JalviBexStateUpdater(viewModel, 1) }
    val onNavigate = remember(navController) { ScheduleDeepLinkAction(navController, 0) }
    // While on hold (hibernation) the switch and the schedule section are disabled.
    val postponed = uiState.isHibernationModeEnabled
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        SettingsRow(stringResource(R.string.battery_protection_title), !postponed) {
            Switch(checked = uiState.isSwitchChecked, onCheckedChange = { onEnabledChange(it) }, enabled = !postponed)
        }
        if (postponed) {
            InfoText(stringResource(R.string.battery_protection_postponed_title), stringResource(R.string.battery_protection_postponed_summary))
        }
        ScheduleSection(uiState, { onNavigate() }, { onModeChange(it) }, !postponed && uiState.isSwitchChecked)
    }
}

/** A title and its explanation, shown while protection is on hold. */
@Composable
fun InfoText(title: String, summary: String) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(summary, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The protection modes (smart or scheduled) and, for the scheduled one, the row to its schedule. */
@Composable
fun ScheduleSection(uiState: JalviBexUIState, onNavigate: () -> Unit, onModeChange: (ProtectionMode) -> Unit, enabled: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        ChoiceRow(stringResource(R.string.battery_protection_mode_smart), uiState.currentDetectionMode == ProtectionMode.SMART, enabled) {
            onModeChange(ProtectionMode.SMART)
        }
        ChoiceRow(stringResource(R.string.battery_protection_mode_scheduled), uiState.currentDetectionMode == ProtectionMode.SCHEDULED, enabled) {
            onModeChange(ProtectionMode.SCHEDULED)
        }
        if (uiState.currentDetectionMode == ProtectionMode.SCHEDULED) {
            val rowEnabled = enabled
            Text(
                stringResource(R.string.battery_protection_schedule_title),
                modifier = Modifier.fillMaxWidth().clickable(enabled = rowEnabled, onClick = onNavigate).padding(16.dp),
            )
        }
    }
}

/** A row with a title and a control at its end. */
@Composable
fun SettingsRow(title: String, enabled: Boolean, control: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline)
        control()
    }
}

/** One choice of a group: a radio button and its label. */
@Composable
fun ChoiceRow(label: String, selected: Boolean, enabled: Boolean, onSelect: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, enabled = enabled, onClick = onSelect).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onSelect, enabled = enabled)
        Text(label)
    }
}
