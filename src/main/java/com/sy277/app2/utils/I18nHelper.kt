/*
 * Looks string resources up through the application context, so callers need no Context of their
 * own.
 */
package com.sy277.app2.utils

import com.blankj.utilcode.util.Utils

object I18nHelper {
    fun getStr(id: Int): String = Utils.getApp().getString(id)

    fun getStr1(id: Int, vararg args: Any?): String = Utils.getApp().getString(id, *args)
}
