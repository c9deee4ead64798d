/*
 * Base for activities that render a ViewBinding. onCreate sets light status-bar mode, inflates the
 * subclass's binding, makes its root the content view, then calls initView, so binding is ready
 * inside initView.
 */
package com.obmeren.qr.whiz.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned only in onCreate, so reading binding earlier throws.
     */
    private lateinit var _binding: T

    /**
     * create ViewBinding
     */
    abstract fun inflateBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)

        _binding = inflateBinding()
        setContentView(_binding.root)

        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun requireBinding(): T {
        return _binding
    }

    val binding: T
        get() = _binding
}
