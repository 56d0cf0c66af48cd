/*
 * Reports whether a given accessibility service component is turned on by reading the secure
 * setting that lists enabled services, splitting it on colons and parsing each entry back into a
 * ComponentName. A null setting or a SecurityException leads to an empty set, so the answer is
 * then false. Problems reading the setting go to the gesture-settings logger, and the final answer
 * goes to this class's logger.
 */
package app.device;

import android.content.ComponentName;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.actions.support.AppContextHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public abstract class AccessibilityServices {
    public static final Logger2 logger = new Logger2(AccessibilityServices.class, "");

    public static boolean isServiceEnabled(@NonNull ComponentName serviceName) {
        Logger2 settingsLogger = GestureSettings.logger;
        Optional<String> enabledSetting = Optional.empty();
        try {
            String value = Settings.Secure.getString(AppContextHelper.getAppContext().getContentResolver(), "enabled_accessibility_services");
            if (value != null) {
                enabledSetting = Optional.of(value);
                settingsLogger.debug("enabled_accessibility_services=" + enabledSetting);
            } else {
                settingsLogger.error("Settings received is null");
            }
        } catch (SecurityException e) {
            settingsLogger.errorWithThrowable("SecurityException", e);
        }

        Set<ComponentName> enabledServices;
        if (enabledSetting.isPresent()) {
            HashSet<ComponentName> parsedServices = new HashSet<>();
            enabledServices = parsedServices;
            // The splitter is one static instance reused across calls; setString points it at the
            // new text before the loop iterates.
            TextUtils.SimpleStringSplitter serviceSplitter = splitter;
            serviceSplitter.setString(enabledSetting.get());
            while (serviceSplitter.hasNext()) {
                // Entries that unflattenFromString cannot parse come back null and are dropped, so
                // one malformed entry does not hide the rest; for example "p/.A:bad:q/.B" yields
                // two components.
                ComponentName component = ComponentName.unflattenFromString(serviceSplitter.next());
                if (component != null) {
                    parsedServices.add(component);
                }
            }
        } else {
            enabledServices = Collections.emptySet();
        }

        // Matching uses ComponentName equality on both package and class name, so the caller must
        // pass the class exactly as the setting lists it.
        boolean containsComponent = enabledServices.contains(serviceName);

        logger.debug("accessibility enabled on " + serviceName.flattenToShortString() + " = " + containsComponent);

        return containsComponent;
    }

    public static final TextUtils.SimpleStringSplitter splitter = new TextUtils
            .SimpleStringSplitter(':');

}
