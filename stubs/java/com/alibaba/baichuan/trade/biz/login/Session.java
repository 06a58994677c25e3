// Stand-in for the Alibaba Baichuan login SDK: the signed-in session. topAccessToken is null
// while nobody is signed in.
package com.alibaba.baichuan.trade.biz.login;

public class Session {
    public String openId;
    public String nick;
    public String topAccessToken;
}
