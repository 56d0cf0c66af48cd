package telephony

import android.content.Context

/**
 * The holder whose context the lazy initializer reads the telephony manager from (LazyProvider
 * kind 10). Nothing in the app reads more of it than its context.
 */
class TelephonyHelper(val context: Context)
