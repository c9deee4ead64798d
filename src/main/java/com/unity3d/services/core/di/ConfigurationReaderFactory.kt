/*
 * Singleton factory that returns a new ConfigurationReader with no dependencies on every call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderFactory : Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader = ConfigurationReader()
}
