/*
 * Draws title bars for the Plus page. Each is a full-width, 43dp white row with the RCS14T
 * background shape and 11.5dp side padding, holding a stretched lead image and a label drawn
 * through T_FU0evQE at size 16. PlusTitle1 also shows a member-count text at the row's right end,
 * built from the PlusPageDataVo in the given state. PlusTitle shows only the fixed label, and it
 * is the one the list's title item uses.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.RCS14T
import com.sy277.jp.white
import com.sy277.v31.T_FU0evQE

/**
 * Reads plusData.value during composition, so replacing the state's value recomposes the row with
 * the new count.
 */
@Composable
fun PlusTitle1(
	plusData: MutableState<PlusPageDataVo?>,
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(43.dp)
			.background(white, RCS14T)
			.padding(horizontal = 11.5.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically,
	) {
		// FillBounds stretches the image to exactly 6 by 15dp whatever its aspect ratio, and the
		// 6.5dp end padding sets the gap before the label.
		Image(
			painterResource(R.mipmap.plus_lead0),
			null,
			modifier = Modifier
				.padding(end = 6.5.dp)
				.size(width = 6.dp, height = 15.dp),
			contentScale = ContentScale.FillBounds
		)
		T_FU0evQE(
			I18nHelper.getStr(R.string.code_68a822c2),
			Modifier,
			C3,
			16,
			true
		)

		// The weighted spacer takes up the leftover width, which pushes the member text to the
		// row's end.
		Spacer(Modifier.weight(1f))

		// The member count is highlighted between the surrounding text parts
		val memberText = buildAnnotatedString {
			append(I18nHelper.getStr(R.string.code_68a822c3))
			withStyle(SpanStyle(color = Color(0xFFE38418), fontSize = 11.5.sp)) {
				// When the state holds null the count falls back to 0. For example, vip_count 25
				// passes 25 into getStr1, and only this middle part gets the orange colour while
				// the parts around it use C3.
				append(I18nHelper.getStr1(R.string.code_68a822c4,(plusData.value?.vip_count ?:0)))
			}
			append(I18nHelper.getStr(R.string.code_68a822c5))
		}
		Text(memberText, modifier = Modifier, color = C3, fontSize = 11.5.sp)
	}
}

@Composable
fun PlusTitle() {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(43.dp)
			.background(white, RCS14T)
			.padding(horizontal = 11.5.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically,
	) {
		Image(
			painterResource(R.mipmap.plus_lead0),
			null,
			modifier = Modifier
				.padding(end = 6.5.dp)
				.size(width = 6.dp, height = 15.dp),
			contentScale = ContentScale.FillBounds
		)
		T_FU0evQE(
			I18nHelper.getStr(R.string.meirifuli),
			Modifier,
			C3,
			16,
			true
		)
	}
}
