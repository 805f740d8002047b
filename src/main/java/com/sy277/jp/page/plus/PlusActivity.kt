/*
 * Shows PlusScreen at once with a null state, then asks the server for the plus data and writes
 * the answer into the state, which recomposes the screen.
 */
package com.sy277.jp.page.plus

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.sy277.app1.ApiClient
import com.sy277.app1.model.plus.PlusPageDataVo

/**
 * The PLUS membership page; its data comes from the server.
 */
class PlusActivity : ComponentActivity() {
    /**
     * Stays null until the answer arrives, and stays null if the request fails.
     */
    private val plusData = mutableStateOf<PlusPageDataVo?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PlusScreen(plusData) }
        ApiClient.request(this, "plus", PlusPageDataVo::class.java) { plusData.value = it }
    }
}
