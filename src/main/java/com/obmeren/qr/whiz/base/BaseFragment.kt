/*
 * Base for fragments that render a ViewBinding. onCreateView inflates the subclass's binding and
 * returns its root. onViewCreated then calls initView, so the binding is ready inside initView.
 */
package com.obmeren.qr.whiz.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView, so reading binding or requireBinding before the view is first
     * created throws.
     */
    private lateinit var _binding: T

    abstract fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun requireBinding(): T {
        return _binding
    }

    val binding: T
        get() = _binding
}
