/*
 * Extends the Meiqia chat screen so it is reported as a page to the analytics SDK while visible,
 * and so the client is marked offline when the screen is destroyed.
 */
package com.alderia.cn.activity;

import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * 美洽会话界面
 */
public class ConversationActivity extends MQConversationActivity {

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "在线客服");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "在线客服");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 让后台知道该用户已经离线了
        MQManager.getInstance(this).setClientOffline();
    }

}
