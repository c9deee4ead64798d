/*
 * Wraps the activity's view-model store in a no-argument function, read anew on each call.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
