package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static server.app002.Api002.fail;
import static server.app002.Api002.ok;

/**
 * Discount cards of app 002's back-end stand-in: the cards on sale (app002/cards.json) and the card orders users make.
 * An order is made unpaid. The balance pays it (finishStoreOrder); WeChat and Alipay answer what the app hands their
 * SDK (Api002.payment), and the order is paid when Alipay's notice of the payment comes (alipayNotify). Wallet top-ups
 * are paid the same way (a payment with a "money" and no order), and userTopup2 then adds them to the balance. A paid
 * card order gives its buyer a system message (News002).
 */
public class Card002 {

    private final Api002 api;
    private final Account002 account;
    private final News002 news;
    private final JsonArray cards;
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, JsonObject> topUps = new HashMap<>();

    Card002(Api002 api, Account002 account, News002 news) {
        this.api = api;
        this.account = account;
        this.news = news;
        cards = Api002.read("/app002/cards.json").getAsJsonArray();
    }

    JsonObject answer(String call, Map<String, String> p) {
        JsonObject order = orders.get(p.getOrDefault("orderid", ""));
        switch (call) {
            case "general.yl:getCouponCard":
                return ok(api.withImages(cards));
            case "order.yl:creatStoreOrder":
                return create(account.byField("userid", p.getOrDefault("userid", "")), p.get("cardid"));
            case "order.yl:finishStoreOrder":
                return order == null ? fail("订单不存在") : payFromBalance(order);
            case "order.yl:wchatPay2":
            case "order.yl:alipayPay":
                if (!p.containsKey("orderid") && p.containsKey("money")) {
                    order = topUp(account.byField("userid", p.getOrDefault("userid", "")), p.get("money"));
                    if (order == null) {
                        return fail("充值金额不正确");
                    }
                }
                if (order == null) {
                    return null;
                }
                return ok(api.payment(call, order.get("ordernum").getAsString(), order.get("money").getAsString()));
            case "order.yl:alipayNotify":
                order = orders.get(p.getOrDefault("out_trade_no", ""));
                if (order == null) {
                    return null;
                }
                if ("TRADE_SUCCESS".equals(p.get("trade_status")) && !paid.contains(order.get("ordernum").getAsString())) {
                    order.addProperty("paytypeStr", "支付宝支付");
                    markPaid(order);
                }
                return ok(null);
            case "user.yl:userTopup2":
                return book(topUps.get(p.getOrDefault("userid", "")));
            case "order.yl:finishStoreOrder2":
                if (order == null) {
                    return fail("订单不存在");
                }
                return paid.contains(order.get("ordernum").getAsString()) ? ok(order) : fail("支付未成功");
            default:
                return null;
        }
    }

    private JsonObject create(JsonObject u, String cardid) {
        if (u == null) {
            return fail("用户不存在");
        }
        for (JsonElement e : cards) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("cardid").getAsString().equals(cardid)) {
                JsonObject order = new JsonObject();
                order.addProperty("ordernum", "YK" + (10001 + orders.size()));
                order.add("userid", u.get("userid"));
                order.add("cardtype", card.get("cardtype"));
                order.add("goodsname", card.get("cardname"));
                order.add("imgpath", api.withImages(card).getAsJsonObject().get("imgurl"));
                order.add("money", card.get("cardamount"));
                order.addProperty("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order.addProperty("paytypeStr", "");
                orders.put(order.get("ordernum").getAsString(), order);
                return ok(order);
            }
        }
        return fail("优惠卡不存在");
    }

    /** A wallet top-up is an order of its own to pay; the user's latest waits for userTopup2 to book it. */
    private JsonObject topUp(JsonObject u, String money) {
        if (u == null || !money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("ordernum", "CZ" + (10001 + orders.size()));
        order.add("userid", u.get("userid"));
        order.addProperty("money", money);
        orders.put(order.get("ordernum").getAsString(), order);
        topUps.put(u.get("userid").getAsString(), order);
        return order;
    }

    /** A paid top-up raises the balance, once. */
    private JsonObject book(JsonObject topUp) {
        if (topUp == null) {
            return fail("充值订单不存在");
        }
        if (!paid.contains(topUp.get("ordernum").getAsString())) {
            return fail("支付未成功");
        }
        JsonObject u = account.byField("userid", topUp.get("userid").getAsString());
        topUps.remove(topUp.get("userid").getAsString());
        BigDecimal balance = new BigDecimal(u.get("account").getAsString()).add(new BigDecimal(topUp.get("money").getAsString()));
        u.addProperty("account", balance.setScale(2).toPlainString());
        return ok(null);
    }

    private JsonObject payFromBalance(JsonObject order) {
        if (paid.contains(order.get("ordernum").getAsString())) {
            return fail("订单已支付");
        }
        JsonObject u = account.byField("userid", order.get("userid").getAsString());
        BigDecimal balance = new BigDecimal(u.get("account").getAsString());
        BigDecimal money = new BigDecimal(order.get("money").getAsString());
        if (balance.compareTo(money) < 0) {
            return fail("余额不足");
        }
        u.addProperty("account", balance.subtract(money).toPlainString());
        order.addProperty("paytypeStr", "余额支付");
        markPaid(order);
        return ok(order);
    }

    /** An order paid; the buyer of a card gets a system message of type 1 that opens the card order. */
    private void markPaid(JsonObject order) {
        paid.add(order.get("ordernum").getAsString());
        if (order.has("goodsname")) {
            news.tell(order.get("userid").getAsString(), "1", order.get("ordernum").getAsString(),
                    "您购买的" + order.get("goodsname").getAsString() + "已支付成功");
        }
    }
}
