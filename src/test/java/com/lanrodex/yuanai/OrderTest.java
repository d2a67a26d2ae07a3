/*
 * Covers the member's VIP account page and the purchase path from a VIP card through the order
 * page to both pay methods. The first test reads the account of a member with valid VIP and of one
 * whose VIP has lapsed. It also checks that restarting the account page after a purchase reloads
 * the history. The second test places orders with each method, which stay unpaid in the store,
 * then feeds failed and successful results to the WeChat pay result activity.
 */
package com.lanrodex.yuanai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.lanrodex.yuanai.activity.AgreementActivity;
import com.lanrodex.yuanai.activity.MyaccountActivity;
import com.lanrodex.yuanai.activity.OrderActivity;
import com.lanrodex.yuanai.activity.VipActivity;
import com.lanrodex.yuanai.utils.SPUtils;
import com.lanrodex.yuanai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/**
 * The account with its VIP state and history, VIP cards, the order and both pay
 * methods, which end unpaid here.
 */
public class OrderTest extends AppTest {

    @Test
    public void accountShowsVipStateHistoryAndCards() {
        loginAs("13800000001");
        MyaccountActivity account = start(MyaccountActivity.class);
        assertEquals("2099-12-31", text(account, R.id.account_time));
        ViewGroup history = account.findViewById(R.id.account_history);
        assertEquals(1, history.getChildCount());
        // One history row joins the pay time, a fixed label, the card name and its price into a
        // single text.
        assertEquals("2026-01-01  成功购买  年卡 ￥298",
                ((TextView) history.getChildAt(0).findViewById(R.id.item_my_list_context)).getText().toString());
        ViewGroup cards = account.findViewById(R.id.vip_list);
        assertEquals(2, cards.getChildCount());
        // Card 1 of the two is the yearly card; its buy button passes the card bean itself as the
        // order extra.
        click(cards.getChildAt(1).findViewById(R.id.item_vip_buy));
        assertEquals("年卡", ((com.lanrodex.yuanai.bean.result.VipListData.DataBean.ListBean)
                next(account, OrderActivity.class).getSerializableExtra("order")).getContent_name());
        // back from the order page after a purchase: the history reloads from its first page
        backend.table("orders").add(backend.table("orders").get(0).deepCopy());
        // Calling onStart directly reproduces returning to the screen. The copied row is a second
        // paid order of the same member, so the reloaded first page shows two entries.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(account);
        settle();
        assertEquals(2, history.getChildCount());

        // The second member has no valid VIP, so the account shows the expired label, zero days
        // and an empty history.
        loginAs("13800000002");
        MyaccountActivity none = start(MyaccountActivity.class);
        assertEquals("已到期", text(none, R.id.account_time));
        assertEquals("0天", text(none, R.id.sy_time));
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.account_history)).getChildCount());
    }

    @Test
    public void vipCardOrderWithBothPayMethodsStaysUnpaid() {
        loginAs("13800000002");
        VipActivity vip = start(VipActivity.class);
        assertEquals("媛爱VIP会员", text(vip, R.id.title));
        ListView cards = vip.findViewById(R.id.vip_list);
        assertEquals(2, cards.getAdapter().getCount());
        // getView builds row 0 straight from the adapter, since the ListView may not have laid out
        // its rows.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.item_vip_buy).performClick();
        Intent orderIntent = next(vip, OrderActivity.class);
        OrderActivity order = start(OrderActivity.class, orderIntent);
        assertEquals("月卡", text(order, R.id.order_name));
        assertEquals("30", text(order, R.id.order_time));
        assertEquals("30元", text(order, R.id.order_price));

        click(order, R.id.order_pay);
        // With the agreement unchecked, the click only warns: no order is stored, which is why the
        // next order lands at index 1 after the one seeded row.
        assertEquals("请先阅读用户协议！", toast());
        ((CheckBox) order.findViewById(R.id.order_cb)).setChecked(true);
        click(order, R.id.order_pay);
        // With the agreement accepted, the default WeChat method already stores the order
        // (pay_code 1, order_type 1 for a card) before the missing app stops the payment.
        assertEquals("请安装最新版微信！", toast());
        JsonObject wx = backend.table("orders").get(1);
        assertEquals("1", wx.get("pay_code").getAsString());
        assertEquals("1", wx.get("order_type").getAsString());
        assertTrue(SPUtils.contains("refresh_member"));

        // Choosing Alipay, visiting the agreement and returning through onStart must keep Alipay
        // selected: its row has a background and the WeChat row has none.
        click(order, R.id.rel_ali);
        click(order, R.id.order_xieyi);
        next(order, AgreementActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(order);
        assertNotNull(order.findViewById(R.id.rel_ali).getBackground());
        assertNull(order.findViewById(R.id.rel_wx).getBackground());
        click(order, R.id.order_pay);
        // The Alipay answer arrives asynchronously, so the test polls for the failure toast
        // instead of reading it once.
        await("the Alipay answer", () -> "支付失败".equals(toast()));
        JsonObject ali = backend.table("orders").get(2);
        assertEquals("2", ali.get("pay_code").getAsString());
        // Neither order is marked paid; both keep status 0 in the store.
        assertEquals("0", wx.get("status").getAsString());
        assertEquals("0", ali.get("status").getAsString());

        PayResp paid = new PayResp();
        // In the WeChat SDK, errCode -1 is a failed payment: the result page shows failure and
        // leaves the order page open. errCode 0 is success, which finishes both pages.
        paid.errCode = -1;
        WXPayEntryActivity result = start(WXPayEntryActivity.class);
        result.onResp(paid);
        settle();
        assertEquals("支付失败", toast());
        assertFalse(order.isFinishing());
        paid.errCode = 0;
        result.onResp(paid);
        settle();
        assertEquals("支付成功", toast());
        assertTrue(result.isFinishing());
        assertTrue(order.isFinishing());
    }
}
