/*
 * Shows one month's pass records for one card. newInstance stores month, card, plate and colour in
 * the arguments. initData posts them to the record service and appends the returned list to mList,
 * which the ListView shows through PassRecordAdapter, with the empty view when there are no rows.
 * Tapping a record opens SubmitComplaintActivity prefilled with the card identity from the
 * arguments and that record's exit time, exit station and providerId. The loading dialog is shown
 * before the request and dismissed in onAfter, which OkHttpUtils calls after either outcome.
 */
package com.solrolor.etccb_android.ui.tabetc.general_record

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.solrolor.etccb_android.BaseActivity
import com.solrolor.etccb_android.BaseFragment
import com.solrolor.etccb_android.R
import com.solrolor.etccb_android.adapter.PassRecordAdapter
import com.solrolor.etccb_android.bean.GeneralRecordBean
import com.solrolor.etccb_android.bean.PassRecordBean
import com.solrolor.etccb_android.ui.tabetc.complaint.SubmitComplaintActivity
import com.solrolor.etccb_android.utils.BaseCallBack
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

/**
 * 一个月（yyyy-MM）的通行记录：入口 → 出口、时间、金额；点一条记录就对它投诉
 */
class GeneralRecordFragment : BaseFragment() {
    private val mList = ArrayList<PassRecordBean.Data.PassInfo>()
    private var adapter: PassRecordAdapter? = null

    /**
     * A missing arguments bundle or a null value reads as "", so neither the request nor the
     * complaint extras carry null.
     */
    private fun arg(key: String): String = arguments?.getString(key) ?: ""

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_general_record, container, false)
        val listView = view.findViewById<ListView>(R.id.mListView)
        // The ListView shows the empty view on its own while the adapter has no rows, including
        // before the response arrives.
        listView.emptyView = view.findViewById(R.id.mNoRecord)
        adapter = PassRecordAdapter(activity, mList)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val record = mList[position]
            startActivity(Intent(activity, SubmitComplaintActivity::class.java)
                    .putExtra("isCanSubmit", true)
                    .putExtra("plateNo", arg("plateNo"))
                    .putExtra("etcNo", arg("cardNo"))
                    .putExtra("plantColor", arg("plantColor"))
                    .putExtra("comeFrom", "generalRecord")
                    .putExtra("transTime", record.extime)
                    .putExtra("detailAddress", record.exstation)
                    .putExtra("providerId", record.providerId))
        }
        return view
    }

    override fun initData() {
        val act = activity as BaseActivity
        // The request keys differ from the argument keys: cardNo is sent as cardno, plateNo as
        // license, and plantColor as color.
        val params = hashMapOf("cardno" to arg("cardNo"), "license" to arg("plateNo"),
                "color" to arg("plantColor"), "month" to arg("month"))
        act.showLoading()
        // tag(this) ties the call to this fragment for cancel-by-tag, and getHeader is given the
        // same params that form the body.
        OkHttpUtils.post()
                .url("http://etc-service.example/api/home/etcrecord/index")
                .tag(this)
                .headers(act.getHeader(params))
                .params(params)
                .build()
                .execute(object : BaseCallBack<GeneralRecordBean>() {
                    override fun onAfter(id: Int) {
                        act.dismissLoading()
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        act.showToast("网络请求失败")
                    }

                    override fun onResponse(response: GeneralRecordBean, id: Int) {
                        if (response.isSuccess) {
                            // Rows are appended to mList, the list the adapter reads, and the view
                            // is then refreshed.
                            mList.addAll(response.data)
                            adapter!!.notifyDataSetChanged()
                        } else {
                            // A failed result shows the server's msg and leaves the list
                            // unchanged.
                            act.showToast(response.msg)
                        }
                    }
                })
    }

    companion object {
        /**
         * month is sent unchanged as the request's month parameter. The other values may be null
         * and are read back as "" by arg().
         */
        fun newInstance(month: String, cardNo: String?, plateNo: String?, plantColor: String?): GeneralRecordFragment {
            val fragment = GeneralRecordFragment()
            val args = Bundle()
            args.putString("month", month)
            args.putString("cardNo", cardNo)
            args.putString("plateNo", plateNo)
            args.putString("plantColor", plantColor)
            fragment.arguments = args
            return fragment
        }
    }
}
