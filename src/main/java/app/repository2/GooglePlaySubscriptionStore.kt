/*
 * Handles Google Play subscription purchases in two ways: it sends a purchase to the backend
 * through the billing API, and it writes or looks up PendingOperation records in Realm that carry
 * the "SaveSubscription" label. Callers pass in the Realm instance, so opening and closing it is
 * up to them.
 */
package app.repository2

import app.api.GooglePlaySubscriptionPurchaseApi
import app.sync.PendingOperation
import co.miteno.miteno.api.dto.SaveGooglePlaySubscriptionPurchaseRequestDto
import io.realm.Realm
import io.reactivex.Completable
import logging.Logger2 as Logger

class GooglePlaySubscriptionStore(
    private val billingPlayService: GooglePlaySubscriptionPurchaseApi
) {
    /**
     * Returns true if a queued subscription record exists for the purchase token.
     */
     fun hasSavedSubscription(realm: Realm, purchaseToken: String): Boolean {
        // Matches on both the label and the purchase token in recordId, so records for other
        // tokens or with other labels do not count.
        return realm.where(PendingOperation::class.java)
            .equalTo("metaData", "SaveSubscription").equalTo("recordId", purchaseToken)
            .findFirst() != null
    }

    fun savePlayPurchase(
        userId: String,
        vehicleId: String,
        purchaseToken: String,
        productId: String
    ): Completable {
        // Runs as soon as the method is called. The log line includes the user, vehicle and
        // product ids but leaves out the purchase token.
        Logger.info(
            "saveGooglePlaySubscriptionPurchase userId: " + userId +
                ", vehicleId: " + vehicleId +
                ",  productId: " + productId
        )
        return billingPlayService.savePurchase(
            SaveGooglePlaySubscriptionPurchaseRequestDto(
                userId,
                vehicleId,
                purchaseToken,
                productId
            )
        )
    }

    fun recordSubscriptionPurchase(realm: Realm, vehicleId: String, purchaseToken: String, productId: String) {
        // Passes the purchase token, the "SaveSubscription" label, "POST", the vehicle id as
        // userInfo and the product id.
        PendingOperation.createOperationWithoutExpiry(
            realm,
            purchaseToken,
            "SaveSubscription",
            "POST",
            vehicleId, // userInfo
            productId
        )
    }

    fun hasSubscriptionRecordForUser(realm: Realm, vehicleId: String): Boolean {
        // Compares the vehicle id with the userInfo field, which recordSubscriptionPurchase fills
        // with the vehicle id.
        return realm.where(PendingOperation::class.java)
            .equalTo("metaData", "SaveSubscription").equalTo("userInfo", vehicleId)
            .findFirst() != null
    }
}
