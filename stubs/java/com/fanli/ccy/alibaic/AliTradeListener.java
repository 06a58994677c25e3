// Stand-in for the private com.fanli.ccy.alibaic module (Taobao pages through Baichuan): the
// callback AliManage.showUrl reports to.
package com.fanli.ccy.alibaic;

public interface AliTradeListener {
    /**
     * The page for url was handed on to be shown.
     */
    void onSuccess(String url);

    void onFailure(int code, String msg);
}
