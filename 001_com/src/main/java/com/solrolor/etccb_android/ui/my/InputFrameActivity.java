/*
 * Provides a single-field editor: the caller supplies the toolbar title and starting text as the
 * title and content extras, and saving returns RESULT_OK with the edited text as content and
 * finishes.
 */
package com.solrolor.etccb_android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

/**
 * 输入框页：extras title、content，保存后把 content 返回
 */
public class InputFrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_frame);
        initToolBar((Toolbar) findViewById(R.id.toolbar), true, getIntent().getStringExtra("title"));
        final EditText etContent = findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  abc " comes back as "abc"; leaving without saving
                // sets no result here.
                setResult(RESULT_OK, new Intent().putExtra("content", etContent.getText().toString().trim()));
                finish();
            }
        });
    }
}
