/*
 * Drives the shared PayDataHelper directly under Robolectric, with store and init data read from
 * ApiServer's files and not over HTTP. The helper outlives each test, so setUp resets every flag
 * and field the tests change and reruns the rate and currency setup. Tests open dialogs through
 * onPayTypeChoose (a pick in the main list) or showPayDlg (a pick in a sub list). They idle the
 * main looper after each action and read the newest dialog from ShadowDialog. tearDown destroys
 * the dialogs so none carry into the next test.
 */
package com.sy277.v22

import android.app.Dialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayRecommendArr
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app1.AppModel
import com.sy277.app1.model.init.InitDataVo
import com.sy277.stubs.ApiServer
import com.sy277.v22.PayDataHelper.Companion.PT_ALIPAY
import com.sy277.v22.PayDataHelper.Companion.PT_GASH
import com.sy277.v22.PayDataHelper.Companion.PT_MYCARD
import com.sy277.v22.PayDataHelper.Companion.PT_PAYPAL
import com.sy277.v22.PayDataHelper.Companion.PT_RAZER
import com.sy277.v22.PayDataHelper.Companion.PT_UNIPIN
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayDataHelperTest {
    private val helper = PayDataHelper.instance
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val gson = Gson()
        // Parsed from the same store.json that ApiServer serves, so the numbers here match what
        // StoreActivity gets.
        val data = gson.fromJson(File(ApiServer.dataDir, "store.json").readText(), StoreDataBean::class.java)
        // Sets AppModel.initData from init.json, as StoreActivity does after its init request.
        AppModel.initData = gson.fromJson(File(ApiServer.dataDir, "init.json").readText(), InitDataVo::class.java)
        PayDataHelper.isPayDay = false
        PayDataHelper.isVip = false
        helper.isCN = false
        // Index 1 preselects the second good, for example 10 of 5, 10, 20 and 50 USD.
        helper.defaultIndex = 1
        // Cleared so that neither isChinaPay nor the dialogs see a pick from another test.
        helper.currentPayTypeBean = null
        // Rerun so the rates and the currency lists start from the data in every test.
        helper.initRates(data.rateArr)
        helper.processCurrencyList(data)
        // A plain AppCompatActivity is enough to host the dialogs.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = closeDialogs()

    @Test
    fun subListPayTypesOpenTheirListAndReturnToItFromTheAmountDialog() {
        // Each sub-list pay type, the 301 code included, opens a list dialog with its own rows.
        for ((payType, list) in listOf(PT_GASH to helper.payListGash, PT_RAZER to helper.payListMol, 301 to helper.payListGashTel)) {
            choose(helper.getPayTypeBean(payType)!!)
            val dialog = ShadowDialog.getLatestDialog()
            // getDlgTitle takes a list number, not a pay type: 2 for GASH, 3 for Razer and 4 for
            // the 301 list.
            assertEquals(helper.getDlgTitle(mapOf(PT_GASH to 2, PT_RAZER to 3, 301 to 4)[payType]!!), dialog.text(R.id.tv_store_dlg_title))
            assertEquals(list.map { activity.getString(it.name) }, rows(dialog, R.id.store_dlg_rlv, R.id.tv_pay_type))
            // Cancel closes the list in each round, so the next pick starts clean.
            click(dialog, R.id.tv_store_dlg_cancel)
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf("GASH", "Razer Gold", "GASH电信支付"), (2..4).map { helper.getDlgTitle(it) })

        choose(helper.getPayTypeBean(PT_GASH)!!)
        val list = ShadowDialog.getLatestDialog()
        // The second GASH row hides the list rather than dismissing it, and opens the amount
        // dialog.
        cell(list, R.id.store_dlg_rlv, 1)
        val amount = ShadowDialog.getLatestDialog()
        assertFalse(list.isShowing)
        // This is the same bean, code 201, that payTypeCatalogue builds.
        assertEquals(activity.getString(R.string.recharge_type3_42), amount.text(R.id.tv_store_dlg_title1))
        // Back on the amount dialog brings the hidden list up again.
        click(amount, R.id.iv_store_dlg_back)
        assertTrue(list.isShowing)
        click(list, R.id.tv_store_dlg_cancel)
        // Cancelling the list clears helper.mDialog1.
        assertNull(helper.mDialog1)
    }

    @Test
    fun amountDialogShowsTheGoodsAndCountsTheTokens() {
        val dialog = choose(helper.getPayTypeBean(PT_PAYPAL)!!)
        // PayPal's goods are 5, 10, 20 and 50 USD, with 10 preselected by defaultIndex 1.
        assertEquals("USD", dialog.text(R.id.tv_currency))
        assertEquals(listOf("5", "10", "20", "50"), rows(dialog, R.id.store_amount_dlg_rlv, R.id.tv_store_amount))
        // 10 USD x 7.1 CNY x 1.05 tokens (PayPal's rate)
        assertEquals(listOf("10", "74.55"), amounts(dialog))
        // The fourth cell picks 50, and 50 × 7.1 × 1.05 = 372.75.
        cell(dialog, R.id.store_amount_dlg_rlv, 3)
        assertEquals(listOf("50", "372.75"), amounts(dialog))

        val custom = dialog.findViewById<EditText>(R.id.et_custom_num)
        custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // An entry of 0 is refused: the field empties and both amounts read 0.
        custom.setText("0")
        assertEquals("", custom.text.toString())
        assertEquals(listOf("0", "0"), amounts(dialog))
        // 873.3 x 1.05 = 916.965, an exact half rounded down
        custom.setText("123")
        assertEquals(listOf("123", "916.96"), amounts(dialog))

        closeDialogs()
        // This is a Razer bean built from a recommend entry with code 302; it has goods of 20, 50
        // and 100 and no currency list.
        val credit = pay(helper.getPayTypeBean(PayRecommendArr(0, 302, PT_RAZER)))
        assertEquals(listOf("20", "50", "100"), rows(credit, R.id.store_amount_dlg_rlv, R.id.tv_store_amount))
        assertEquals(View.GONE, credit.findViewById<View>(R.id.rlv_mol).visibility)
    }

    @Test
    fun razerAndUniPinSwitchCurrency() {
        // The first Razer sub-list entry lists getCurrencyList's currencies and starts in MYR.
        val razer = pay(helper.payListMol[0])
        assertEquals(helper.getCurrencyList(), rows(razer, R.id.rlv_mol, R.id.tv_currency_type))
        assertEquals("MYR", razer.text(R.id.tv_currency))
        // Picking the second currency moves the label, the right-hand label and the goods to SGD.
        cell(razer, R.id.rlv_mol, 1)
        assertEquals(listOf("SGD", "SGD"), listOf(R.id.tv_currency, R.id.tv_right2).map { razer.text(it) })
        assertEquals(listOf("5", "10", "30", "50"), rows(razer, R.id.store_amount_dlg_rlv, R.id.tv_store_amount))
        // 10 SGD x 5.3 CNY x 1.1 tokens (Razer's rate)
        assertEquals(listOf("10", "58.3"), amounts(razer))

        closeDialogs()
        val uniPin = choose(helper.getPayTypeBean(PT_UNIPIN)!!)
        // Opening UniPin sets the shared currency position to 2, replacing the 1 that Razer set.
        assertEquals(2, PayDataHelper.CURRENT_CURRENCY_POSITION)
        assertEquals("MYR", uniPin.text(R.id.tv_currency))
        cell(uniPin, R.id.rlv_mol, 1)
        // UniPin's second currency is PHP, where Razer's was SGD.
        assertEquals("PHP", uniPin.text(R.id.tv_currency))
        // 500 PHP counts as 60 tokens.
        assertEquals(listOf("500", "60"), amounts(uniPin))
    }

    @Test
    fun payDayShowsTheAwardFromOneHundredOn() {
        // Pay day applies only to the pay types in payDayType, here GASH alone.
        PayDataHelper.isPayDay = true
        PayDataHelper.payDayType = mutableSetOf(PT_GASH)
        // 500 TWD x 0.22 = 110 CNY
        val dialog = pay(helper.payListGash[1])
        // At 110 CNY the award row shows and the below-limit note is gone.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tr_pay_day).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_pay_day1).visibility)
        // These are the numbers PayDayLimitHelper gives for 110: 5%, a total of 115.5 and an award
        // of 5.5.
        assertEquals(listOf("5", "115.5", activity.getString(R.string.code_68a8230a, "5.5")), listOf(R.id.tv_percent, R.id.tv_daibi1, R.id.tv_welfare_coin).map { dialog.text(it) })
        cell(dialog, R.id.store_amount_dlg_rlv, 0) // 150 TWD = 33 CNY
        // Under 100 CNY no limit is reached, so the award row hides and the note shows.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tr_pay_day_l).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_pay_day1).visibility)

        // PLUS counts from the next pick: 500 TWD again gives the member percent, 10.
        PayDataHelper.isVip = true
        cell(dialog, R.id.store_amount_dlg_rlv, 1)
        assertEquals("10", dialog.text(R.id.tv_percent))

        closeDialogs()
        // destroyDialogs also drops the pay-day row reference.
        assertNull(helper.mTrPayDayL)
        // MyCard is not in payDayType, so neither pay-day view shows even on pay day.
        val myCard = choose(helper.payListMyCard[1])
        assertEquals(View.GONE, myCard.findViewById<View>(R.id.tv_pay_day1).visibility)
        assertEquals(View.GONE, myCard.findViewById<View>(R.id.tr_pay_day).visibility)
    }

    @Test
    fun rateTipsAndPayPalNoticeDialogs() {
        val alipay = choose(helper.getPayTypeBean(PT_ALIPAY)!!)
        // Alipay gets no rate tip, so its question icon is hidden.
        assertEquals(View.GONE, alipay.findViewById<View>(R.id.iv_question).visibility)
        closeDialogs()
        val payPal = choose(helper.getPayTypeBean(PT_PAYPAL)!!)
        // The question icon opens a dialog that contains rate_tips.
        click(payPal, R.id.iv_question)
        val tips = ShadowDialog.getLatestDialog()
        assertTrue(tips.isShowing)
        assertTrue(shadowOf(tips.window!!.decorView).innerText().contains(activity.getString(R.string.rate_tips)))

        // A new notice opens in each round, and either button dismisses it.
        for (button in listOf(R.id.tv_sure, R.id.tv_cancel)) {
            helper.showRequestDlg(activity, activity.layoutInflater)
            val notice = ShadowDialog.getLatestDialog()
            assertTrue(notice.isShowing)
            click(notice, button)
            assertFalse(notice.isShowing)
        }
    }

    @Test
    fun payTypeCatalogue() {
        // GASH opens a sub list and PayPal doesn't, while the unknown pay type 99 gives null.
        assertTrue(helper.getPayTypeBean(PT_GASH)!!.hasSubList)
        assertFalse(helper.getPayTypeBean(PT_PAYPAL)!!.hasSubList)
        assertNull(helper.getPayTypeBean(99))
        // The sub-code wins over the pay type; an unknown or missing pay type falls to Alipay.
        assertEquals(PayTypeBean(R.string.recharge_type3_42, R.mipmap.ic_point_card_gash, PT_GASH, 201, false, true, false),
            helper.getPayTypeBean(PayRecommendArr(1, 201, PT_PAYPAL)))
        // A code id of 0 falls back to the pay type.
        assertEquals(PT_PAYPAL, helper.getPayTypeBean(PayRecommendArr(0, 0, PT_PAYPAL)).payType)
        assertEquals(PT_ALIPAY, helper.getPayTypeBean(PayRecommendArr(null, null, 99)).payType)
        assertEquals(PT_ALIPAY, helper.getPayTypeBean(PayRecommendArr(null, null, null)).payType)
        // A null is_success_pay counts as not paid before.
        assertFalse(helper.getPayTypeBean(PayRecommendArr(null, 201, PT_GASH)).isSuccessPay)

        // These are MyCard's sub codes; with a China IP a fifth, code 0, is added, and the lookup
        // for MyCard itself gives null.
        assertEquals(listOf(28, 1, 2, 6), helper.getMyCardPayTypeBeans().map { it.payTypeCodeId })
        // isChinaPay holds while nothing is picked and turns false once PayPal is chosen.
        assertTrue(helper.isChinaPay())
        helper.isCN = true
        assertEquals(listOf(28, 1, 2, 6, 0), helper.getMyCardPayTypeBeans().map { it.payTypeCodeId })
        assertNull(helper.getPayTypeBean(PT_MYCARD))
        choose(helper.getPayTypeBean(PT_PAYPAL)!!)
        assertFalse(helper.isChinaPay())
    }

    /**
     * Takes the path of a pick in StoreActivity's lists and returns whatever dialog opened last.
     */
    private fun choose(bean: PayTypeBean): Dialog {
        helper.onPayTypeChoose(activity, activity.layoutInflater, bean)
        idle()
        return ShadowDialog.getLatestDialog()
    }

    // As a pick in the pay-type list does
    private fun pay(bean: PayTypeBean): Dialog {
        helper.showPayDlg(activity, activity.layoutInflater, bean)
        idle()
        return ShadowDialog.getLatestDialog()
    }

    // The amount dialog lets go of its views once its dismissal is handled
    private fun closeDialogs() {
        helper.destroyDialogs()
        // Idling lets the posted dismissal handling run before the next check.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    private fun cell(dialog: Dialog, list: Int, position: Int) {
        dialog.findViewById<RecyclerView>(list).getChildAt(position).performClick()
        idle()
    }

    private fun rows(dialog: Dialog, list: Int, text: Int): List<String> {
        // Only rows that have been laid out are read, so each checked list must fit in the dialog.
        val rv = dialog.findViewById<RecyclerView>(list)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(text).text.toString() }
    }

    private fun amounts(dialog: Dialog) = listOf(dialog.text(R.id.tv_amount), dialog.text(R.id.tv_daibi))

    /**
     * Reads a TextView's text by id from the dialog's views.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
}
