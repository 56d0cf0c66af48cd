@file:JvmName("CursorRows")

package app.cards.columns

import android.database.MatrixCursor

/** Adds a provider's row to the cursor when there is one, as HeroProviderBase.addRow does. */
fun MatrixCursor.addRows(values: Array<*>?) = HeroProviderBase.addRow(this, values)
