/*
 * Shows a one-button dialog: initView inflates the layout, binds both text views and sends a
 * button tap to an optional callback. The views are lateinit, so setText throws unless initView
 * has already run. The callback is read only at tap time, so it may be set before or after.
 */
package com.example.yuduo.ui.dialog.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.yuduo.R

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * A null context throws here because of the non-null assertion.
 */
class OneBtnDialog(context: Context?) : CenterDialog(context!!) {
    private lateinit var tvContent: TextView
    private lateinit var tvBtn  :TextView
    private var myCallback: MyCallback?=null
    interface MyCallback {
        fun  okBtn()

    }
    fun setMyCallback(myCallback: MyCallback?) {
        this.myCallback = myCallback
    }
    fun setText(content: String?) {
        tvContent.text=content

    }
    fun setText(content: String?,btn: String?) {
        tvContent.text=content
        tvBtn.text=btn
    }
    fun setCancelableOutside(canCancel:Boolean) {
        dialog.setCanceledOnTouchOutside(canCancel)
    }


    override fun initView(): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_btn_one, null)
        view?.run {
            tvContent = view.findViewById(R.id.tv_content)
            tvBtn = view.findViewById(R.id.tv_btn)
            // With no callback set, the tap does nothing here.
            tvBtn.onClick {
                myCallback?.okBtn()
            }
        }
        return view
    }

}
