package configui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.blacklist.AppInfo

/**
 * Base of the app pickers. The v4 pickers name the list members getPackages/showPackages, the v5
 * ones getSelectedPackages/populateAppList; each pair falls back to the other, so a picker
 * overrides one of them.
 */
abstract class BaseAppSelectionActivity : AppCompatActivity() {

    abstract fun getSearchView(): SearchView

    open fun getPackages(): List<AppInfo> = getSelectedPackages()

    open fun getSelectedPackages(): List<AppInfo> = getPackages()

    open fun showPackages(packages: List<AppInfo>): Unit = populateAppList(packages)

    open fun populateAppList(packages: List<AppInfo>): Unit = showPackages(packages)

    fun getApps(): List<AppInfo> = getPackages()

    /**
     * Each change of the query shows the apps whose name contains it (case ignored), those whose
     * name starts with it first, then by name.
     */
    fun setupSearchView() {
        val searchView = getSearchView()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(text: String): Boolean {
                if (text.isNotEmpty()) {
                    searchView.isIconified = false
                }
                populateAppList(
                    getApps().filter { it.appName.contains(text, true) }
                        .sortedWith(compareBy({ !it.appName.startsWith(text, true) }, { it.appName.lowercase() }))
                )
                return true
            }
        })
    }
}
