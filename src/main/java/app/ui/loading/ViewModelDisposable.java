/*
 * Tears down a tutorial view model's runtime when its Compose effect is disposed. It releases the
 * feature lock, stops the feature, drops the local broadcast receiver and cancels the coroutine
 * scope. Both kinds do the same work in the same order.
 */
package app.ui.loading;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;


public final class ViewModelDisposable implements DisposableEffectResult {
  public final int kind;
  public final TutorialViewModel viewModel;
  public final CoroutineScope scope;

  /**
   * The scope arrives as a ContextScope but is stored as a CoroutineScope, which is all cancel
   * needs.
   */
  public ViewModelDisposable(final TutorialViewModel viewModel, final ContextScope scopeImpl, final int n) {
    this.kind = n;
    this.viewModel = viewModel;
    this.scope = scopeImpl;
  }

  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        {
          TutorialViewModel viewModel = this.viewModel;
          // Lock release comes first, so the lock is already released if a later step throws.
          viewModel.getFeatureLock().release();
          viewModel.stopFeature();
          LocalBroadcastManager.getInstance(viewModel.getContext()).unregisterReceiver(viewModel.getReceiver());
          // Cancelling with a null cause ends every coroutine launched in this scope with a
          // default CancellationException.
          CoroutineScopeKt.cancel(scope, null);
          return;
        }
      default:
        {
          TutorialViewModel viewModel = this.viewModel;
          viewModel.getFeatureLock().release();
          viewModel.stopFeature();
          LocalBroadcastManager.getInstance(viewModel.getContext()).unregisterReceiver(viewModel.getReceiver());
          CoroutineScopeKt.cancel(scope, null);
          return;
        }
    }
  }
}
