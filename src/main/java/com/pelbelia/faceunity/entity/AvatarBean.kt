/*
 * Immutable value holding an icon id and a description; equality compares both fields.
 */
package com.pelbelia.faceunity.entity

data class AvatarBean(val iconId: Int , val des : String)
