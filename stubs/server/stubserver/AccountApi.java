package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the API stand-in server: accounts — area codes (msgno_list.rm), codes "sent" by SMS
 * (get_smscode.rm; kept in State and printed to the log, in place of the SMS gateway), registration
 * (user_register.rm), login (user_login.rm) and password reset (pwd_reset.rm). Users live in memory,
 * starting with two demo users (password 123456).
 */
final class AccountApi {

    private static final class User {
        final String userId;
        final String msgNo;
        String password;

        User(String userId, String msgNo, String password) {
            this.userId = userId;
            this.msgNo = msgNo;
            this.password = password;
        }
    }

    private final State state;
    /** By account: a phone number (without its area code) or an e-mail address. */
    private final Map<String, User> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AccountApi(State state) {
        this.state = state;
        users.put("13800000000", new User("1", "86", "123456"));
        users.put("2025550100", new User("2", "1", "123456"));
    }

    static void register(ApiServer server) {
        AccountApi api = new AccountApi(server.state());
        server.on("msgno_list.rm", request -> areas());
        server.on("get_smscode.rm", api::smsCode);
        server.on("user_register.rm", api::register);
        server.on("user_login.rm", api::login);
        server.on("pwd_reset.rm", api::reset);
    }

    private static JsonObject areas() {
        List<Map<String, String>> list = new ArrayList<>();
        String[][] areas = {{"中国", "86"}, {"美国", "1"}, {"日本", "81"}, {"英国", "44"}};
        for (String[] area : areas) {
            list.add(Map.of("msgNoName", area[0], "msgNoVal", area[1]));
        }
        return ApiServer.ok("查询成功", Map.of("msgNoList", list));
    }

    /** mobile: the number, DES/CBC/PKCS5Padding in Base64, key the last and IV the first 8 characters of time. */
    private synchronized JsonObject smsCode(Request request) {
        String number;
        try {
            String time = request.param("time");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(time.substring(time.length() - 8).getBytes(StandardCharsets.UTF_8), "DES"),
                    new IvParameterSpec(time.substring(0, 8).getBytes(StandardCharsets.UTF_8)));
            number = new String(cipher.doFinal(Base64.getDecoder().decode(request.param("mobile"))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return ApiServer.fail("号码无法识别");
        }
        String msgNo = request.param("msgNo");
        if (request.param("isReg").equals("true")) {
            if (users.containsKey(number)) {
                return ApiServer.fail("该账号已注册");
            }
        } else if (user(msgNo, number) == null) {
            return ApiServer.fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.sendSmsCode(msgNo, number, code);
        System.out.println("SMS to +" + msgNo + " " + number + ": code " + code);
        return ApiServer.ok("验证码已发送", null);
    }

    private synchronized JsonObject register(Request request) {
        String account = request.param("account");
        String msgNo = request.param("msgNo");
        if (account.isEmpty() || request.param("password").isEmpty()) {
            return ApiServer.fail("请填写账号、验证码和密码");
        }
        if (users.containsKey(account)) {
            return ApiServer.fail("该账号已注册");
        }
        if (!request.param("code").equals(state.lastSmsCode(msgNo, account))) {
            return ApiServer.fail("验证码错误");
        }
        users.put(account, new User(String.valueOf(users.size() + 1), msgNo, request.param("password")));
        return ApiServer.ok("注册成功", null);
    }

    /** Each login opens a session with a new random token; the user's data stays with their userId. */
    private synchronized JsonObject login(Request request) {
        User user = users.get(request.param("account"));
        if (user == null || !user.password.equals(request.param("password"))) {
            return ApiServer.fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        state.openSession(token, user.userId);
        return ApiServer.ok("登录成功", Map.of("userId", user.userId, "userToken", token));
    }

    private synchronized JsonObject reset(Request request) {
        String msgNo = request.param("msgNo");
        String number = request.param("mobile");
        User user = user(msgNo, number);
        if (user == null) {
            return ApiServer.fail("该手机号未注册");
        }
        if (!request.param("code").equals(state.lastSmsCode(msgNo, number))) {
            return ApiServer.fail("验证码错误");
        }
        if (request.param("password").isEmpty()) {
            return ApiServer.fail("请输入新密码");
        }
        user.password = request.param("password");
        return ApiServer.ok("密码已重置，请登录", null);
    }

    /** The user of a phone number with its area code, or null. */
    private User user(String msgNo, String number) {
        User user = users.get(number);
        return user != null && user.msgNo.equals(msgNo) ? user : null;
    }
}
