package searchentry

/** One screen indexed for Android's Settings search: its search-index XML and the activity that shows it. */
data class SearchIndexEntry(val xmlResource: Int, val targetClass: String)
