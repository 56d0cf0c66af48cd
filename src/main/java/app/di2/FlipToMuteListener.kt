package app.di2

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View

/**
 * The two listeners of flip to mute's policy access dialog, each made by its own lazy (the
 * instance is its own initializer). Kind 0 is the OK button: the handler waits for the access to
 * be granted and the Do Not Disturb access screen opens. Kind 1 is the dialog's cancel: the
 * deferred enable ends with the feature off.
 */
class FlipToMuteListener(private val handler: FlipToMuteHandler, private val kind: Int) :
    () -> Any, View.OnClickListener, DialogInterface.OnCancelListener {

    override fun invoke(): Any = this

    override fun onClick(view: View) {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        handler.notificationPolicyAccessGrantedReceiver.register(handler)
        (context as? Activity)?.let { handler.delegateOpenActivity(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        handler.onDeactivate()
    }
}
