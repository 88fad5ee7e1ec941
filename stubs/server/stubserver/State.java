package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API stand-in server: the server's data, in memory, seeded from the classpath resource
 * "/stubserver/seed.json". Every access is synchronized; lists handed out are copies.
 */
public final class State {

    /** The seed file's shape: one field per top-level key. */
    private static final class Seed {
        List<Country> countries = new ArrayList<>();
        List<Slider> sliders = new ArrayList<>();
        List<Problem> problems = new ArrayList<>();
        List<Phrase> phrases = new ArrayList<>();
        List<Store> stores = new ArrayList<>();
        List<Help> helpList = new ArrayList<>();
        List<Coupon> welcomeCoupons = new ArrayList<>();
        List<Area> restaurantAreas = new ArrayList<>();
        List<Restaurant> restaurants = new ArrayList<>();
        List<SysCoupon> sysCoupons = new ArrayList<>();
        List<Information> informations = new ArrayList<>();
        List<Search> searches = new ArrayList<>();
        Map<String, String> helps = new HashMap<>();
        List<Recommend> recommends = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    public static final class Country {
        public String areaId;
        public String areaName;
        public List<City> cities = new ArrayList<>();
    }

    public static final class City {
        public String areaId;
        public String areaName;
        public String areaNameEn;
        public String lat;
        public String lng;
    }

    /** A banner slide; sliderType names the banner (App_index, App_landmark, App_recommend). */
    public static final class Slider {
        public String sliderId;
        public String sliderTitle;
        public String content;
        public String sliderImg;
        public String sliderType;
        public int sendStatus;
        public String createDate;
        public String jumpType;
        public String href;
    }

    /** A common question asked in restaurants. */
    public static final class Problem {
        public String problemTitleCn;
        public String problemTitleEn;
    }

    /** A Chinese word or phrase and its English. */
    public static final class Phrase {
        public String zh;
        public String en;
    }

    /** A restaurant's own details, keyed by its restaurantId: hours, phone, menu, packages and reviews. */
    public static final class Store {
        public String restaurantId;
        public String addressEn;
        public String phone;
        /** Seven comma-separated entries, Monday first and Sunday last. */
        public String businessHours;
        public List<FoodType> foodTypes = new ArrayList<>();
        public List<Food> foods = new ArrayList<>();
        public List<Deal> packages = new ArrayList<>();
        public List<Review> reviews = new ArrayList<>();
    }

    public static final class FoodType {
        public String foodTypeId;
        public String foodTypeNameCn;
        public String foodTypeNameEn;
    }

    /** A dish; isTop "1" puts it on the hot-sell list. */
    public static final class Food {
        public String foodId;
        public String foodTypeId;
        public String foodNameCn;
        public String foodNameEn;
        public String head;
        public String remark;
        public String synopsisEn;
        public double price;
        public String isTop;
    }

    /** A set meal: dishes (foodId, count) at one price. */
    public static final class Deal {
        public String packagesId;
        public String packagesNameCn;
        public String content;
        public String head;
        public String remark;
        public String beCareful;
        public double amount;
        public int saleCount;
        public int isNeedGratuity;
        public int isSubscribe;
        public List<DealItem> items = new ArrayList<>();
    }

    public static final class DealItem {
        public String foodId;
        public int count;
    }

    /** A review of a restaurant; imgs holds comma-separated image paths. */
    public static final class Review {
        public String nickName;
        public String userHead;
        public String createDate;
        public String content;
        public String imgs;
        public int environmentGrade;
        public int serviceGrade;
        public int tasteGrade;
    }

    /** A question asked in restaurants (type "3": seat enquiry) with its answers to choose from. */
    public static final class Help {
        public String type;
        public String question;
        public String questionEn;
        public List<Answer> answerList = new ArrayList<>();
    }

    public static final class Answer {
        public String answer;
        public String answerEn;
    }

    /** A user's coupon: so much off (couponPrice) from a spend (targetPrice); restaurantId "" for any. */
    public static final class Coupon {
        public String couponId;
        public String couponName;
        public double couponPrice;
        public String targetPrice;
        public String createDate;
        public String restaurantId;
        public int isUse;
    }

