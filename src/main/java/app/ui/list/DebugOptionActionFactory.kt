/*
 * Holds only a Context passed in at construction and declares no methods.
 */
package app.ui.list

import android.content.Context

class DebugOptionActionFactory(val context: Context)
