/*
 * Builds the PLUS page as one lazy column of fixed items on a light gray background. Only the
 * PlusTitle1 item reads plusData, so it is the only part that changes when the server answer
 * lands. PlusQuanYi1 takes the LazyItemScope as a parameter so it can size itself to the list from
 * outside an item lambda. PlusTips is a gray 12 sp footnote.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.white
import com.sy277.v31.T_FU0evQE

/**
 * The PLUS page: the member title, then the daily welfare with its benefits and tips.
 */
@Composable
fun PlusScreen(plusData: MutableState<PlusPageDataVo?>) {
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(horizontal = 10.dp)
    ) {
        item(content = ComposableSingletonsPlusScreen.itemTopSpacer)
        item { PlusTitle1(plusData) }
        item(content = ComposableSingletonsPlusScreen.itemSpacer)
        item(content = ComposableSingletonsPlusScreen.itemTitle)
        item(content = ComposableSingletonsPlusScreen.itemQuanYi)
        item(content = ComposableSingletonsPlusScreen.itemTips)
    }
}

/**
 * The member benefits, one line each, under the daily-welfare title.
 */
@Composable
fun PlusQuanYi1(scope: LazyItemScope) {
    // fillParentMaxWidth exists only on LazyItemScope, so with(scope) brings it into reach.
    with(scope) {
        Column(
            Modifier
                .fillParentMaxWidth()
                .background(white)
                .padding(horizontal = 11.5.dp, vertical = 6.dp)
        ) {
            // Draws one line per entry of plus_quanyi, in array order. An empty array leaves a
            // white strip 12 dp high, from the vertical padding alone.
            for (text in stringArrayResource(R.array.plus_quanyi)) {
                T_FU0evQE(text, Modifier.padding(vertical = 4.dp), C3, 14, false)
            }
        }
    }
}

/**
 * The footnote under the benefits, inset 11.5 dp to line up with the benefit lines.
 */
@Composable
fun PlusTips() {
    T_FU0evQE(
        I18nHelper.getStr(R.string.plus_tips),
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 11.5.dp),
        Color(0xFF999999),
        12,
        false
    )
}
