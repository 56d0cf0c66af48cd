/*
 * Base activity for learn-more screens: subclasses supply the title, the content fragment, the
 * dialog and an optional detail activity class. onCreate styles the toolbar or action bar
 * depending on SystemUtils2.isVersion5 and sets the lazily built binding as the content view. It
 * then either starts the detail activity or installs the content fragment and looks up the help
 * link. The help link is disabled when tapped, which opens the dialog, and is re-enabled in
 * onResume. showLearnMoreDialog and onCancelButtonClicked find the dialog through the shared tag
 * "learn_more_dialog".
 */
package app.ui.learn

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.actions.support.AppContextHelper
import androidx.appcompat.app.AppCompatActivity as ActivityContext
import app.device.DeviceProperties
import app.device.Logger2
import app.device.SystemUtils2
import app.display.applyThemeAndUiVisibility
import androidx.fragment.app.DialogFragment as SettingsLayout
import androidx.fragment.app.Fragment as ScreenAdapter
import app.ui.binding.ToolbarBinding
import com.motorola.actions.R

abstract class LearnMoreActivity : ActivityContext() {

    abstract fun getLauncherClass(): Class<*>
    /**
     * Returning null makes onCreate always show the content fragment, even when the detail extra
     * is present.
     */
    abstract fun getDetailClass(): Class<*>?
    abstract fun getContentFragment(): ScreenAdapter
    abstract fun getTitleText(): String
    abstract fun getLearnMoreDialog(): SettingsLayout

    /**
     * Built on first use by ToolbarLayoutFactory with index 0 and cast, so a wrong result type
     * fails at that first use.
     */
    protected val logger by lazy { ToolbarLayoutFactory(this, 0).invoke() as Logger2 }
    /**
     * First touched in onCreate after super.onCreate, on either branch, so the layout exists
     * before setContentView uses binding.root.
     */
    private val binding by lazy { ToolbarLayoutFactory(this, 1).invoke() as ToolbarBinding }

    /** The class the screen's log lines are tagged with. */
    fun getLogTag(): Class<*> = this::class.java

    /**
     * Set only on the content-fragment path of onCreate, so it stays null when the detail activity
     * is started, and the calls that enable or disable it then do nothing.
     */
    protected var helpLinkView: TextView? = null

    /**
     * Any previous dialog with the tag is removed in the same transaction that shows the new one,
     * and that transaction is placed on the back stack.
     */
    fun showLearnMoreDialog() {
        val newFragment = getLearnMoreDialog()
        val transaction = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("learn_more_dialog")
        if (prev != null) transaction.remove(prev)
        transaction.addToBackStack(null)
        // Shows the dialog through the transaction unless it is already added
        if (!newFragment.isAdded()) {
            newFragment.show(transaction, "learn_more_dialog")
        }
    }

    fun onCancelButtonClicked(view: View) {
        logger.debug("onCancelButtonClicked")
        val existingDialog = supportFragmentManager.findFragmentByTag("learn_more_dialog")
        // Only a DialogFragment under the tag is dismissed; if none is found, the click does
        // nothing.
        if(existingDialog is SettingsLayout) {
            existingDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The version-5 path uses the binding's collapsing toolbar and its own navigation button,
        // while the other path styles the framework action bar.
        if (SystemUtils2.isVersion5()) {
            applyThemeAndUiVisibility()
            binding.collapsingToolbar.run {
                if (DeviceProperties.isFcntDevice()) {
                    setExpandedTitleTextAppearance(R.style.LearnMoreMotoTextTypeFace)
                }
                title = getTitleText()
            }
            binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        } else {
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.moto_activity_background, null)))
                // The action bar's elevation is taken from the progress_bar_height dimension
                // resource.
                elevation = resources.getDimension(R.dimen.progress_bar_height)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // The learn-more container is shown only on the version-5 path.
        binding.learnMoreContainer.visibility = if (SystemUtils2.isVersion5()) View.VISIBLE else View.GONE
        setContentView(binding.root)

        // The status bar and navigation bar both use the same background color, and it depends on
        // the same version check.
        val backgroundColorId = if (SystemUtils2.isVersion5()) R.color.moto_activity_background_GM_Light else R.color.moto_activity_background
        window.run {
            statusBarColor = resources.getColor(backgroundColorId, null)
            navigationBarColor = resources.getColor(backgroundColorId, null)
        }

        val detailClass = getDetailClass()
        // The detail activity is started only if all three conditions hold; otherwise the content
        // fragment is shown.
        if (intent.hasExtra("extra_show_detail") && SystemUtils2.hasActiveNotification(21) && detailClass != null
        ) {
            val application = AppContextHelper.getActionsApplication()
            // finish is not called here, so this activity stays in the task beneath the detail
            // screen.
            startActivity(
                Intent(application, detailClass).run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                }
            )
        } else {
            val contentFragment = getContentFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.settings_container,
                contentFragment,
                null
            )
            transaction.commit()
            // The safe cast leaves helpLinkView null when the found view is missing or is not a
            // TextView.
            helpLinkView = findViewById<View>(R.id.howItWorks_link) as? TextView
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the home button, onBackPressed runs and then finish is called explicitly.
        return if(item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Being final, subclasses cannot override it, so the link is always re-enabled whenever the
     * activity resumes.
     */
    final override fun onResume() {
        super.onResume()
        helpLinkView?.isEnabled = true
    }

    fun onSeeHowItWorksClicked(view: View) {
        // A disabled link ignores further taps until onResume enables it again.
        helpLinkView?.isEnabled = false
        showLearnMoreDialog()
    }
}
