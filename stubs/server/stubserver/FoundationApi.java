package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: feedback (consult_sub.rm), countries (country_list.rm) and cities
 * (city_all_list.rm).
 */
final class FoundationApi {

    private FoundationApi() {
    }

    static void register(ApiServer server) {
        State state = server.state();
        server.on("consult_sub.rm", request -> feedback(state, request));
        server.on("country_list.rm", request -> countries(state));
        server.on("city_all_list.rm", request -> cities(state, request));
    }

    private static JsonObject feedback(State state, Request request) {
        String content = request.param("content");
        if (content.trim().isEmpty()) {
            return ApiServer.fail("请输入您的意见或建议");
        }
        state.addFeedback(content, request.token);
        return ApiServer.ok("提交成功", null);
    }

    private static JsonObject countries(State state) {
        JsonArray areas = new JsonArray();
        for (State.Country country : state.countries()) {
            JsonObject area = new JsonObject();
            area.addProperty("areaId", country.areaId);
            area.addProperty("areaName", country.areaName);
            areas.add(area);
        }
        JsonObject object = new JsonObject();
        object.add("areas", areas);
        return ApiServer.ok("查询成功", object);
    }

    /** By country (areaId) or by a piece of the name (name). */
    private static JsonObject cities(State state, Request request) {
        List<State.City> cities = request.has("areaId") ? state.cities(request.param("areaId"))
                : request.has("name") ? state.findCities(request.param("name")) : List.of();
        return ApiServer.ok("查询成功", Map.of("areas", cities));
    }
}
