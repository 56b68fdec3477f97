package com.dorronor.waimaibiz.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One action button of an order row: its action key, background, text and text colour. */
data class ButtonConfig(
    val key: String,
    @DrawableRes val backGround: Int,
    @StringRes val text: Int,
    @ColorRes val textColor: Int
)
