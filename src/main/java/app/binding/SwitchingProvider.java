/*
 * Acts as a single factory function: invoke() switches on the id fixed at construction and builds
 * one object from the target, which each branch casts to the class it expects. The branches fall
 * into a few kinds. Some look up a system service and return it only when it has the expected
 * type. Some construct a helper or component from the target's fields, and one runs a side effect.
 * The rest inflate a layout, check that its required child views exist and wrap them in a binding
 * class, throwing NullPointerException that names the first missing view. Apart from the two final
 * fields, invoke() keeps no state, so a repeated call repeats the branch's work.
 */
package app.binding;

import app.compose.view.ViewEventAdapter;

import app.provider.CameraSession;

import androidx.databinding.DataBindingUtil;

import app.valvitia.SharedHelpers;

import app.dalnonor.DalnoNorConfigFragment;

import app.dalnonor.TagHolder;

import dalnonor.ColorOption;

import app.ui.settings.DalnoNorFragment;

import app.ui.settings.DalnoNorLogHolder;

import app.ui.settings.WelvaRelFragment;

import actions.mediacontrol.MediaKeyDispatcher;

import actions.mediacontrol.VolumeKeyHandler;

import actions.mediacontrol.VolumeEventReceiver;

import quickcapture2.QuickCaptureFragment;

import quickcapture2.QuickCaptureViewModel;

import app.actions.support.FeatureType;

import app.checkin.CheckinEventLogger;

import app.context.AppContextHolder;

import app.feature.state.FlipToMuteZenRule;

import app.provider4.AppComponent;

import app.provider4.ValbeVexModule;


import app.valbevex4.MultiTypeHandler;

import app.device.DeviceProperties;

import app.device.FoldableStateReceiver;

import app.device.Logger2;

import app.log.settings.DefaultCameraObserver;

import app.observers.OptimizedChargingObserver;

import app.observers.OverchargeProtectionObserver;

import app.observers.ScreenAttentionObserver;

import app.gesture.GestureTimer;

import app.gesture.LorleLinFeatureHolder;

import app.gesture.LorleLinFeatureManager;

import app.settings.ui.ApproachToSilenceFragment;


import app.settings.ui.FlipToMuteLogger;

import taptap.ui.TapTapConfigFragment;

import app.taptap2.TapTapConfigurationFragment;

import welvarel.FlashlightLogHolder;

import mitetia.MiteTiaFeature;

import mitetia.FlashlightController;

import splitscreen.tutorial.SplitScreenTutorialViewModel;

import app.ui.dialog.InflaterFragment;

import app.ui.binding.LottieTextBinding;

import app.ui.binding.ButtonRowBinding;

import app.ui.binding.ContentItemBinding;

import app.ui.binding.CoordinatorBinding;

import app.ui.binding.DualButtonBinding;

import app.ui.binding.DualToggleBinding;

import app.ui.binding.ScrollContentBinding;

import app.ui.binding.ScrollSectionBinding;

import app.ui.binding.ButtonsTabBinding;
import app.ui.binding.ScrollToggleBinding;

import app.ui.binding.SwitchRowBinding;

import app.ui.binding.TapTapConfigBinding;

import app.ui.binding.TapTapListBinding;

import app.ui.binding.TapTapSensitivityBinding;

import app.ui.binding.SensitivityBindingV5;

import app.ui.binding.ToggleRowBinding;

import app.ui.binding.ToggleSectionBinding;

import app.ui.binding.TwoLayoutsHolder;


import kotlin.collections.MapsKt;

import kotlin.Lazy;

import kotlin.Unit;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;
import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.features.quickcapture.QuickCaptureService;
import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4;
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSensitivityActivity;
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5;
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSensitivityActivityV5;
import com.motorola.actions.ui.tutorialv5.common.TutorialNotSupportedActivity;
import com.motorola.android.checkin.provider.CheckinEventWrapper;

import kotlin.Pair;

import motorola.core_services.power.MotoPowerManager;

