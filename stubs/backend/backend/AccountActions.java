/*
 * The backend stand-in's answers to the actions of the app's "account" area (see Backend): log-in,
 * registering, passwords, pay password, real-name verification, profile, bank card, feedback and
 * the app's version. Users live in the table "users"; the verification codes the stand-in "sends"
 * (no SMS goes out) are kept in the table "codes" until used.
 */
package backend;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.money;
import static backend.Backend.refuse;

final class AccountActions {
    private static final Random RANDOM = new Random();

    static void register(final Backend b) {
        // NewVersion log-in (sta/msg) and the older screens' re-login (slay/data): one answer for both
        b.on("login", r -> {
            JSONObject user = signIn(b, r.optString("phone"), r.optString("password"));
            return user == null ? refuse("账号或密码错误")
                    : new JSONObject().put("sta", "1").put("slay", "1").put("msg", shown(user)).put("data", shown(user));
        });
        // the older Etongyong.Login
        b.on("Signin", r -> {
            JSONObject user = signIn(b, r.optString("user"), r.optString("password"));
            return user == null ? refuse("账号或密码错误") : new JSONObject().put("slay", "1").put("data", shown(user));
        });
        b.on("user_info", r -> {
            JSONObject user = b.user(r.optString("uid"));
            return user == null ? refuse("用户不存在") : new JSONObject().put("sta", "1").put("msg", shown(user)
                    .put("tixian_yongjin", money(PartnerActions.totals(b, user.getString("id"))[3])));
        });
        // a code for registering, binding a phone or retrieving the pay password (slay), or for a forgotten password (sta)
        b.on("get_bind_code", r -> sendCode(b, r.optString("destnumbers")));
        b.on("yzm", r -> sendCode(b, r.optString("phone")));
        b.on("zhuce", r -> {
            String phone = r.optString("phone");
            if (!useCode(b, phone, r.optString("yanzheng"))) {
                return refuse("验证码错误");
            }
            if (b.find("users", "phone", phone) != null) {
                return refuse("该手机号已注册");
            }
            JSONArray users = b.table("users");
            JSONObject user = new JSONObject(users.getJSONObject(0).toString());
            JSONArray fields = user.names();
            for (int i = 0; i < fields.length(); i++) {
                user.put(fields.getString(i), "");
            }
            user.put("id", b.nextId("users", "id")).put("phone", phone).put("password", r.optString("password"))
                    .put("level", "1").put("qufen", "0").put("is_renzheng", "0")
                    .put("sctime", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("lat", r.optString("lat")).put("lng", r.optString("lng"));
            users.put(user);
            return new JSONObject().put("slay", "1").put("data", shown(user));
        });
        // forgotten password (uid is the phone) and change of password (uid is the user's id)
        b.on("updatepwd", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            if (user == null || !useCode(b, user.getString("phone"), r.optString("msg"))) {
                return refuse("验证码错误");
            }
            user.put("password", r.getString("pwd"));
            return new JSONObject().put("sta", "1").put("msg", "密码修改成功");
        });
        // the older change-password screen (plain query fields, plain answer)
        b.on("changepassword", r -> {
            JSONObject user = signIn(b, r.optString("driverNum"), r.optString("oldPwd"));
            if (user == null || r.optString("newPwd").isEmpty()) {
                return new JSONObject().put("slay", "0");
            }
            user.put("password", r.getString("newPwd"));
            return new JSONObject().put("slay", "1");
        });
        // pay password: is one set, set or change it, set it after real-name verification, retrieve it
        b.on("setpassword", r -> {
            JSONObject user = b.user(r.optString("uid"));
            if (user == null) {
                return refuse("用户不存在");
            }
            return user.optString("paypassword").isEmpty() ? refuse("您还未设置支付密码")
                    : new JSONObject().put("sta", "1").put("msg", "您已设置支付密码");
        });
        b.on("paypassword", r -> {
            JSONObject user = b.user(r.optString("uid"));
            if (user == null) {
                return refuse("用户不存在");
            }
            if ("2".equals(r.optString("status")) && !user.getString("paypassword").equals(r.optString("old_pwd"))) {
                return refuse("旧密码错误");
            }
            user.put("paypassword", r.getString("password"));
            return new JSONObject().put("sta", "1").put("msg", "支付密码设置成功");
        });
        b.on("zhifuma", r -> {
            JSONObject user = b.user(r.optString("uid"));
            if (user == null) {
                return refuse("用户不存在");
            }
            user.put("paypassword", r.getString("mima"));
            return new JSONObject().put("slay", "1").put("msg", "支付密码设置成功");
        });
        b.on("zhifuzhao", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            if (user == null || !useCode(b, user.getString("phone"), r.optString("yanma"))) {
                return refuse("验证码错误");
            }
            user.put("paypassword", r.getString("xinma"));
            return new JSONObject().put("slay", "1").put("msg", "支付密码修改成功");
        });
        // real-name verification, then the phone it is bound to
        b.on("renzheng", r -> {
            JSONObject user = b.user(r.optString("uid"));
            if (user == null) {
                return refuse("用户不存在");
            }
            if (r.optString("name").trim().isEmpty() || r.optString("pid").trim().isEmpty()) {
                return refuse("请输入姓名和身份证号");
            }
            user.put("realname", r.getString("name")).put("idcard", r.getString("pid")).put("is_renzheng", "1");
            return new JSONObject().put("slay", "1").put("msg", "认证成功").put("phone", user.getString("phone"));
        });
        b.on("gengbang", r -> {
            JSONObject user = b.user(r.optString("uid"));
            String phone = r.optString("phone");
            if (user == null || !useCode(b, phone, r.optString("yanzheng"))) {
                return refuse("验证码错误");
            }
            if (b.find("users", "phone", phone) != null) {
                return refuse("该手机号已注册");
            }
            user.put("phone", phone);
            return new JSONObject().put("slay", "1").put("msg", "手机号绑定成功");
        });
        b.on("information", r -> {
            JSONObject user = b.user(r.optString("uid"));
            if (user == null) {
                return refuse("用户不存在");
            }
            for (String field : new String[]{"username", "address", "sex", "liketrip"}) {
                user.put(field, r.optString(field));
            }
            return new JSONObject().put("sta", "1").put("msg", "保存成功");
        });
        // a new head picture (the form's file), shown from then on
        b.on("img", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            if (user == null || b.upload(r.optString("file")) == null) {
                return refuse("上传失败");
            }
            user.put("img", "http://img.example/" + r.getString("file"));
            return new JSONObject().put("sta", "1").put("msg", "上传成功");
        });
        // the bank card a user draws commission to
        b.on("SelectBankcardinfo", r -> {
            JSONObject user = b.user(r.optString("did"));
            if (user == null || user.getString("kahao").isEmpty()) {
                return refuse("未绑定银行卡");
            }
            return new JSONObject().put("slay", "1")
                    .put("data", new JSONObject().put("openname", user.get("kaihuren")).put("openbank", user.get("openbank"))
                            .put("bank", user.get("bank")).put("cardnum", user.get("kahao")))
                    .put("startline", b.find("settings", "key", "startline").get("value"))
                    .put("ratio", b.find("settings", "key", "ratio").get("value"));
        });
        b.on("UpdateBankcardinfo", r -> {
            JSONObject user = b.user(r.optString("did"));
            if (user == null) {
                return refuse("用户不存在");
            }
            user.put("kaihuren", r.optString("openname")).put("kahao", r.optString("cardnum"))
                    .put("openbank", r.optString("openbank")).put("bank", r.optString("bank"));
            return new JSONObject().put("slay", "1").put("msg", "绑定成功");
        });
        b.on("fankui", r -> {
            b.table("feedback").put(new JSONObject().put("uid", r.optString("uid"))
                    .put("title", r.optString("title")).put("neirong", r.optString("neirong")));
            return new JSONObject().put("slay", "1").put("msg", "感谢您的反馈");
        });
        b.on("HelpApp", r -> new JSONObject().put("sta", "1").put("data", b.find("settings", "key", "help").get("value")));
        // the newest version of the app (type 1: Android)
        b.on("get_edition", r -> {
            JSONObject edition = b.find("editions", "type", r.optString("type"));
            return edition == null ? refuse("没有版本信息") : new JSONObject().put("slay", "1").put("list", edition);
        });
    }

    /** The user with this phone and password, or null. */
    private static JSONObject signIn(Backend b, String phone, String password) {
        JSONObject user = b.find("users", "phone", phone);
        return user != null && !password.isEmpty() && password.equals(user.optString("password")) ? user : null;
    }

    /** A user as the app is shown it: without the passwords; the older screens name the vouchers xiaofeiquan. */
    private static JSONObject shown(JSONObject user) throws Exception {
        JSONObject shown = new JSONObject(user.toString()).put("xiaofeiquan", user.opt("xfquan"));
        shown.remove("password");
        shown.remove("paypassword");
        return shown;
    }

    private static JSONObject sendCode(Backend b, String phone) throws Exception {
        if (!phone.matches("1\\d{10}")) {
            return refuse("手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject sent = b.find("codes", "phone", phone);
        if (sent == null) {
            b.table("codes").put(sent = new JSONObject().put("phone", phone));
        }
        sent.put("code", code);
        return new JSONObject().put("sta", "1").put("slay", "1").put("msg", "验证码已发送");
    }

    /** Whether the code is the one last sent to the phone; a code serves once. */
    private static boolean useCode(Backend b, String phone, String code) throws Exception {
        JSONObject sent = b.find("codes", "phone", phone);
        if (sent == null || code.isEmpty() || !code.equals(sent.optString("code"))) {
            return false;
        }
        sent.put("code", "");
        return true;
    }
}
