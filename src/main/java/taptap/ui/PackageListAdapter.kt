package taptap.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.support.AppContextHelper
import app.blacklist.AppInfo
import app.device.SystemUtils2
import app.taptap.settings.DropdownOption
import app.taptap.settings.OptionViewHolder
import com.motorola.actions.R

/**
 * One adapter for three row kinds, with viewType fixed by the constructor used: 0 for apps, 1 for
 * TapTap apps, 2 for dropdown options. Passing an ArrayList resolves to the ArrayList constructor
 * and gets 2, whatever it holds.
 */
class PackageListAdapter(
    private val packageList: List<Any?>,
    private val itemClickListener: (Any?) -> Any?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var viewType: Int
    /**
     * Construct the adapter for a list 'AppInfo' items
     *
     * @param packageList       list of app items
     * @param itemClickListener callback to be executed when an app is clicked
     */
    init {
        this.viewType = 0
    }

    /**
     * Construct the adapter for a list of 'DropdownOption' items
     *
     * @param items             list of options
     * @param itemClickListener callback to be executed when an option is clicked
     */
    constructor(
        items: ArrayList<*>,
        itemClickListener: (Any?) -> Any?
    ) : this(items as List<Any?>, itemClickListener) {
        // Secondary constructors run after the init block, so this overwrites the 0 set there.
        this.viewType = 2
    }

    /**
     * Construct the adapter for a list of 'AppInfo' items for TapTap configuration
     *
     * @param packageList       list of app items
     * @param isTapTap          differentiates the call from the constructor for normal list
     * @param itemClickListener callback to be executed when an option is clicked
     */
    constructor(
        packageList: List<Any?>,
        itemClickListener: (Any?) -> Any?,
        isTapTap: Boolean
    ) : this(packageList, itemClickListener) {
        // isTapTap is never read. Only choosing this overload sets viewType 1.
        this.viewType = 1
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0, 1 -> packageList.size
            else -> packageList.size
        }
    }

    /**
     * Items are cast to the type implied by viewType, so a list of the wrong kind throws
     * ClassCastException on bind.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val packageViewHolder = holder as PackageViewHolder
                val item = packageList[position] as AppInfo
                val drawable = item.icon
                packageViewHolder.icon.setImageDrawable(drawable)
                packageViewHolder.icon.clipToOutline = true
                packageViewHolder.icon.adjustViewBounds = true
                val label = item.appName
                packageViewHolder.label.text = label
                // The callback receives the app of the row.
                holder.itemView.setOnClickListener {
                    itemClickListener(item)
                }
            }
            1 -> {
                val packageViewHolder = holder as PackageViewHolder
                val value = packageList[position] as AppInfo
                packageViewHolder.apply {
                    icon.setImageDrawable(value.icon)
                    icon.clipToOutline = true
                    icon.adjustViewBounds = true
                    val label = value.appName
                    packageViewHolder.label.text = label
                    holder.itemView.setOnClickListener {
                        itemClickListener(value)
                    }
                }
            }
            else -> {
                val optionHolder = holder as OptionViewHolder
                val dropdownOption = packageList[position] as DropdownOption
                optionHolder.optionId = dropdownOption.id
                optionHolder.titleView.text = dropdownOption.title
                optionHolder.titleView.setTextColor(
                    AppContextHelper.getApplication().resources
                        .getColor(R.color.actions_sysui_accent, null)
                )
                optionHolder.descriptionView.text = dropdownOption.description
                // Option rows never show an icon and always tint the title with the accent color.
                optionHolder.iconView.visibility = View.GONE
            }
        }
    }

    /**
     * The viewType argument is ignored. Every row gets the holder for this adapter's fixed
     * viewType, which the casts in onBindViewHolder rely on.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_list_item, parent, false)
                 PackageViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.app_list_item_taptap, parent, false)
                PackageViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        if (SystemUtils2.isVersion5()) R.layout.version_5_settings_options_big
                        else R.layout.version_5_settings_options
                        , parent, false
                    )
                 // Option rows get the click callback through their holder rather than a listener
                 // set in onBindViewHolder.
                 OptionViewHolder(
                    view,
                    itemClickListener
                )
            }
        }
    }
}
