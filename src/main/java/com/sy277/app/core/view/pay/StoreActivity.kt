/*
 * Loads the init data and then the store data, and shows the recommended and the full pay-type
 * lists. The store request starts only after init has come back and has set the pay-day and PLUS
 * flags that the pay dialogs read. A pick in either list goes to the shared PayDataHelper, which
 * opens the dialogs. When the user recharges, a PurchaseEvent reaches onPurchase over EventBus,
 * which posts the order and writes the server's answer into tv_order.
 */
package com.sy277.app.core.view.pay

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app1.ApiClient
import com.sy277.app1.AppModel
import com.sy277.app1.model.init.InitDataVo
import com.sy277.v22.PayDataHelper
import com.sy277.v22.event.PurchaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The store page: the pay types of the store data, and the order of each recharge.
 */
class StoreActivity : AppCompatActivity() {
    /**
     * The helper is one shared instance, so its store data stays after this activity is gone;
     * JPMyBankCardActivity reads its bank list later.
     */
    private val helper = PayDataHelper.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        // Registered before anything can open a dialog, so every PurchaseEvent posted while the
        // page lives reaches onPurchase.
        EventBus.getDefault().register(this)
        // A failed init request gives null here. The flags then fall to false and an empty pay-day
        // set, and the store request still runs.
        ApiClient.request(this, "init", InitDataVo::class.java) { init ->
            AppModel.initData = init
            PayDataHelper.isPayDay = init?.pay_day == 1
            // LinkedHashSet keeps the server's order and drops duplicate pay types.
            PayDataHelper.payDayType = LinkedHashSet(init?.pay_day_type.orEmpty())
            PayDataHelper.isVip = init?.is_vip == 1
            // A failed store request leaves both lists empty, and nothing retries it.
            ApiClient.request(this, "store", StoreDataBean::class.java) { data -> if (data != null) showStore(data) }
        }
    }

    /**
     * Every helper field is filled before any list is built, because the adapters and the dialogs
     * they open read them.
     */
    private fun showStore(data: StoreDataBean) {
        helper.data = data
        helper.isCN = data.is_cn_ip == 1
        // A missing index falls to 0, the first good. For example, index 1 over 5, 10, 20 and 50
        // USD preselects 10.
        helper.defaultIndex = data.default_amount_index ?: 0
        helper.couponIntro = data.couponIntro.orEmpty()
        // Each of these keeps the helper's current value when the server sends none.
        PayDataHelper.ali_pay_type = data.ali_pay_type ?: PayDataHelper.ali_pay_type
        PayDataHelper.wx_pay_type = data.wx_pay_type ?: PayDataHelper.wx_pay_type
        // getPayTypeBean returns null for pay types it doesn't know (such as 99), and those are
        // dropped from the list.
        helper.payList1 = data.paySort.orEmpty().mapNotNull { helper.getPayTypeBean(it) }
        helper.initRates(data.rateArr)
        helper.processCurrencyList(data)
        // This overload never returns null: an unknown or missing pay type falls to Alipay, so
        // every recommended entry gets a row.
        showPayTypes(R.id.rv_recommend, data.payRecommendArr.orEmpty().map { helper.getPayTypeBean(it) })
        helper.setRecommendText(this, findViewById(R.id.ll_recommend_text))
        showPayTypes(R.id.rv_pay_type, helper.payList1)
    }

    private fun showPayTypes(id: Int, list: List<PayTypeBean>) {
        // Each call builds its own adapter, and the click reads from that adapter, so a position
        // always maps into the list that was clicked.
        val adapter = PayTypeAdapter(R.layout.dlg_item_paytype, list)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            helper.onPayTypeChoose(this, layoutInflater, bean)
            // PayPal opens its notice dialog after its pay dialog, so the notice sits on top.
            if (bean.payType == PayDataHelper.PT_PAYPAL) helper.showRequestDlg(this, layoutInflater)
        }
        val rv = findViewById<RecyclerView>(id)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    fun onPurchase(event: PurchaseEvent) {
        // No order is sent until a pay type has been chosen.
        val bean = helper.currentPayTypeBean ?: return
        // For example, a MyCard pick of the third good sends pay_type 4, code_id 0, amount 1000
        // and currency TWD.
        val order = mapOf(
            "pay_type" to bean.payType,
            "code_id" to bean.payTypeCodeId,
            "amount" to helper.mAmount,
            "currency" to helper.mCurrency,
        )
        ApiClient.request(this, "order", JsonObject::class.java, order) { answer ->
            if (answer == null) return@request
            // The answer must carry order_id, amount, currency and status, because each one is
            // read with asString and answer[key] is null for a missing key.
            findViewById<TextView>(R.id.tv_order).text = getString(
                R.string.order_result, answer["order_id"].asString, answer["amount"].asString,
                answer["currency"].asString, answer["status"].asString
            )
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The helper's dialogs were built on this activity, so they are dropped here before the
        // activity goes away.
        helper.destroyDialogs()
        super.onDestroy()
    }
}
