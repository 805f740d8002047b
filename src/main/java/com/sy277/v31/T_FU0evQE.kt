/*
 * Draws a Text in the given color and size in sp, bold or normal. The bank card and PLUS screens
 * use it for their text lines.
 */
package com.sy277.v31

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun T_FU0evQE(text: String, modifier: Modifier, color: Color, size: Int, bold: Boolean) {
    Text(text, modifier, color, size.sp, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
}
