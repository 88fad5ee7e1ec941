package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: a banner slide's page (slider_details.rm), the common questions
 * (problem_list.rm) and the translation service's stand-in (translate.rm).
 */
final class StartApi {

    private StartApi() {
    }

    static void register(ApiServer server) {
        State state = server.state();
        server.on("slider_details.rm", request -> slider(state, request.param("sliderId")));
        server.on("problem_list.rm", request -> ApiServer.ok("查询成功", Map.of("problemList", state.problems())));
        server.on("translate.rm", request -> translation(state, request.param("q"), request.param("target")));
    }

    private static JsonObject slider(State state, String sliderId) {
        for (State.Slider slider : state.sliders()) {
            if (slider.sliderId.equals(sliderId)) {
                return ApiServer.ok("查询成功", Map.of("slider", slider));
            }
        }
        return ApiServer.fail("该内容不存在");
    }

    /**
     * Answers in the translation service's shape, {"data":{"translations":[{"translatedText":…}]}}, not the
     * envelope. Target "en" reads the text as Chinese, "zh-CN" as English; any other target keeps it.
     */
    private static JsonObject translation(State state, String text, String target) {
        String translated = target.equals("en") ? translate(text, state.phrases(), true)
                : target.equals("zh-CN") ? translate(text, state.phrases(), false) : text;
        JsonObject item = new JsonObject();
        item.addProperty("translatedText", translated);
        JsonArray translations = new JsonArray();
        translations.add(item);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /**
     * Replaces the longest known phrase at each place (English ones ignoring case and only as whole words);
     * what it doesn't know is kept as it is.
     */
    private static String translate(String text, List<State.Phrase> phrases, boolean toEnglish) {
        phrases.sort(Comparator.comparingInt((State.Phrase p) -> (toEnglish ? p.zh : p.en).length()).reversed());
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            State.Phrase hit = null;
            for (State.Phrase phrase : phrases) {
                String from = toEnglish ? phrase.zh : phrase.en;
                int end = i + from.length();
                if (text.regionMatches(true, i, from, 0, from.length())
                        && !(latin(from.charAt(0)) && i > 0 && latin(text.charAt(i - 1)))
                        && !(latin(from.charAt(from.length() - 1)) && end < text.length() && latin(text.charAt(end)))) {
                    hit = phrase;
                    break;
                }
            }
            if (hit == null) {
                out.append(text.charAt(i++));
                continue;
            }
            if (toEnglish && out.length() > 0 && latin(out.charAt(out.length() - 1))) {
                out.append(' ');
            }
            out.append(toEnglish ? hit.en : hit.zh);
            i += (toEnglish ? hit.zh : hit.en).length();
        }
        // English words are spaced, Chinese ones are not
        return toEnglish ? out.toString() : out.toString().replaceAll("(?<=[\\u4e00-\\u9fff]) +(?=[\\u4e00-\\u9fff])", "");
    }

    private static boolean latin(char c) {
        return c < 128 && Character.isLetterOrDigit(c);
    }
}