    public static final class CartLine {
        public String shoppingCartId;
        public String restaurantId;
        public String foodId;
        public String foodNameCn;
        public String foodNameEn;
        public String head;
        public double price;
        public int count;
    }

    /**
     * An order: orderType "ShoppingCart", "SysCoupon" or "Packages"; status -1 cancelled, 0 unpaid,
     * 1 to consume, 20 completed, 21 reviewed; sysCouponId or packagesId name what was bought.
     */
    public static final class Order {
        public String orderId;
        public String orderNo;
        public String orderType;
        public String restaurantId;
        public String orderName;
        public String img;
        public String sysCouponId;
        public String packagesId;
        public int count;
        public double amountUsd;
        public double payAmountUsd;
        public int payStatus;
        public int status;
        public int isEvaluate;
        public String createDate;
    }

    /**
     * One user's data (by token): cart, orders, coupons, collections and browse history. Each method
     * is synchronized on the record; lists handed out are copies.
     */
    public static final class User {
        public final String nickName;
        public final String userHead;
        private final List<CartLine> cart = new ArrayList<>();
        private final List<Order> orders = new ArrayList<>();
        private final List<Coupon> coupons = new ArrayList<>();
        /** "type id" entries, oldest first. */
        private final Set<String> collections = new LinkedHashSet<>();
        private final Set<String> history = new LinkedHashSet<>();

        User(String nickName, String userHead) {
            this.nickName = nickName;
            this.userHead = userHead;
        }

        /** The cart lines of one restaurant, or of all when restaurantId is null. */
        public synchronized List<CartLine> cart(String restaurantId) {
            List<CartLine> lines = new ArrayList<>();
            for (CartLine line : cart) {
                if (restaurantId == null || line.restaurantId.equals(restaurantId)) {
                    lines.add(line);
                }
            }
            return lines;
        }

        /** The cart line of the dish, or null. */
        public synchronized CartLine cartLine(String foodId) {
            return cart.stream().filter(line -> line.foodId.equals(foodId)).findFirst().orElse(null);
        }

        synchronized void addCartLine(CartLine line) {
            cart.add(line);
        }

        synchronized boolean removeCartLine(String shoppingCartId) {
            return cart.removeIf(line -> line.shoppingCartId.equals(shoppingCartId));
        }

        /** Takes out the lines of one restaurant, or of all when restaurantId is null. */
        synchronized List<CartLine> takeCart(String restaurantId) {
            List<CartLine> lines = cart(restaurantId);
            cart.removeAll(lines);
            return lines;
        }

        synchronized void addOrder(Order order) {
            orders.add(0, order);
        }

        /** Newest first. */
        public synchronized List<Order> orders() {
            return new ArrayList<>(orders);
        }

        public synchronized Order order(String orderId) {
            return orders.stream().filter(o -> o.orderId.equals(orderId)).findFirst().orElse(null);
        }

        synchronized void addCoupon(Coupon coupon) {
            coupons.add(coupon);
        }

        public synchronized List<Coupon> coupons() {
            return new ArrayList<>(coupons);
        }

        /** Sets or clears a collection; false if it was already so. */
        public synchronized boolean collect(String targetType, String targetId, boolean on) {
            return on ? collections.add(targetType + " " + targetId) : collections.remove(targetType + " " + targetId);
        }

        public synchronized boolean collected(String targetType, String targetId) {
            return collections.contains(targetType + " " + targetId);
        }

        /** The ids collected under the type, newest first. */
        public synchronized List<String> collections(String targetType) {
            return ids(collections, targetType);
        }

        /** Records a look at a restaurant ("restaurant") or an article ("information"). */
        public synchronized void visit(String targetType, String targetId) {
            history.remove(targetType + " " + targetId);
            history.add(targetType + " " + targetId);
        }

        /** The ids looked at under the type, most recent first. */
        public synchronized List<String> history(String targetType) {
            return ids(history, targetType);
        }

        private static List<String> ids(Set<String> entries, String targetType) {
            List<String> ids = new ArrayList<>();
            for (String entry : entries) {
                if (entry.startsWith(targetType + " ")) {
                    ids.add(0, entry.substring(targetType.length() + 1));
                }
            }
            return ids;
        }
    }

