/*
 * Shows the bank cards from PayDataHelper's store data as a Compose list: a title, then one white
 * rounded card per entry with the bank name in bold over the card number. The list is read once in
 * onCreate and is not observed, so it shows the data as it was at launch. With no store data
 * loaded, only the title shows. launch starts the screen from any activity with no extras.
 */
package com.sy277.jp.page.bank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.white
import com.sy277.v22.PayDataHelper
import com.sy277.v31.T_FU0evQE

/**
 * The user's bank cards, from the store data.
 */
class JPMyBankCardActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing store payload or bank list into an empty list.
        val cards = PayDataHelper.instance.data?.bank_list.orEmpty()
        setContent {
            // The padding comes after the background, so the gray covers the whole screen while
            // the content is inset by 10 dp.
            LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(10.dp)) {
                item { T_FU0evQE(I18nHelper.getStr(R.string.my_bank_card), Modifier.padding(bottom = 10.dp), C3, 16, true) }
                // Each card keeps a 10 dp gap outside its white rounded background and 14 dp
                // inside it. A null field shows as empty text.
                items(cards) { card ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp)
                            .background(white, RoundedCornerShape(8.dp))
                            .padding(14.dp)
                    ) {
                        T_FU0evQE(card.bank_name.orEmpty(), Modifier, C3, 15, true)
                        T_FU0evQE(card.card_no.orEmpty(), Modifier.padding(top = 6.dp), C3, 14, false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras, because the screen reads the shared helper.
         */
        fun launch(activity: Activity) = activity.startActivity(Intent(activity, JPMyBankCardActivity::class.java))
    }
}
