package com.jiaoyantv.wxapi;

import com.bralefen.lib.share.weixin.WXBaseActivity;

/**
 * WeChat hands share and login results to the activity named {package}.wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends WXBaseActivity {
}
