// Stand-in for AppsFlyer's purchase connector result models (not served here): the fields that
// jaldebex's validation listeners read.
package com.appsflyer.internal.models

class SubscriptionValidationResult(val success: Boolean, val subscriptionPurchase: Any?, val failureData: Any?)

class InAppPurchaseValidationResult(val success: Boolean, val productPurchase: Any?, val failureData: Any?)
