package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the API stand-in server: the Home tab's endpoints — the home page (index.rm), restaurants
 * (restaurant_list.rm), hot searches (searchs_list.rm), articles (information_list.rm), banners
 * (slider_list.rm), coupons on sale (syscoupon_list.rm), taking a coupon to share (coupon_share_add.rm)
 * and help texts (help_center.rm).
 */
final class HomeApi {

    /** Items per page of the paged lists. */
    static final int PAGE_SIZE = 5;
    /** Without a keyword or an area, restaurants (and the home page's areas) within this many metres. */
    private static final int NEARBY = 50000;
    private static final Gson GSON = new Gson();

    private HomeApi() {
    }

    static void register(ApiServer server) {
        State state = server.state();
        server.on("index.rm", request -> index(state, request));
        server.on("restaurant_list.rm", request -> restaurants(state, request));
        server.on("searchs_list.rm", request -> hotSearches(state));
        server.on("information_list.rm", request -> informations(state, request));
        server.on("slider_list.rm", request -> ApiServer.ok("查询成功",
                Map.of("sliderList", sliders(state, request.param("sliderType")))));
        server.on("syscoupon_list.rm", request -> coupons(state, request));
        server.on("coupon_share_add.rm", request -> share(state, request));
        server.on("help_center.rm", request -> help(state, request.param("htmlKey")));
    }

    /** The home page's banner and the areas near the point. */
    private static JsonObject index(State state, Request request) {
        double[] at = point(request);
        if (at == null) {
            return ApiServer.fail("缺少经纬度");
        }
        List<State.Area> areas = new ArrayList<>();
        for (State.Area area : state.restaurantAreas()) {
            if (distance(at, area.lat, area.lng) <= NEARBY) {
                areas.add(area);
            }
        }
        areas.sort(Comparator.comparingInt(a -> a.indexs));
        return ApiServer.ok("查询成功", Map.of("sliderList", sliders(state, "App_index"), "restaurantAreaList", areas));
    }

    /**
     * Restaurants by keyword (name), area (restaurantAreaId) or else near the point; narrowed by
     * isCooperated, isSubscribe, isGratuity ("1": only those) and costMin/costMax; ordered by order (1 score,
     * 2 hottest, 3 cheapest, else nearest); each with its distance from the point in whole metres.
     */
    private static JsonObject restaurants(State state, Request request) {
        double[] at = point(request);
        if (at == null) {
            return ApiServer.fail("缺少经纬度");
        }
        String name = request.param("name").trim().toLowerCase(Locale.ROOT);
        String areaId = request.param("restaurantAreaId");
        String costMin = request.param("costMin");
        String costMax = request.param("costMax");
        List<JsonObject> found = new ArrayList<>();
        for (State.Restaurant r : state.restaurants()) {
            int distance = distance(at, r.lat, r.lng);
            double cost = Double.parseDouble(r.cost);
            if (!name.isEmpty() && !(r.restaurantNameCn + "\n" + r.restaurantNameEn + "\n" + r.restaurantTypeNameCn
                    + "\n" + r.remark).toLowerCase(Locale.ROOT).contains(name)
                    || !areaId.isEmpty() && !areaId.equals(r.restaurantAreaId)
                    || name.isEmpty() && areaId.isEmpty() && distance > NEARBY
                    || request.param("isCooperated").equals("1") && !r.isCooperated.equals("1")
                    || request.param("isSubscribe").equals("1") && !r.isSubscribe.equals("1")
                    || request.param("isGratuity").equals("1") && r.gratuity <= 0
                    || !costMin.isEmpty() && cost < Double.parseDouble(costMin)
                    || !costMax.isEmpty() && cost > Double.parseDouble(costMax)) {
                continue;
            }
            found.add(row(state, r, distance));
        }
        Comparator<JsonObject> nearest = Comparator.comparingInt(row -> row.get("distance").getAsInt());
        Comparator<JsonObject> order;
        switch (request.param("order")) {
            case "1":
                order = Comparator.comparingDouble((JsonObject row) -> row.get("score").getAsDouble()).reversed();
                break;
            case "2":
                order = Comparator.comparingInt((JsonObject row) -> row.get("hot").getAsInt()).reversed();
                break;
            case "3":
                order = Comparator.comparingDouble(row -> row.get("cost").getAsDouble());
                break;
            default:
                order = nearest;
        }
        found.sort(order.thenComparing(nearest));
        if (!name.isEmpty() && !found.isEmpty() && pageNumber(request) == 1) {
            state.addSearch(request.param("name").trim());
        }
        return ApiServer.ok("查询成功", Map.of("restaurantList", page(found, request)));
    }

