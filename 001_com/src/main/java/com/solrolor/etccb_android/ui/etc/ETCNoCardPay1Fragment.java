/*
 * The card-number entry page for no-card top-up. It prefills the field from the "cardno" argument,
 * rejects a confirm with an empty trimmed input, and can show a drop-down history list under the
 * input. onCreateView inflates the layout into view before initView and initListener run, and both
 * of those look their widgets up from it.
 */
package com.solrolor.etccb_android.ui.etc;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrolor.etccb_android.BaseFragment;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.common.ETCNoCardPayInfoDialog;
import com.solrolor.etccb_android.common.ETCNoCardPaySelectDialog;
import com.solrolor.etccb_android.utils.DialogHelper;

public class ETCNoCardPay1Fragment extends BaseFragment {
    private EditText etCardNo;
    private Button btnConfirm;
    private ImageButton ibUserInfo;
    private String cardNo = "";
    private String[] historys;
    private LinearLayout llInput;
    private ETCNoCardPayInfoDialog infoDialog;
    private ETCNoCardPaySelectDialog selectDialog;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nocard_pay_1, container, false);
        initView();
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        infoDialog = new ETCNoCardPayInfoDialog(getActivity(), R.style.motorway_dialog);
        selectDialog = new ETCNoCardPaySelectDialog(getActivity(),R.style.motorway_dialog);
        etCardNo = (EditText) view.findViewById(R.id.etCardNo);
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        ibUserInfo = (ImageButton) view.findViewById(R.id.ibUserInfo);
        llInput = (LinearLayout) view.findViewById(R.id.llInput);

        Bundle bundle = getArguments();
        if(bundle != null){
            // cardNo becomes null when the argument has no "cardno" key. TextUtils.isEmpty treats
            // null as empty, so the field is left blank.
            cardNo = bundle.getString("cardno");
            if(!TextUtils.isEmpty(cardNo)){
                etCardNo.setText(cardNo);
            }
        }
    }


    private void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and gets the prompt
                // toast.
                cardNo = etCardNo.getText().toString().trim();
                if (TextUtils.isEmpty(cardNo)) {
                    DialogHelper.showTost(getActivity(), "请输入卡号或车牌号");
                    return;
                }
            }
        });

        ibUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history button does nothing while historys is null.
                if (historys != null) {
                    showUserHistoryPop(etCardNo, historys);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * This class builds its view in onCreateView, so these two overrides do no work.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 历史记录
     *
     * @param anchor
     * @param historys
     */
    private void showUserHistoryPop(View anchor, final String[] historys) {
        // The list is built fresh on each tap from the historys array passed in, so it shows that
        // array's current contents.
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.space_1));
        listView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider));
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, historys));
        // The popup takes its width from the llInput row at show time, so the list lines up under
        // the input row.
        final PopupWindow popupWindow = new PopupWindow(listView, llInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside the
        // popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry only replaces the field text. cardNo picks it up when confirm
                // is tapped.
                String userName = historys[position];
                etCardNo.setText(userName);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
