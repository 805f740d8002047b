/*
 * Keeps the last init data in memory: StoreActivity sets it, and getInitRate returns its pay rates
 * or null.
 */
package com.sy277.app1

import com.sy277.app1.model.init.InitDataVo

/**
 * The app's init data, as loaded from the server.
 */
object AppModel {
    var initData: InitDataVo? = null

    fun getInitRate() = initData?.payRate
}
