/*
 * Fills in the BaseBean contract from constructor values for key, image, description and bean
 * type, so data-class equality and copy use only those four fields.
 */
package com.pelbelia.faceunity.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FaceBeautyStyleBean(
    override val key: String,
    @DrawableRes override val imageRes: Int,
    @StringRes override val desRes: Int,
    override val beanType: Int
) : BaseBean() {
    // Style beans have no model attributes; reading this always throws.
    override val modelAttributeData: ModelAttributeData
        get() = null!!
}
