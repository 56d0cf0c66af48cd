/*
 * Sends the user to the home screen by starting the home-category MAIN activity from the
 * application context. The action is always enabled. perform catches and logs two failures: no
 * activity can answer the home intent, or the start is refused with a SecurityException. Neither
 * reaches the caller.
 */
package action.open;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.actions.support.AppContextHelper;

import com.motorola.actions.core.ActionsApplication;

public final class GoHomeAction extends Action {
    public GoHomeAction(int type) {
        super(type);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void perform() {
        GoHomeActionLog.log.debug("DoAction - Start - Attempting to go back to home screen");
        try {
            Context context = AppContextHelper.getActionsApplication();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // NEW_TASK is needed because the start comes from an application context rather than
            // an Activity; without it startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            GoHomeActionLog.log.debug("GoBackToHomeScreen - Success - Returned to home screen");
        } catch (ActivityNotFoundException e) {
            GoHomeActionLog.log.errorWithThrowable("GoBackToHomeScreen - Failure - No activity found to handle home intent", e);
        } catch (SecurityException e) {
            GoHomeActionLog.log.errorWithThrowable("GoBackToHomeScreen - Failure - Security exception encountered", e);
        }
    }
}
