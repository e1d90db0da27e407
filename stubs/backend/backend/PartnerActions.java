/*
 * The backend stand-in's answers to the actions of the app's "partner" area (see Backend): the
 * user's team, commission, withdrawal, rebates, vouchers, LuRong and ad value, coupons, upgrades,
 * the travel adviser and the share posters. The team lives in "partners" (pid: the upper level's
 * user id, jibie: 会员, 市级代理, 社区代理 or 旅行顾问), commission in "commissions" (leixing 1
 * recharge, 2 investment; dongjie 1 frozen, 2 thawed), withdrawals in "withdrawals" (status 1 in
 * progress, 2 done, 3 failed; the money goes out through a payment service, so a request is only
 * recorded), rebates in "rebates", voucher, LuRong and ad-value movements in "vouchers" (kind
 * xfquan, lurong or guanggao; status 1 in, 2 out), shop coupons in "coupons", discount coupons in
 * "discounts", the levels one can buy in "levels" (with their price, years and members needed) and their orders in "upgrades" (they stay
 * unpaid). Every sum an answer shows is added up here from those records.
 */
package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.amount;
import static backend.Backend.date;
import static backend.Backend.money;
import static backend.Backend.page;
import static backend.Backend.refuse;

final class PartnerActions {
    private static final String SECONDS = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTES = "yyyy-MM-dd HH:mm";
    /** An ad value is "expiring soon" this many days before its end. */
    private static final long SOON = 30L * 24 * 3600;

    static void register(final Backend b) {
        // the team: lower levels by category, and one level at a time
        b.on("huoshu", r -> {
            JSONObject data = new JSONObject();
            for (JSONObject p : rows(b, "partners", "pid", id(b, r.optString("did")))) {
                JSONObject row = new JSONObject().put("id", p.get("id")).put("name", p.get("name")).put("phone", p.get("phone"))
                        .put("daoqiri", p.get("daoqiri")).put("accountname", p.get("username"))
                        .put("accountrealname", p.get("name")).put("accountphone", p.get("phone")).put("orgname", p.get("orgname"))
                        .put("renshu", String.valueOf(rows(b, "partners", "pid", p.getString("id")).size()));
                group(data, p.getString("jibie")).put(row);
                if (!p.getString("jibie").equals("会员")) {
                    group(data, "代理").put(row);
                }
            }
            return ok().put("data", data);
        });
        b.on("team", r -> {
            JSONArray msg = new JSONArray();
            for (JSONObject p : rows(b, "partners", "pid", r.optString("uid"))) {
                msg.put(new JSONObject().put("id", p.get("id")).put("level", p.get("level")).put("username", p.get("username"))
                        .put("phone", p.get("phone")).put("sctime", p.get("daoqiri")));
            }
            return ok().put("msg", msg);
        });
        // each partner's achievement: the commission earned through them, highest first (a partner's id lists their own team)
        b.on("hehuo", r -> {
            String uid = r.optString("uid");
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject p : rows(b, "partners", "pid", uid)) {
                double sum = 0;
                for (JSONObject c : rows(b, "commissions", "uid", uid)) {
                    sum += c.getString("from").equals(p.getString("id")) ? amount(c.getString("yongjin")) : 0;
                }
                ranked.add(new JSONObject().put("id", p.get("id")).put("username", p.get("username"))
                        .put("phone", p.get("phone")).put("zprice", money(sum)));
            }
            ranked.sort((x, y) -> Double.compare(amount(y.optString("zprice")), amount(x.optString("zprice"))));
            return ok().put("msg", new JSONArray(ranked));
        });

        // commission: the totals, the records, the frozen ones
        b.on("huoyong", r -> {
            double[] t = totals(b, id(b, r.optString("did")));
            return ok().put("msg", "").put("xinxi", new JSONObject().put("zongyong", money(t[0])).put("dongjie", money(t[1]))
                    .put("yiti", money(t[2])).put("keti", money(t[3])));
        });
        b.on("chazongyong", r -> commissions(b, r, c -> r.optString("leixing").isEmpty() || c.optString("leixing").equals(r.optString("leixing")), "1"));
        b.on("dongjie", r -> commissions(b, r, c -> r.optString("leixing").equals("3") ? c.optString("dongjie").equals("1")
                : r.optString("leixing").equals("4") ? c.optString("dongjie").equals("2") : !c.optString("dongjie").equals("0"), "3"));

