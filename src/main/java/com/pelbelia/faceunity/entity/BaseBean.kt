/*
 * Base of the items the beauty panel lists. The bean type (101 skin, 102 shape, 103 filter,
 * 104 style, 200 makeup, 201-210 custom makeup, 300 body, 400 big head, 500 animoji, 600
 * sticker, 700 fine sticker, 800 animation filter) picks the row holder; the other values are
 * what the row shows. A kind of item overrides only what it has.
 */
package com.pelbelia.faceunity.entity

import android.graphics.drawable.Drawable

abstract class BaseBean {
    open val key: String
        get() = ""
    open val imageRes: Int
        get() = 0
    open val desRes: Int
        get() = 0
    open val beanType: Int
        get() = 0
    open val modelAttributeData: ModelAttributeData?
        get() = null
    open val imageUrl: String
        get() = ""
    open val imageDrawable: Drawable?
        get() = null
}
