// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package capture

import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

object AutofillIdFactory {
    fun create(view: View): AutofillId = view.autofillId
}

object ContentCaptureApi {
    fun createVirtualId(session: ContentCaptureSession, parent: AutofillId, virtualId: Int): AutofillId? =
        session.newAutofillId(parent, virtualId.toLong())

    fun setVirtualText(session: ContentCaptureSession, id: AutofillId, text: String) =
        session.notifyViewTextChanged(id, text)
}