        // withdrawal: what may be drawn, the request, the records
        b.on("yongjin", r -> {
            double[] t = totals(b, id(b, r.optString("uid")));
            return ok().put("msg", new JSONObject().put("price", money(t[3])).put("min", setting(b, "rates", "min"))
                    .put("smin", setting(b, "settings", "startline")).put("slv", setting(b, "settings", "ratio")));
        });
        b.on("ztixian", r -> {
            String uid = id(b, r.optString("uid"));
            double price = amount(r.optString("zprice"));
            if (uid.isEmpty()) {
                return refuse("用户不存在");
            }
            if (price < amount(setting(b, "rates", "min"))) {
                return refuse("最低提现" + setting(b, "rates", "min") + "元");
            }
            if (price > totals(b, uid)[3]) {
                return refuse("可提佣金不足");
            }
            double start = amount(setting(b, "settings", "startline"));
            double end = price > start ? price - (price - start) * amount(setting(b, "settings", "ratio")) : price;
            long now = now();
            b.table("withdrawals").put(new JSONObject().put("id", b.nextId("withdrawals", "id")).put("uid", uid)
                    .put("zprice", money(price)).put("endprice", money(end)).put("status", "1")
                    .put("time", String.valueOf(now)).put("addtime", date(now, MINUTES)).put("content", ""));
            return ok().put("msg", "申请成功");
        });
        b.on("txlist", r -> {
            List<JSONObject> found = newestFirst(rows(b, "withdrawals", "uid", id(b, r.optString("user_id"))));
            found.removeIf(w -> !r.optString("status").isEmpty() && !w.optString("status").equals(r.optString("status")));
            JSONArray shuzu = new JSONArray();
            for (JSONObject w : page(found, r.optString("p"), r.optString("pagesize"))) {
                shuzu.put(new JSONObject().put("hid", w.get("id")).put("ist", "").put("jinlei", "2").put("leibie", "")
                        .put("mingcheng", "佣金提现").put("name", "提现至银行卡").put("yongjin", w.get("zprice"))
                        .put("qubei", w.get("content")).put("time", w.get("time")).put("titai", w.get("status")));
            }
            return ok().put("list", new JSONObject().put("count", String.valueOf(found.size())).put("shuzu", shuzu));
        });

        // rebates on orders (way Dd custom trips, XC trips, Sd goods), moved into commission all at once
        b.on("yjrecord", r -> {
            List<JSONObject> found = newestFirst(rows(b, "rebates", "uid", id(b, r.optString("uid"))));
            found.removeIf(x -> !x.optString("way").equals(r.optString("way"))
                    || !within(x, "time", r.optString("star_time"), r.optString("end_time")));
            String open = money(unmoved(b, r));
            JSONArray msg = new JSONArray();
            for (JSONObject x : page(found, r.optString("p"), r.optString("num"))) {
                msg.put(new JSONObject().put("username", x.get("username")).put("memoney", x.get("memoney"))
                        .put("add_time", date(x.getLong("time"), MINUTES)).put("zprice", open));
            }
            return ok().put("msg", msg);
        });
        b.on("yjall", r -> {
            double open = unmoved(b, r);
            if (open == 0) {
                return refuse("暂无可转出的返佣");
            }
            if (amount(r.optString("zprice")) != open) {
                return refuse("可转出金额已变化，请刷新");
            }
            String uid = id(b, r.optString("uid"));
            for (JSONObject x : rows(b, "rebates", "uid", uid)) {
                if (x.getString("way").equals(r.optString("way"))) {
                    x.put("moved", "1");
                }
            }
            b.table("commissions").put(new JSONObject().put("id", b.nextId("commissions", "id")).put("uid", uid).put("from", "")
                    .put("name", "返佣转出").put("mingcheng", "返佣转出").put("leixing", "1").put("yongjin", money(open))
                    .put("time", String.valueOf(now())).put("dongjie", "0").put("qubei", ""));
            return ok().put("msg", "转出成功");
        });

