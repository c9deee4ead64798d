/*
 * Finds the generated view-binding classes in the dallatix, databinding and bindings folders of
 * the test classpath. It calls each one's three-argument static inflate with a throwaway
 * FrameLayout parent and false, and collects every failure instead of stopping at the first.
 */
package com.obmeren.qr.whiz.widget

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.alphamobile.qr.whiz.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every binding in the build finds each view its bind() looks up, by id and class. */
    @Test
    fun everyBindingInflatesOnItsLayout() {
        val failures = mutableListOf<String>()
        var count = 0
        for (pkg in listOf("dallatix", "databinding", "bindings")) {
            // getResource and toURI need these packages to be directories on the test classpath,
            // not entries in a jar.
            val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
            for (file in dir.listFiles()!!.filter { it.name.endsWith("Binding.class") }) {
                val cls = Class.forName("$pkg.${file.name.removeSuffix(".class")}")
                // Classes without a three-argument inflate are skipped and not counted.
                val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 } ?: continue
                try {
                    val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                    // With false as the last argument, the root must come back with no parent.
                    if (binding.root.parent != null) failures += "${cls.name}: attached"
                    count++
                } catch (e: InvocationTargetException) {
                    failures += "${cls.name}: ${e.targetException}"
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
        // Requiring more than 60 inflations catches a scan that finds too few classes.
        assertEquals(true, count > 60)
    }

}
