// Stand-in for the utility's HTTP server (not part of the app): accounts. Checks passwords as the
// app sends them, makes and checks SMS codes (printed, not sent), registers, resets passwords,
// signs out and deletes users, and answers the newest app version.
// Register, password reset and account deletion need a code checked for that mobile first, as
// the app's screens do.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountRoutes {
    public static void register(Map<String, Handler> routes, StubServer server) {
        routes.put("/androidConsumer/login", AccountRoutes::login);
        routes.put("/androidConsumer/register", AccountRoutes::register);
        routes.put("/androidConsumer/sendSmsCode", (s, p) -> sendCode(s, p, server));
        routes.put("/androidConsumer/checkSmsCode", (s, p) -> checkCode(s, p, server));
        routes.put("/androidConsumer/forgetPassword", AccountRoutes::resetPassword);
        routes.put("/androidConsumer/loginout", AccountRoutes::logout);
        routes.put("/consumer/deleteById", AccountRoutes::deleteUser);
        routes.put("/androidVersion/getNewestVersion", AccountRoutes::newestVersion);
    }

    /** Makes a new code (printed by the server); an earlier check of that mobile no longer counts. */
    private static Object sendCode(Store store, JSONObject p, StubServer server) throws StubError {
        String mobile = Params.text(p, "mobile");
        store.table("sms_checked").removeAll(store.where("sms_checked", "mobile", mobile));
        server.sendSmsCode(mobile);
        return null;
    }

    /** A right code marks the mobile as checked (table "sms_checked") until an action uses it. */
    private static Object checkCode(Store store, JSONObject p, StubServer server) throws StubError {
        String mobile = Params.text(p, "mobile");
        String sent = server.lastSmsCode(mobile);
        if (sent == null) {
            throw new StubError("请先获取验证码");
        }
        if (!sent.equals(Params.text(p, "checkcode"))) {
            throw new StubError("验证码错误");
        }
        if (store.find("sms_checked", "mobile", mobile) == null) {
            JSONObject row = new JSONObject(true);
            row.put("mobile", mobile);
            store.table("sms_checked").add(row);
        }
        return null;
    }

    /** Uses up the mobile's checked code; refuses when no code was checked for it. */
    static void takeChecked(Store store, String mobile) throws StubError {
        JSONObject row = store.find("sms_checked", "mobile", mobile);
        if (mobile == null || row == null) {
            throw new StubError("请先验证短信验证码");
        }
        store.table("sms_checked").remove(row);
    }

    private static Object login(Store store, JSONObject p) throws StubError {
        String name = Params.text(p, "username");
        String password = Params.text(p, "password");
        JSONObject user = store.find("users", "username", name);
        if (user == null) {
            user = store.find("users", "mobile", name);
        }
        if (user == null || !password.equals(user.getString("password"))) {
            throw new StubError("用户名或密码错误");
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return userView(user);
    }

    private static Object register(Store store, JSONObject p) throws StubError {
        String mobile = Params.text(p, "mobile");
        String password = Params.text(p, "password");
        if (store.find("users", "mobile", mobile) != null || store.find("users", "username", mobile) != null) {
            throw new StubError("该手机号已注册");
        }
        takeChecked(store, mobile);
        JSONObject user = new JSONObject(true);
        user.put("id", store.nextId("users"));
        user.put("username", mobile);
        user.put("password", password);
        user.put("nickname", mobile);
        user.put("truename", "");
        user.put("mobile", mobile);
        user.put("email", "");
        user.put("registerType", 1);
        user.put("token", "");
        store.table("users").add(user);
        return userView(user);
    }

    private static Object resetPassword(Store store, JSONObject p) throws StubError {
        String mobile = Params.text(p, "mobile");
        String password = Params.text(p, "password");
        JSONObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            throw new StubError("该手机号未注册");
        }
        takeChecked(store, mobile);
        user.put("password", password);
        user.put("token", "");
        return null;
    }

    /** The app sends nothing to sign out; a token or user id, when given, ends that user's session. */
    private static Object logout(Store store, JSONObject p) {
        JSONObject user = null;
        if (p.get("token") != null && !p.getString("token").isEmpty()) {
            user = store.find("users", "token", p.getString("token"));
        } else if (p.get("id") != null) {
            user = store.find("users", "id", p.get("id"));
        }
        if (user != null) {
            user.put("token", "");
        }
        return null;
    }

    private static Object deleteUser(Store store, JSONObject p) throws StubError {
        int id = Params.number(p, "id");
        JSONObject user = store.find("users", "id", id);
        if (user == null) {
            throw new StubError("用户不存在");
        }
        takeChecked(store, user.getString("mobile"));
        store.table("users").remove(user);
        store.table("bindings").removeAll(store.where("bindings", "consumerid", id));
        return null;
    }

    private static Object newestVersion(Store store, JSONObject p) throws StubError {
        int apptype = Params.number(p, "apptype", 1);
        JSONObject newest = null;
        List<JSONObject> versions = store.where("versions", "apptype", apptype);
        for (JSONObject v : versions) {
            if (newest == null || v.getDoubleValue("vercode") > newest.getDoubleValue("vercode")) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new StubError("没有版本信息");
        }
        return newest;
    }

    private static JSONObject userView(JSONObject user) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "username", "nickname", "truename", "mobile", "email", "registerType", "token"}) {
            out.put(key, user.get(key));
        }
        return out;
    }
}