    /** An area of a city with its restaurants (restaurantAreaId); lat/lng is its centre. */
    public static final class Area {
        public String restaurantAreaId;
        public String restaurantAreaNameCn;
        public String restaurantAreaNameEn;
        public String icon;
        public String remark;
        public int indexs;
        public String createDate;
        public double lat;
        public double lng;
    }

    /** A restaurant; cost is per person, isSubscribe/isCooperated are "1" or "0", hot counts its visits. */
    public static final class Restaurant {
        public String restaurantId;
        public String head;
        public String restaurantNameCn;
        public String restaurantNameEn;
        public double score;
        public String cost;
        public double lat;
        public double lng;
        public String cityName;
        public String restaurantTypeNameCn;
        public String remark;
        public double gratuity;
        public String isSubscribe;
        public String isCooperated;
        public String restaurantAreaId;
        public int hot;
    }

    /**
     * A coupon on sale: couponType 1 for one restaurant (restaurantId), 2 for all, 3 a bargain coupon;
     * targetPrice is its face value, couponPrice what it costs.
     */
    public static final class SysCoupon {
        public String sysCouponId;
        public String sysCouponName;
        public String img;
        public int couponType;
        public double couponPrice;
        public String targetPrice;
        public int saleCount;
        public String days;
        public String createDate;
        public String restaurantId;
    }

    /** An article; informationType 3 is an influencer restaurant, 4 a landmark. */
    public static final class Information {
        public String informationId;
        public String informationType;
        public String title;
        public String content;
        public String remark;
        public String head;
        public String video;
        public int views;
        public int praise;
        public int collection;
    }

    /** A searched word and how often it was searched. */
    public static final class Search {
        public String searchsVal;
        public int count;

        Search(String searchsVal, int count) {
            this.searchsVal = searchsVal;
            this.count = count;
        }
    }

    /** A bargain coupon taken to share, by the user of the token (empty when none was sent), at time (ms). */
    public static final class CouponShare {
        public final String sysCouponId;
        public final String token;
        public final long time;

        CouponShare(String sysCouponId, String token, long time) {
            this.sysCouponId = sysCouponId;
            this.token = token;
            this.time = time;
        }
    }

    /** A recommended restaurant: an article (recommendId is its informationId) about one of the restaurants. */
    public static final class Recommend {
        public String recommendId;
        public String restaurantId;
    }

    /** A comment on an article (businessId) or a reply to a comment (replyCommentId). */
    public static final class Comment {
        public String commentId;
        public String businessId;
        public String replyCommentId;
        public String nickName;
        public String userHead;
        public String content;
        public String createDate;
    }

    public static final class Feedback {
        public final String content;
        public final String token;
        public final long time;

        Feedback(String content, String token, long time) {
            this.content = content;
            this.token = token;
            this.time = time;
        }
    }

    private final Seed seed;
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<CouponShare> couponShares = new ArrayList<>();
    /** The last code "sent" by SMS, by area code and number. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** Login token → the account's userId: a user keeps their data across logins. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The ids of the articles and comments each user (token) likes. */
    private final Map<String, Set<String>> praises = new HashMap<>();
    /** Files sent to the server (review photos), by their path under the server root. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastId = 1000;

    private State(Seed seed) {
        this.seed = seed;
    }

    static State load() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            return new State(new Gson().fromJson(in, Seed.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized List<Country> countries() {
        return new ArrayList<>(seed.countries);
    }

    /** The cities of one country; empty if the id is unknown. */
    public synchronized List<City> cities(String countryId) {
        for (Country country : seed.countries) {
            if (country.areaId.equals(countryId)) {
                return new ArrayList<>(country.cities);
            }
        }
        return new ArrayList<>();
    }

    /** The cities of all countries whose Chinese or English name contains the text, ignoring case. */
    public synchronized List<City> findCities(String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<City> found = new ArrayList<>();
        for (Country country : seed.countries) {
            for (City city : country.cities) {
                if (city.areaName.toLowerCase(Locale.ROOT).contains(needle)
                        || city.areaNameEn.toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(city);
                }
            }
        }
        return found;
    }

    public synchronized List<Slider> sliders() {
        return new ArrayList<>(seed.sliders);
    }

    public synchronized List<Problem> problems() {
        return new ArrayList<>(seed.problems);
    }

