package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the API stand-in server: the Mine tab's lists, read from the token's record in State, a page at a
 * time — the unused coupons (coupon_list.rm), the messages (message_list.rm: one for each order placed), the
 * bargain coupons taken to share (coupon_share_list.rm), the collections (collecon_list.rm) and the browse
 * history (history_list.rm).
 */
final class MineApi {

    private static final Gson GSON = new Gson();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private MineApi() {
    }

    static void register(ApiServer server) {
        State state = server.state();
        server.on("coupon_list.rm", request -> coupons(state, request));
        server.on("message_list.rm", request -> messages(state, request));
        server.on("coupon_share_list.rm", request -> bargains(state, request));
        server.on("collecon_list.rm", request -> collections(state, request));
        server.on("history_list.rm", request -> history(state, request));
    }

    private static JsonObject coupons(State state, Request request) {
        List<State.Coupon> unused = new ArrayList<>();
        for (State.Coupon coupon : state.user(request.token).coupons()) {
            if (coupon.isUse == 0) {
                unused.add(coupon);
            }
        }
        return ApiServer.ok("查询成功", Map.of("couponList", HomeApi.page(unused, request)));
    }

    /** The object is the list itself; nothing marks a message read. */
    private static JsonObject messages(State state, Request request) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (State.Order order : state.user(request.token).orders()) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("title", "下单成功");
            message.put("content", "您的订单「" + order.orderName + "」已提交，订单号" + order.orderNo + "，共" + order.count
                    + "份，金额$" + money(order.amountUsd) + "。");
            message.put("sendDate", order.createDate);
            message.put("status", 0);
            messages.add(message);
        }
        return ApiServer.ok("查询成功", HomeApi.page(messages, request));
    }

    /**
     * Each coupon the user took to share (in any of their sessions), newest first: it runs for its days from the first taking, and the taker's
     * own first cut is a tenth of its price.
     */
    private static JsonObject bargains(State state, Request request) {
        State.User user = state.user(request.token);
        Map<String, State.CouponShare> first = new LinkedHashMap<>();
        for (State.CouponShare share : state.couponShares()) {
            if (state.user(share.token) == user) {
                first.putIfAbsent(share.sysCouponId, share);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.CouponShare share : first.values()) {
            State.SysCoupon coupon = state.sysCoupons().stream()
                    .filter(c -> c.sysCouponId.equals(share.sysCouponId)).findFirst().get();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sysCouponId", coupon.sysCouponId);
            row.put("couponName", coupon.sysCouponName);
            row.put("img", coupon.img);
            row.put("couponPrice", coupon.couponPrice);
            row.put("bargain", Math.round(coupon.couponPrice * 10) / 100.0);
            row.put("sysDate", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date()));
            row.put("validityEndTime", new SimpleDateFormat(TIME, Locale.ROOT)
                    .format(new Date(share.time + Long.parseLong(coupon.days) * 86400000L)));
            rows.add(0, row);
        }
        return ApiServer.ok("查询成功", Map.of("couponList", HomeApi.page(rows, request)));
    }

    /**
     * targetType "restaurant", "Food" or "information" (article), newest first. Restaurants are collected under
     * "information" too (their ids never clash with the articles'); lat and lng give their distance.
     */
    private static JsonObject collections(State state, Request request) {
        String type = request.param("targetType");
        State.User user = state.user(request.token);
        List<Object> rows = new ArrayList<>();
        for (String id : user.collections(type.equals("Food") ? "Food" : "information")) {
            Object row = type.equals("restaurant") ? restaurant(state, request, id)
                    : type.equals("Food") ? food(state, id) : state.information(id);
            if (row != null) {
                rows.add(row);
            }
        }
        return ApiServer.ok("查询成功", Map.of("colleconList", HomeApi.page(rows, request)));
    }

    /** targetType "restaurant" or "information" (article), the last seen first. */
    private static JsonObject history(State state, Request request) {
        boolean restaurants = request.param("targetType").equals("restaurant");
        List<Object> rows = new ArrayList<>();
        for (String id : state.user(request.token).history(restaurants ? "restaurant" : "information")) {
            rows.add(restaurants ? restaurant(state, request, id) : state.information(id));
        }
        return ApiServer.ok("查询成功", Map.of("moreHistoryList", HomeApi.page(rows, request)));
    }

    /** The restaurant as the lists show it, with its distance in metres from lat/lng (0 without them); or null. */
    private static JsonObject restaurant(State state, Request request, String id) {
        State.Restaurant r = state.restaurant(id);
        if (r == null) {
            return null;
        }
        JsonObject row = GSON.toJsonTree(r).getAsJsonObject();
        try {
            double[] at = {Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lng"))};
            row.addProperty("distance", HomeApi.distance(at, r.lat, r.lng));
        } catch (NumberFormatException e) {
            row.addProperty("distance", 0);
        }
        return row;
    }

    private static Map<String, String> food(State state, String id) {
        State.Food food = state.food(id);
        return food == null ? null : Map.of("foodId", food.foodId, "foodNameCn", food.foodNameCn, "foodNameEn",
                food.foodNameEn, "head", food.head, "remark", food.remark, "price", money(food.price));
    }

    /** 12.5 → "12.5", 18.0 → "18". */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }
}
