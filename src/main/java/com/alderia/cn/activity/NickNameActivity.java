/*
 * Prefills an edit field with the stored name and, on save, hands the trimmed text back to the
 * caller instead of writing it to UserStore. Empty input is refused with a toast.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;

import cn.yby.xdz.R;

/**
 * Edits the nickname; returns RESULT_OK with the String extra "name".
 */
public class NickNameActivity extends BaseActivity {
    private EditText edt_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTitleBar("我的昵称");
        edt_name = findViewById(R.id.edt_name);
        edt_name.setText(UserStore.getName());
        // Puts the cursor after the existing text.
        edt_name.setSelection(edt_name.getText().length());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    protected void loadData() {
    }

    private void save() {
        // The text is trimmed first, so input of only spaces counts as empty.
        String name = edt_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(context, "昵称不能为空");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }
}
