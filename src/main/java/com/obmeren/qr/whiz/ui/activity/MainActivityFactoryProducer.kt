/*
 * Wraps the activity's default view-model factory in a no-argument function, so the factory is
 * read only when invoked.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
