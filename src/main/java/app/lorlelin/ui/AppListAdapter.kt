/*
 * Binds a list of apps to rows with a check control, and keeps the set of selected package names
 * that the rows toggle. The set starts from BlacklistStore.loadBlacklist() when the adapter is
 * built. A ToggleListener on each row adds or removes that row's package and passes the whole set
 * to onToggle. Type 0 uses blacklist_item rows with AppViewHolder; type 1 uses select_app_item
 * rows with SelectAppViewHolder.
 */
package app.lorlelin.ui

import app.blacklist.AppInfo
import app.blacklist.BlacklistStore
import app.lorvonia.SelectAppViewHolder

import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.ViewGroup

import com.motorola.actions.R

class AppListAdapter private constructor(
    val packageList: List<AppInfo>,
    val onToggle: (HashSet<String>) -> Unit,
    val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    constructor(packageList: List<AppInfo>, onToggle: (HashSet<String>) -> Unit) :
        this(packageList, onToggle, type = 0)

    /**
     * The Byte argument is never read; passing it only picks type 1.
     */
    constructor(packageList: List<AppInfo>, onToggle: (HashSet<String>) -> Unit, b: Byte) :
        this(packageList, onToggle, type = 1)

    override fun getItemCount() = when (type) {
        0 -> packageList.size
        else -> packageList.size
    }

    /**
     * Loaded once per adapter and changed in place by the listeners, so rebinding a recycled row
     * shows the current selection rather than the stored one.
     */
    val selectedPackages: HashSet<String> = BlacklistStore.loadBlacklist()

    /**
     * viewType is ignored, so every row in one adapter uses the same holder class, and
     * onBindViewHolder's cast for the same type matches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (type) {
        0 -> AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.blacklist_item, parent, false))
        else -> SelectAppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_app_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                with(holder as AppViewHolder) {
                    icon.setImageDrawable(packageList[position].icon)
                    icon.clipToOutline = true
                    icon.adjustViewBounds = true

                    label.text = packageList[position].appName

                    val packageName = packageList[position].packageName
                    val isChecked = selectedPackages.contains(packageName)

                    checkBox.isChecked = isChecked
                    // Listener type 0 takes ToggleListener's AppViewHolder branch.
                    checkBox.setOnCheckedChangeListener(ToggleListener(this@AppListAdapter, 0, this))
                }
            }
            else -> {
                with(holder as SelectAppViewHolder) {
                    icon.setImageDrawable(packageList[position].icon)
                    icon.clipToOutline = true
                    icon.adjustViewBounds = true

                    title.text = packageList[position].appName

                    val packageName = packageList[position].packageName
                    val isChecked = selectedPackages.contains(packageName)

                    selectBox.isChecked = isChecked
                    // Listener type 3 falls to ToggleListener's else branch, which expects a
                    // SelectAppViewHolder.
                    selectBox.setOnCheckedChangeListener(ToggleListener(this@AppListAdapter, 3, this))
                }
            }
        }
    }
}