// Creates the object selected by id, using the target passed at construction.
public final class SwitchingProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke(). The values 0 through 28 each have their own case. Any other
     * value, negatives included, reaches the default branch, which requires a GestureTimer target.
     */
    public final int id;

    /**
     * Nothing here checks that the target fits the id. A mismatch only surfaces later, when
     * invoke() casts the target and throws ClassCastException. With a null target, any branch that
     * reads a field or calls a method on it throws NullPointerException, while case 8 simply
     * returns null.
     */
    public SwitchingProvider(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * The declared return type is Object, so each caller must cast the result to the type its id
     * produces. Cases 1, 4, 7, 16, 21 and the default can return null, and the view branches can
     * throw instead of returning.
     */
    @Override
    public final Object invoke() {
        // Each case returns or throws, so control never falls through from one case into the next.
        switch (this.id) {
            // Returns the QUICK_SCREENSHOT constant after logging its name() through the
            // fragment's fragmentLogger, so the logged value is "QUICK_SCREENSHOT" alongside the
            // fixed prefix.
            case 0: {
                FeatureType featureType = FeatureType.QUICK_SCREENSHOT;
                Logger2 logger = ((LorleLinTutorialFragment) this.target).fragmentLogger;
                SharedHelpers.logWithValue("FeatureKey - Initialized - ", featureType.name(), logger);
                return featureType;
            }
            // Builds a checkin event from the logger's tag, segment name, version and timestamp,
            // passed in that order.
            case 1:
                CheckinEventLogger checkinEventLogger = (CheckinEventLogger) this.target;
                // If the wrapper's constructor throws IllegalArgumentException, the branch
                // swallows it and returns null, so callers must accept a null event. Any other
                // exception type propagates out of invoke().
                try {
                    return new CheckinEventWrapper(checkinEventLogger.getTag(), checkinEventLogger.getSegmentName(), checkinEventLogger.getVersion(), checkinEventLogger.getTimestamp());
                } catch (IllegalArgumentException e) {
                    return null;
                }
            case 2:
                // Hands the context stored in the AppContextHolder to the power manager's static
                // getInstance and returns whatever that call yields.
                return MotoPowerManager.getInstance(((AppContextHolder) this.target).context);
            case 3:
                // The adapter is built with the view model as receiver and with the name and JVM
                // signature of onDragGestureDetected, which takes a ThreeFingerDragDetector
                // direction and returns void. It is cast to a one-argument Kotlin function and
                // passed to the new CameraSession.
                return new CameraSession((kotlin.jvm.functions.Function1) new ViewEventAdapter(1, (SplitScreenTutorialViewModel) this.target, SplitScreenTutorialViewModel.class, "onDragGestureDetected", "onDragGestureDetected(Lcom/motorola/actions/core/inputdetection/ThreeFingerDragDetector$Direction;)V", 0, 3));
            case 4:
                // getSystemService can return null, and instanceof is false for null. So this
                // branch returns null both when no notification service is available and when the
                // object is not a NotificationManager, and it never throws a cast error.
                Object systemService = ((FlipToMuteZenRule) this.target).context.getSystemService("notification");
                return systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
            case 5:
                ((TutorialNotSupportedActivity) this.target).finishAndRemoveTask();
                return Unit.INSTANCE;
            case 6: {
                // Uses the fragment's own inflater. The null parent and false attach flag mean the
                // inflated root is not added to any view group, so whoever receives the binding
                // has to place its root view.
                LayoutInflater layoutInflater = ((InflaterFragment) this.target).getLayoutInflater();
                // The inflated binding is cast, so anything other than a LottieTextBinding
                // throws ClassCastException here.
                return (LottieTextBinding) DataBindingUtil.inflate(layoutInflater, 2131558571, null, false);
            }
            case 7:
                // Looks up the audio service through the holder's context. The null-safe
                // instanceof pattern is the same as in the notification branch.
                Object systemService2 = ((FlashlightLogHolder) this.target).context.getSystemService("audio");
                return systemService2 instanceof AudioManager ? (AudioManager) systemService2 : null;
            case 8:
                // Returns the target itself, so the provider just hands back whatever object was
                // passed at construction.
                return this.target;
            case 9: {
                Lazy applicationGraph = ActionsApplication.applicationGraph;
                // Assembles the application component by hand on every call, so two invocations
                // produce two independent component graphs. Each observer is created fresh and
                // given the application, except the foldable receiver, which takes no arguments.
                MultiTypeHandler multiTypeHandler = new MultiTypeHandler('\0', 19);
                ActionsApplication actionsApplication = (ActionsApplication) this.target;
                // The handler's constructor receives no application, so it is assigned here before
                // the handler is passed to AppComponent.
                multiTypeHandler.application = actionsApplication;
                // The second argument 1 is passed to the holder's constructor as it stands.
                AppContextHolder appContextHolder = new AppContextHolder(actionsApplication, 1);
                ValbeVexModule valbeVexModule = new ValbeVexModule(actionsApplication, new ScreenAttentionObserver(actionsApplication), new FoldableStateReceiver(), new DefaultCameraObserver(actionsApplication), new OverchargeProtectionObserver(actionsApplication), new OptimizedChargingObserver(actionsApplication));
                return new AppComponent(multiTypeHandler, appContextHolder, valbeVexModule);
            }
            case 10: {
                FeatureType featureType = FeatureType.QUICK_SCREENSHOT;
                // Mirrors case 0 for the fragment class in the ui.tutorial package. It returns the
                // same QUICK_SCREENSHOT constant, but reads the logger through getLOG() instead of
                // a field.
                Logger2 logger = ((ui.tutorial.LorleLinTutorialFragment) this.target).getLOG();
                SharedHelpers.logWithValue("FeatureKey - Initialized - ", featureType.name(), logger);
                return featureType;
            }
            case 11: {
                // Logs the start, then chooses which five colours and buttons to map, depending on
                // the device check below.
                TagHolder.logger.debug("InitializeColorPicker - Started - Updating colors based on device capability");
                boolean isNotBurtonOrRacer = DeviceProperties.isNotBurtonOrRacer();
                DalnoNorConfigFragment dalnoNorConfigFragment = (DalnoNorConfigFragment) this.target;
                // When isNotBurtonOrRacer() returns true, the map uses the first toggle row's
                // buttons for lake, haze, honey, seaway and merlot. Otherwise it uses the second
                // row's buttons for dark lake, wave, saffron, magenta and white.
                if (isNotBurtonOrRacer) {
                    // buttonRows() is called again for every pair, and each result is null-checked
                    // on its own. A null binding or row yields a pair whose button is null, so the
                    // map always has five keys but may hold null values. For example, if
                    // buttonRows() returns null, all five values are null.
                    ButtonRowBinding lakeBinding = dalnoNorConfigFragment.buttonRows();
                    ToggleSectionBinding lakeRow = lakeBinding != null ? (ToggleSectionBinding) lakeBinding.firstRow : null;
                    // The first row's toggles are not used in key order: lake takes toggleThree,
                    // haze toggleOne, honey toggleTwo, seaway toggleFive and merlot toggleFour.
                    Pair lakePair = new Pair<>(ColorOption.COLOR_LAKE, lakeRow != null ? (ToggleButton) lakeRow.toggleThree : null);
                    ButtonRowBinding hazeBinding = dalnoNorConfigFragment.buttonRows();
                    ToggleSectionBinding hazeRow = hazeBinding != null ? (ToggleSectionBinding) hazeBinding.firstRow : null;
                    Pair hazePair = new Pair<>(ColorOption.COLOR_HAZE, hazeRow != null ? (ToggleButton) hazeRow.toggleOne : null);
                    ButtonRowBinding honeyBinding = dalnoNorConfigFragment.buttonRows();
                    ToggleSectionBinding honeyRow = honeyBinding != null ? (ToggleSectionBinding) honeyBinding.firstRow : null;
                    Pair honeyPair = new Pair<>(ColorOption.COLOR_HONEY, honeyRow != null ? (ToggleButton) honeyRow.toggleTwo : null);
                    ButtonRowBinding seawayBinding = dalnoNorConfigFragment.buttonRows();
                    ToggleSectionBinding seawayRow = seawayBinding != null ? (ToggleSectionBinding) seawayBinding.firstRow : null;
                    Pair seawayPair = new Pair<>(ColorOption.COLOR_SEAWAY, seawayRow != null ? (ToggleButton) seawayRow.toggleFive : null);
                    ButtonRowBinding merlotBinding = dalnoNorConfigFragment.buttonRows();
                    ToggleSectionBinding merlotRow = merlotBinding != null ? (ToggleSectionBinding) merlotBinding.firstRow : null;
                    Pair merlotPair = new Pair<>(ColorOption.COLOR_MERLOT, merlotRow != null ? (ToggleButton) merlotRow.toggleFour : null);
                    // The five keys are distinct enum constants, so the map has exactly five
                    // entries. Kotlin's mapOf keeps insertion order, so iteration runs lake, haze,
                    // honey, seaway, merlot.
                    return MapsKt.mapOf(lakePair, hazePair, honeyPair, seawayPair, merlotPair);
                }
                // This path runs only when the device check returns false. It reads secondRow,
                // mapping dark lake to toggleOne, wave to toggleFour, saffron to toggleThree,
                // magenta to toggleTwo and white to toggleFive.
                ButtonRowBinding darkLakeBinding = dalnoNorConfigFragment.buttonRows();
                ToggleSectionBinding darkLakeRow = darkLakeBinding != null ? (ToggleSectionBinding) darkLakeBinding.secondRow : null;
                Pair darkLakePair = new Pair<>(ColorOption.COLOR_DARK_LAKE, darkLakeRow != null ? (ToggleButton) darkLakeRow.toggleOne : null);
                ButtonRowBinding waveBinding = dalnoNorConfigFragment.buttonRows();
                ToggleSectionBinding waveRow = waveBinding != null ? (ToggleSectionBinding) waveBinding.secondRow : null;
                Pair wavePair = new Pair<>(ColorOption.COLOR_WAVE, waveRow != null ? (ToggleButton) waveRow.toggleFour : null);
                ButtonRowBinding saffronBinding = dalnoNorConfigFragment.buttonRows();
                ToggleSectionBinding saffronRow = saffronBinding != null ? (ToggleSectionBinding) saffronBinding.secondRow : null;
                Pair saffronPair = new Pair<>(ColorOption.COLOR_SAFFRON, saffronRow != null ? (ToggleButton) saffronRow.toggleThree : null);
                ButtonRowBinding magentaBinding = dalnoNorConfigFragment.buttonRows();
                ToggleSectionBinding magentaRow = magentaBinding != null ? (ToggleSectionBinding) magentaBinding.secondRow : null;
                Pair magentaPair = new Pair<>(ColorOption.COLOR_MAGENTA, magentaRow != null ? (ToggleButton) magentaRow.toggleTwo : null);
                ButtonRowBinding whiteBinding = dalnoNorConfigFragment.buttonRows();
                ToggleSectionBinding whiteRow = whiteBinding != null ? (ToggleSectionBinding) whiteBinding.secondRow : null;
                Pair whitePair = new Pair<>(ColorOption.COLOR_WHITE, whiteRow != null ? (ToggleButton) whiteRow.toggleFive : null);
                // Iteration order of this map is dark lake, wave, saffron, magenta, white,
                // matching the order the pairs are passed.
                return MapsKt.mapOf(darkLakePair, wavePair, saffronPair, magentaPair, whitePair);
            }
            case 12:
                // The observer is made with the target feature's own context.
                return new FlashlightController(((MiteTiaFeature) this.target).context);
            case 13: {
                // Inflates with no parent, then checks three children in turn. missingId is set to
                // each id just before its lookup, so when a lookup fails the exception names
                // exactly that child. For example, if the frame layout is found but the TextView
                // is not, missingId holds the TextView's id when the throw runs.
                View view = ((ConfigurationActivityV4) this.target).getLayoutInflater().inflate(2131558437, null, false);
                int missingId = 2131362215;
                if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362215)) != null) {
                    missingId = 2131362574;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362574)) != null) {
                        missingId = 2131362581;
                        if (((Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362581)) != null) {
                            // Only the root goes into the binding, together with the constant 5;
                            // the three children merely have to exist. The root must be a
                            // ConstraintLayout, or this cast throws ClassCastException.
                            return new SwitchRowBinding((ConstraintLayout) view, 5);
                        }
                    }
                }
                // getResourceName turns the id into its package-qualified resource name for the
                // message. It throws Resources.NotFoundException instead if the id is unknown to
                // these resources.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 14: {
                // Logs the start, then validates a layout with a nested radio row and eight
                // further rows before building the binding.
                DalnoNorLogHolder.logger.debug("Binding initialization - Started - Initializing binding for the fragment");
                View view = ((DalnoNorFragment) this.target).getLayoutInflater().inflate(2131558542, null, false);
                int missingId = 2131362029;
                // Failures are reported at three levels. The image and the radio row themselves
                // fall to the last throw of this case. A radio button missing inside the row falls
                // to the throw that uses missingChildId. Any later root-level child falls to the
                // throw right after the nested checks.
                if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362029)) != null) {
                    missingId = 2131362084;
                    // The radio row is a nested layout. Its children are looked up inside
                    // toggleRow, and their failures are tracked in missingChildId rather than
                    // missingId.
                    View toggleRow = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362084);
                    if (toggleRow != null) {
                        int missingChildId = 2131361931;
                        // Seven radio buttons are required in this row, checked one at a time in
                        // id order, and all seven are kept in the row's binding.
                        RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361931);
                        if (radioButton != null) {
                            missingChildId = 2131361932;
                            RadioButton radioButton2 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361932);
                            if (radioButton2 != null) {
                                missingChildId = 2131361933;
                                RadioButton radioButton3 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361933);
                                if (radioButton3 != null) {
                                    missingChildId = 2131361935;
                                    RadioButton radioButton4 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361935);
                                    if (radioButton4 != null) {
                                        missingChildId = 2131361937;
                                        RadioButton radioButton5 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361937);
                                        if (radioButton5 != null) {
                                            missingChildId = 2131361939;
                                            RadioButton radioButton6 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361939);
                                            if (radioButton6 != null) {
                                                missingChildId = 2131361943;
                                                RadioButton radioButton7 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361943);
                                                if (radioButton7 != null) {
                                                    // toggleRow is passed twice, first as the root and
                                                    // last as the scroll view field. It must be a
                                                    // HorizontalScrollView, or the cast throws before
                                                    // any later check runs.
                                                    ContentItemBinding contentBinding = new ContentItemBinding((HorizontalScrollView) toggleRow, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, (HorizontalScrollView) toggleRow);
                                                    missingId = 2131362087;
                                                    if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362087)) != null) {
                                                        missingId = 2131362088;
                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362088)) != null) {
                                                            missingId = 2131362090;
                                                            View rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362090);
                                                            if (rowView != null) {
                                                                // Each of the eight rows below is passed to a static
                                                                // binder once found: six go to bindFifth and the
                                                                // sixth and seventh rows to bindSecond. The bindings
                                                                // returned are not stored, so the final
                                                                // ScrollContentBinding exposes only the root and
                                                                // contentBinding.
                                                                SwitchRowBinding.bindFifth(rowView);
                                                                missingId = 2131362091;
                                                                rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362091);
                                                                if (rowView != null) {
                                                                    SwitchRowBinding.bindFifth(rowView);
                                                                    missingId = 2131362092;
                                                                    rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362092);
                                                                    if (rowView != null) {
                                                                        SwitchRowBinding.bindFifth(rowView);
                                                                        missingId = 2131362093;
                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362093)) != null) {
                                                                            missingId = 2131362094;
                                                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362094)) != null) {
                                                                                missingId = 2131362095;
                                                                                rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362095);
                                                                                if (rowView != null) {
                                                                                    SwitchRowBinding.bindFifth(rowView);
                                                                                    missingId = 2131362096;
                                                                                    rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362096);
                                                                                    if (rowView != null) {
                                                                                        SwitchRowBinding.bindFifth(rowView);
                                                                                        missingId = 2131362097;
                                                                                        rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362097);
                                                                                        if (rowView != null) {
                                                                                            // This row and the next use bindSecond rather than
                                                                                            // bindFifth, so their layouts are bound by a
                                                                                            // different static binder than their neighbours.
                                                                                            SwitchRowBinding.bindSecond(rowView);
                                                                                            missingId = 2131362098;
                                                                                            rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362098);
                                                                                            if (rowView != null) {
                                                                                                SwitchRowBinding.bindSecond(rowView);
                                                                                                missingId = 2131362099;
                                                                                                rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362099);
                                                                                                if (rowView != null) {
                                                                                                    SwitchRowBinding.bindFifth(rowView);
                                                                                                    missingId = 2131362227;
                                                                                                    // The pager and the tab layout are checked for
                                                                                                    // presence only; neither is kept in the returned
                                                                                                    // binding.
                                                                                                    if (((ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362227)) != null) {
                                                                                                        missingId = 2131362228;
                                                                                                        if (((TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362228)) != null) {
                                                                                                            // The root must be a ScrollView for this cast to
                                                                                                            // succeed.
                                                                                                            return new ScrollContentBinding((ScrollView) view, contentBinding);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when any root-level check after the radio
                                                    // row fails; missingId then names that child.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when one of the seven radio buttons is absent. The name comes
                        // from toggleRow's resources and missingChildId.
                        throw new NullPointerException("Missing required view with ID: ".concat(toggleRow.getResources().getResourceName(missingChildId)));
                    }
                }
                // Reached when either the image view or the radio row itself is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 15: {
                // The root is cast to ConstraintLayout before any child is checked. A different
                // root type therefore throws ClassCastException rather than the missing-view
                // exception.
                View view = ((WelvaRelFragment) this.target).getLayoutInflater().inflate(2131558551, null, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                int missingId = 2131362250;
                View firstToggleView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362250);
                if (firstToggleView != null) {
                    ToggleRowBinding bindAlternate = ToggleRowBinding.bindAlternate(firstToggleView);
                    // Unlike the other branches, missingId is updated to the second id only in the
                    // failure path. The message still names the second child when that lookup
                    // fails, and the first child when the first one fails.
                    View secondToggleView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362251);
                    if (secondToggleView != null) {
                        ToggleRowBinding bindAlternate2 = ToggleRowBinding.bindAlternate(secondToggleView);
                        // The result holds the root plus the two toggle-row bindings, in lookup
                        // order.
                        return new DualToggleBinding(constraintLayout, bindAlternate, bindAlternate2);
                    }
                    missingId = 2131362251;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 16:
                // Looks up the audio service through the dispatcher's appContext, returning null
                // when it is absent or not an AudioManager.
                Object systemService3 = ((MediaKeyDispatcher) this.target).appContext.getSystemService("audio");
                return systemService3 instanceof AudioManager ? (AudioManager) systemService3 : null;
            case 17:
                // The target is cast twice to read both fields, so the receiver gets the handler's
                // own context and dispatcher.
                return new VolumeEventReceiver(((VolumeKeyHandler) this.target).appContext, ((VolumeKeyHandler) this.target).mediaKeyDispatcher);
            case 18:
                // getViewModel() is called on every invoke, so each call wraps whatever the
                // fragment returns at that moment in a new QuickCaptureViewModel.
                return new QuickCaptureViewModel(((QuickCaptureFragment) this.target).getViewModel());
            case 19: {
                // Validates a list layout whose card is a nested layout with its own children. The
                // group, the enable row's binding, the RecyclerView and the card holder are kept;
                // the text views are checked for presence only.
                View view = ((TapTapConfigFragment) this.target).getLayoutInflater().inflate(2131558559, null, false);
                int missingId = 2131362115;
                Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362115);
                if (group != null) {
                    missingId = 2131362116;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362116)) != null) {
                        missingId = 2131362118;
                        View enableView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362118);
                        if (enableView != null) {
                            // The enable row is bound with ToggleRowBinding.bindAlternate, and the
                            // result goes into the returned binding.
                            ToggleRowBinding toggleRowBinding = ToggleRowBinding.bindAlternate(enableView);
                            missingId = 2131362139;
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362139);
                            if (recyclerView != null) {
                                missingId = 2131362142;
                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362142)) != null) {
                                    missingId = 2131362391;
                                    View cardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362391);
                                    if (cardView != null) {
                                        // The card must be a ConstraintLayout. It is cast before
                                        // its children are checked, so another type throws
                                        // ClassCastException first.
                                        ConstraintLayout cardLayout = (ConstraintLayout) cardView;
                                        int missingChildId = 2131361988;
                                        if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361988)) != null) {
                                            missingChildId = 2131361990;
                                            TextView firstTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361990);
                                            if (firstTextView != null) {
                                                missingChildId = 2131361991;
                                                TextView secondTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361991);
                                                if (secondTextView != null) {
                                                    missingChildId = 2131362458;
                                                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131362458)) != null) {
                                                        // The card layout is passed twice, together with
                                                        // both text views and the constant 0. The similar
                                                        // branch for the other configuration fragment passes
                                                        // 1 in that position.
                                                        TwoLayoutsHolder twoLayoutsHolder = new TwoLayoutsHolder(cardLayout, cardLayout, firstTextView, secondTextView, 0);
                                                        missingId = 2131362534;
                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362534)) != null) {
                                                            // The root must be a ConstraintLayout for this cast.
                                                            return new TapTapListBinding((ConstraintLayout) view, group, toggleRowBinding, recyclerView, twoLayoutsHolder);
                                                        }
                                                        // Only the final root-level TextView check after the
                                                        // card can fail here, so missingId names that view.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when one of the card's four children is missing.
                                        // The name comes from the card's resources and
                                        // missingChildId.
                                        throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(missingChildId)));
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any root-level check before the card, or the card itself, fails.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 20: {
                int stability = TapTapConfigurationSensitivityActivity.stability;
                // Validates the sensitivity screen and keeps three radio buttons, the toolbar and
                // the button. The two text views and the radio group are checked for presence
                // only.
                View view = ((TapTapConfigurationSensitivityActivity) this.target).getLayoutInflater().inflate(2131558440, null, false);
                int missingId = 2131362142;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362142)) != null) {
                    missingId = 2131362151;
                    RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362151);
                    if (radioButton != null) {
                        missingId = 2131362165;
                        RadioButton radioButton2 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362165);
                        if (radioButton2 != null) {
                            missingId = 2131362283;
                            RadioButton radioButton3 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362283);
                            if (radioButton3 != null) {
                                missingId = 2131362394;
                                if (((RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362394)) != null) {
                                    missingId = 2131362454;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362454)) != null) {
                                        missingId = 2131362463;
                                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362463);
                                        if (toolbar != null) {
                                            missingId = 2131362595;
                                            AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362595);
                                            if (appCompatButton != null) {
                                                // The radio buttons are passed in lookup order, so
                                                // their order in the binding follows their ids.
                                                return new TapTapSensitivityBinding((ConstraintLayout) view, radioButton, radioButton2, radioButton3, toolbar, appCompatButton);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 21:
                Logger2 logger = QuickCaptureService.logger;
                // The service object itself provides the sensor manager, returned only when it is
                // a SensorManager, and otherwise null.
                Object systemService4 = ((QuickCaptureService) this.target).getSystemService("sensor");
                return systemService4 instanceof SensorManager ? (SensorManager) systemService4 : null;
            case 22: {
                // Validates a layout with two switch rows plus three presence-only children. The
                // root must be a ScrollView for the final cast.
                View view = ((ApproachToSilenceFragment) this.target).getLayoutInflater().inflate(2131558540, null, false);
                int missingId = 2131361903;
                View firstSwitchView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361903);
                if (firstSwitchView != null) {
                    // The first switch row's failure leaves missingId at its starting value. The
                    // second row's failure sets missingId in the else branch, so each message
                    // names the row that was absent.
                    ButtonsTabBinding bindSwitch = ButtonsTabBinding.bindSwitch(firstSwitchView);
                    View secondSwitchView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361904);
                    if (secondSwitchView != null) {
                        ButtonsTabBinding bindSwitch2 = ButtonsTabBinding.bindSwitch(secondSwitchView);
                        missingId = 2131362197;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362197)) != null) {
                            missingId = 2131362198;
                            if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362198)) != null) {
                                missingId = 2131362249;
                                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362249)) != null) {
                                    // Only the root and the two switch-row bindings are kept; the
                                    // TextView, the image and the inner ConstraintLayout need only
                                    // exist.
                                    return new ScrollToggleBinding((ScrollView) view, bindSwitch, bindSwitch2);
                                }
                            }
                        }
                    } else {
                        missingId = 2131361904;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 23: {
                // Validates a collapsing-toolbar layout and keeps the app bar, the collapsing
                // toolbar and the nested scroll view. The root must be a CoordinatorLayout.
                View view = ((ConfigurationActivityV5) this.target).getLayoutInflater().inflate(2131558439, null, false);
                int missingId = 2131361895;
                AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361895);
                if (appBarLayout != null) {
                    missingId = 2131361983;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361983);
                    if (collapsingToolbarLayout != null) {
                        missingId = 2131361996;
                        if (((FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361996)) != null) {
                            missingId = 2131362156;
                            // This lookup has no type cast, so any view with this id passes the
                            // check.
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362156) != null) {
                                missingId = 2131362215;
                                if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362215)) != null) {
                                    missingId = 2131362325;
                                    NestedScrollView nestedScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362325);
                                    if (nestedScrollView != null) {
                                        missingId = 2131362581;
                                        if (((Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362581)) != null) {
                                            // The floating button, the untyped view, the frame
                                            // layout and the toolbar need only exist; none of them
                                            // reaches the binding.
                                            return new CoordinatorBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, nestedScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 24: {
                // Follows the same plan as case 14 for a different fragment class. The differences
                // are six radio buttons in the nested row, ButtonRowBinding.bindSwitch and
                // SwitchRowBinding.bindThird for the rows, and an extra title TextView kept in the
                // result.
                View view = ((app.settings.ui.DalnoNorFragment) this.target).getLayoutInflater().inflate(2131558543, null, false);
                int missingId = 2131362029;
                if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362029)) != null) {
                    missingId = 2131362085;
                    View toggleRow = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362085);
                    if (toggleRow != null) {
                        int missingChildId = 2131361929;
                        // Six radio buttons are required in this row, checked in id order. Their
                        // ids differ from those the case 14 row uses.
                        RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361929);
                        if (radioButton != null) {
                            missingChildId = 2131361930;
                            RadioButton radioButton2 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361930);
                            if (radioButton2 != null) {
                                missingChildId = 2131361936;
                                RadioButton radioButton3 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361936);
                                if (radioButton3 != null) {
                                    missingChildId = 2131361937;
                                    RadioButton radioButton4 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361937);
                                    if (radioButton4 != null) {
                                        missingChildId = 2131361940;
                                        RadioButton radioButton5 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361940);
                                        if (radioButton5 != null) {
                                            missingChildId = 2131361941;
                                            RadioButton radioButton6 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(toggleRow, 2131361941);
                                            if (radioButton6 != null) {
                                                // The row must be a HorizontalScrollView, and it is
                                                // the binding's root. Unlike case 14, it is not
                                                // passed a second time.
                                                ToggleSectionBinding toggleSectionBinding = new ToggleSectionBinding((HorizontalScrollView) toggleRow, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6);
                                                missingId = 2131362087;
                                                if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362087)) != null) {
                                                    missingId = 2131362088;
                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362088)) != null) {
                                                        missingId = 2131362090;
                                                        View rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362090);
                                                        if (rowView != null) {
                                                            // Six rows go to ButtonRowBinding.bindSwitch and the
                                                            // sixth and seventh rows to
                                                            // SwitchRowBinding.bindThird. None of the returned
                                                            // bindings is stored.
                                                            ButtonRowBinding.bindSwitch(rowView);
                                                            missingId = 2131362091;
                                                            rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362091);
                                                            if (rowView != null) {
                                                                ButtonRowBinding.bindSwitch(rowView);
                                                                missingId = 2131362092;
                                                                rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362092);
                                                                if (rowView != null) {
                                                                    ButtonRowBinding.bindSwitch(rowView);
                                                                    missingId = 2131362093;
                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362093)) != null) {
                                                                        missingId = 2131362094;
                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362094)) != null) {
                                                                            missingId = 2131362095;
                                                                            rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362095);
                                                                            if (rowView != null) {
                                                                                ButtonRowBinding.bindSwitch(rowView);
                                                                                missingId = 2131362096;
                                                                                rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362096);
                                                                                if (rowView != null) {
                                                                                    ButtonRowBinding.bindSwitch(rowView);
                                                                                    missingId = 2131362097;
                                                                                    rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362097);
                                                                                    if (rowView != null) {
                                                                                        SwitchRowBinding.bindThird(rowView);
                                                                                        missingId = 2131362098;
                                                                                        rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362098);
                                                                                        if (rowView != null) {
                                                                                            SwitchRowBinding.bindThird(rowView);
                                                                                            missingId = 2131362099;
                                                                                            rowView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362099);
                                                                                            if (rowView != null) {
                                                                                                ButtonRowBinding.bindSwitch(rowView);
                                                                                                missingId = 2131362227;
                                                                                                if (((ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362227)) != null) {
                                                                                                    missingId = 2131362228;
                                                                                                    if (((TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362228)) != null) {
                                                                                                        missingId = 2131362349;
                                                                                                        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362349);
                                                                                                        if (titleView != null) {
                                                                                                            // The result holds the ScrollView root, the
                                                                                                            // radio-row binding and the title view found last.
                                                                                                            return new ScrollSectionBinding((ScrollView) view, toggleSectionBinding, titleView);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when any root-level check after the radio
                                                // row fails, including the final title lookup.
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when one of the six radio buttons is missing from the nested
                        // row.
                        throw new NullPointerException("Missing required view with ID: ".concat(toggleRow.getResources().getResourceName(missingChildId)));
                    }
                }
                // Reached when the image view or the radio row itself is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 25: {
                // Follows the same steps as case 15, but binds the two rows with
                // ButtonsTabBinding.bindSwitch and returns a DualButtonBinding. The root is again
                // cast before any check.
                View view = ((FlipToMuteLogger) this.target).getLayoutInflater().inflate(2131558552, null, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                int missingId = 2131362250;
                View firstSwitchView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362250);
                if (firstSwitchView != null) {
                    ButtonsTabBinding bindSwitch = ButtonsTabBinding.bindSwitch(firstSwitchView);
                    View secondSwitchView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362251);
                    if (secondSwitchView != null) {
                        ButtonsTabBinding bindSwitch2 = ButtonsTabBinding.bindSwitch(secondSwitchView);
                        return new DualButtonBinding(constraintLayout, bindSwitch, bindSwitch2);
                    }
                    missingId = 2131362251;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 26: {
                // Extends the checks of case 19 with three untyped presence-only views and a
                // ProgressBar that is kept in the result. The enable row is bound with
                // ButtonRowBinding.bindSwitch instead of ToggleRowBinding.
                View view = ((TapTapConfigurationFragment) this.target).getLayoutInflater().inflate(2131558560, null, false);
                int missingId = 2131362115;
                Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362115);
                if (group != null) {
                    missingId = 2131362116;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362116)) != null) {
                        missingId = 2131362117;
                        if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362117) != null) {
                            missingId = 2131362118;
                            View enableView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362118);
                            if (enableView != null) {
                                // ButtonRowBinding.bindSwitch returns a ButtonsTabBinding here,
                                // which becomes the binding's switch field.
                                ButtonsTabBinding bindSwitch = ButtonRowBinding.bindSwitch(enableView);
                                missingId = 2131362139;
                                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362139);
                                if (recyclerView != null) {
                                    missingId = 2131362142;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362142)) != null) {
                                        missingId = 2131362143;
                                        if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362143) != null) {
                                            missingId = 2131362235;
                                            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362235);
                                            if (progressBar != null) {
                                                missingId = 2131362391;
                                                View cardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362391);
                                                if (cardView != null) {
                                                    ConstraintLayout cardLayout = (ConstraintLayout) cardView;
                                                    int missingChildId = 2131361988;
                                                    if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361988)) != null) {
                                                        missingChildId = 2131361990;
                                                        TextView firstTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361990);
                                                        if (firstTextView != null) {
                                                            missingChildId = 2131361991;
                                                            TextView secondTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131361991);
                                                            if (secondTextView != null) {
                                                                missingChildId = 2131362458;
                                                                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131362458)) != null) {
                                                                    // Same card holder as case 19, except that the last
                                                                    // constructor argument is 1 instead of 0.
                                                                    TwoLayoutsHolder twoLayoutsHolder = new TwoLayoutsHolder(cardLayout, cardLayout, firstTextView, secondTextView, 1);
                                                                    missingId = 2131362534;
                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362534)) != null) {
                                                                        missingId = 2131362535;
                                                                        if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362535) != null) {
                                                                            // The root must be a ConstraintLayout. The group,
                                                                            // the switch binding, the list, the progress bar and
                                                                            // the card holder are passed in that order.
                                                                            return new TapTapConfigBinding((ConstraintLayout) view, group, bindSwitch, recyclerView, progressBar, twoLayoutsHolder);
                                                                        }
                                                                    }
                                                                    // Covers the two final root-level checks after the
                                                                    // card; missingId names whichever of them failed.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when one of the card's four children is
                                                    // missing, using the card's resources for the name.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(missingChildId)));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any root-level check before the card, or the card itself, fails.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 27: {
                int stability = TapTapConfigurationSensitivityActivityV5.stability;
                // Follows the same steps as case 20 for the second sensitivity screen. It expects
                // MaterialRadioButton and MaterialButton types, adds two untyped presence-only
                // checks, and keeps one more TextView in the result.
                View view = ((TapTapConfigurationSensitivityActivityV5) this.target).getLayoutInflater().inflate(2131558441, null, false);
                int missingId = 2131362142;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362142)) != null) {
                    missingId = 2131362143;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362143) != null) {
                        missingId = 2131362151;
                        MaterialRadioButton materialRadioButton = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362151);
                        if (materialRadioButton != null) {
                            missingId = 2131362156;
                            if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362156) != null) {
                                missingId = 2131362165;
                                MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362165);
                                if (materialRadioButton2 != null) {
                                    missingId = 2131362283;
                                    MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362283);
                                    if (materialRadioButton3 != null) {
                                        missingId = 2131362394;
                                        if (((RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362394)) != null) {
                                            missingId = 2131362463;
                                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362463);
                                            if (toolbar != null) {
                                                missingId = 2131362533;
                                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362533);
                                                if (textView != null) {
                                                    missingId = 2131362595;
                                                    MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362595);
                                                    if (materialButton != null) {
                                                        // The three radio buttons, the toolbar, the TextView
                                                        // and the button are passed in lookup order.
                                                        return new SensitivityBindingV5((ConstraintLayout) view, materialRadioButton, materialRadioButton2, materialRadioButton3, toolbar, textView, materialButton);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId at this point names the first view in the chain that was not found.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case 28:
                // Wraps the manager in a new holder on every call.
                return new LorleLinFeatureHolder((LorleLinFeatureManager) this.target);
            default:
                // Reached for every id outside 0 to 28. The context comes from the timer's Lazy,
                // so the first call here may initialize that value. The telephony service is
                // returned only when it is a TelephonyManager, and otherwise null.
                Object systemService5 = ((Context) ((GestureTimer) this.target).contextLazy.getValue()).getSystemService("phone");
                return systemService5 instanceof TelephonyManager ? (TelephonyManager) systemService5 : null;
        }
    }

    /**
     * Holds the object each branch casts and reads. Its required class depends on id, and case 8
     * returns it as is.
     */
    public final Object target;
}
