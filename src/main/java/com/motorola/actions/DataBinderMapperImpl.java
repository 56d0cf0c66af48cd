/*
 * Turns an inflated layout's root view into the view-binding object for that layout, chosen by the
 * layout's resource id. The id is first turned into a code from 1 to 36 through layoutIdToCode.
 * The single-view getDataBinder then switches on that code and checks the root's plain tag against
 * the one or two strings accepted for that layout. It gathers child views into a slot array with
 * BindingMapperSupport.mapBindings and passes them, cast, to the binding's constructor. An unknown
 * id yields null, a known id with a missing or unexpected tag throws, and the other overrides
 * never produce a binding, a layout id or a name.
 */
package com.motorola.actions;

import logging.LogFormatter;

import androidx.databinding.BindingMapperSupport;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewbinding.ViewBindings;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.motorola.actions.ui.ButtonAutoScroll;
import com.motorola.actions.ui.settingsv5.view.SwitchViewAlternative;

import app.ui.binding.FooterBinding;
import app.ui.binding.TutorialDialogViewPagerBottomBarV5Binding;
import app.ui.binding.BarActionButtonTwoWithTabLayoutBinding;
import app.ui.binding.TutorialDialogViewPagerBottomBarLandV5Binding;
import app.ui.binding.FooterAltBinding;
import app.ui.binding.BarActionButtonTwoWithTabLayoutV5Binding;
import app.ui.binding.TutorialFinishBinding;
import app.ui.binding.ButtonsTabBinding;
import app.ui.binding.AnimatedCardBinding;
import app.ui.binding.ScrollButtonsBinding;
import app.ui.binding.ScrollButtonsWithIdsBinding;
import app.ui.binding.AnimatedCardAltBinding;
import app.ui.binding.ScrollButtonsBaseBinding;
import app.ui.binding.ScrollButtonsClickBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.LayoutTextBaseBinding;
import app.ui.binding.TextLabelBinding;
import app.ui.binding.LayoutTextBinding;
import app.ui.binding.TextLabelsBinding;
import app.ui.binding.LayoutTextAbstractBinding;
import app.ui.binding.LayoutTextSimpleBinding;
import app.ui.binding.TextButtonsBinding;
import app.ui.binding.TextButtonsExtendedBinding;
import app.ui.binding.LayoutRootBinding;
import app.ui.binding.ScrollButtonsStandaloneBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ActionBinding;
import app.ui.binding.InfoBinding;
import app.ui.binding.LottieButtonBinding;
import app.ui.binding.LottieTextBinding;
import app.ui.binding.LottieTextButtonBinding;
import app.ui.binding.SimpleRootBinding;
import app.ui.binding.LottieButtonAltBinding;
import app.ui.binding.TabButtonsBinding;
import app.ui.binding.LottieTitleBinding;
import app.ui.binding.MaterialTabsBinding;
import app.ui.binding.ImageViewsBinding;
import app.ui.binding.ActivityTutorialViewPagerBottomBarBinding;
import app.ui.binding.LottieImageViewsBinding;
import app.ui.binding.ActivityTutorialViewPagerBottomBarV5Binding;
import app.ui.binding.ButtonsBinding;
import app.ui.binding.BottomBarTwoButtonsBinding;
import app.ui.binding.AutoScrollButtonBinding;
import app.ui.binding.ShortcutButtonBinding;
import app.ui.binding.AutoScrollButtonBindingImpl;
import app.ui.binding.SwitchScrollBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides five DataBinderMapper methods, and only the single-view getDataBinder builds bindings.
 * None of its cases reads the DataBindingComponent argument; constructors receive a literal null
 * in that position instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The codes run from 1 to 36 with no gaps and no repeats, because each one is a case label
     * below. Zero must stay unused: SparseIntArray.get returns 0 for a key that was never put, and
     * getDataBinder reads 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYINFORMATIONSMARTBATTERY = 1;
    private static final int LAYOUT_ACTIVITYSETTINGSALTERNATIVEV5 = 2;
    private static final int LAYOUT_ACTIVITYTAPTAPFOUND = 3;
    private static final int LAYOUT_ACTIVITYTUTORIALPAGEV4 = 4;
    private static final int LAYOUT_ACTIVITYTUTORIALPAGEV5 = 5;
    private static final int LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBAR = 6;
    private static final int LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBARV5 = 7;
    private static final int LAYOUT_ACTIVITYWELCOMEQUICKSCREENSHOT = 8;
    private static final int LAYOUT_BARACTIONBUTTONSINGLE = 9;
    private static final int LAYOUT_BARACTIONBUTTONSINGLEV5 = 10;
    private static final int LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUT = 11;
    private static final int LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUTV5 = 12;
    private static final int LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS = 13;
    private static final int LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS2018 = 14;
    private static final int LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTON = 15;
    private static final int LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTONV5 = 16;
    private static final int LAYOUT_COMPONENTCUSTOMSHORTCUTSIMPLEBUTTONV5 = 17;
    private static final int LAYOUT_FRAGMENTBASETUTORIALSUCCESSV4 = 18;
    private static final int LAYOUT_FRAGMENTBASETUTORIALSUCCESSV5 = 19;
    private static final int LAYOUT_FRAGMENTFLASHONCHOPTUTORIAL = 20;
    private static final int LAYOUT_FRAGMENTFLASHONCHOPTUTORIALV5 = 21;
    private static final int LAYOUT_FRAGMENTQUICKCAPTURETUTORIALOLD = 22;
    private static final int LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV4 = 23;
    private static final int LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV5 = 24;
    private static final int LAYOUT_FRAGMENTQUICKSCREENSHOT = 25;
    private static final int LAYOUT_FRAGMENTQUICKSCREENSHOTV5 = 26;
    private static final int LAYOUT_FRAGMENTTAPTAPFOUNDDIALOG = 27;
    private static final int LAYOUT_FRAGMENTTAPTAPFOUNDDIALOGV5 = 28;
    private static final int LAYOUT_FRAGMENTTUTORIALDIALOGVIEWPAGERBOTTOMBARV5 = 29;
    private static final int LAYOUT_FRAGMENTTUTORIALFINISH = 30;
    private static final int LAYOUT_FRAGMENTTUTORIALPAGEV4 = 31;
    private static final int LAYOUT_FRAGMENTTUTORIALPAGEV5 = 32;
    private static final int LAYOUT_FRAGMENTTUTORIALQUICKSCREENSHOT = 33;
    private static final int LAYOUT_OCTURNONDIALOGV5 = 34;
    private static final int LAYOUT_SMARTBATTERYCONFLICTDIALOGV5 = 35;
    private static final int LAYOUT_SMARTBATTERYINFORMATIONACTIVITYTWOBUTTONLAYOUT = 36;
    // Maps layout resource ids to the internal layout codes above.
    public static final SparseIntArray layoutIdToCode;

    static {
        // The initial capacity of 36 matches the 36 put calls that follow. Each resource id must
        // appear once, since a second put with the same key would replace the earlier code rather
        // than add an entry. Example: 2131558442 maps to 3, LAYOUT_ACTIVITYTAPTAPFOUND, so
        // getDataBinder takes the activity_tap_tap_found case for it.
        layoutIdToCode = new SparseIntArray(36);
        layoutIdToCode.put(2131558432, LAYOUT_ACTIVITYINFORMATIONSMARTBATTERY);
        layoutIdToCode.put(2131558435, LAYOUT_ACTIVITYSETTINGSALTERNATIVEV5);
        layoutIdToCode.put(2131558442, LAYOUT_ACTIVITYTAPTAPFOUND);
        layoutIdToCode.put(2131558444, LAYOUT_ACTIVITYTUTORIALPAGEV4);
        layoutIdToCode.put(2131558445, LAYOUT_ACTIVITYTUTORIALPAGEV5);
        layoutIdToCode.put(2131558448, LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBAR);
        layoutIdToCode.put(2131558449, LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBARV5);
        layoutIdToCode.put(2131558450, LAYOUT_ACTIVITYWELCOMEQUICKSCREENSHOT);
        layoutIdToCode.put(2131558457, LAYOUT_BARACTIONBUTTONSINGLE);
        layoutIdToCode.put(2131558458, LAYOUT_BARACTIONBUTTONSINGLEV5);
        layoutIdToCode.put(2131558461, LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUT);
        layoutIdToCode.put(2131558462, LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUTV5);
        layoutIdToCode.put(2131558466, LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS);
        layoutIdToCode.put(2131558467, LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS2018);
        layoutIdToCode.put(2131558477, LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTON);
        layoutIdToCode.put(2131558478, LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTONV5);
        layoutIdToCode.put(2131558479, LAYOUT_COMPONENTCUSTOMSHORTCUTSIMPLEBUTTONV5);
        layoutIdToCode.put(2131558537, LAYOUT_FRAGMENTBASETUTORIALSUCCESSV4);
        layoutIdToCode.put(2131558538, LAYOUT_FRAGMENTBASETUTORIALSUCCESSV5);
        layoutIdToCode.put(2131558570, LAYOUT_FRAGMENTFLASHONCHOPTUTORIAL);
        layoutIdToCode.put(2131558571, LAYOUT_FRAGMENTFLASHONCHOPTUTORIALV5);
        layoutIdToCode.put(2131558575, LAYOUT_FRAGMENTQUICKCAPTURETUTORIALOLD);
        layoutIdToCode.put(2131558576, LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV4);
        layoutIdToCode.put(2131558577, LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV5);
        layoutIdToCode.put(2131558578, LAYOUT_FRAGMENTQUICKSCREENSHOT);
        layoutIdToCode.put(2131558579, LAYOUT_FRAGMENTQUICKSCREENSHOTV5);
        layoutIdToCode.put(2131558583, LAYOUT_FRAGMENTTAPTAPFOUNDDIALOG);
        layoutIdToCode.put(2131558584, LAYOUT_FRAGMENTTAPTAPFOUNDDIALOGV5);
        layoutIdToCode.put(2131558586, LAYOUT_FRAGMENTTUTORIALDIALOGVIEWPAGERBOTTOMBARV5);
        layoutIdToCode.put(2131558587, LAYOUT_FRAGMENTTUTORIALFINISH);
        layoutIdToCode.put(2131558589, LAYOUT_FRAGMENTTUTORIALPAGEV4);
        layoutIdToCode.put(2131558590, LAYOUT_FRAGMENTTUTORIALPAGEV5);
        layoutIdToCode.put(2131558591, LAYOUT_FRAGMENTTUTORIALQUICKSCREENSHOT);
        // The keys are not consecutive. Any id lying between two listed keys, for example one
        // between 2131558591 and 2131558672, has no entry, so lookups for it return 0 and
        // getDataBinder returns null.
        layoutIdToCode.put(2131558672, LAYOUT_OCTURNONDIALOGV5);
        layoutIdToCode.put(2131558696, LAYOUT_SMARTBATTERYCONFLICTDIALOGV5);
        layoutIdToCode.put(2131558697, LAYOUT_SMARTBATTERYINFORMATIONACTIVITYTWOBUTTONLAYOUT);
    }

    /**
     * Each call builds a new one-element list holding a fresh instance of the data binding
     * library's base-adapters mapper. That mapper is the only dependency reported, and nothing is
     * cached between calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single add below.
        ArrayList<DataBinderMapper> core = new ArrayList<>(1);
        core.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return core;
    }

    /**
     * Resolves the code first, then checks the tag inside the matching case. Example: layoutId
     * 2131558577 gives code 24. A tag equal to layout/fragment_quick_capture_tutorial_v5_0 yields
     * a LottieTitleBinding built from four slots. Any other non-null tag throws
     * IllegalArgumentException, and a null tag hits the RuntimeException before the switch is
     * reached.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the map comes back as 0. That fails the check below and goes straight
        // to return null without reading the view.
        int internalId = layoutIdToCode.get(layoutId);
        if (internalId > 0) {
            // The tag is read once into a local, and every case compares that copy. Clearing tags
            // later inside a case therefore cannot change which branch was taken.
            Object tag = view.getTag();
            // A null tag is rejected for every known layout before any case runs. As a result, the
            // per-case error messages only ever report non-null tags.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Both locals are shared by all cases. Within one case, include is reused for each
            // included binding in turn, as in the bottom-bar cases that link two includes one
            // after the other.
            Object[] bindings;
            ViewDataBinding include;
            // This switch handles codes 1 to 28. Codes 29 to 36 are reached through the default
            // branch, which switches again on the same value.
            switch (internalId) {
                case LAYOUT_ACTIVITYINFORMATIONSMARTBATTERY:
                    // Only the layout-v31 variant of this tag is accepted. Any other string,
                    // including a plain layout/ prefix, falls through to the throw below.
                    if ("layout-v31/activity_information_valbevex_0".equals(tag)) {
                        // Seven slots are mapped. The constructor reads slots 3, 1, 0 and 2 in
                        // that order, so slot 3 must hold the included
                        // ScrollButtonsStandaloneBinding and slot 0 the ConstraintLayout. If they
                        // do not, the casts fail with ClassCastException.
                        bindings = BindingMapperSupport.mapBindings(view, 7, InfoBinding.includedLayouts, InfoBinding.viewIdMap);
                        InfoBinding info = new InfoBinding(null, view, (ScrollButtonsStandaloneBinding) bindings[3], (FrameLayout) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                        // Every case sets all 64 bits of dirtyFlags right after construction and
                        // before invalidateAll().
                        info.dirtyFlags = -1L;
                        // An included binding can be absent from its slot, so the back-link (setContainedBinding) is
                        // set only when it is non-null.
                        include = info.buttonBar;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(info, include);
                        }
                        // Only the three views held directly by this binding have their plain tags
                        // cleared. The clearing happens after mapBindings has already run over the
                        // still-tagged tree.
                        info.frameLayout.setTag(null);
                        info.constraintLayout.setTag(null);
                        info.textView.setTag(null);
                        // This stores the binding under the keyed tag 2131362020, which is
                        // separate from the plain tag checked above. Every case here either stores
                        // it this way or calls setRootTag. No case does both.
                        view.setTag(2131362020, info);
                        // invalidateAll() is the last call in every case, after the back-links, the cleared
                        // tags and the root registration.
                        info.invalidateAll();
                        return info;
                    }
                    // Every case ends this way. A known code with an unexpected tag is an error
                    // rather than a null result, and the message is built by LogFormatter.prefixed
                    // from the received tag and a fixed text naming the layout.
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_information_valbevex is invalid. Received: "));
                case LAYOUT_ACTIVITYSETTINGSALTERNATIVEV5:
                    // This case has a single accepted tag and no landscape alternative; any other
                    // string throws.
                    if ("layout/activity_settings_alternative_v5_0".equals(tag)) {
                        // Ten slots are mapped with no include table. The constructor reads slots
                        // 1, 5, 8, 3, 7, 6, 4 and 2 in that order. For example, its third view
                        // argument is the MaterialButton in slot 8, while slot 0 is used only to
                        // clear the root's tag.
                        bindings = BindingMapperSupport.mapBindings(view, 10, null, SwitchScrollBinding.sViewsWithIds);
                        SwitchScrollBinding binding = new SwitchScrollBinding(null, view, (ImageView) bindings[1], (TextView) bindings[5], (MaterialButton) bindings[8], (ScrollView) bindings[3], (MaterialButton) bindings[7], (SwitchViewAlternative) bindings[6], (TextView) bindings[4], (Toolbar) bindings[2]);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // This binding is registered through setRootTag after the root's plain tag
                        // has been cleared, rather than stored under the keyed tag.
                        BindingMapperSupport.setRootTag(binding, view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_settings_alternative_v5 is invalid. Received: "));
                case LAYOUT_ACTIVITYTAPTAPFOUND:
                    if ("layout/activity_tap_tap_found_0".equals(tag)) {
                        // One slot is mapped so that the root ConstraintLayout in slot 0 can have
                        // its tag cleared.
                        bindings = BindingMapperSupport.mapBindings(view, 1, null, null);
                        // This binding receives no child views, only the literal 0 as its third
                        // argument.
                        SimpleRootBinding binding2 = new SimpleRootBinding(null, view, 0);
                        binding2.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding2, view);
                        binding2.invalidateAll();
                        return binding2;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_tap_tap_found is invalid. Received: "));
                case LAYOUT_ACTIVITYTUTORIALPAGEV4:
                    if ("layout/activity_tutorial_page_v4_0".equals(tag)) {
                        // Seven slots are mapped. The constructor takes the AppCompatButton from
                        // slot 5, the two Buttons from slots 4 and 3, the TabLayout from slot 6
                        // and the ViewPager2 from slot 1.
                        bindings = BindingMapperSupport.mapBindings(view, 7, null, TabButtonsBinding.sViewsWithIds);
                        TabButtonsBinding binding3 = new TabButtonsBinding(null, view, (AppCompatButton) bindings[5], (Button) bindings[4], (Button) bindings[3], (TabLayout) bindings[6], (ViewPager2) bindings[1]);
                        binding3.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding3, view);
                        binding3.invalidateAll();
                        return binding3;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_tutorial_page_v4 is invalid. Received: "));
                case LAYOUT_ACTIVITYTUTORIALPAGEV5:
                    if ("layout/activity_tutorial_page_v5_0".equals(tag)) {
                        // This case uses the same seven-slot shape as the v4 page, but all three
                        // buttons are MaterialButtons, taken from slots 4, 3 and 5 in that order.
                        bindings = BindingMapperSupport.mapBindings(view, 7, null, MaterialTabsBinding.sViewsWithIds);
                        MaterialTabsBinding binding4 = new MaterialTabsBinding(null, view, (MaterialButton) bindings[4], (MaterialButton) bindings[3], (MaterialButton) bindings[5], (TabLayout) bindings[6], (ViewPager2) bindings[1]);
                        binding4.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding4, view);
                        binding4.invalidateAll();
                        return binding4;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_tutorial_page_v5 is invalid. Received: "));
                case LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBAR:
                    if ("layout/activity_tutorial_view_pager_bottom_bar_0".equals(tag)) {
                        // The include table comes from the binding class and no id table is
                        // passed. Slot 4 holds the included action-bar binding and slot 3 the
                        // footer binding; both are binding objects rather than views, as their
                        // casts require.
                        bindings = BindingMapperSupport.mapBindings(view, 5, ActivityTutorialViewPagerBottomBarBinding.sIncludes, null);
                        ActivityTutorialViewPagerBottomBarBinding binding5 = new ActivityTutorialViewPagerBottomBarBinding(null, view, (RelativeLayout) bindings[2], (AutoScrollButtonBinding) bindings[4], (FooterBinding) bindings[3], (ViewPager2) bindings[1]);
                        binding5.dirtyFlags = -1L;
                        binding5.bottomBar.setTag(null);
                        include = binding5.actionButtonBar;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding5, include);
                        }
                        // Each include is linked on its own null check. A footer missing from slot
                        // 3 therefore still leaves the action bar linked, and the reverse holds
                        // too.
                        include = binding5.footerBar;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding5, include);
                        }
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding5.viewPager.setTag(null);
                        BindingMapperSupport.setRootTag(binding5, view);
                        binding5.invalidateAll();
                        return binding5;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_tutorial_view_pager_bottom_bar is invalid. Received: "));
                case LAYOUT_ACTIVITYTUTORIALVIEWPAGERBOTTOMBARV5:
                    if ("layout/activity_tutorial_view_pager_bottom_bar_v5_0".equals(tag)) {
                        // The v5 twin has the same shape, but slot 4 is cast to
                        // AutoScrollButtonBindingImpl and slot 3 to FooterAltBinding. The v5
                        // include table must place exactly those types in those slots.
                        bindings = BindingMapperSupport.mapBindings(view, 5, ActivityTutorialViewPagerBottomBarV5Binding.sIncludes, null);
                        ActivityTutorialViewPagerBottomBarV5Binding binding6 = new ActivityTutorialViewPagerBottomBarV5Binding(null, view, (RelativeLayout) bindings[2], (AutoScrollButtonBindingImpl) bindings[4], (FooterAltBinding) bindings[3], (ViewPager2) bindings[1]);
                        binding6.dirtyFlags = -1L;
                        binding6.bottomBar.setTag(null);
                        include = binding6.actionButtonBar;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding6, include);
                        }
                        include = binding6.footerBar;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding6, include);
                        }
                        ((RelativeLayout) bindings[0]).setTag(null);
                        binding6.viewPager.setTag(null);
                        BindingMapperSupport.setRootTag(binding6, view);
                        binding6.invalidateAll();
                        return binding6;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_tutorial_view_pager_bottom_bar_v5 is invalid. Received: "));
                case LAYOUT_ACTIVITYWELCOMEQUICKSCREENSHOT:
                    // The accepted tag and the error message both name activity_welcome_lorlelin.
                    // The code constant is separate from that name and only selects this case.
                    if ("layout/activity_welcome_lorlelin_0".equals(tag)) {
                        // Five slots are mapped using both an include table and an id table. Slot
                        // 3 is the included ScrollButtonsBaseBinding, slot 0 the RelativeLayout
                        // root, slots 2 and 1 the message and title texts, and slot 4 the Lottie
                        // animation view.
                        bindings = BindingMapperSupport.mapBindings(view, 5, BottomBarTwoButtonsBinding.includedLayouts, BottomBarTwoButtonsBinding.sViewsWithIds);
                        BottomBarTwoButtonsBinding binding7 = new BottomBarTwoButtonsBinding(null, view, (ScrollButtonsBaseBinding) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (LottieAnimationView) bindings[4]);
                        binding7.dirtyFlags = -1L;
                        include = binding7.headerBinding;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding7, include);
                        }
                        // The root and both text views have their tags cleared. The binding is
                        // then stored under the keyed tag rather than passed to setRootTag.
                        binding7.rootLayout.setTag(null);
                        binding7.messageText.setTag(null);
                        binding7.titleText.setTag(null);
                        view.setTag(2131362020, binding7);
                        binding7.invalidateAll();
                        return binding7;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for activity_welcome_lorlelin is invalid. Received: "));
                case LAYOUT_BARACTIONBUTTONSINGLE:
                    if ("layout/bar_action_button_single_0".equals(tag)) {
                        // These two codes build the binding from the view alone. There is no slot
                        // array, dirtyFlags write or invalidateAll() call in this method for them.
                        return new AutoScrollButtonBinding(view);
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for bar_action_button_single is invalid. Received: "));
                case LAYOUT_BARACTIONBUTTONSINGLEV5:
                    if ("layout/bar_action_button_single_v5_0".equals(tag)) {
                        // This builds AutoScrollButtonBindingImpl, the same type that the
                        // activity_tutorial_view_pager_bottom_bar_v5 case expects to find in its
                        // slot 4.
                        return new AutoScrollButtonBindingImpl(view);
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for bar_action_button_single_v5 is invalid. Received: "));
                case LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUT:
                    if ("layout/bar_action_button_two_with_tab_layout_0".equals(tag)) {
                        // Six slots are mapped. Slots 1 and 3 are the two ButtonAutoScroll
                        // buttons, slot 2 is the TabLayout and slot 0 is the root, and all four
                        // get their tags cleared below.
                        bindings = BindingMapperSupport.mapBindings(view, 6, null, BarActionButtonTwoWithTabLayoutBinding.sViewsWithIds);
                        BarActionButtonTwoWithTabLayoutBinding binding8 = new BarActionButtonTwoWithTabLayoutBinding(null, view, (ButtonAutoScroll) bindings[1], (ButtonAutoScroll) bindings[3], (TabLayout) bindings[2]);
                        binding8.dirtyFlags = -1L;
                        binding8.firstButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding8.secondButton.setTag(null);
                        binding8.tabLayout.setTag(null);
                        BindingMapperSupport.setRootTag(binding8, view);
                        binding8.invalidateAll();
                        return binding8;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for bar_action_button_two_with_tab_layout is invalid. Received: "));
                case LAYOUT_BARACTIONBUTTONTWOWITHTABLAYOUTV5:
                    if ("layout/bar_action_button_two_with_tab_layout_v5_0".equals(tag)) {
                        // The v5 twin is identical in slot layout and tag clearing. It differs
                        // only in the binding class and the id table it passes.
                        bindings = BindingMapperSupport.mapBindings(view, 6, null, BarActionButtonTwoWithTabLayoutV5Binding.sViewsWithIds);
                        BarActionButtonTwoWithTabLayoutV5Binding binding9 = new BarActionButtonTwoWithTabLayoutV5Binding(null, view, (ButtonAutoScroll) bindings[1], (ButtonAutoScroll) bindings[3], (TabLayout) bindings[2]);
                        binding9.dirtyFlags = -1L;
                        binding9.firstButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding9.secondButton.setTag(null);
                        binding9.tabLayout.setTag(null);
                        BindingMapperSupport.setRootTag(binding9, view);
                        binding9.invalidateAll();
                        return binding9;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for bar_action_button_two_with_tab_layout_v5 is invalid. Received: "));
                case LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS:
                    if ("layout/component_bottom_bar_border_aligned_two_buttons_0".equals(tag)) {
                        // The id table here is sViewIdFlags. Slot 0, a LinearLayout, is kept as
                        // the rootLayout field, and slots 1 and 2 are the first and second
                        // ButtonAutoScroll buttons.
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, ScrollButtonsClickBinding.sViewIdFlags);
                        ScrollButtonsClickBinding binding10 = new ScrollButtonsClickBinding(null, view, (LinearLayout) bindings[0], (ButtonAutoScroll) bindings[1], (ButtonAutoScroll) bindings[2]);
                        binding10.dirtyFlags = -1L;
                        binding10.rootLayout.setTag(null);
                        binding10.firstButton.setTag(null);
                        binding10.secondButton.setTag(null);
                        // Unlike the tab-layout bars above, this bar stores the binding under the
                        // keyed tag instead of calling setRootTag.
                        view.setTag(2131362020, binding10);
                        binding10.invalidateAll();
                        return binding10;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for component_bottom_bar_border_aligned_two_buttons is invalid. Received: "));
                case LAYOUT_COMPONENTBOTTOMBARBORDERALIGNEDTWOBUTTONS2018:
                    if ("layout/component_bottom_bar_border_aligned_two_buttons_2018_0".equals(tag)) {
                        // The 2018 variant repeats the previous case slot for slot, using its own
                        // binding class and id table.
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, ScrollButtonsWithIdsBinding.sViewIdFlags);
                        ScrollButtonsWithIdsBinding binding11 = new ScrollButtonsWithIdsBinding(null, view, (LinearLayout) bindings[0], (ButtonAutoScroll) bindings[1], (ButtonAutoScroll) bindings[2]);
                        binding11.dirtyFlags = -1L;
                        binding11.rootLayout.setTag(null);
                        binding11.firstButton.setTag(null);
                        binding11.secondButton.setTag(null);
                        view.setTag(2131362020, binding11);
                        binding11.invalidateAll();
                        return binding11;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for component_bottom_bar_border_aligned_two_buttons_2018 is invalid. Received: "));
                case LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTON:
                    if ("layout/component_custom_shortcut_button_0".equals(tag)) {
                        // Four slots are mapped. The constructor receives the root from slot 0 and
                        // the TextView from slot 2.
                        bindings = BindingMapperSupport.mapBindings(view, 4, null, LayoutTextBinding.sViewIdFlags);
                        LayoutTextBinding binding12 = new LayoutTextBinding(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                        binding12.dirtyFlags = -1L;
                        // Only the root's tag is cleared here; the TextView from slot 2 keeps
                        // whatever tag it has.
                        binding12.rootLayout.setTag(null);
                        view.setTag(2131362020, binding12);
                        binding12.invalidateAll();
                        return binding12;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for component_custom_shortcut_button is invalid. Received: "));
                case LAYOUT_COMPONENTCUSTOMSHORTCUTBUTTONV5:
                    if ("layout/component_custom_shortcut_button_v5_0".equals(tag)) {
                        // The v5 variant has the same four-slot shape and the same single tag
                        // clearing, using LayoutTextSimpleBinding.
                        bindings = BindingMapperSupport.mapBindings(view, 4, null, LayoutTextSimpleBinding.sViewIdFlags);
                        LayoutTextSimpleBinding binding13 = new LayoutTextSimpleBinding(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                        binding13.dirtyFlags = -1L;
                        binding13.rootLayout.setTag(null);
                        view.setTag(2131362020, binding13);
                        binding13.invalidateAll();
                        return binding13;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for component_custom_shortcut_button_v5 is invalid. Received: "));
                case LAYOUT_COMPONENTCUSTOMSHORTCUTSIMPLEBUTTONV5:
                    if ("layout/component_custom_shortcut_simple_button_v5_0".equals(tag)) {
                        // Three slots are mapped, and the constructor receives only the root from
                        // slot 0.
                        bindings = BindingMapperSupport.mapBindings(view, 3, null, LayoutRootBinding.sViewIdFlags);
                        LayoutRootBinding binding14 = new LayoutRootBinding(null, view, (ConstraintLayout) bindings[0]);
                        binding14.dirtyFlags = -1L;
                        binding14.rootLayout.setTag(null);
                        view.setTag(2131362020, binding14);
                        binding14.invalidateAll();
                        return binding14;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for component_custom_shortcut_simple_button_v5 is invalid. Received: "));
                case LAYOUT_FRAGMENTBASETUTORIALSUCCESSV4:
                    if ("layout/fragment_base_tutorial_success_v4_0".equals(tag)) {
                        // Eight slots are mapped. The constructor takes the AppCompatButton from
                        // slot 7, the ImageButton from slot 1, texts from slots 4 and 2, and the
                        // ImageView from slot 5.
                        bindings = BindingMapperSupport.mapBindings(view, 8, null, ButtonPanelBinding.sViewsWithIds);
                        ButtonPanelBinding binding15 = new ButtonPanelBinding(null, view, (AppCompatButton) bindings[7], (ImageButton) bindings[1], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[2]);
                        // This class, and ActionBinding in the next case, expose the flag word as
                        // mDirtyFlags rather than dirtyFlags. The value written is the same -1L.
                        binding15.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding15, view);
                        binding15.invalidateAll();
                        return binding15;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_base_tutorial_success_v4 is invalid. Received: "));
                case LAYOUT_FRAGMENTBASETUTORIALSUCCESSV5:
                    if ("layout/fragment_base_tutorial_success_v5_0".equals(tag)) {
                        // Five slots are mapped. The MaterialButton comes from slot 4, the texts
                        // from slots 3 and 2, and the Lottie animation view from slot 1.
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, ActionBinding.sViewsWithIds);
                        ActionBinding binding16 = new ActionBinding(null, view, (MaterialButton) bindings[4], (TextView) bindings[3], (LottieAnimationView) bindings[1], (TextView) bindings[2]);
                        binding16.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding16, view);
                        binding16.invalidateAll();
                        return binding16;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_base_tutorial_success_v5 is invalid. Received: "));
                case LAYOUT_FRAGMENTFLASHONCHOPTUTORIAL:
                    if ("layout/fragment_flash_on_chop_tutorial_0".equals(tag)) {
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, LottieButtonBinding.sViewsWithIds);
                        // This constructor takes the root view first and null last, the reverse of
                        // most constructors here. LottieTextButtonBinding and
                        // LottieButtonAltBinding below share this argument order and the same
                        // five-slot layout.
                        LottieButtonBinding binding17 = new LottieButtonBinding(view, (ImageButton) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (LottieAnimationView) bindings[4], null);
                        binding17.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding17, view);
                        binding17.invalidateAll();
                        return binding17;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_flash_on_chop_tutorial is invalid. Received: "));
                case LAYOUT_FRAGMENTFLASHONCHOPTUTORIALV5:
                    if ("layout/fragment_flash_on_chop_tutorial_v5_0".equals(tag)) {
                        // Four slots are mapped. The texts come from slots 2 and 1, and the Lottie
                        // animation view from slot 3.
                        bindings = BindingMapperSupport.mapBindings(view, 4, null, LottieTextBinding.sViewsWithIds);
                        LottieTextBinding binding18 = new LottieTextBinding(null, view, (TextView) bindings[2], (LottieAnimationView) bindings[3], (TextView) bindings[1]);
                        binding18.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding18, view);
                        binding18.invalidateAll();
                        return binding18;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_flash_on_chop_tutorial_v5 is invalid. Received: "));
                case LAYOUT_FRAGMENTQUICKCAPTURETUTORIALOLD:
                    if ("layout/fragment_quick_capture_tutorial_old_0".equals(tag)) {
                        // This case uses the same five-slot shape as the flash tutorial:
                        // ImageButton from slot 1, texts from slots 3 and 2, Lottie view from slot
                        // 4.
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, LottieTextButtonBinding.sViewsWithIds);
                        LottieTextButtonBinding binding19 = new LottieTextButtonBinding(view, (ImageButton) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (LottieAnimationView) bindings[4], null);
                        binding19.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding19, view);
                        binding19.invalidateAll();
                        return binding19;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_quick_capture_tutorial_old is invalid. Received: "));
                case LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV4:
                    if ("layout/fragment_quick_capture_tutorial_v4_0".equals(tag)) {
                        // The v4 variant repeats that shape with LottieButtonAltBinding.
                        bindings = BindingMapperSupport.mapBindings(view, 5, null, LottieButtonAltBinding.sViewsWithIds);
                        LottieButtonAltBinding binding20 = new LottieButtonAltBinding(view, (ImageButton) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (LottieAnimationView) bindings[4], null);
                        binding20.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding20, view);
                        binding20.invalidateAll();
                        return binding20;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_quick_capture_tutorial_v4 is invalid. Received: "));
                case LAYOUT_FRAGMENTQUICKCAPTURETUTORIALV5:
                    if ("layout/fragment_quick_capture_tutorial_v5_0".equals(tag)) {
                        // This case uses the same four-slot shape as
                        // fragment_flash_on_chop_tutorial_v5, with LottieTitleBinding.
                        bindings = BindingMapperSupport.mapBindings(view, 4, null, LottieTitleBinding.sViewsWithIds);
                        LottieTitleBinding binding21 = new LottieTitleBinding(null, view, (TextView) bindings[2], (LottieAnimationView) bindings[3], (TextView) bindings[1]);
                        binding21.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding21, view);
                        binding21.invalidateAll();
                        return binding21;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_quick_capture_tutorial_v5 is invalid. Received: "));
                case LAYOUT_FRAGMENTQUICKSCREENSHOT:
                    if ("layout/fragment_quick_screen_shot_0".equals(tag)) {
                        // Seven slots are mapped. The ImageButton comes from slot 1, texts from
                        // slots 3 and 2, and three ImageViews from slots 4, 5 and 6 in order.
                        bindings = BindingMapperSupport.mapBindings(view, 7, null, ImageViewsBinding.sViewsWithIds);
                        ImageViewsBinding binding22 = new ImageViewsBinding(null, view, (ImageButton) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[2]);
                        binding22.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding22, view);
                        binding22.invalidateAll();
                        return binding22;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_quick_screen_shot is invalid. Received: "));
                case LAYOUT_FRAGMENTQUICKSCREENSHOTV5:
                    if ("layout/fragment_quick_screen_shot_v5_0".equals(tag)) {
                        // Nine slots are mapped. The Lottie view comes from slot 8, the ImageViews
                        // from slots 5, 6 and 7, and the texts from slots 2 and 1. The root in
                        // slot 0 is a ScrollView, so the cast used for clearing its tag differs
                        // from the ConstraintLayout casts elsewhere.
                        bindings = BindingMapperSupport.mapBindings(view, 9, null, LottieImageViewsBinding.sViewsWithIds);
                        LottieImageViewsBinding binding23 = new LottieImageViewsBinding(null, view, (LottieAnimationView) bindings[8], (TextView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (TextView) bindings[1]);
                        binding23.dirtyFlags = -1L;
                        ((ScrollView) bindings[0]).setTag(null);
                        BindingMapperSupport.setRootTag(binding23, view);
                        binding23.invalidateAll();
                        return binding23;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_quick_screen_shot_v5 is invalid. Received: "));
                case LAYOUT_FRAGMENTTAPTAPFOUNDDIALOG:
                    if ("layout/fragment_tap_tap_found_dialog_0".equals(tag)) {
                        // Nine slots are mapped with both tables. Slot 2 is the included
                        // LayoutTextBaseBinding, slot 3 the ImageButton, and slots 7 and 8 the two
                        // Buttons. Slots 0 and 1 are the CardView and ConstraintLayout whose tags
                        // are cleared.
                        bindings = BindingMapperSupport.mapBindings(view, 9, ButtonsBinding.sIncludes, ButtonsBinding.sViewsWithIds);
                        ButtonsBinding binding24 = new ButtonsBinding(null, view, (ImageButton) bindings[3], (Button) bindings[7], (Button) bindings[8], (LayoutTextBaseBinding) bindings[2]);
                        binding24.dirtyFlags = -1L;
                        include = binding24.contentLayout;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding24, include);
                        }
                        ((CardView) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        BindingMapperSupport.setRootTag(binding24, view);
                        binding24.invalidateAll();
                        return binding24;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tap_tap_found_dialog is invalid. Received: "));
                case LAYOUT_FRAGMENTTAPTAPFOUNDDIALOGV5:
                    if ("layout/fragment_tap_tap_found_dialog_v5_0".equals(tag)) {
                        // The v5 dialog maps eight slots using the includedLayouts table. Slot 2
                        // is a LayoutTextAbstractBinding, and the two MaterialButtons come from
                        // slots 6 and 7.
                        bindings = BindingMapperSupport.mapBindings(view, 8, ShortcutButtonBinding.includedLayouts, ShortcutButtonBinding.sViewsWithIds);
                        ShortcutButtonBinding binding25 = new ShortcutButtonBinding(null, view, (ImageButton) bindings[3], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (LayoutTextAbstractBinding) bindings[2]);
                        binding25.dirtyFlags = -1L;
                        include = binding25.includedShortcut;
                        if (include != null) {
                            BindingMapperSupport.setContainedBinding(binding25, include);
                        }
                        ((CardView) bindings[0]).setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        BindingMapperSupport.setRootTag(binding25, view);
                        binding25.invalidateAll();
                        return binding25;
                    }
                    throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tap_tap_found_dialog_v5 is invalid. Received: "));
                // Codes 29 to 36 arrive here and are dispatched by a second switch on the same
                // internalId.
                default:
                    // This inner switch has no default. A code matching no label in either switch
                    // leaves both and reaches the final return null.
                    switch (internalId) {
                        case LAYOUT_FRAGMENTTUTORIALDIALOGVIEWPAGERBOTTOMBARV5:
                            // The tag chooses the binding class. The layout-land-v31 tag gives the
                            // landscape binding built from five slots, and the plain layout tag
                            // gives the other binding built from six. The two strings differ, so
                            // the order of the checks does not change the outcome.
                            if ("layout-land-v31/fragment_tutorial_dialog_view_pager_bottom_bar_v5_0".equals(tag)) {
                                bindings = BindingMapperSupport.mapBindings(view, 5, null, TutorialDialogViewPagerBottomBarLandV5Binding.sViewsWithIds);
                                // The landscape constructor gets null where the other variant gets
                                // its ConstraintLayout. Slot 2, when present, is wrapped by
                                // ButtonsTabBinding.bindButtons rather than cast, and a null slot
                                // 2 passes null. The pager comes from slot 3 here.
                                TutorialDialogViewPagerBottomBarLandV5Binding binding26 = new TutorialDialogViewPagerBottomBarLandV5Binding(null, view, (ImageButton) bindings[4], null, bindings[2] != null ? ButtonsTabBinding.bindButtons((View) bindings[2]) : null, (ViewPager2) bindings[3]);
                                binding26.dirtyFlags = -1L;
                                ((CardView) bindings[0]).setTag(null);
                                ((ConstraintLayout) bindings[1]).setTag(null);
                                BindingMapperSupport.setRootTag(binding26, view);
                                binding26.invalidateAll();
                                return binding26;
                            } else if ("layout/fragment_tutorial_dialog_view_pager_bottom_bar_v5_0".equals(tag)) {
                                // In this variant the ImageButton comes from slot 5, the content
                                // ConstraintLayout from slot 1, the wrapped buttons from slot 2,
                                // and the pager from slot 4.
                                bindings = BindingMapperSupport.mapBindings(view, 6, null, TutorialDialogViewPagerBottomBarV5Binding.sViewsWithIds);
                                TutorialDialogViewPagerBottomBarV5Binding binding27 = new TutorialDialogViewPagerBottomBarV5Binding(null, view, (ImageButton) bindings[5], (ConstraintLayout) bindings[1], bindings[2] != null ? ButtonsTabBinding.bindButtons((View) bindings[2]) : null, (ViewPager2) bindings[4]);
                                binding27.dirtyFlags = -1L;
                                // contentLayout, which is slot 1, is cleared through the field.
                                // The CardView in slot 0 is cleared through the array.
                                binding27.contentLayout.setTag(null);
                                ((CardView) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding27, view);
                                binding27.invalidateAll();
                                return binding27;
                            } else {
                                throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tutorial_dialog_view_pager_bottom_bar_v5 is invalid. Received: "));
                            }
                        case LAYOUT_FRAGMENTTUTORIALFINISH:
                            if ("layout/fragment_tutorial_finish_0".equals(tag)) {
                                // Ten slots are mapped with both tables. Slot 2 is only checked
                                // below and is never passed on. Slot 3 is the included
                                // ScrollButtonsBinding, and slots 1 and 0 are the button container
                                // and the root RelativeLayout.
                                bindings = BindingMapperSupport.mapBindings(view, 10, TutorialFinishBinding.sIncludes, TutorialFinishBinding.sViewsWithIds);
                                // The included button layout must contain its auto-scroll button.
                                if (bindings[2] != null) {
                                    View buttonLayout = (View) bindings[2];
                                    // If no child under slot 2's view carries id 2131362475, a
                                    // NullPointerException is thrown whose message appends that
                                    // id's resource name. This happens before construction, so no
                                    // binding is created or tagged. A null slot 2 skips the check
                                    // entirely.
                                    if (ViewBindings.<ButtonAutoScroll>findChildViewById(buttonLayout, 2131362475) == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(buttonLayout.getResources().getResourceName(2131362475)));
                                    }
                                }
                                // Construction happens only after the required-child check has
                                // passed or been skipped.
                                TutorialFinishBinding binding28 = new TutorialFinishBinding(null, view, (RelativeLayout) bindings[1], (ScrollButtonsBinding) bindings[3], (RelativeLayout) bindings[0]);
                                binding28.dirtyFlags = -1L;
                                binding28.buttonContainer.setTag(null);
                                include = binding28.buttonBar;
                                if (include != null) {
                                    BindingMapperSupport.setContainedBinding(binding28, include);
                                }
                                binding28.rootLayout.setTag(null);
                                // The binding is stored under the keyed tag after the container
                                // and root have been cleared and the include linked.
                                view.setTag(2131362020, binding28);
                                binding28.invalidateAll();
                                return binding28;
                            }
                            throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tutorial_finish is invalid. Received: "));
                        case LAYOUT_FRAGMENTTUTORIALPAGEV4:
                            if ("layout/fragment_tutorial_page_v4_0".equals(tag)) {
                                // Six slots are mapped using sIdFlagMap. The constructor takes the
                                // ImageButton from slot 1, the ImageView from 5, the Lottie view
                                // from 4, and texts from 3 and 2.
                                bindings = BindingMapperSupport.mapBindings(view, 6, null, AnimatedCardBinding.sIdFlagMap);
                                AnimatedCardBinding binding29 = new AnimatedCardBinding(null, view, (ImageButton) bindings[1], (ImageView) bindings[5], (LottieAnimationView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
                                binding29.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding29, view);
                                binding29.invalidateAll();
                                return binding29;
                            }
                            throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tutorial_page_v4 is invalid. Received: "));
                        case LAYOUT_FRAGMENTTUTORIALPAGEV5:
                            if ("layout/fragment_tutorial_page_v5_0".equals(tag)) {
                                // Seven slots are mapped. Compared with the v4 page, the ImageView
                                // moves to slot 6 and the Lottie view to slot 5, while the
                                // ImageButton and texts stay in slots 1, 3 and 2.
                                bindings = BindingMapperSupport.mapBindings(view, 7, null, AnimatedCardAltBinding.sViewIdFlags);
                                AnimatedCardAltBinding binding30 = new AnimatedCardAltBinding(null, view, (ImageButton) bindings[1], (ImageView) bindings[6], (LottieAnimationView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
                                binding30.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding30, view);
                                binding30.invalidateAll();
                                return binding30;
                            }
                            throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tutorial_page_v5 is invalid. Received: "));
                        case LAYOUT_FRAGMENTTUTORIALQUICKSCREENSHOT:
                            if ("layout/fragment_tutorial_quick_screenshot_0".equals(tag)) {
                                // Seven slots are mapped. A FrameLayout comes from slot 1,
                                // ImageViews from slots 5, 4 and 6 in that order, and texts from
                                // slots 3 and 2.
                                bindings = BindingMapperSupport.mapBindings(view, 7, null, ImageCardBinding.sViewIdFlags);
                                ImageCardBinding binding31 = new ImageCardBinding(null, view, (FrameLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
                                binding31.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding31, view);
                                binding31.invalidateAll();
                                return binding31;
                            }
                            throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for fragment_tutorial_quick_screenshot is invalid. Received: "));
                        case LAYOUT_OCTURNONDIALOGV5:
                            // The two accepted tags produce different binding classes and
                            // different root types.
                            if ("layout-land-v31/oc_turn_on_dialog_v5_0".equals(tag)) {
                                // The landscape variant maps four slots, with a ConstraintLayout
                                // root and its TextView in slot 3.
                                bindings = BindingMapperSupport.mapBindings(view, 4, null, TextLabelsBinding.sViewIdFlags);
                                TextLabelsBinding binding32 = new TextLabelsBinding(null, view, (TextView) bindings[3]);
                                binding32.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding32, view);
                                binding32.invalidateAll();
                                return binding32;
                            } else if ("layout/oc_turn_on_dialog_v5_0".equals(tag)) {
                                // The plain variant maps only two slots, with a LinearLayout root
                                // and its TextView in slot 1, so the root cast differs from the
                                // landscape branch.
                                bindings = BindingMapperSupport.mapBindings(view, 2, null, TextLabelBinding.sViewIdFlags);
                                TextLabelBinding binding33 = new TextLabelBinding(null, view, (TextView) bindings[1]);
                                binding33.dirtyFlags = -1L;
                                ((LinearLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding33, view);
                                binding33.invalidateAll();
                                return binding33;
                            } else {
                                throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for oc_turn_on_dialog_v5 is invalid. Received: "));
                            }
                        case LAYOUT_SMARTBATTERYCONFLICTDIALOGV5:
                            // The landscape variant maps six slots with a ConstraintLayout root.
                            // Its texts are in slots 2 and 1 and its MaterialButtons in slots 4
                            // and 5.
                            if ("layout-land-v31/smart_battery_conflict_dialog_v5_0".equals(tag)) {
                                bindings = BindingMapperSupport.mapBindings(view, 6, null, TextButtonsExtendedBinding.sViewIdFlags);
                                TextButtonsExtendedBinding binding34 = new TextButtonsExtendedBinding(null, view, (TextView) bindings[2], (TextView) bindings[1], (MaterialButton) bindings[4], (MaterialButton) bindings[5]);
                                binding34.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding34, view);
                                binding34.invalidateAll();
                                return binding34;
                            } else if ("layout/smart_battery_conflict_dialog_v5_0".equals(tag)) {
                                // The plain variant maps five slots with a LinearLayout root, and
                                // its MaterialButtons shift down to slots 3 and 4.
                                bindings = BindingMapperSupport.mapBindings(view, 5, null, TextButtonsBinding.sViewIdFlags);
                                TextButtonsBinding binding35 = new TextButtonsBinding(null, view, (TextView) bindings[2], (TextView) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
                                binding35.dirtyFlags = -1L;
                                ((LinearLayout) bindings[0]).setTag(null);
                                BindingMapperSupport.setRootTag(binding35, view);
                                binding35.invalidateAll();
                                return binding35;
                            } else {
                                throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for smart_battery_conflict_dialog_v5 is invalid. Received: "));
                            }
                        case LAYOUT_SMARTBATTERYINFORMATIONACTIVITYTWOBUTTONLAYOUT:
                            if ("layout/smart_battery_information_activity_two_button_layout_0".equals(tag)) {
                                // Three slots are mapped with no tables. Slot 0 is the root
                                // ConstraintLayout, and slots 1 and 2 are the two ButtonAutoScroll
                                // buttons.
                                bindings = BindingMapperSupport.mapBindings(view, 3, null, null);
                                // This is the same class that activity_information_valbevex
                                // casts from its slot 3, so both cases must agree on it.
                                ScrollButtonsStandaloneBinding binding36 = new ScrollButtonsStandaloneBinding(null, view, (ConstraintLayout) bindings[0], (ButtonAutoScroll) bindings[1], (ButtonAutoScroll) bindings[2]);
                                binding36.dirtyFlags = -1L;
                                binding36.rootLayout.setTag(null);
                                binding36.firstButton.setTag(null);
                                binding36.secondButton.setTag(null);
                                // The root and both buttons are cleared before the binding is
                                // stored under the keyed tag.
                                view.setTag(2131362020, binding36);
                                binding36.invalidateAll();
                                return binding36;
                            }
                            throw new IllegalArgumentException(LogFormatter.prefixed(tag, "The tag for smart_battery_information_activity_two_button_layout is invalid. Received: "));
                    }
            }
        }
        // Reached only when internalId is 0 or matches no label. For a known layout, each case
        // either returns its binding or throws, so a recognised layout never gets null.
        return null;
    }

    /**
     * Never builds a binding. An empty array, an unknown id or a tagged first view each return
     * null, and the one remaining path, a known id whose first view has a null tag, throws.
     * Example: layoutId 2131558442 with views[0] tagged returns null, and with views[0] untagged
     * it throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length is checked first, so views[0] below is read only when the array has at least
        // one element.
        if (views.length == 0) {
            return null;
        }
        int internalId = layoutIdToCode.get(layoutId);
        // The two conditions are evaluated left to right. An unknown id returns null without
        // reading views[0]'s tag.
        if (internalId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /** Layouts are looked up by resource id only; a tag name maps to none. */
    @Override
    public final int getLayoutId(String tag) {
        // Zero is returned for every argument, null included, because the tag is not read.
        return 0;
    }

    /** The layouts declare no binding variables, so no BR id has a name. */
    @Override
    public final String convertBrIdToString(int localId) {
        // Null is returned for every id, zero and negative ones included, because localId is not
        // read.
        return null;
    }
}
