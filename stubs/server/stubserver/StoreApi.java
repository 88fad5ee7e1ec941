/*
 * Answers the app's restaurant, menu, cart, order, payment, coupon, review and collection calls
 * from the in-memory State: register binds each .rm path to a handler, most handlers find the
 * caller's record by token, and replies go out through ApiServer.ok or fail.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the API stand-in server: a restaurant's page (restaurant_details.rm, which records the visit), its
 * menu (foodtype_list.rm, food_list.rm, food_details.rm) and packages (packages_details.rm), the user's cart
 * (shoppingcart_*.rm), orders (order_*.rm), payment (pay_sub.rm: what the payment services would be handed),
 * checkout coupons (canuse_coupon_list.rm), reviews (order_evaluate_add.rm), collections (collecon_add.rm,
 * collecon_delete.rm) and the seat-enquiry questions (helps_list.rm). Per-user data is the token's record in
 * State.
 */
final class StoreApi {

    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private final State state;

    private StoreApi(State state) {
        this.state = state;
    }

    static void register(ApiServer server) {
        StoreApi api = new StoreApi(server.state());
        server.on("restaurant_details.rm", api::restaurant);
        server.on("foodtype_list.rm", api::foodTypes);
        server.on("food_list.rm", api::foods);
        server.on("food_details.rm", api::food);
        server.on("shoppingcart_list.rm", r -> ApiServer.ok("查询成功",
                Map.of("shoppingCartList", api.user(r).cart(r.param("restaurantId")))));
        server.on("shoppingcart_add.rm", api::putInCart);
        server.on("shoppingcart_delete.rm", api::takeFromCart);
        server.on("shoppingcart_empty.rm", r -> {
            api.user(r).takeCart(null);
            return ApiServer.ok("购物车已清空", null);
        });
        server.on("packages_details.rm", api::deal);
        server.on("order_packages_add.rm", api::buyDeal);
        server.on("order_syscoupon_add.rm", api::buyCoupon);
        server.on("order_shoppingcart_add.rm", api::settle);
        server.on("order_details.rm", api::order);
        server.on("order_list.rm", api::orders);
        server.on("pay_sub.rm", api::pay);
        server.on("canuse_coupon_list.rm", api::usableCoupons);
        server.on("order_evaluate_add.rm", api::review);
        server.on("collecon_add.rm", r -> api.collect(r, true));
        server.on("collecon_delete.rm", r -> api.collect(r, false));
        server.on("helps_list.rm", r -> ApiServer.ok("查询成功",
                Map.of("helpList", api.state.helpList(r.param("type")))));
    }

    private State.User user(Request request) {
        return state.user(request.token);
    }