        // vouchers, LuRong and ad value: the movements, and giving vouchers or LuRong to another user
        b.on("xfquan", r -> {
            JSONArray msg = new JSONArray();
            for (JSONObject v : movements(b, "xfquan", r.optString("uid"), r.optString("status"))) {
                msg.put(new JSONObject().put("num", v.get("num")).put("neirong", v.get("neirong"))
                        .put("bg_time", date(v.getLong("time"), MINUTES)));
            }
            return ok().put("msg", msg);
        });
        b.on("lurongs", r -> {
            JSONArray msg = new JSONArray();
            for (JSONObject v : movements(b, "lurong", r.optString("uid"), r.optString("status"))) {
                msg.put(new JSONObject().put("num", v.get("num")).put("add_time", date(v.getLong("time"), MINUTES))
                        .put("end_time", v.optString("end_time", v.getString("time"))));
            }
            return ok().put("msg", msg);
        });
        b.on("julu", r -> {
            String kind = new String[]{"", "lurong", "guanggao", "xfquan"}[Math.max(0, Math.min(3, (int) amount(r.optString("leibie"))))];
            String state = r.optString(kind.equals("lurong") ? "luzhuang" : kind.equals("guanggao") ? "gaozhuang" : "xiaozhuang");
            long now = now();
            List<JSONObject> found = movements(b, kind, r.optString("hid"), kind.equals("guanggao") ? "1" : state);
            found.removeIf(v -> kind.equals("guanggao") && (state.equals("2") ? v.optLong("end_time") < now || v.optLong("end_time") > now + SOON
                    : state.equals("3") && v.optLong("end_time") >= now));
            JSONArray list = new JSONArray();
            for (JSONObject v : page(found, r.optString("page"), r.optString("limit"))) {
                list.put(new JSONObject().put("neirong", v.get("neirong")).put("time", v.get("time")).put("chongshu", v.get("num")));
            }
            return ok().put("list", list).put("changdu", String.valueOf(found.size()));
        });
        b.on("zhuanbi", r -> ok().put("data", new JSONObject().put("lurongbi", setting(b, "rates", "lurongbi"))
                .put("quanbi", setting(b, "rates", "quanbi"))));
        b.on("zeng", r -> {
            JSONObject from = b.user(r.optString("uid"));
            JSONObject to = b.find("users", "phone", r.optString("phone"));
            String kind = r.optString("status").equals("1") ? "lurong" : "xfquan";
            double price = amount(r.optString("price"));
            if (from == null || from.optString("paypassword").isEmpty() || !from.getString("paypassword").equals(r.optString("paypassword"))) {
                return refuse("支付密码错误");
            }
            if (to == null || to == from) {
                return refuse("对方账号不存在");
            }
            double total = price * (1 + amount(setting(b, "rates", kind.equals("lurong") ? "lurongbi" : "quanbi")) / 100);
            if (price <= 0 || total > amount(from.optString(kind))) {
                return refuse("余额不足");
            }
            long now = now();
            from.put(kind, money(amount(from.optString(kind)) - total));
            to.put(kind, money(amount(to.optString(kind)) + price));
            b.table("vouchers").put(new JSONObject().put("id", b.nextId("vouchers", "id")).put("uid", from.getString("id")).put("kind", kind)
                    .put("status", "2").put("num", money(total)).put("neirong", "转赠给" + to.getString("phone")).put("time", now));
            b.table("vouchers").put(new JSONObject().put("id", b.nextId("vouchers", "id")).put("uid", to.getString("id")).put("kind", kind)
                    .put("status", "1").put("num", money(price)).put("neirong", "获赠自" + from.getString("phone"))
                    .put("time", now).put("end_time", now + 365L * 24 * 3600));
            return ok().put("msg", "转赠成功");
        });