    public synchronized List<Phrase> phrases() {
        return new ArrayList<>(seed.phrases);
    }

    public synchronized List<Area> restaurantAreas() {
        return new ArrayList<>(seed.restaurantAreas);
    }

    public synchronized List<Restaurant> restaurants() {
        return new ArrayList<>(seed.restaurants);
    }

    public synchronized List<SysCoupon> sysCoupons() {
        return new ArrayList<>(seed.sysCoupons);
    }

    public synchronized List<Information> informations() {
        return new ArrayList<>(seed.informations);
    }

    /** The searched words, most searched first. */
    public synchronized List<Search> searches() {
        List<Search> list = new ArrayList<>();
        for (Search search : seed.searches) {
            list.add(new Search(search.searchsVal, search.count));
        }
        list.sort(Comparator.comparingInt((Search s) -> s.count).reversed());
        return list;
    }

    /** Counts one more search for the word (ignoring case). */
    public synchronized void addSearch(String word) {
        for (Search search : seed.searches) {
            if (search.searchsVal.equalsIgnoreCase(word)) {
                search.count++;
                return;
            }
        }
        seed.searches.add(new Search(word, 1));
    }

    /** The help text (HTML) under the key, or null. */
    public synchronized String help(String key) {
        return seed.helps.get(key);
    }

    public synchronized void addCouponShare(String sysCouponId, String token) {
        couponShares.add(new CouponShare(sysCouponId, token, System.currentTimeMillis()));
    }

    /** The coupons taken to share so far, oldest first. */
    public synchronized List<CouponShare> couponShares() {
        return new ArrayList<>(couponShares);
    }

    public synchronized void addFeedback(String content, String token) {
        feedback.add(new Feedback(content, token, System.currentTimeMillis()));
    }

    /** The feedback kept so far, oldest first. */
    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    synchronized void sendSmsCode(String msgNo, String number, String code) {
        smsCodes.put(msgNo + " " + number, code);
    }

    /** The last code sent to the number (an e-mail address has msgNo ""), or null: what its owner reads. */
    public synchronized String lastSmsCode(String msgNo, String number) {
        return smsCodes.get(msgNo + " " + number);
    }

    /** A new id, unique across the server's records. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** Today as yyyy-MM-dd. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The user of a token ("" for requests sent without one), made on first use with the welcome coupons. */
    public synchronized User user(String token) {
        String key = sessions.getOrDefault(token, token);
        User user = users.get(key);
        if (user == null) {
            user = new User("食客" + (users.size() + 1), "images/user_" + (users.size() + 1) + ".png");
            for (Coupon welcome : seed.welcomeCoupons) {
                Coupon coupon = new Coupon();
                coupon.couponId = newId();
                coupon.couponName = welcome.couponName;
                coupon.couponPrice = welcome.couponPrice;
                coupon.targetPrice = welcome.targetPrice;
                coupon.createDate = today();
                coupon.restaurantId = welcome.restaurantId;
                user.addCoupon(coupon);
            }
            users.put(key, user);
        }
        return user;
    }

    synchronized void openSession(String token, String userId) {
        sessions.put(token, "user " + userId);
    }

    /** The details of a restaurant, or null. */
    public synchronized Store store(String restaurantId) {
        return seed.stores.stream().filter(s -> s.restaurantId.equals(restaurantId)).findFirst().orElse(null);
    }

    /** A dish of any restaurant, or null. */
    public synchronized Food food(String foodId) {
        for (Store store : seed.stores) {
            for (Food food : store.foods) {
                if (food.foodId.equals(foodId)) {
                    return food;
                }
            }
        }
        return null;
    }

    /** The restaurant whose menu holds the dish, or null. */
    public synchronized Store storeOfFood(String foodId) {
        return seed.stores.stream().filter(s -> s.foods.stream().anyMatch(f -> f.foodId.equals(foodId)))
                .findFirst().orElse(null);
    }

    /** A package of any restaurant, or null. */
    public synchronized Deal deal(String packagesId) {
        for (Store store : seed.stores) {
            for (Deal deal : store.packages) {
                if (deal.packagesId.equals(packagesId)) {
                    return deal;
                }
            }
        }
        return null;
    }

