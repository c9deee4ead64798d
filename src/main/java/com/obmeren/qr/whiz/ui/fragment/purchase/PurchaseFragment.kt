/*
 * Runs a purchase screen inside a PurchaseActivity, which owns the item adapter, the buy-button
 * text LiveData and the buy, restore and terms actions. newInstance stores a lottie bean before
 * the fragment is attached. initView takes the activity's adapter and links item selection to the
 * button label through that LiveData. It then loads the current config group off the main thread,
 * starts the shake and wires the clicks. Each onResume plays the bean's animation, and its end is
 * reported back to the activity.
 */
package com.obmeren.qr.whiz.ui.fragment.purchase

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.ui.activity.PurchaseActivity
import gftu.PurchaseLottieBean as LottieBean
import selvera.PurchaseConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import outcome.ToastHelper
import dallatix.FragmentPurchaseBinding
import soltevan.throttleDefault as isFastClick
import adapter.PurchaseItemAdapter as PurchaseAdapter
import pricing.formatDurationText
import com.alphamobile.qr.whiz.R

class PurchaseFragment : BaseFragment<FragmentPurchaseBinding>() {

    companion object {
        /**
         * The bean is only stored here; bindLottie reads it on each resume, once views exist.
         */
        fun newInstance(lottieBean: LottieBean): PurchaseFragment {
            return PurchaseFragment().apply {
                updateLottieBean(lottieBean)
            }
        }

        /**
         * Declared as a PurchaseFragment extension so the companion can reach the private adapter;
         * selectedItem() is passed even when null.
         */
        private fun PurchaseFragment.onBuyClick(activity: FragmentActivity?, v: View) {
            // A tap is dropped when isFastClick() reports true, so rapid taps do not start several
            // purchases.
            if (!v.isFastClick()) {
                (activity as? PurchaseActivity)?.purchase(adapter?.selectedItem())
            }
        }

        private fun onRestoreClick(activity: FragmentActivity?, v: View) {
            if (!v.isFastClick()) {
                (activity as? PurchaseActivity)?.restorePurchase()
            }
        }

        private fun onManageClick(activity: FragmentActivity?, v: View) {
            if (!v.isFastClick()) {
                (activity as? PurchaseActivity)?.showTerms()
            }
        }
    }

    private var lottieBean: LottieBean? = null
    private var shakeAnimator: ObjectAnimator? = null
    private var adapter: PurchaseAdapter? = null

