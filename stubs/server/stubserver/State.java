package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