    /** The restaurant that sells the package, or null. */
    public synchronized Store storeOfDeal(String packagesId) {
        return seed.stores.stream().filter(s -> s.packages.stream().anyMatch(d -> d.packagesId.equals(packagesId)))
                .findFirst().orElse(null);
    }

    /** The restaurant's reviews, newest first. */
    public synchronized List<Review> reviews(String restaurantId) {
        Store store = store(restaurantId);
        return store == null ? new ArrayList<>() : new ArrayList<>(store.reviews);
    }

    public synchronized void addReview(String restaurantId, Review review) {
        store(restaurantId).reviews.add(0, review);
    }

    public synchronized List<Help> helpList(String type) {
        List<Help> found = new ArrayList<>();
        for (Help help : seed.helpList) {
            if (help.type.equals(type)) {
                found.add(help);
            }
        }
        return found;
    }

    public synchronized void putUpload(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    /** A file sent to the server, by its path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The article, or null. */
    public synchronized Information information(String informationId) {
        for (Information information : seed.informations) {
            if (information.informationId.equals(informationId)) {
                return information;
            }
        }
        return null;
    }

    /** The restaurant, or null. */
    public synchronized Restaurant restaurant(String restaurantId) {
        for (Restaurant restaurant : seed.restaurants) {
            if (restaurant.restaurantId.equals(restaurantId)) {
                return restaurant;
            }
        }
        return null;
    }

    public synchronized List<Recommend> recommends() {
        return new ArrayList<>(seed.recommends);
    }

    /** The recommendation, or null. */
    public synchronized Recommend recommend(String recommendId) {
        for (Recommend recommend : seed.recommends) {
            if (recommend.recommendId.equals(recommendId)) {
                return recommend;
            }
        }
        return null;
    }

    /** The comment or reply, or null. */
    public synchronized Comment comment(String commentId) {
        for (Comment comment : seed.comments) {
            if (comment.commentId.equals(commentId)) {
                return comment;
            }
        }
        return null;
    }

    /** An article's comments, newest first. */
    public synchronized List<Comment> comments(String businessId) {
        List<Comment> found = new ArrayList<>();
        for (Comment comment : seed.comments) {
            if (businessId.equals(comment.businessId)) {
                found.add(0, comment);
            }
        }
        return found;
    }

    /** A comment's replies, newest first. */
    public synchronized List<Comment> replies(String commentId) {
        List<Comment> found = new ArrayList<>();
        for (Comment comment : seed.comments) {
            if (commentId.equals(comment.replyCommentId)) {
                found.add(0, comment);
            }
        }
        return found;
    }

    /** Adds the user's comment on an article, or reply (businessId null) to a comment; ids are "c1", "c2"... */
    synchronized void addComment(User user, String businessId, String replyCommentId, String content) {
        Comment comment = new Comment();
        comment.commentId = "c" + (seed.comments.size() + 1);
        comment.businessId = businessId;
        comment.replyCommentId = replyCommentId;
        comment.nickName = user.nickName;
        comment.userHead = user.userHead;
        comment.content = content;
        comment.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        seed.comments.add(comment);
    }

    /** Likes (on) or unlikes an article (counted in its praise) or a comment for the user; false if it was so already. */
    synchronized boolean praise(String token, String targetId, boolean on) {
        Set<String> liked = praises.computeIfAbsent(sessions.getOrDefault(token, token), t -> new HashSet<>());
        boolean changed = on ? liked.add(targetId) : liked.remove(targetId);
        Information information = information(targetId);
        if (changed && information != null) {
            information.praise += on ? 1 : -1;
        }
        return changed;
    }

    public synchronized boolean praised(String token, String targetId) {
        return praises.getOrDefault(sessions.getOrDefault(token, token), Set.of()).contains(targetId);
    }

    /** How many users like the comment. */
    public synchronized int praises(String commentId) {
        int count = 0;
        for (Set<String> liked : praises.values()) {
            count += liked.contains(commentId) ? 1 : 0;
        }
        return count;
    }

    /** Counts a user's collection of the article in (on) or out. */
    synchronized void countCollection(Information information, boolean on) {
        information.collection += on ? 1 : -1;
    }

    /** Counts a view of the article's details. */
    synchronized void view(Information information) {
        information.views++;
    }
}
