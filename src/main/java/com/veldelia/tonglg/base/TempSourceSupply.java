package com.veldelia.tonglg.base;

import com.veldelia.tonglg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed lists that screens show without asking the server.
 */
public class TempSourceSupply {

    /**
     * The Mine tab's menu rows. AppMineFragment opens a screen by row position, so this order is
     * the order of its click switch.
     */
    public static List<MineItem> getMyClazz() {
        List<MineItem> list = new ArrayList<>();
        list.add(new MineItem(R.mipmap.mine_charge, "我的充值"));
        list.add(new MineItem(R.mipmap.mine_order, "我的订单"));
        list.add(new MineItem(R.mipmap.mine_invite, "邀请好友"));
        list.add(new MineItem(R.mipmap.mine_earnings, "我的收益"));
        list.add(new MineItem(R.mipmap.mine_apply, "我的申请"));
        list.add(new MineItem(R.mipmap.mine_msg, "我的消息"));
        list.add(new MineItem(R.mipmap.mine_help, "常见问题"));
        list.add(new MineItem(R.mipmap.mine_setting, "应用设置"));
        list.add(new MineItem(R.mipmap.mine_service, "联系客服"));
        return list;
    }

    /**
     * Rows of the small-shop list; its adapter shows each row as the row layout draws it.
     */
    public static List<String> getHomeClazz() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            list.add("商品" + i);
        }
        return list;
    }

    /**
     * One menu row: its icon and its name.
     */
    public static class MineItem {
        private final int icon;
        private final String name;

        public MineItem(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
