/*
 * Popup that lets the user pick a Wi-Fi security mode from three options, sliding in from the top
 * and back out. onViewCreated looks up the three YoloTextView rows and registers the popup as
 * their click listener. showPopupWindow bolds the row that matches the current mode string, and
 * onClick reports the chosen string through selectMode and then dismisses. The strings "-", "WEP"
 * and "WPA/WPA2" appear in both showPopupWindow and onClick, so they must stay in step.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import com.alphamobile.qr.whiz.R
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

class WifiModeSelectPopup(context: Context) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Receives the chosen mode string; if it is unset, a tap only dismisses the popup.
     */
    var selectMode: ((String) -> Unit)? = null
    var mTvNone : YoloTextView ?=null
    var mTvWep : YoloTextView ?=null
    var mTvWpa : YoloTextView ?=null
    init {
        setContentView(R.layout.popup_wifi_mode)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateShowAnimation(): Animation {
        val asAnimation = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
        return asAnimation
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    fun showPopupWindow(anchorView: View?,selectStr : String) {
        super.showPopupWindow(anchorView)
        // A string other than the three leaves every row's weight unchanged.
        when(selectStr){
            "-" ->{
                mTvNone?.setMiddleWeight()
                mTvWep?.setNormalWeight()
                mTvWpa?.setNormalWeight()
            }
            "WEP" ->{
                mTvWep?.setMiddleWeight()
                mTvWpa?.setNormalWeight()
                mTvNone?.setNormalWeight()
            }
            "WPA/WPA2" ->{
                mTvWpa?.setMiddleWeight()
                mTvWep?.setNormalWeight()
                mTvNone?.setNormalWeight()
            }
        }
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mTvNone = findViewById(R.id.tv_wifi_mode_none)
        mTvWpa = findViewById(R.id.tv_wifi_mode_wpa)
        mTvWep = findViewById(R.id.tv_wifi_mode_wep)

        mTvNone?.setOnClickListener(this)
        mTvWpa?.setOnClickListener(this)
        mTvWep?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids other than the three rows fall through with no effect.
        val id = v?.id ?: return
        when (id) {
            R.id.tv_wifi_mode_none -> {
                selectMode?.invoke("-")
                dismiss()
            }
            R.id.tv_wifi_mode_wep -> {
                selectMode?.invoke("WEP")
                dismiss()
            }
            R.id.tv_wifi_mode_wpa -> {
                selectMode?.invoke("WPA/WPA2")
                dismiss()
            }
        }
    }
}
