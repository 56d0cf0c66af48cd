/*
 * Runs as a Kotlin coroutine block that shows one license text in the activity's WebView. create()
 * makes a fresh copy bound to a new continuation. invoke() runs that copy's invokeSuspend at once
 * and returns Unit. invokeSuspend builds an HTML style header from two theme colors and a
 * text-size dimension. It combines that header with licenseName and a closing tag, then loads the
 * page into a transparent WebView. The block never suspends, so all this work happens within the
 * invoke call.
 */
package app.settings5;

import android.webkit.WebView;

import app.valvitia.SharedHelpers;

import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OpenSourceLicensesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String licenseName;
    public final OpenSourceLicensesActivity activity;

    public OpenSourceLicensesLoader(OpenSourceLicensesActivity openSourceLicensesActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = openSourceLicensesActivity;
        this.licenseName = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenSourceLicensesLoader(this.activity, this.licenseName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OpenSourceLicensesLoader loader = (OpenSourceLicensesLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumed result before the page is built.
        kotlin.ResultKt.throwOnFailure(value);
        // Masking with 0xFFFFFF drops the alpha byte so the color fits CSS six-digit hex. For
        // example, 0xFF212121 gives "#212121".
        String textColor = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(this.activity.getColor(2131100092) & 16777215)}, 1));
        String backgroundColor = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(this.activity.getColor(2131100066) & 16777215)}, 1));
        // The font size is the dimension in pixels divided by display density, which gives its dp
        // value written as CSS px. For example, 42 pixels at density 3.0 gives 14.0px.
        String header = "<HTML><head><style  type=\"text/css\">" + ("body{  color: " + textColor + ";") + ("  font-size: " + (this.activity.getResources().getDimension(2131165400) / this.activity.getResources().getDisplayMetrics().density) + "px;") + " font-family: rookery_new_regular;" + ("  background-color: " + backgroundColor + ';') + "}\n" + "</style></head>";
        String license = this.licenseName;
        StringBuilder sb = new StringBuilder(header);
        // The license text goes between the style header and "</HTML>", so licenseName is inserted
        // as HTML markup.
        String html = SharedHelpers.appendTwoStrings(sb, license, "</HTML>");
        OpenSourceLicensesActivity openSourceLicensesActivity = this.activity;
        WebView view = openSourceLicensesActivity.getBinding().webView;
        // Color 0 is fully transparent, so the page's own CSS background color is what shows.
        view.setBackgroundColor(0);
        // The page loads with an empty base URL, UTF-8 encoding and "license" as its history URL.
        view.loadDataWithBaseURL("", html, "text/html; charset=UTF-8", null, "license");
        return Unit.INSTANCE;
    }
}
