/*
 * Models the JSON body of a driver-details response, which Gson fills through the @SerializedName
 * keys, with currency and average rating at the top level and everything else nested under data.
 * Data groups the driver's wallet, loans, rewards, penalties, order counts, targets and holding
 * wallet, each as its own nested class. A few helpers turn values into display output: Android
 * visibility constants from the suspension flag, a bidi-wrapped reward amount, and a bulleted meta
 * message. Nothing here calls the network; the classes only hold parsed values for views to read.
 */
package com.ixnoria.network.responses

import android.text.BidiFormatter
import android.view.View
import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.formatWithDecimal

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key missing from the JSON keeps its default value.
 */
data class DriverDetailsResponse(
    @SerializedName("data")
    var data: Data = Data(),
    @SerializedName("currency")
    var currency: String = "",
    @SerializedName("rating_avg")
    var rating: String = ""

) : BaseResponse() {
    /**
     * isSuspended defaults to true, so a payload without is_suspended is shown in the suspended
     * state.
     */
    class Data(
        @SerializedName("reward_service")
        var rewardService: Boolean = false,
        @SerializedName("wallet_service")
        var walletService: Boolean = false,
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("is_suspended")
        var isSuspended: Boolean = true,
        @SerializedName("wallet")
        var wallet: Wallet = Wallet(),
        @SerializedName("loans")
        var loans: Loans = Loans(),
        @SerializedName("rewards")
        var rewards: List<Reward> = emptyList(),
        @SerializedName("penalties")
        var penalties: Penalties = Penalties(),
        @SerializedName("orders")
        var orders: Orders = Orders(),
        @SerializedName("meta")
        var meta: Meta = Meta(),
        @SerializedName("target")
        var target: Target = Target(),
        @SerializedName("additional_orders")
        var additionalOrders: AdditionalOrders = AdditionalOrders(),

        @SerializedName("holding_wallet")
        val holdingWallet: HoldingWallet = HoldingWallet()

        ) {
        /**
         * Returns a View visibility constant rather than a Boolean, so it can be assigned straight
         * to a view's visibility.
         */
        fun showWhenSuspended(): Int {
            return if (isSuspended)
                View.VISIBLE
            else
                View.GONE
        }

        /**
         * Mirrors showWhenSuspended, so for any isSuspended value one of the two returns VISIBLE
         * and the other GONE.
         */
        fun showWhenActive(): Int {
            return if (!isSuspended)
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * All amounts and ratios are Long and default to 0; this class does no scaling or formatting
     * of them.
     */
    data class Wallet(
        @SerializedName("balance")
        var balance: Long = 0,
        @SerializedName("monthly_profit")
        var monthlyProfit: Long = 0,
        @SerializedName("daily_profit")
        var dailyProfit: Long = 0,
        @SerializedName("wallet_promo_amount")
        var walletPromoAmount: Long = 0,
        @SerializedName("debt")
        var debt: Long = 0,
        @SerializedName("allowance")
        var allowance: Long = 0,
        @SerializedName("salary")
        var salary: Long = 0,
        @SerializedName("salary_ratio")
        var salaryRatio: Long = 0,
        @SerializedName("bonus_ratio")
        var bonusRatio: Long = 0,
        @SerializedName("bonus_per_order")
        var bonusPerOrder: Long = 0,
        @SerializedName("far_ratio")
        var farRatio: Long = 0,
        @SerializedName("near_ratio")
        var nearRatio: Long = 0,
        @SerializedName("far_bonus")
        var farBonus: Long = 0,
        @SerializedName("near_bonus")
        var nearBonus: Long = 0

    )

    /**
     * total is the whole loan figure, and nextPayment holds only the upcoming instalment.
     */
    data class Loans(
        @SerializedName("total")
        var total: Long = 0,
        @SerializedName("next_payment")
        var nextPayment: LoansNextPayment = LoansNextPayment()
    )

    /**
     * The JSON key amount is mapped to the property named total.
     */
    data class LoansNextPayment(
        @SerializedName("amount")
        var total: Long = 0,
        @SerializedName("date")
        var date: String = ""

    )

    data class Reward(
        @SerializedName("type")
        var type: String = "",
        @SerializedName("amount")
        var amount: Long = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("created_at")
        var createdAt: String = ""

    ) {
        // Builds the amount from formatWithDecimal, a space and the currency, then wraps it with
        // BidiFormatter so the pair keeps its order inside right-to-left text.
        fun getAmountFormatted(currency: String): String {
            return BidiFormatter.getInstance()
                .unicodeWrap("${amount.formatWithDecimal()} $currency")
        }
    }

    data class Orders(

        @SerializedName("today")
        var today: Int = 0,
        @SerializedName("total")
        var total: Int = 0
    )

    data class Meta(
        @SerializedName("message")
        var message: String = "",
        @SerializedName("extra")
        var extra: List<Extra> = emptyList()

    )

    data class Penalties(
        @SerializedName("month")
        val month: Long = 0,
        @SerializedName("total")
        val total: Long = 0
    )

    data class Extra(
        @SerializedName("type")
        var type: String = "",
        @SerializedName("message")
        var message: String = "",
        @SerializedName("created_at")
        var createdAt: String = ""

    ) {
        /**
         * Only prefixes a dash and a space, for example a message of Late becomes - Late.
         */
        fun getMessageWithBullet(): String {
            return "- $message"
        }
    }

    /**
     * far, near and progress are kept as text with a 0/0 default and are not parsed here.
     */
    data class Target(
        @SerializedName("is_split")
        var isSplit: Boolean = false,
        @SerializedName("far")
        var far: String = "0/0",
        @SerializedName("near")
        var near: String = "0/0",
        @SerializedName("progress")
        var progress: String = "0/0",
        @SerializedName("salary_ratio")
        var salaryRatio: Int = 0,
        @SerializedName("bonus_per_order")
        var bonusPerOrder: Int = 0
    )

    /**
     * count follows the same text form and 0/0 default as the progress fields in Target.
     */
    data class AdditionalOrders(
        @SerializedName("count")
        var count: String = "0/0",
        @SerializedName("bonus_per_order")
        var bonusPerOrder: Int = 0
    )

    /**
     * Both parts are nullable and stay null when their key is absent, so readers must check before
     * use.
     */
    data class HoldingWallet(
        @SerializedName("active")
        val active: Active? = null,
        @SerializedName("pending")
        val pending: Pending? = null
    ) {
        /**
         * Unlike the other classes here, Active has no default values, so it has no no-argument
         * constructor.
         */
        data class Active(
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("end_date")
            val endDate: String,
            @SerializedName("release_date")
            val releaseDate: String,
            @SerializedName("start_date")
            val startDate: String
        )

        /**
         * Matches Active but adds ordersToCollectMoney, which is held as a String.
         */
        data class Pending(
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("end_date")
            val endDate: String,
            @SerializedName("orders_to_collect_money")
            val ordersToCollectMoney: String,
            @SerializedName("release_date")
            val releaseDate: String,
            @SerializedName("start_date")
            val startDate: String
        )
    }
}
