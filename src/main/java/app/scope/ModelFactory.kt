/*
 * A ViewModel factory that ignores the creation extras and builds each model through
 * NewInstanceFactory, so every model class needs a public no-argument constructor.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ModelFactory : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
    return ViewModelProvider.NewInstanceFactory().create(modelClass.java)
      as T
  }
}
