package server.app001;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-up orders and the pay center of app 001. `order/placeOrderDuka` (card API) makes an order for an issued card,
 * named by "2201" + its number or by the user's card id, and adds it to the card's charge records awaiting payment
 * ("1"). The pay center (`/JLPayCenterAPIServer/index.php/pay/...`) answers `aliAppPay` with an Alipay order string
 * whose notify_url is its own `aliNotify`, and `fetchWechatpayPrepayid` with WeChat pay parameters; an order is paid
 * only when the payment provider's notice (`aliNotify`, trade_status TRADE_SUCCESS) reaches it: the record becomes
 * paid ("2") and the card's loadable amount (`assgin_amount`, fen) rises by the order's money.
 */
public class Pay001 {
    private final Card001 card001;
    private final Map<String, List<Map<String, String>>> cards;
    /** order number -> cardno, money (yuan), paytype, status */
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    Pay001(Card001 card001, Map<String, List<Map<String, String>>> cards) {
        this.card001 = card001;
        this.cards = cards;
    }

    /** Places a top-up order for the card the request names. */
    synchronized Object placeOrder(Map<String, String> params) {
        JsonObject card = card(params.getOrDefault("userid", ""), params.getOrDefault("cardno", ""));
        BigDecimal money;
        try {
            money = new BigDecimal(params.getOrDefault("money", "")).setScale(2, BigDecimal.ROUND_DOWN);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (card == null) {
            return Api001.status("ERROR", "卡片不存在", null);
        }
        if (money.signum() <= 0) {
            return Api001.status("ERROR", "充值金额有误", null);
        }
        String orderno = String.format("D%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), nextOrder++);
        JsonObject record = new JsonObject();
        record.addProperty("month", 0);
        record.addProperty("orderno", orderno);
        record.addProperty("price", money.toPlainString());
        record.addProperty("paytype", "10102".equals(params.get("paytype")) ? "支付宝" : "10103".equals(params.get("paytype")) ? "银联" : "微信支付");
        record.addProperty("ordertype", "充值");
        record.addProperty("ordertime", new SimpleDateFormat("dd HH:mm:ss").format(new Date()));
        record.addProperty("status", "1");
        card.getAsJsonArray("charge").add(record);
        Map<String, String> order = new LinkedHashMap<>();
        order.put("cardno", card.get("cardno").getAsString());
        order.put("money", money.toPlainString());
        orders.put(orderno, order);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("orderno", orderno);
        return Api001.status("OK", "下单成功", Collections.singletonList(info));
    }

    /** The pay center: payment requests for an order and the provider's notice of payment. */
    synchronized Object answer(String path, Map<String, String> params, String host) {
        Map<String, String> order = orders.get(params.getOrDefault(path.endsWith("aliNotify") ? "out_trade_no" : "payno", ""));
        if (order == null) {
            return Api001.status("ERROR", "订单不存在", null);
        }
        String orderno = path.endsWith("aliNotify") ? params.get("out_trade_no") : params.get("payno");
        Map<String, String> data = new LinkedHashMap<>();
        switch (path) {
            case "/pay/aliAppPay":
                if (record(orderno, order).get("status").getAsString().equals("2")) {
                    return Api001.status("ERROR", "订单已支付", null);
                }
                String biz = "{\"out_trade_no\":\"" + orderno + "\",\"total_amount\":\"" + order.get("money")
                        + "\",\"subject\":\"吉通卡充值\"}";
                data.put("orderString", "app_id=" + params.getOrDefault("appid", "") + "&biz_content=" + encode(biz)
                        + "&method=alipay.trade.app.pay&notify_url="
                        + encode("http://" + host + "/JLPayCenterAPIServer/index.php/pay/aliNotify"));
                return Api001.status("OK", "", data);
            case "/pay/fetchWechatpayPrepayid":
                data.put("appid", "wx" + params.getOrDefault("appcode", "").hashCode());
                data.put("partnerid", "1900000109");
                data.put("prepayid", "wx" + orderno);
                data.put("noncestr", Integer.toHexString(orderno.hashCode()));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("sign", Integer.toHexString((orderno + order.get("money")).hashCode()).toUpperCase());
                return Api001.status("OK", "", data);
            case "/pay/aliNotify": {
                JsonObject record = record(orderno, order);
                if ("TRADE_SUCCESS".equals(params.get("trade_status")) && !"2".equals(record.get("status").getAsString())
                        && order.get("money").equals(params.get("total_amount"))) {
                    record.addProperty("status", "2");
                    JsonObject card = card001.issued.get(order.get("cardno"));
                    long fen = new BigDecimal(order.get("money")).movePointRight(2).longValue();
                    card.addProperty("assgin_amount", String.valueOf(card.get("assgin_amount").getAsLong() + fen));
                }
                return "success".getBytes(StandardCharsets.UTF_8);
            }
            default:
                return null;
        }
    }

    /** The issued card named by "2201" + number, or by one of the user's card ids. */
    private JsonObject card(String uuid, String cardno) {
        if (cardno.length() == 20 && cardno.startsWith("2201")) {
            return card001.issued.get(cardno.substring(4));
        }
        for (Map<String, String> c : cards.getOrDefault(uuid, Collections.emptyList())) {
            if (c.get("cardid").equals(cardno)) {
                return card001.issued.get(c.get("cardno"));
            }
        }
        return null;
    }

    private JsonObject record(String orderno, Map<String, String> order) {
        for (JsonElement e : card001.issued.get(order.get("cardno")).getAsJsonArray("charge")) {
            if (orderno.equals(e.getAsJsonObject().get("orderno").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException(orderno);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
