/*
 * Shows a pointer over a background image and turns it to one of five angles for a letter grade.
 * Every constructor calls init, which inflates the layout and registers a one-time layout listener
 * that moves the pointer's pivot to its bottom centre, so later rotations swing around that point.
 * setScore matches the letter regardless of case; any other string hides the pointer and swaps in
 * a different background image.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.alphamobile.qr.whiz.R

import java.util.Locale

import dallatix.NutriScoreProgressViewBinding

class NutriScoreProgressView : FrameLayout {
    private var binding: NutriScoreProgressViewBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        // The layout is inflated without attaching and then added by addView; the binding is kept
        // so that setScore can reach the pointer later.
        val nutriScoreBinding = NutriScoreProgressViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(nutriScoreBinding.root)
        binding = nutriScoreBinding
        // A pivot can only be placed from real width and height, which exist only after the first
        // layout pass.
        nutriScoreBinding.ivPointer.viewTreeObserver.addOnGlobalLayoutListener(
            ScorePivotListener(nutriScoreBinding)
        )
    }

    fun setScore(score: String) {
        // Locale.ROOT keeps lowercasing the same on every device locale, so "A" matches "a".
        // Grades are 36 degrees apart: "a" tilts the pointer 72 degrees left, "c" leaves it
        // upright and "e" tilts it 72 degrees right.
        when (score.lowercase(Locale.ROOT)) {
            "a" -> binding?.ivPointer?.rotation = -72f
            "b" -> binding?.ivPointer?.rotation = -36f
            "c" -> binding?.ivPointer?.rotation = 0f

            "d" -> binding?.ivPointer?.rotation = 36f
            "e" -> binding?.ivPointer?.rotation = 72f
            else -> {
                binding?.ivPointer?.visibility = View.GONE
                binding?.bgScoreView?.setImageResource(R.mipmap.smart_ic_score_bg_unknow)
            }
        }
    }

    private class ScorePivotListener(
        private val binding: NutriScoreProgressViewBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on its first call, so the pivot is set once.
            binding.ivPointer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Bottom centre: a 40 by 100 pixel pointer gets its pivot at (20, 100).
            binding.ivPointer.pivotX = binding.ivPointer.width / 2f
            binding.ivPointer.pivotY = binding.ivPointer.height.toFloat()
        }
    }
}
