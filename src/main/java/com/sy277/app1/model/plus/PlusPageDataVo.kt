/*
 * The plus answer; PlusScreen shows vip_count once it arrives, for example 12580.
 */
package com.sy277.app1.model.plus

data class PlusPageDataVo(
    // How many users are PLUS members
    var vip_count: Int? = null,
)
