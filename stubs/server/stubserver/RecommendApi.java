package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: the Recommend tab — recommended restaurants (recommend_list.rm,
 * recommend_details.rm), articles (information_details.rm), comments and replies (comment_add.rm,
 * comment_detail.rm, comment_reply_add.rm) and likes (information_praise.rm, comment_praise.rm,
 * praise_cancle.rm). A recommendation is an article about a restaurant, so its id is the article's id.
 */
final class RecommendApi {

    private RecommendApi() {
    }

    static void register(ApiServer server) {
        State state = server.state();
        server.on("recommend_list.rm", request -> recommends(state, request));
        server.on("recommend_details.rm", request -> recommend(state, request));
        server.on("information_details.rm", request -> information(state, request));
        server.on("comment_add.rm", request -> addComment(state, request));
        server.on("comment_detail.rm", request -> replies(state, request));
        server.on("comment_reply_add.rm", request -> addReply(state, request));
        server.on("information_praise.rm", request -> praise(state, request, request.param("informationId")));
        server.on("comment_praise.rm", request -> praise(state, request, request.param("commentId")));
        server.on("praise_cancle.rm", request -> cancelPraise(state, request));
    }

    private static JsonObject recommends(State state, Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Recommend recommend : HomeApi.page(state.recommends(), request)) {
            State.Information article = state.information(recommend.recommendId);
            State.Restaurant restaurant = state.restaurant(recommend.restaurantId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("recommendId", recommend.recommendId);
            row.put("restaurantNameCn", restaurant.restaurantNameCn);
            row.put("restaurantNameEn", restaurant.restaurantNameEn);
            row.put("head", article.head);
            row.put("video", article.video);
            row.put("views", article.views);
            row.put("praise", article.praise);
            row.put("collection", article.collection);
            rows.add(row);
        }
        return ApiServer.ok("查询成功", Map.of("recommendList", rows));
    }

    /**
     * The article with its restaurant card and the coupons good there (its own and those for all restaurants),
     * the user's like and collection, a page of comments.
     */
    private static JsonObject recommend(State state, Request request) {
        State.Recommend recommend = state.recommend(request.param("recommendId"));
        if (recommend == null) {
            return ApiServer.fail("该推荐不存在");
        }
        List<State.SysCoupon> coupons = new ArrayList<>();
        for (State.SysCoupon coupon : state.sysCoupons()) {
            if (coupon.couponType == 2 || recommend.restaurantId.equals(coupon.restaurantId)) {
                coupons.add(coupon);
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("restaurant", state.restaurant(recommend.restaurantId));
        card.put("sysCouponList", coupons);
        Map<String, Object> object = details(state, request, state.information(recommend.recommendId));
        object.put("recommend", object.remove("information"));
        object.put("restaurant", card);
        return ApiServer.ok("查询成功", object);
    }

    private static JsonObject information(State state, Request request) {
        State.Information article = state.information(request.param("informationId"));
        if (article == null) {
            return ApiServer.fail("该文章不存在");
        }
        return ApiServer.ok("查询成功", details(state, request, article));
    }

    /** Page 1 counts as a view and goes into the user's history. */
    private static Map<String, Object> details(State state, Request request, State.Information article) {
        State.User user = state.user(request.token);
        if (HomeApi.pageNumber(request) == 1) {
            state.view(article);
            user.visit("information", article.informationId);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("information", article);
        object.put("isPraise", state.praised(request.token, article.informationId) ? 1 : 0);
        object.put("isCollecon", user.collected("information", article.informationId) ? 1 : 0);
        object.put("commentList", comments(state, request, state.comments(article.informationId)));
        return object;
    }

    /** Type "0" comments a recommendation, "1" an article. */
    private static JsonObject addComment(State state, Request request) {
        String id = request.param("businessId");
        boolean known = request.param("type").equals("0") ? state.recommend(id) != null
                : request.param("type").equals("1") && state.information(id) != null;
        if (!known) {
            return ApiServer.fail("评论的内容不存在");
        }
        return comment(state, request, id, null);
    }

    private static JsonObject replies(State state, Request request) {
        String id = request.param("CommentId");
        if (state.comment(id) == null) {
            return ApiServer.fail("该评论不存在");
        }
        return ApiServer.ok("查询成功", Map.of("commentList", comments(state, request, state.replies(id))));
    }

    private static JsonObject addReply(State state, Request request) {
        State.Comment parent = state.comment(request.param("replyCommentId"));
        if (parent == null) {
            return ApiServer.fail("该评论不存在");
        }
        return comment(state, request, null, parent.commentId);
    }

    private static JsonObject comment(State state, Request request, String businessId, String replyCommentId) {
        if (request.token.isEmpty()) {
            return ApiServer.fail("请先登录");
        }
        if (request.param("content").trim().isEmpty()) {
            return ApiServer.fail("请输入评论内容");
        }
        state.addComment(state.user(request.token), businessId, replyCommentId, request.param("content").trim());
        return ApiServer.ok("评论成功", null);
    }

    /** Likes an article or a comment once per user. */
    private static JsonObject praise(State state, Request request, String targetId) {
        if (request.token.isEmpty()) {
            return ApiServer.fail("请先登录");
        }
        if (state.information(targetId) == null && state.comment(targetId) == null) {
            return ApiServer.fail("点赞的内容不存在");
        }
        return state.praise(request.token, targetId, true) ? ApiServer.ok("点赞成功", null) : ApiServer.fail("您已经赞过了");
    }

    /** targetId is an article's or a comment's id: they never clash (comment ids start with "c"). */
    private static JsonObject cancelPraise(State state, Request request) {
        return state.praise(request.token, request.param("targetId"), false) ? ApiServer.ok("已取消点赞", null)
                : ApiServer.fail("您还没有点赞");
    }

    /** The page's comments (or replies), newest first, as the viewer sees them. */
    private static List<Map<String, Object>> comments(State state, Request request, List<State.Comment> all) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Comment comment : HomeApi.page(all, request)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("commentId", comment.commentId);
            row.put("userHead", comment.userHead);
            row.put("nickName", comment.nickName);
            row.put("content", comment.content);
            row.put("createDate", comment.createDate);
            row.put("replyCounts", state.replies(comment.commentId).size());
            row.put("praise", state.praises(comment.commentId));
            row.put("isPraise", state.praised(request.token, comment.commentId) ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }
}
