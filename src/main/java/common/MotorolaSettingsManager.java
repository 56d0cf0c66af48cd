/*
 * Static helpers that read and write Motorola secure and global settings through shared resolvers
 * and log each value at debug level. Boolean features are written as 1 or 0, and the readers here
 * treat only 1 as enabled. The game-mode value is a bitmask, which updateGameModeSetting changes
 * one flag at a time after reading the current value. One feature flag comes from a system
 * resource read once at class load rather than from settings.
 */
package common;

import android.content.ContentResolver;

import com.motorola.android.provider.MotorolaSettings;

import app.device.BooleanFlag;
import app.device.Logger2;
import app.device.SystemUtils2;

import app.valvitia.SharedHelpers;

import logging.LogFormatter;

import app.settings.MotoGlobalSettings;
import app.settings.MotoSecureSettings;
import app.settings.SettingsLogger;

import app.log.settings.QuickCaptureUtils;

public abstract class MotorolaSettingsManager {
   public static final Logger2 LOG = new Logger2(MotorolaSettingsManager.class, "");
   /**
    * Read once when the class loads; an absent resource yields false, and the value is not read
    * again afterwards.
    */
   public static final boolean jalneTorSupported = (Boolean) SystemUtils2.getBooleanResource("config_moto_edge_light_supported").orElse(false);

   public static int getGameModeSetting() {
      // A missing setting reads as 0, meaning no game-mode flags are set.
      int setting = MotorolaSettings.Secure.getInt(MotoSecureSettings.getInstance().resolver, "game_mode_moto_action", 0);
      Logger2 logger = LOG;
      StringBuilder builder = new StringBuilder();
      builder.append("gameModeSetting: 0x");
      builder.append(Integer.toHexString(setting));
      String message = builder.toString();
      logger.debug(message);
      return setting;
   }

   public static long getLastExperienceFdnLaunchTimestamp() {
      MotoGlobalSettings globalSettings = MotoGlobalSettings.getInstance();
      long timestamp = 0L;
      // Only NoClassDefFoundError is caught: if the Motorola settings class cannot be loaded, a
      // debug line is logged and the default 0 is returned.
      try {
         timestamp = MotorolaSettings.Global.getLong(globalSettings.resolver, "last_experience_fdn_launch_timestamp", 0L);
      } catch (NoClassDefFoundError e) {
         SettingsLogger.LOG.debug("ClassNotFoundException getMotoSettingValueAsLong");
      }
      return timestamp;
   }

   public static int getQuickCaptureDefaultCamera() {
      MotoSecureSettings secureSettings = MotoSecureSettings.getInstance();
      // The default camera index is computed first and is used only when the setting has no stored
      // value.
      int defaultCamera = QuickCaptureUtils.getDefaultCameraIndex();
      return MotorolaSettings.Secure.getInt(secureSettings.resolver, "quick_capture_default_camera", defaultCamera);
   }

   /**
    * Synchronized on the class; it is the only synchronized method here.
    */
   public static synchronized String getLorleLinBlockedApps() {
      MotoSecureSettings secureSettings = MotoSecureSettings.getInstance();
      String blockedApps = secureSettings.getStringSetting("actions_quick_screenshot_blocked_apps");
      LOG.debug("Quick Screenshot blocked apps: ".concat(blockedApps));
      return blockedApps;
   }

   public static boolean isByPassLockScreenEnabled() {
      ContentResolver resolver = MotoSecureSettings.getInstance().resolver;
       // Only a stored 1 counts as enabled; the default 0 or any other value reads as false.
       boolean enabled = MotorolaSettings.Secure.getInt(resolver, "property_by_pass_lock_screen", 0) == 1;
       String message = LogFormatter.appendBoolean("isByPassLockScreenEnabled: ", enabled);
       LOG.debug(message);
       return enabled;
   }

   public static boolean isDalnoNorV2() {
      // Returns the value cached at class load instead of reading the resource again.
      boolean supported = jalneTorSupported;
      String message = "isDalnoNorV2 = " + supported;
      LOG.debug(message);
      return supported;
   }

