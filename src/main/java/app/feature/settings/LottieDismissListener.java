package app.feature.settings;

import android.content.DialogInterface;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.actions.ui.settings.SettingsMenuActivity;

public final class LottieDismissListener implements DialogInterface.OnDismissListener {
  public final SettingsMenuActivity settings;

  public LottieDismissListener(SettingsMenuActivity settings) {
    this.settings = settings;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    View lottieView = this.settings.findViewById(2131362238);
    LottieAnimationView lottieAnimationView = (LottieAnimationView)lottieView;
    // A missing view is ignored. The animation resumes: at once when shown, otherwise when it
    // is next shown.
    if (lottieAnimationView != null) {
      lottieAnimationView.resumeAnimation();
    }

  }
}
