/*
 * Starts PlusActivity against ApiServer and checks that the member count from the server and the
 * fixed daily-welfare content all appear.
 */
package com.sy277.jp.page.plus

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.sy277.app.R
import com.sy277.stubs.ApiServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlusActivityTest {
    /**
     * ApiServer is started in init, before the rule launches the activity, because onCreate sends
     * the plus request right away.
     */
    init {
        ApiServer.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<PlusActivity>()

    @Test
    fun showsTheMemberCountFromTheServerAndTheDailyWelfare() {
        val activity = compose.activity
        // vip_count of plus.json
        val members = activity.getString(R.string.code_68a822c3) + activity.getString(R.string.code_68a822c4, 12580) +
            activity.getString(R.string.code_68a822c5)
        // The request runs on a background thread, so the test waits up to 5000 ms for the text
        // instead of asserting at once.
        compose.waitUntil(5000) { compose.onAllNodesWithText(members).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(activity.getString(R.string.code_68a822c2)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.meirifuli)).assertExists()
        // Every entry of plus_quanyi must show as its own node.
        for (benefit in activity.resources.getStringArray(R.array.plus_quanyi)) {
            compose.onNodeWithText(benefit).assertExists()
        }
        compose.onNodeWithText(activity.getString(R.string.plus_tips)).assertExists()
    }
}