   public static boolean isMiteTiaEnabled() {
      ContentResolver resolver = MotoSecureSettings.getInstance().resolver;
       boolean enabled = MotorolaSettings.Secure.getInt(resolver, "property_lift_to_unlock", 0) == 1;
       String message = LogFormatter.appendBoolean("isMiteTiaEnabled: ", enabled);
       LOG.debug(message);
       return enabled;
   }

   public static void setJalviBexEnabled(boolean enabled) {
      String message = LogFormatter.appendBoolean("setJalviBexEnabled: status = ", enabled);
      LOG.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "battery_protection_enabled", enabled ? 1 : 0);
   }

   public static void setQuickCaptureCustomApp(String packageName) {
      String message = SharedHelpers.buildString("Set Quick Capture custom app to ", packageName);
      LOG.debug(message);
      MotorolaSettings.Secure.putString(MotoSecureSettings.getInstance().resolver, "quick_capture_selected_camera_app_package", packageName);
   }

   public static void updateGameModeSetting(int flag, boolean enabled) {
      // Read-modify-write that keeps the other bits. For example, stored 0x5 with flag 0x2 enabled
      // becomes 0x7, and disabling flag 0x4 from 0x5 leaves 0x1.
      int setting = getGameModeSetting();
      if (enabled) {
         setting |= flag;
      } else {
         setting &= ~flag;
      }

      Logger2 logger = LOG;
      StringBuilder builder = new StringBuilder();
      builder.append("Value to set on Game Mode Setting: 0x");
      builder.append(Integer.toHexString(setting));
      String message = builder.toString();
      logger.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "game_mode_moto_action", setting);
   }

   public static void setMiteTiaEnabled(boolean enabled) {
      String message = LogFormatter.appendBoolean("setMiteTiaEnabled: status = ", enabled);
      LOG.debug(message);
      // This is the same key that isMiteTiaEnabled reads, so writing true makes that method return
      // true.
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "property_lift_to_unlock", enabled ? 1 : 0);
   }

   public static void setElvaTorEnabled(boolean enabled) {
      String message = LogFormatter.appendBoolean("setElvaTorEnabled: status = ", enabled);
      LOG.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "look_and_talk_enabled", enabled ? 1 : 0);
   }

   public static void setQuickCaptureDefaultCamera(int camera) {
      // The raw camera index is stored under the same key that getQuickCaptureDefaultCamera reads.
      String message = SharedHelpers.concatIntAndString(camera, "Set Quick Capture default camera to ");
      LOG.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "quick_capture_default_camera", camera);
   }

   public static void setLorleLinDisableApps(String apps) {
       // When the flag is false, nothing is logged or written.
       if (BooleanFlag.getFlag()) {
           String msg = SharedHelpers.buildString("setLorleLinDisableApps - apps: ", apps);
           LOG.debug(msg);
           MotoSecureSettings motorolaSettings = MotoSecureSettings.getInstance();
           ContentResolver localContentResolver = motorolaSettings.resolver;
           MotorolaSettings.Secure.putString(localContentResolver, "three_finger_screenshot_disable_apps", apps);
       }
   }

   public static void setSplitScreenEnabled(boolean enabled) {
      String message = LogFormatter.appendBoolean("setSplitScreenEnabled: status = ", enabled);
      LOG.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "split_screen_gesture_enabled", enabled ? 1 : 0);
   }

   public static void setSplitScreenTutorialMode(boolean enabled) {
      String message = LogFormatter.appendBoolean("setSplitScreenTutorialMode: status = ", enabled);
      LOG.debug(message);
      MotorolaSettings.Secure.putInt(MotoSecureSettings.getInstance().resolver, "split_screen_tutorial_mode", enabled ? 1 : 0);
   }

   // core: the shared Motorola global settings accessor, as getInstance() callers read it.
   public static app.settings.MotoGlobalSettings getInstance() {
      return MotoGlobalSettings.getInstance();
   }
}
