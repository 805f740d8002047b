/*
 * Runs StoreActivity under Robolectric against ApiServer and covers the whole flow: the lists
 * drawn from the store data, a MyCard recharge that posts an order and shows the answer, Razer's
 * direct top-up, and the UnionPay bank-card link. ApiClient works on real background threads, so
 * setUp and the tests poll with waitFor and idle the main looper between checks so posted
 * callbacks run. Each test gets an empty order list and a fresh activity. tearDown destroys the
 * activity so its EventBus registration and the helper's dialogs don't carry over.
 */
package com.sy277.app.core.view.pay

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.jp.page.bank.JPMyBankCardActivity
import com.sy277.stubs.ApiServer
import com.sy277.v22.PayDataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {
    /**
     * An empty compose rule launches nothing itself; it attaches to the Compose content on screen,
     * here the bank card screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<StoreActivity>
    /**
     * A getter, so it always reads the controller set by the latest setUp.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        ApiServer.start()
        // Orders stay on ApiServer across tests, so clearing them makes single() mean this test's
        // one order.
        ApiServer.orders.clear()
        // setup() takes the activity to resumed, and its init and store requests then run on
        // background threads.
        controller = Robolectric.buildActivity(StoreActivity::class.java).setup()
        // The pay-type list fills only after both chained requests return, so every test starts
        // with rows on screen.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_pay_type).childCount > 0 }
    }

    @After
    fun tearDown() {
        // Going through destroy runs onDestroy, which unregisters from EventBus and drops the
        // helper's dialogs.
        controller.pause().stop().destroy()
    }

    @Test
    fun listsThePayTypesAndRecommendLinesOfTheStoreData() {
        val payTypes = activity.findViewById<RecyclerView>(R.id.rv_pay_type)
        // The rows follow paySort in the store data, so the first row reads Alipay.
        assertEquals(listOf(2, 3, 4, 5, 6, 7, 26, 51, 57, 301), (payTypes.adapter as PayTypeAdapter).data.map { it.payType })
        assertEquals(activity.getString(R.string.alipay), rowText(payTypes, 0))
        val recommend = activity.findViewById<RecyclerView>(R.id.rv_recommend)
        assertEquals(activity.getString(R.string.recharge_type3_42), rowText(recommend, 0))
        // The first recommended entry is marked as paid before, so its used label shows.
        assertEquals(View.VISIBLE, recommend.getChildAt(0).findViewById<View>(R.id.tv_pay_type_used).visibility)
        val lines = activity.findViewById<LinearLayout>(R.id.ll_recommend_text)
        assertEquals("PLUS充值返利5%", (lines.getChildAt(0) as TextView).text.toString())
        // setRecommendText adds one TextView per line, and this data gives two lines.
        assertEquals(2, lines.childCount)
    }

    @Test
    fun rechargeSendsTheOrderAndShowsItUnpaid() {
        // Position 2 is MyCard (pay type 4), which opens the amount dialog directly.
        clickRow(R.id.rv_pay_type, 2) // MyCard
        val dialog = ShadowDialog.getLatestDialog()
        // The third good is 1000 TWD, as the order check below shows.
        dialog.findViewById<RecyclerView>(R.id.store_amount_dlg_rlv).getChildAt(2).performClick()
        // Recharge posts a PurchaseEvent, and onPurchase sends the order.
        dialog.findViewById<View>(R.id.qmui_btn_recharge).performClick()
        // The order round-trips on a background thread, so the test polls until tv_order fills.
        waitFor { orderText().isNotEmpty() }
        val order = ApiServer.orders.single()
        // pay_type and code_id come from the chosen bean, and amount and currency from the helper.
        assertEquals(listOf(4, 0, 1000), listOf("pay_type", "code_id", "amount").map { order[it].asInt })
        assertEquals("TWD", order["currency"].asString)
        // order_result is filled with the answer's order_id, amount, currency and status.
        assertEquals("订单1：1000 TWD（unpaid）", orderText())
    }

    @Test
    fun razerDirectTopUpOrdersAtOnce() {
        // Position 5 is Razer (pay type 7), which opens its sub list first.
        clickRow(R.id.rv_pay_type, 5) // Razer
        val list = ShadowDialog.getLatestDialog()
        // The second sub-list row, code 301, orders at once without an amount dialog.
        list.findViewById<RecyclerView>(R.id.store_dlg_rlv).getChildAt(1).performClick()
        waitFor { orderText().isNotEmpty() }
        assertEquals(301, ApiServer.orders.single()["code_id"].asInt)
        // No newer dialog opened, so the list is still the latest one.
        assertEquals(list, ShadowDialog.getLatestDialog())
    }

    @Test
    fun unionPayBankButtonShowsTheBankCards() {
        // Position 6 is UnionPay (pay type 26), whose pay dialog has the bank button.
        clickRow(R.id.rv_pay_type, 6) // UnionPay
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_store_bank).performClick()
        // Robolectric records a started activity instead of launching it, so the test builds the
        // bank screen from the captured intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(JPMyBankCardActivity::class.java.name, intent.component?.className)
        val bank = Robolectric.buildActivity(JPMyBankCardActivity::class.java, intent).setup()
        // Both texts come from the store data's bank_list, which the shared helper still holds.
        compose.onNodeWithText("6217 **** **** 1234").assertExists()
        compose.onNodeWithText("招商银行").assertExists()
        // Destroyed here, because tearDown handles only the store activity.
        bank.pause().stop().destroy()
    }

    private fun rowText(rv: RecyclerView, position: Int) =
        rv.getChildAt(position).findViewById<TextView>(R.id.tv_pay_type).text.toString()

    private fun clickRow(id: Int, position: Int) {
        // Idling lets work posted by the click, such as showing a dialog, run before the caller
        // looks.
        activity.findViewById<RecyclerView>(id).getChildAt(position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun orderText() = activity.findViewById<TextView>(R.id.tv_order).text.toString()

    /**
     * Tries up to 500 times with a 10 ms sleep between tries, about five seconds plus idle time,
     * and then fails with timed out.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            // The idle comes before each check so callbacks that ApiClient's threads posted to the
            // main looper get run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
