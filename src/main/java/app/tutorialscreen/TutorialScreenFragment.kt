package app.tutorialscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.ContentFragment

/**
 * A closing tutorial screen: a caption and a label that the subclass sets, and a finish button
 * that calls onFinishClicked.
 */
abstract class TutorialScreenFragment : ContentFragment() {
    val bindingLazy: Lazy<TutorialScreenBinding> = lazy { TutorialScreenBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingLazy.value.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingLazy.value.finishButton.setOnClickListener { onFinishClicked() }
    }

    open fun onFinishClicked() {}
}
