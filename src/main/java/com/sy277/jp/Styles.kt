/*
 * Holds the shared Compose colors and shapes: the text color C3, white, and a sheet shape rounded
 * only at the top.
 */
package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val C3 = Color(0xFF333333)
val white = Color.White

// 14 dp rounded top corners
val RCS14T = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