    fun updateLottieBean(lottieBean: LottieBean?) {
        this.lottieBean = lottieBean
    }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentPurchaseBinding {
        return FragmentPurchaseBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        (activity as? PurchaseActivity)?.let { adapter = it.getPurchaseAdapter() }
        // Selecting an item writes the formatted duration into the activity's LiveData, and the
        // observer below copies it onto the button.
        adapter?.setOnItemSelectedListener {
            (activity as? PurchaseActivity)?.getBuyButtonText()?.value =
                formatDurationText(binding.purchaseRvRecyclerView.context, it.duration)
        }
        (activity as PurchaseActivity).getBuyButtonText().observe(viewLifecycleOwner) {
            // Null or empty text falls back to the purchase_now string, so the button is never
            // blank.
            if (it.isNullOrEmpty()) {
                binding.buyButton.text =
                    binding.buyButton.context.getString(R.string.purchase_now)
            } else {
                binding.buyButton.text = it
            }
        }
        binding.purchaseRvRecyclerView.adapter = adapter
        // The config lookup runs on the IO dispatcher; the default group of the pair's first
        // element supplies the list the adapter selects.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentGroup = PurchaseConfigManager.currentConfig().first.default
            adapter?.setSelectedGroup(currentGroup.purchaseList)
        }
        startShakeAnimation()
        setupClickListeners()
        applySpannable()
    }

    // Endless horizontal shake of the buy button, with pauses at both ends of each cycle
    private fun startShakeAnimation() {
        // ObjectAnimator spaces these 18 values evenly over 2000 ms, about 118 ms per step. The
        // four zeros at each end hold the button still for about 353 ms, and the swing shrinks
        // from 16 to 3 px.
        val translateX = ObjectAnimator.ofFloat(
            binding.buyButton, "translationX",
            0f, 0f, 0f, 0f, -16f, 16f, -13f, 13f, -10f, 10f, -6f, 6f, -3f, 3f, 0f, 0f, 0f, 0f
        )
        translateX.duration = 2000
        translateX.repeatCount = ObjectAnimator.INFINITE
        translateX.start()
        shakeAnimator = translateX
    }

    private fun applySpannable() {
        val strOriginal = binding.subscriptionText.text.toString()
        // indexOf returns -1 when the word is absent, and the text is then left unstyled.
        val startIndex = strOriginal.indexOf("GooglePlay")
        if (startIndex < 0) {
            return
        }
        // The end is exclusive: a match at index 5 spans 5 until 15, because the word has 10
        // characters.
        val endIndex = startIndex + "GooglePlay".length
        val styleSpan = SpannableStringBuilder(strOriginal)
        // Bold
        styleSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Clickable
        styleSpan.setSpan(
            subscriptionSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        binding.subscriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.subscriptionText.text = styleSpan
    }

    private val subscriptionSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // runCatching catches a launch failure, such as no activity able to view the link, and
            // the toast below is shown in its place.
            val runCatching = runCatching {
                val launchIntent = Intent(Intent.ACTION_VIEW).apply {
                    // NEW_TASK opens the store page in its own task rather than on this activity's
                    // stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                }
                startActivity(launchIntent)
            }
            if (runCatching.isFailure) {
                ToastHelper.show("Please install Google Play first", isLong = false)
            }
        }

        // Sets the link colour and underline on top of the default link styling.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#FF0095FF")
            ds.isUnderlineText = true
        }
    }

    private fun bindLottie() {
        // Nothing plays when no bean was given or its path is null or empty.
        val bean = lottieBean ?: return
        val anim = bean.animationPath
        if (anim.isNullOrEmpty()) {
            return
        }
        // Any failure while loading the animation or setting texts is swallowed, and the rest of
        // the block is skipped.
        runCatching {
            binding.lottieView.setAnimation(bean.animationPath)
            binding.lottieView.playAnimation()
            // Removing before adding keeps one listener across repeated resumes; otherwise
            // onLottieFinished would fire once per resume.
            binding.lottieView.removeAnimatorListener(animationListener)
            binding.lottieView.addAnimatorListener(animationListener)
            binding.titleText.text = bean.title
            binding.descriptionText.text = bean.description
        }
    }

    /**
     * Runs on every resume, so the animation replays each time the page returns.
     */
    override fun onResume() {
        super.onResume()
        bindLottie()
    }

    private fun setupClickListeners() {
        // The activity is read once here, and all three listeners keep that reference.
        val activity = activity
        binding.purchaseTerms.setOnClickListener { onManageClick(activity, it) }
        binding.restore.setOnClickListener { onRestoreClick(activity, it) }
        binding.buyButton.setOnClickListener { onBuyClick(activity, it) }
    }

    private val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        // Clears the view's animation, then tells the activity; errors from that callback are
        // swallowed.
        override fun onAnimationEnd(animation: Animator) {
            binding.lottieView.clearAnimation()
            runCatching {
                (activity as? PurchaseActivity)?.onLottieFinished()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}

// The page's names for the bean's fields and for the binding's views.
private val LottieBean.animationPath get() = lottieFilePath
private val LottieBean.title get() = sub1
private val LottieBean.description get() = sub2
private val FragmentPurchaseBinding.buyButton get() = purchaseTvButton
private val FragmentPurchaseBinding.lottieView get() = itemPurchaseLottie
private val FragmentPurchaseBinding.titleText get() = itemPurchaseSub1
private val FragmentPurchaseBinding.descriptionText get() = itemPurchaseSub2
private val FragmentPurchaseBinding.subscriptionText get() = tvTip
/**
 * The view wired to restore in setupClickListeners is purchaseTvPrivacy.
 */
private val FragmentPurchaseBinding.restore get() = purchaseTvPrivacy
