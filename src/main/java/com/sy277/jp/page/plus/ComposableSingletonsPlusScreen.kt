/*
 * Holds fixed composable lambdas for the Plus list's items, each with a LazyItemScope receiver.
 * Because they are object fields, one lambda instance exists per item kind and can be handed to a
 * lazy list again and again.
 */
package com.sy277.jp.page.plus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPlusScreen {
	@JvmField
	val itemTitle: @Composable LazyItemScope.() -> Unit = {
		PlusTitle()
	}
	
	@JvmField
	val itemTopSpacer: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier
			.fillMaxWidth()
			.height(10.dp))
	}
	
	@JvmField
	val itemSpacer: @Composable LazyItemScope.() -> Unit = {
		Box(Modifier.size(10.dp))
	}
	
	/**
	 * Passes the receiving LazyItemScope on to PlusQuanYi1.
	 */
	@JvmField
	val itemQuanYi: @Composable LazyItemScope.() -> Unit = {
		PlusQuanYi1(this)
	}
	
	@JvmField
	val itemTips: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier.size(10.dp))
		PlusTips()
	}
}
