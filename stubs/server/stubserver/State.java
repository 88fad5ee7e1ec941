package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
        List<Area> restaurantAreas = new ArrayList<>();
        List<Restaurant> restaurants = new ArrayList<>();
        List<Package> packages = new ArrayList<>();
        List<SysCoupon> sysCoupons = new ArrayList<>();
        List<Information> informations = new ArrayList<>();
        List<Search> searches = new ArrayList<>();
        Map<String, String> helps = new HashMap<>();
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

    /** A restaurant's set meal. */
    public static final class Package {
        public String packagesId;
        public String restaurantId;
        public String packagesNameCn;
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

    /** A bargain coupon taken to share, by the user of the token (empty when none was sent). */
    public static final class CouponShare {
        public final String sysCouponId;
        public final String token;

        CouponShare(String sysCouponId, String token) {
            this.sysCouponId = sysCouponId;
            this.token = token;
        }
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

    public synchronized List<Package> packages() {
        return new ArrayList<>(seed.packages);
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
        couponShares.add(new CouponShare(sysCouponId, token));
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
}
