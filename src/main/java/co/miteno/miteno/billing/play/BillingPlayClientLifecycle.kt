package co.miteno.miteno.billing.play

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.di.SingleLiveEvent
import billing.queryProductDetails
import billing.queryPurchases
import billing2.SubscriptionProducts
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * The Google Play billing client of the subscription screens, kept connected while an observing
 * screen is created. It publishes the owned subscriptions ([purchases]), the offered products by id
 * ([productDetails]) and each purchase update Play reports ([purchaseUpdateEvent]). Nothing is
 * owned until Play reports a purchase: where Play is unavailable, the lists stay empty.
 */
class BillingPlayClientLifecycle private constructor(
    private val application: Application
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    val purchases = MutableLiveData<List<Purchase>>(emptyList())
    val productDetails = MutableLiveData<Map<String, ProductDetails>>(emptyMap())
    val purchaseUpdateEvent = SingleLiveEvent<List<Purchase>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var billingClient: BillingClient? = null

    override fun onCreate(owner: LifecycleOwner) {
        val client = billingClient ?: BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { billingClient = it }
        if (!client.isReady) {
            client.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient?.takeIf { it.isReady }?.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger2.info("onBillingSetupFinished %s", billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Logger2.info("onBillingServiceDisconnected")
    }

    private fun queryProductDetails() {
        val client = billingClient ?: return
        val products = (SubscriptionProducts.monthlyProductIds + SubscriptionProducts.yearlyProductIds).map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        scope.launch {
            val result = client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build())
            if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetails.value = result.productDetailsList.orEmpty().associateBy { it.productId }
            }
        }
    }

    /** Asks Play again for the subscriptions this account owns. */
    fun queryPurchases() {
        val client = billingClient?.takeIf { it.isReady } ?: return
        scope.launch {
            val result = client.queryPurchases(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            )
            if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.value = result.purchasesList
            }
        }
    }

    /**
     * Play's answer to a purchase flow. Only a successful answer changes what is owned; a cancelled
     * or failed flow leaves the purchases as they were.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.purchases.postValue(purchases)
            purchaseUpdateEvent.postValue(purchases)
        } else {
            Logger2.info("onPurchasesUpdated %s", billingResult.responseCode)
        }
    }

    /**
     * Opens Play's purchase sheet for the product, on its first offer. Returns Play's response code,
     * or ITEM_UNAVAILABLE when the product's details have not been loaded.
     */
    fun launchBillingFlow(activity: Activity, productId: String): Int {
        val client = billingClient ?: return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        val details = productDetails.value?.get(productId)
            ?: return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        return client.launchBillingFlow(activity, params).responseCode
    }

    companion object {
        @Volatile
        private var instance: BillingPlayClientLifecycle? = null

        /** The client of [application]; one an application. */
        fun getInstance(application: Application): BillingPlayClientLifecycle =
            instance?.takeIf { it.application === application } ?: synchronized(this) {
                instance?.takeIf { it.application === application }
                    ?: BillingPlayClientLifecycle(application).also { instance = it }
            }
    }
}
