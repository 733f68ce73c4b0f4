/*
 * Holds two drawable resource ids and an optional file path, null when omitted.
 */
package com.pelbelia.faceunity.entity

import androidx.annotation.DrawableRes

data class BgSegGreenBackgroundBean(
    @DrawableRes val desRes: Int,
    @DrawableRes val iconRes : Int,
    val filePath: String? = null
)
