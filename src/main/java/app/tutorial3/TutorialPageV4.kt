/*
 * Packs a page's title, summary and media resource ids and its media kind into the fragment's
 * arguments, and onCreateView reads them back into an inflated binding. ANIMATION hides the image
 * view and starts the animation. Every other kind hides the animation and shows a still image.
 */
package app.tutorial3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AnimatedCardBaseBinding
import com.motorola.actions.R

/**
 * One page of a v4 tutorial (fragment_tutorial_page_v4): a title, a summary and its media, an
 * animation or an image. The values ride in the arguments, so a recreated page keeps them.
 */
class TutorialPageV4() : Fragment() {

    /**
     * Fills only the arguments. The empty primary constructor is the one the fragment manager
     * calls when it recreates the page.
     */
    constructor(titleResId: Int, summaryResId: Int, mediaResId: Int, mediaKind: TutorialMediaKind) : this() {
        arguments = Bundle().apply {
            putInt(KEY_TITLE, titleResId)
            putInt(KEY_SUMMARY, summaryResId)
            putInt(KEY_MEDIA, mediaResId)
            putString(KEY_KIND, mediaKind.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container here, because the fragment manager adds it itself.
        val binding = DataBindingUtil.inflate<AnimatedCardBaseBinding>(
            inflater, R.layout.fragment_tutorial_page_v4, container, false
        )
        val args = requireArguments()
        binding.titleText.setText(args.getInt(KEY_TITLE))
        binding.subtitleText.setText(args.getInt(KEY_SUMMARY))
        val mediaResId = args.getInt(KEY_MEDIA)
        // The kind comes back from its stored name through valueOf. A missing name fails the !!,
        // and an unknown name makes valueOf throw.
        if (TutorialMediaKind.valueOf(args.getString(KEY_KIND)!!) == TutorialMediaKind.ANIMATION) {
            binding.imageView.visibility = View.GONE
            binding.animationView.setAnimation(mediaResId)
            binding.animationView.playAnimation()
        } else {
            binding.animationView.visibility = View.GONE
            binding.imageView.setImageResource(mediaResId)
        }
        // Finishes the whole hosting activity, not just this page.
        binding.button.setOnClickListener { requireActivity().finish() }
        return binding.root
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SUMMARY = "summary"
        private const val KEY_MEDIA = "media"
        private const val KEY_KIND = "media_kind"
    }
}
