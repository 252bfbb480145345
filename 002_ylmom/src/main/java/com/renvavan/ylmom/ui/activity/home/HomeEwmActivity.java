/*
 * Hosts a QR scanning fragment and returns what it reads to the caller. initData swaps a
 * CaptureFragment into the container and wires it to analyzeCallback, whose success and failure
 * branches both end in finishWithResult.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import butterknife.BindView;

/**
 * 扫一扫（首页234、站点首页234）：相机对准二维码，读到后带着result_type（1成功，2失败）和result_string返回
 */
public class HomeEwmActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_ewm;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("扫一扫");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.yl_home_ewm_container, captureFragment).commit();
    }

    /**
     * Created when the activity object is built, so it is already set when initData hands it to
     * the fragment.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWithResult(CodeUtils.RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure still returns a string, an empty one, so the result bundle always holds the
            // RESULT_STRING key.
            finishWithResult(CodeUtils.RESULT_FAILED, "");
        }
    };

    private void finishWithResult(int type, String result) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        resultIntent.putExtras(bundle);
        // The activity result is RESULT_OK on both success and failure; the caller has to read
        // RESULT_TYPE to tell them apart.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
