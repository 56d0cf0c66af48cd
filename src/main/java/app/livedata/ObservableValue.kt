package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live value whose observers see each set value once: OneTimeObserver forwards a value only
 * while [pending] is raised and lowers it on delivery.
 */
open class ObservableValue<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OneTimeObserver(this, observer))
    }

    fun setObserver(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun emit(value: T) = setValue(value)

    /** Records the page the pager shows; observers see it like any set value. */
    fun setCurrentPage(page: T) = setValue(page)
}