    /** The ten words searched most. */
    private static JsonObject hotSearches(State state) {
        List<State.Search> searches = state.searches();
        return ApiServer.ok("查询成功", Map.of("searchsList", searches.subList(0, Math.min(10, searches.size()))));
    }

    /** A restaurant as the lists show it: with its distance, its own coupons and its set meals (from its details). */
    private static JsonObject row(State state, State.Restaurant r, int distance) {
        List<State.SysCoupon> coupons = new ArrayList<>();
        for (State.SysCoupon coupon : state.sysCoupons()) {
            if (r.restaurantId.equals(coupon.restaurantId)) {
                coupons.add(coupon);
            }
        }
        State.Store store = state.store(r.restaurantId);
        List<Map<String, String>> packages = new ArrayList<>();
        for (State.Deal deal : store == null ? List.<State.Deal>of() : store.packages) {
            packages.add(Map.of("packagesId", deal.packagesId, "packagesNameCn", deal.packagesNameCn));
        }
        JsonObject row = GSON.toJsonTree(r).getAsJsonObject();
        row.addProperty("distance", distance);
        row.add("sysCouponList", GSON.toJsonTree(coupons));
        row.add("packagesList", GSON.toJsonTree(packages));
        return row;
    }

    private static JsonObject informations(State state, Request request) {
        List<State.Information> list = new ArrayList<>();
        for (State.Information information : state.informations()) {
            if (information.informationType.equals(request.param("informationType"))) {
                list.add(information);
            }
        }
        return ApiServer.ok("查询成功", Map.of("informationList", page(list, request)));
    }

    private static List<State.Slider> sliders(State state, String sliderType) {
        List<State.Slider> list = new ArrayList<>();
        for (State.Slider slider : state.sliders()) {
            if (slider.sliderType.equals(sliderType)) {
                list.add(slider);
            }
        }
        return list;
    }

    private static JsonObject coupons(State state, Request request) {
        List<State.SysCoupon> list = new ArrayList<>();
        for (State.SysCoupon coupon : state.sysCoupons()) {
            if (String.valueOf(coupon.couponType).equals(request.param("couponType"))) {
                list.add(coupon);
            }
        }
        return ApiServer.ok("查询成功", Map.of("sysCouponList", page(list, request)));
    }

    private static JsonObject share(State state, Request request) {
        for (State.SysCoupon coupon : state.sysCoupons()) {
            if (coupon.sysCouponId.equals(request.param("sysCouponId"))) {
                state.addCouponShare(coupon.sysCouponId, request.token);
                return ApiServer.ok("领取成功，分享给好友帮你砍价吧", null);
            }
        }
        return ApiServer.fail("该优惠券不存在");
    }

    private static JsonObject help(State state, String key) {
        String html = state.help(key);
        return html == null ? ApiServer.fail("没有该说明") : ApiServer.ok("查询成功", Map.of("help", html));
    }

    /** The point of the lat and lng parameters, or null if they are not numbers. */
    private static double[] point(Request request) {
        try {
            return new double[]{Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lng"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The great-circle distance in whole metres. */
    static int distance(double[] at, double lat, double lng) {
        double p1 = Math.toRadians(at[0]);
        double p2 = Math.toRadians(lat);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng - at[1]) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The "page" parameter (1-based; 1 when not sent). */
    static int pageNumber(Request request) {
        return request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
    }

    /** The request's page of the list. */
    static <T> List<T> page(List<T> all, Request request) {
        int from = Math.min(all.size(), Math.max(0, (pageNumber(request) - 1) * PAGE_SIZE));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
