package com.veldelia.tonglg.listener;

import com.fanli.ccy.alibaic.AliTradeListener;
import com.veldelia.tonglg.utils.Logger;

/**
 * Result of opening a Taobao goods/coupon page through AliManage.showUrl; the outcome is logged.
 */
public class TaoGoodsLitener implements AliTradeListener {

    @Override
    public void onSuccess(String url) {
        Logger.d("TaoGoods", "opened " + url);
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.e("TaoGoods", "open failed " + code + " " + msg);
    }
}