        // shop coupons by state (1 unused, 2 used, 3 expired), and discount coupons
        b.on("CouponList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : coupons(b, r)) {
                if (state(c).equals(r.optString("status"))) {
                    list.put(new JSONObject(c.toString()).put("status", state(c)));
                }
            }
            return ok().put("coupon_list", list);
        });
        b.on("CouponCount", r -> {
            int[] n = new int[4];
            for (JSONObject c : coupons(b, r)) {
                n[Integer.parseInt(state(c))]++;
            }
            return ok().put("info", new JSONObject().put("未使用", String.valueOf(n[1])).put("已使用", String.valueOf(n[2]))
                    .put("已过期", String.valueOf(n[3])));
        });
        b.on("zhekoulist", r -> {
            JSONArray own = new JSONArray(), given = new JSONArray();
            for (JSONObject d : rows(b, "discounts", "uid", id(b, r.optString("yid")))) {
                (d.getString("sname").isEmpty() ? own : given).put(d);
            }
            return ok().put("list", new JSONObject().put("benshen", own).put("zengsong", given));
        });

        // levels: the user's, the next one and its terms, buying one (the order stays unpaid)
        b.on("jibie", r -> {
            JSONObject user = b.user(r.optString("did"));
            if (user == null) {
                return refuse("用户不存在");
            }
            return ok().put("img", user.get("img")).put("xinxi", new JSONObject()
                    .put("jibie", level(b, user.getString("level")).get("jibie")).put("daoqiri", user.get("daoqiri")));
        });
        b.on("cooperation", r -> {
            JSONObject user = b.user(r.optString("uid"));
            JSONObject next = user == null ? null : b.find("levels", "level", String.valueOf((int) amount(user.getString("level")) + 1));
            if (next == null) {
                return refuse(user == null ? "用户不存在" : "您已是最高级别");
            }
            int members = 0;
            for (JSONObject p : rows(b, "partners", "pid", user.getString("id"))) {
                members += p.getString("jibie").equals("会员") ? 1 : 0;
            }
            return ok().put("msg", new JSONObject().put("level", level(b, user.getString("level")).get("jibie"))
                    .put("back", next.get("jibie")).put("moeny", next.get("jiage")).put("time", next.get("time"))
                    .put("num", next.get("num")).put("nownum", String.valueOf(members)));
        });
        b.on("shengdai", r -> {
            JSONObject user = r.optString("leixing").equals("2") ? b.find("users", "phone", r.optString("did")) : b.user(r.optString("did"));
            if (user == null) {
                return refuse("用户不存在");
            }
            JSONArray above = new JSONArray();
            JSONArray levels = b.table("levels");
            for (int i = 0; i < levels.length(); i++) {
                if (amount(levels.getJSONObject(i).getString("level")) > amount(user.getString("level"))) {
                    above.put(term(levels.getJSONObject(i)));
                }
            }
            if (above.length() == 0) {
                return refuse("您已是最高级别");
            }
            return ok().put("list", r.optString("leixing").equals("2") ? above : above.get(0));
        });
        b.on("huisheng", r -> {
            JSONObject user = b.user(r.optString("hid"));
            return user == null ? refuse("用户不存在") : ok().put("list", term(level(b, user.getString("level"))));
        });
        b.on("goudai", r -> {
            JSONObject user = b.user(r.optString("did"));
            user = user != null ? user : b.find("users", "phone", r.optString("did"));
            JSONObject level = b.find("levels", "level", r.optString("jid"));
            if (user == null || level == null) {
                return refuse("未获取到相关信息");
            }
            if (amount(r.optString("jine")) != amount(level.getString("jiage"))) {
                return refuse("金额有误");
            }
            String danhao = "SJ" + now() + b.nextId("upgrades", "id");
            b.table("upgrades").put(new JSONObject().put("danhao", danhao).put("uid", user.get("id")).put("jid", level.get("level"))
                    .put("jine", level.get("jiage")).put("paid", "0"));
            return ok().put("danhao", danhao);
        });

        // the travel adviser: find one by phone, bind the user to them
        b.on("shousou", r -> {
            JSONObject a = adviser(b, r.optString("phone"));
            return a == null ? refuse("未找到该旅行顾问") : ok().put("list", new JSONObject().put("name", a.get("name"))
                    .put("phone", a.get("phone")).put("keynum", a.get("id")));
        });
        b.on("banggu", r -> {
            JSONObject a = adviser(b, r.optString("phone"));
            JSONObject user = b.user(r.optString("uid"));
            if (a == null || !a.getString("id").equals(r.optString("keynum"))) {
                return refuse("请先输入旅行顾问的手机号");
            }
            if (user == null) {
                return refuse("用户不存在");
            }
            user.put("gubang", "1").put("guname", a.get("name")).put("guphone", a.get("phone"));
            return ok().put("msg", "绑定成功");
        });

        // share posters and the user's recommendation code
        b.on("tuijian", r -> {
            JSONObject poster = b.find("posters", "leibie", r.optString("leibie"));
            return poster == null ? refuse("暂无海报") : ok().put("url", poster.get("url"));
        });
        b.on("myreferrals", r -> {
            JSONObject code = b.find("sharecodes", "uid", id(b, r.optString("uid")));
            return code == null ? refuse("暂无推荐码") : ok().put("msg", new JSONObject().put("sharecode", code.get("sharecode")));
        });
    }

    /** The list under a name, made when first needed. */
    private static JSONArray group(JSONObject data, String name) throws Exception {
        if (!data.has(name)) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    /** A page of the user's commission records that pass the filter and the date range; jinlei tells the detail screen what they are. */
    private static JSONObject commissions(Backend b, JSONObject r, Predicate<JSONObject> filter, String jinlei) throws Exception {
        List<JSONObject> found = newestFirst(rows(b, "commissions", "uid", id(b, r.optString("did"))));
        found.removeIf(c -> !filter.test(c) || !within(c, "time", r.optString("start_time"), r.optString("end_time")));
        JSONArray list = new JSONArray();
        for (JSONObject c : page(found, r.optString("p"), r.optString("pagesize", r.optString("shu")))) {
            list.put(new JSONObject().put("hid", c.get("id")).put("ist", "").put("jinlei", jinlei).put("leibie", c.get("leixing"))
                    .put("name", c.get("name")).put("mingcheng", c.get("mingcheng")).put("yongjin", c.get("yongjin"))
                    .put("qubei", c.get("qubei")).put("titai", "").put("time", date(c.getLong("time"), SECONDS)));
        }
        return ok().put("count", String.valueOf(found.size())).put("list", list);
    }

    /** The user's commission totals: all earned, frozen, drawn (done), and what may still be drawn. */
    static double[] totals(Backend b, String uid) throws Exception {
        double all = 0, frozen = 0, drawn = 0, asked = 0;
        for (JSONObject c : rows(b, "commissions", "uid", uid)) {
            all += amount(c.getString("yongjin"));
            frozen += c.getString("dongjie").equals("1") ? amount(c.getString("yongjin")) : 0;
        }
        for (JSONObject w : rows(b, "withdrawals", "uid", uid)) {
            drawn += w.getString("status").equals("2") ? amount(w.getString("zprice")) : 0;
            asked += w.getString("status").equals("3") ? 0 : amount(w.getString("zprice"));
        }
        return new double[]{all, frozen, drawn, all - frozen - asked};
    }

    /** The sum of the user's rebates of the request's way not yet moved into commission. */
    private static double unmoved(Backend b, JSONObject r) throws Exception {
        double sum = 0;
        for (JSONObject x : rows(b, "rebates", "uid", id(b, r.optString("uid")))) {
            sum += x.getString("way").equals(r.optString("way")) && x.getString("moved").equals("0") ? amount(x.getString("memoney")) : 0;
        }
        return sum;
    }

    /** The user's movements of one kind (status "" for both directions), newest first. */
    private static List<JSONObject> movements(Backend b, String kind, String uid, String status) throws Exception {
        List<JSONObject> found = newestFirst(rows(b, "vouchers", "uid", id(b, uid)));
        found.removeIf(v -> !v.optString("kind").equals(kind) || !status.isEmpty() && !v.optString("status").equals(status));
        return found;
    }

    /** The shop coupons of the user whose phone the request names. */
    private static List<JSONObject> coupons(Backend b, JSONObject r) throws Exception {
        JSONObject user = b.find("users", "phone", r.optString("phone"));
        return user == null ? new ArrayList<>() : rows(b, "coupons", "uid", user.getString("id"));
    }

    /** A coupon's state: 2 used, 3 expired unused, 1 usable. */
    private static String state(JSONObject c) {
        return c.optString("status").equals("2") ? "2" : c.optLong("end_time") < now() ? "3" : "1";
    }

    private static JSONObject level(Backend b, String id) throws Exception {
        JSONObject level = b.find("levels", "level", id);
        return level != null ? level : b.table("levels").getJSONObject(0);
    }

    private static JSONObject term(JSONObject level) throws Exception {
        return new JSONObject().put("id", level.get("level")).put("name", level.get("jibie")).put("jiage", level.get("jiage"));
    }

    private static JSONObject adviser(Backend b, String phone) throws Exception {
        JSONObject p = b.find("partners", "phone", phone);
        return p != null && p.getString("jibie").equals("旅行顾问") ? p : null;
    }

    /** The id of the user an id (or a partner's gu_id) names, or "". */
    private static String id(Backend b, String id) throws Exception {
        JSONObject user = b.user(id);
        return user == null ? "" : user.getString("id");
    }

    /** The records whose field holds the value; none for an empty value. */
    private static List<JSONObject> rows(Backend b, String table, String field, String value) {
        return b.where(table, row -> !value.isEmpty() && row.optString(field).equals(value));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort((x, y) -> Long.compare(y.optLong("time"), x.optLong("time")));
        return rows;
    }

    /** Whether a record's time (seconds) falls within the days picked ("2025-1-31"); an empty end is open. */
    private static boolean within(JSONObject row, String field, String start, String end) {
        long t = row.optLong(field);
        return (start.isEmpty() || t >= day(start)) && (end.isEmpty() || t < day(end) + 24 * 3600);
    }

    private static long day(String text) {
        String[] ymd = text.split("-");
        return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String setting(Backend b, String table, String key) throws Exception {
        return b.find(table, "key", key).getString("value");
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("sta", "1").put("slay", "1");
    }
}
