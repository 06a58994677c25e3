// Stand-in for the Alibaba Baichuan login SDK. There is no Taobao sign-in here: showLogin signs in
// at once with a generated access token and reports success; logout clears the session and
// reports success.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public class AlibcLogin {

    private static AlibcLogin instance;

    private Session session = new Session();

    public static synchronized AlibcLogin getInstance() {
        if (instance == null) {
            instance = new AlibcLogin();
        }
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session s = new Session();
        s.openId = UUID.randomUUID().toString().replace("-", "");
        s.nick = "tb_" + s.openId.substring(0, 8);
        s.topAccessToken = UUID.randomUUID().toString().replace("-", "");
        session = s;
        callback.onSuccess(0, s.openId, s.nick);
    }

    public void logout(AlibcLoginCallback callback) {
        session = new Session();
        callback.onSuccess(0, "", "");
    }
}
