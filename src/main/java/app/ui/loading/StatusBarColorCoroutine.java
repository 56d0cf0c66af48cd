/*
 * A coroutine body that paints the activity's status and navigation bars with one stored color.
 * Invoke creates a fresh copy bound to the given continuation and runs invokeSuspend on it at
 * once. The body never suspends, so it finishes within that single call.
 */
package app.ui.loading;

import android.app.Activity;
import kotlin.ResultKt;
import android.view.Window;

import app.geometry.ColorUtils;

import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StatusBarColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Activity activity;
  public final long color;

  public StatusBarColorCoroutine(final Activity activity, final long color,
      final Continuation continuation) {
    // Arity 2 matches the two arguments invoke receives: the unused first value and the
    // continuation.
    super(2, continuation);
    this.activity = activity;
    this.color = color;
  }

  @Override
  public final Continuation create(Object object, Continuation var2) {
    // Copies activity and color into a new instance so each launch has its own continuation; the
    // first argument is dropped.
    return new StatusBarColorCoroutine(activity, color, var2);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // The result of invokeSuspend is discarded and Unit is returned, which holds because the body
    // never suspends.
    StatusBarColorCoroutine coroutine = (StatusBarColorCoroutine) this.create(object, (Continuation) object2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    // Rethrows if resumed with a failure result, before any window is touched.
    ResultKt.throwOnFailure(object);
    Activity activity = this.activity;
    Window window = activity.getWindow();
    // The window setters take an int color, so the long is converted with ColorUtils.toArgb for each bar.
    long color = this.color;
    // Tint both system bars with the same color
    window.setStatusBarColor(ColorUtils.toArgb(color));
    activity.getWindow().setNavigationBarColor(ColorUtils.toArgb(color));
    return Unit.INSTANCE;
  }
}
