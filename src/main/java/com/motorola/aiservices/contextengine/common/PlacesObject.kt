package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place the context engine knows: its coordinates, id, label, address, type code and whether
 * the user added it (1) or it was learnt.
 */
@Parcelize
data class PlacesObject(
    val latitude: Double,
    val longitude: Double,
    val locationId: Int,
    val label: String?,
    val address: String?,
    val locationType: Int,
    val addedByUser: Int
) : Parcelable