    /** An amount as text without trailing zeros: 12.5 → "12.5", 18.0 → "18". */
    private static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * A restaurant of the lists with its own details: hours, phone, English address, hot dishes, packages, its
     * coupons on sale and reviews; isCollecon for the user's collection (targetType "information").
     */
    private JsonObject restaurant(Request request) {
        String id = request.param("restaurantId");
        State.Restaurant row = state.restaurants().stream().filter(r -> r.restaurantId.equals(id)).findFirst()
                .orElse(null);
        if (row == null) {
            return ApiServer.fail("餐厅不存在");
        }
        State.Store store = state.store(id);
        State.User user = user(request);
        user.visit("restaurant", id);
        JsonObject restaurant = GSON.toJsonTree(row).getAsJsonObject();
        restaurant.addProperty("addressEn", store == null ? "" : store.addressEn);
        restaurant.addProperty("phone", store == null ? "" : store.phone);
        restaurant.addProperty("businessHours", store == null ? "" : store.businessHours);
        restaurant.addProperty("isCollecon", user.collected("information", id) ? 1 : 0);
        List<Map<String, String>> foods = new ArrayList<>();
        List<Map<String, Object>> deals = new ArrayList<>();
        if (store != null) {
            for (State.Food food : store.foods) {
                if ("1".equals(food.isTop)) {
                    foods.add(Map.of("foodId", food.foodId, "foodNameCn", food.foodNameCn, "head", food.head));
                }
            }
            for (State.Deal deal : store.packages) {
                deals.add(Map.of("packagesId", deal.packagesId, "packagesNameCn", deal.packagesNameCn, "content",
                        deal.content, "head", deal.head, "saleCount", deal.saleCount, "amount", money(deal.amount)));
            }
        }
        List<State.SysCoupon> coupons = new ArrayList<>();
        for (State.SysCoupon coupon : state.sysCoupons()) {
            if (id.equals(coupon.restaurantId)) {
                coupons.add(coupon);
            }
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("restaurant", restaurant);
        object.put("foodList", foods);
        object.put("packagesList", deals);
        object.put("sysCouponList", coupons);
        object.put("orderEvaluateList", state.reviews(id));
        return ApiServer.ok("查询成功", object);
    }

    /** Never refused: the app reads the list whatever the code (a restaurant without a menu has none). */
    private JsonObject foodTypes(Request request) {
        State.Store store = state.store(request.param("restaurantId"));
        List<Map<String, String>> types = new ArrayList<>();
        for (State.FoodType type : store == null ? List.<State.FoodType>of() : store.foodTypes) {
            types.add(Map.of("foodTypeId", type.foodTypeId, "foodTypeNameCn", type.foodTypeNameCn,
                    "foodTypeNameEn", type.foodTypeNameEn, "isHot", "0"));
        }
        return ApiServer.ok("查询成功", Map.of("foodTypeList", types));
    }

    /** The hot dishes (isTop "1") or those of one food type, each with its count in the user's cart. */
    private JsonObject foods(Request request) {
        State.Store store = state.store(request.param("restaurantId"));
        if (store == null) {
            return ApiServer.fail("餐厅不存在");
        }
        boolean hot = request.param("isTop").equals("1");
        State.User user = user(request);
        List<Map<String, String>> foods = new ArrayList<>();
        for (State.Food food : store.foods) {
            if (hot ? "1".equals(food.isTop) : food.foodTypeId.equals(request.param("foodTypeId"))) {
                State.CartLine line = user.cartLine(food.foodId);
                Map<String, String> item = new LinkedHashMap<>();
                item.put("foodId", food.foodId);
                item.put("foodNameCn", food.foodNameCn);
                item.put("foodNameEn", food.foodNameEn);
                item.put("head", food.head);
                item.put("remark", food.remark);
                item.put("price", money(food.price));
                item.put("count", line == null ? "" : String.valueOf(line.count));
                foods.add(item);
            }
        }
        return ApiServer.ok("查询成功", Map.of("foodList", foods));
    }

    private JsonObject food(Request request) {
        State.Food food = state.food(request.param("foodId"));
        if (food == null) {
            return ApiServer.fail("菜品不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("foodNameCn", food.foodNameCn);
        item.put("foodNameEn", food.foodNameEn);
        item.put("head", food.head);
        item.put("synopsisEn", food.synopsisEn);
        item.put("price", money(food.price));
        item.put("isCollecon", user(request).collected("Food", food.foodId) ? 1 : 0);
        return ApiServer.ok("查询成功", Map.of("food", item));
    }

    /** Sets the dish's count in the cart (count is the new quantity, not a step). */
    private JsonObject putInCart(Request request) {
        String restaurantId = request.param("restaurantId");
        State.Store store = state.storeOfFood(request.param("foodId"));
        if (store == null || !store.restaurantId.equals(restaurantId)) {
            return refuse("该餐厅没有这道菜");
        }
        int count;
        try {
            count = Integer.parseInt(request.param("count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1) {
            return refuse("数量不正确");
        }
        State.Food food = state.food(request.param("foodId"));
        State.User user = user(request);
        synchronized (user) {
            State.CartLine line = user.cartLine(food.foodId);
            if (line == null) {
                line = new State.CartLine();
                line.shoppingCartId = state.newId();
                line.restaurantId = restaurantId;
                line.foodId = food.foodId;
                line.foodNameCn = food.foodNameCn;
                line.foodNameEn = food.foodNameEn;
                line.head = food.head;
                line.price = food.price;
                user.addCartLine(line);
            }
            line.count = count;
        }
        return ApiServer.ok("已加入购物车", null);
    }

    /** A cart refusal: the menu screen toasts the reason from "msg", so it goes there as well as in info. */
    private static JsonObject refuse(String reason) {
        JsonObject reply = ApiServer.fail(reason);
        reply.addProperty("msg", reason);
        return reply;
    }

    private JsonObject takeFromCart(Request request) {
        if (!user(request).removeCartLine(request.param("shoppingCartId"))) {
            return refuse("购物车里没有这道菜");
        }
        return ApiServer.ok("已移出购物车", null);
    }

    private JsonObject deal(Request request) {
        State.Deal deal = state.deal(request.param("packagesId"));
        if (deal == null) {
            return ApiServer.fail("套餐不存在");
        }
        List<Map<String, Object>> dishes = new ArrayList<>();
        for (State.DealItem item : deal.items) {
            State.Food food = state.food(item.foodId);
            dishes.add(Map.of("foodNameCn", food.foodNameCn, "foodNameEn", food.foodNameEn,
                    "count", item.count, "price", money(food.price)));
        }
        Map<String, Object> packages = new LinkedHashMap<>();
        packages.put("packagesNameCn", deal.packagesNameCn);
        packages.put("imgs", deal.head);
        packages.put("remark", deal.remark);
        packages.put("beCareful", deal.beCareful);
        packages.put("amount", money(deal.amount));
        packages.put("isNeedGratuity", deal.isNeedGratuity);
        packages.put("isSubscribe", deal.isSubscribe);
        packages.put("packagesDetailsList", dishes);
        return ApiServer.ok("查询成功", Map.of("packages", packages));
    }

    /** A package is bought to be eaten and paid at the restaurant: the order waits to be consumed. */
    private JsonObject buyDeal(Request request) {
        State.Deal deal = state.deal(request.param("packagesId"));
        if (deal == null) {
            return ApiServer.fail("套餐不存在");
        }
        State.Order order = newOrder("Packages", state.storeOfDeal(deal.packagesId).restaurantId, deal.packagesNameCn,
                deal.head, 1, deal.amount);
        order.packagesId = deal.packagesId;
        order.status = 1;
        synchronized (state) {
            deal.saleCount++;
        }
        user(request).addOrder(order);
        return ApiServer.ok("下单成功，请到店消费", order);
    }

    private State.Order newOrder(String orderType, String restaurantId, String orderName, String img, int count,
                                 double amount) {
        State.Order order = new State.Order();
        order.orderId = state.newId();
        order.orderNo = "CM" + State.today().replace("-", "") + order.orderId;
        order.orderType = orderType;
        order.restaurantId = restaurantId;
        order.orderName = orderName;
        order.img = img;
        order.count = count;
        order.amountUsd = cents(amount);
        order.payAmountUsd = order.amountUsd;
        order.createDate = State.today();
        return order;
    }

    /** Buys coupons on sale: an unpaid order for count of them. */
    private JsonObject buyCoupon(Request request) {
        State.SysCoupon coupon = sysCoupon(request.param("sysCouponId"));
        if (coupon == null) {
            return ApiServer.fail("该优惠券不存在");
        }
        int count;
        try {
            count = Integer.parseInt(request.param("count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1) {
            return ApiServer.fail("数量不正确");
        }
        State.Order order = newOrder("SysCoupon", coupon.restaurantId, coupon.sysCouponName, coupon.img, count,
                coupon.couponPrice * count);
        order.sysCouponId = coupon.sysCouponId;
        user(request).addOrder(order);
        return ApiServer.ok("下单成功", order);
    }

    private State.SysCoupon sysCoupon(String sysCouponId) {
        return state.sysCoupons().stream().filter(c -> c.sysCouponId.equals(sysCouponId)).findFirst().orElse(null);
    }

    /** One of the user's orders, with the coupon it buys (a coupon order) and its lines. */
    private JsonObject order(Request request) {
        State.Order order = user(request).order(request.param("orderId"));
        if (order == null) {
            return ApiServer.fail("订单不存在");
        }
        JsonObject object = GSON.toJsonTree(order).getAsJsonObject();
        object.add("sysCoupon", GSON.toJsonTree(order.sysCouponId == null ? null : sysCoupon(order.sysCouponId)));
        object.add("orderDetailsList", GSON.toJsonTree(List.of(Map.of("count", order.count))));
        return ApiServer.ok("查询成功", Map.of("order", object));
    }

    /** Settles the restaurant's cart lines, less the coupon if one is given: the meal is over and paid. */
    private JsonObject settle(Request request) {
        String restaurantId = request.param("restaurantId");
        State.User user = user(request);
        synchronized (user) {
            List<State.CartLine> lines = user.cart(restaurantId);
            if (lines.isEmpty()) {
                return ApiServer.fail("购物车是空的，请先点餐");
            }
            State.Coupon coupon = null;
            if (!request.param("couponId").isEmpty()) {
                coupon = usable(user, restaurantId).stream()
                        .filter(c -> c.couponId.equals(request.param("couponId"))).findFirst().orElse(null);
                if (coupon == null) {
                    return ApiServer.fail("该优惠券不能在本次结账使用");
                }
            }
            int count = 0;
            for (State.CartLine line : lines) {
                count += line.count;
            }
            State.Order order = newOrder("ShoppingCart", restaurantId,
                    lines.get(0).foodNameCn + (lines.size() > 1 ? "等" + lines.size() + "道菜" : ""),
                    lines.get(0).head, count, total(lines));
            if (coupon != null) {
                coupon.isUse = 1;
                order.payAmountUsd = cents(order.amountUsd - coupon.couponPrice);
            }
            order.payStatus = 1;
            order.status = 20;
            user.takeCart(restaurantId);
            user.addOrder(order);
            return ApiServer.ok("结账成功", order);
        }
    }

    private static double total(List<State.CartLine> lines) {
        double total = 0;
        for (State.CartLine line : lines) {
            total += line.price * line.count;
        }
        return total;
    }

    /** The user's unused coupons for the restaurant (or any) whose spend the restaurant's cart reaches. */
    private List<State.Coupon> usable(State.User user, String restaurantId) {
        double total = total(user.cart(restaurantId));
        List<State.Coupon> found = new ArrayList<>();
        for (State.Coupon coupon : user.coupons()) {
            if (coupon.isUse == 0 && (coupon.restaurantId.isEmpty() || coupon.restaurantId.equals(restaurantId))
                    && total >= Double.parseDouble(coupon.targetPrice)) {
                found.add(coupon);
            }
        }
        return found;
    }

    private JsonObject usableCoupons(Request request) {
        return ApiServer.ok("查询成功", Map.of("couponList", usable(user(request), request.param("restaurantId"))));
    }

    /** The user's orders, newest first, of one status if given, a page (from 1) at a time. */
    private JsonObject orders(Request request) {
        List<State.Order> found = new ArrayList<>();
        for (State.Order order : user(request).orders()) {
            if (request.param("status").isEmpty() || request.param("status").equals(String.valueOf(order.status))) {
                found.add(order);
            }
        }
        int page = Math.max(1, request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page")));
        List<State.Order> rows = found.subList(Math.min(found.size(), (page - 1) * PAGE),
                Math.min(found.size(), page * PAGE));
        return ApiServer.ok("查询成功", Map.of("orderList", rows));
    }

    /** What the app hands to the payment service: WeChat's prepay fields or Alipay's signed order string. */
    private JsonObject pay(Request request) {
        State.Order order = user(request).order(request.param("orderId"));
        if (order == null) {
            return ApiServer.fail("订单不存在");
        }
        if (order.status != 0) {
            return ApiServer.fail("该订单无需支付");
        }
        Map<String, String> object = new HashMap<>();
        if (request.param("payType").equals("WxPay")) {
            object.put("appId", "wx_stand_in");
            object.put("partnerId", "1900000000");
            // Real WeChat Pay issues prepay_id from its unified-order request; here it is made
            // locally from the order number without any outside call, and appId and partnerId are
            // fixed values.
            object.put("prepayId", "wx" + order.orderNo);
            object.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            object.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's v2 app signature is an MD5 over the fields with the merchant's API key
            // appended; this MD5 covers the five fields alone.
            object.put("sign", digest("MD5", "appid=" + object.get("appId") + "&noncestr=" + object.get("nonceStr")
                    + "&package=Sign=WXPay&partnerid=" + object.get("partnerId") + "&prepayid="
                    + object.get("prepayId") + "&timestamp=" + object.get("timeStamp")).toUpperCase());
        } else if (request.param("payType").equals("AliPay")) {
            String info = "app_id=2021000000000000&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\""
                    + order.orderNo + "\",\"total_amount\":\"" + String.format("%.2f", order.payAmountUsd)
                    + "\",\"subject\":\"" + order.orderName + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                    StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
            // With sign_type RSA2, Alipay expects an RSA signature over SHA-256 made with the
            // merchant's private key; here sign is the Base64 of the hex SHA-256 text of info,
            // computed with no key.
            object.put("url", info + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(
                    digest("SHA-256", info).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
        } else {
            return ApiServer.fail("不支持的支付方式");
        }
        return ApiServer.ok("查询成功", object);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reviews a completed order: the grades, text and photos (img0..img2) join the restaurant's reviews. */
    private JsonObject review(Request request) {
        State.User user = user(request);
        synchronized (user) {
            State.Order order = user.order(request.param("orderId"));
            if (order == null) {
                return ApiServer.fail("订单不存在");
            }
            if (order.isEvaluate == 1) {
                return ApiServer.fail("该订单已评价");
            }
            if (order.status != 20) {
                return ApiServer.fail("订单完成后才能评价");
            }
            if (request.param("content").isEmpty()) {
                return ApiServer.fail("请写下您的评价");
            }
            List<String> imgs = new ArrayList<>();
            for (Request.FilePart file : request.files().values()) {
                int dot = file.filename.lastIndexOf('.');
                String path = "images/review_" + state.newId() + (dot < 0 ? "" : file.filename.substring(dot));
                state.putUpload(path, file.bytes);
                imgs.add(path);
            }
            State.Review review = new State.Review();
            review.nickName = user.nickName;
            review.userHead = user.userHead;
            review.createDate = State.today();
            review.content = request.param("content");
            review.imgs = String.join(",", imgs);
            review.environmentGrade = grade(request.param("environmentGrade"));
            review.serviceGrade = grade(request.param("serviceGrade"));
            review.tasteGrade = grade(request.param("tasteGrade"));
            state.addReview(order.restaurantId, review);
            order.status = 21;
            order.isEvaluate = 1;
        }
        return ApiServer.ok("评价成功", null);
    }

    /** A grade from 1 to 5. */
    private static int grade(String text) {
        try {
            return Math.max(1, Math.min(5, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    /** targetType "Food" for a dish, "information" for a restaurant or an article. */
    private JsonObject collect(Request request, boolean on) {
        if (request.param("targetId").isEmpty() || request.param("targetType").isEmpty()) {
            return ApiServer.fail("收藏的内容不存在");
        }
        if (!user(request).collect(request.param("targetType"), request.param("targetId"), on)) {
            return ApiServer.fail(on ? "已经收藏过了" : "还没有收藏");
        }
        State.Information article = state.information(request.param("targetId"));
        if (request.param("targetType").equals("information") && article != null) {
            state.countCollection(article, on);
        }
        return ApiServer.ok(on ? "收藏成功" : "已取消收藏", null);
    }
}
