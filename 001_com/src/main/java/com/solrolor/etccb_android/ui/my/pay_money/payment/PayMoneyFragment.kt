/*
 * Shows the signed-in user's payment QR code. The phone number saved in preferences, with a fixed
 * suffix appended, is encoded by ScanCardActivity.createQRCode into a black and white bitmap, and
 * the number itself is shown in the tel view.
 */
package com.solrolor.etccb_android.ui.my.pay_money.payment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.utilslib.SPUtils
import com.solrolor.etccb_android.BaseFragment
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.ui.my.ScanCardActivity

/**
 * 付款码：登录用户的会员码（手机号，与会员卡的二维码相同），付款时出示
 */
class PayMoneyFragment : BaseFragment() {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pay_money, container, false)
        // The cast requires the stored phone value to be a String.
        val phone = SPUtils.get(activity, "phone", "") as String
        // With no saved phone, the image and number views keep their layout defaults.
        if (!TextUtils.isEmpty(phone)) {
            view.findViewById<ImageView>(R.id.iv_scanImg).setImageBitmap(ScanCardActivity.createQRCode(phone + "@jgcxapp",
                    500, 500, "UTF-8", "H", "2", Color.BLACK, Color.WHITE))
            view.findViewById<TextView>(R.id.tel).text = phone
        }
        return view
    }
}
