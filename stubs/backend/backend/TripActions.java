/*
 * The backend stand-in's answers to the actions of the app's "trips" area (see Backend): trips and
 * their classes, search, detail, packages and departure dates, evaluations, custom trip requests,
 * trip orders and their payment. Tables: "trips" (each with its packages "taocan" and their dates
 * "riqi"), "trip_classes" (pid "0" for the first level), "evaluations", "levels", "trip_orders",
 * "dz_orders" (custom trip requests), "old_orders" (the older booking screens) and "payments".
 * Payments end unpaid: a payment number is handed out and the order stays unpaid.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.money;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.refuse;

/**
 * Registers handlers with the Backend through b.on; each handler takes the request as a JSONObject
 * r and answers with JSON, either through ok and refuse or with hand-built slay or sta objects for
 * the older screens. The handlers keep no state of their own: everything lives in Backend's
 * tables, and they change the rows they find in place. Booking lowers the seat counts of the
 * chosen date inside its package, and order rows move through status strings: a trip order starts
 * at 1, finish takes 2 to 8, and evaluate takes 8 to 5. The helper taocan scans every trip's
 * packages for a matching id, and oldList, which StartActions also calls, reshapes trips for the
 * older screens using the first package's id. pay and the top-up actions only add a row with
 * status unpaid to payments and return its number, and buchong later sets the amount and method on
 * such a row, creating it if it is absent.
 */
final class TripActions {
    private static final String[] ORDER_FIELDS = {"xc_id", "uid", "m_id", "c_time", "with", "zprice", "phone",
            "linkman", "email", "anum", "cnum", "bnum", "trip_people", "liuyan", "fapiao", "fapiao_info"};
    private static final String[] DZ_FIELDS = {"uid", "departure", "destination", "days", "relname", "weixin",
            "phone", "suitable", "adult", "child", "traffic", "hotel", "food", "method", "yusuan", "beizhu"};

    static void register(final Backend b) {
        // ---- trips: search, classes, lists, detail ----
        b.on("destination", r -> list(b, t -> contains(t, r.optString("area")), r.optString("p"), r.optString("num")));
        b.on("fenxc", r -> list(b, t -> r.has("fl_id") ? t.optString("fl_id").equals(r.optString("fl_id"))
                : t.optString("one_id").equals(r.optString("one_id")), r.optString("p"), r.optString("num")));
        b.on("triprank2", r -> {
            JSONArray msg = new JSONArray();
            for (JSONObject c : b.where("trip_classes", row -> true)) {
                if (c.getString("pid").equals(r.optString("pid"))) {
                    msg.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
                }
            }
            return ok(msg);
        });
        b.on("xc_info", r -> {
            JSONObject trip = b.find("trips", "id", r.optString("xc_id"));
            return trip == null ? refuse("行程不存在") : ok(trip);
        });
        b.on("comment", r -> {
            JSONArray msg = new JSONArray();
            for (JSONObject e : page(evaluations(b, r.optString("xc_id")), r.optString("p"), r.optString("num"))) {
                msg.put(e);
            }
            return ok(msg);
        });
        b.on("xcqrcode", r -> {
            if (b.find("trips", "id", r.optString("xid")) == null || b.user(r.optString("uid")) == null) {
                return refuse("行程不存在");
            }
            String href = "http://www.trip-host.example/share.html?xc_id=" + r.getString("xid") + "&uid=" + r.getString("uid");
            return ok(new JSONObject().put("sharehref", href)
                    .put("sharecode", "http://www.trip-host.example/qrcode.png?text=" + java.net.URLEncoder.encode(href, "UTF-8")));
        });
        // the service phone: a number (sta, data) for the trip screens and the personal centre
        b.on("kefu", r -> new JSONObject().put("sta", "1").put("slay", "1")
                .put("data", b.find("settings", "key", "kefu").getString("value")));
        b.on("xieyi", r -> new JSONObject().put("slay", "1").put("data", b.find("settings", "key", "xieyi").getString("value")));
        // recommended trips (slay, list), the most travelled first
        b.on("RecXcList", r -> {
            JSONArray list = new JSONArray();
            java.util.List<JSONObject> trips = b.where("trips", row -> true);
            trips.sort((x, y) -> Integer.compare(y.optInt("salenum"), x.optInt("salenum")));
            for (JSONObject t : page(trips, r.optString("p"), r.optString("pagesize"))) {
                list.put(new JSONObject().put("id", t.getString("id")).put("name", t.getString("clientname"))
                        .put("jiage", t.getString("price")).put("xuni", t.getString("salenum"))
                        .put("daleiid", t.getString("one_id")).put("tcid", t.getJSONArray("taocan").getJSONObject(0).getString("id")));
            }
            return new JSONObject().put("slay", "1").put("list", list);
        });
        // the older screens (slay, list): first-level classes, second-level classes, trips of a class, search
        b.on("sanxiang", r -> classes(b, c -> c.optString("pid").equals("0")));
        b.on("xcerjilei", r -> classes(b, c -> r.optString("jid").isEmpty() ? !c.optString("pid").equals("0")
                : c.optString("pid").equals(r.optString("jid"))));
        b.on("leicheng", r -> oldList(b, t -> (r.optString("xid").isEmpty() || r.optString("xid").equals(t.optString("one_id"))
                || r.optString("xid").equals(t.optString("fl_id")))
                && (r.optString("quid").isEmpty() || r.optString("quid").equals(t.optString("fl_id")))
                && (r.optString("jilei").isEmpty() || r.optString("jilei").equals(t.optString("zone")))));
        b.on("xingsou", r -> oldList(b, t -> contains(t, r.optString("name"))));
        b.on("xingcheng", r -> {
            JSONObject t = b.find("trips", "id", r.optString("xid"));
            return t == null ? new JSONObject().put("slay", "0").put("msg", "行程不存在")
                    : new JSONObject().put("slay", "1").put("list", oldTrip(t));
        });
        b.on("xcpjlist", r -> {
            java.util.List<JSONObject> all = evaluations(b, r.optString("xid"));
            JSONArray list = new JSONArray();
            for (JSONObject e : page(all, r.optString("page"), r.optString("limit"))) {
                JSONObject u = b.user(e.getString("uid"));
                list.put(new JSONObject().put("id", e.getString("id")).put("xid", e.getString("xc_id"))
                        .put("shangping", e.getString("xc_comment")).put("time", e.getString("time"))
                        .put("xinxi", u == null ? "" : new JSONObject().put("id", u.getString("id"))
                                .put("name", u.optString("name")).put("nickname", u.optString("nickname")).put("img", u.optString("img"))));
            }
            return new JSONObject().put("slay", "1").put("changdu", String.valueOf(all.size())).put("list", list);
        });

        // ---- booking ----
        b.on("offer", r -> {
            JSONObject pkg = taocan(b, r.optString("offer_id"));
            return pkg == null ? refuse("套餐不存在") : ok(pkg.getJSONArray("riqi"));
        });
        b.on("xc_order", r -> {
            JSONObject trip = b.find("trips", "id", r.optString("xc_id"));
            JSONObject pkg = taocan(b, r.optString("m_id"));
            if (b.user(r.optString("uid")) == null) {
                return refuse("请先登录");
            }
            if (trip == null || pkg == null) {
                return refuse("行程不存在");
            }
            JSONObject date = null;
            for (int i = 0; i < pkg.getJSONArray("riqi").length(); i++) {
                JSONObject d = pkg.getJSONArray("riqi").getJSONObject(i);
                date = d.getString("ctime").equals(r.optString("c_time")) ? d : date;
            }
            if (date == null) {
                return refuse("该日期不可预订");
            }
            int adults = r.optInt("anum"), children = r.optInt("cnum"), babies = r.optInt("bnum");
            if (adults + children + babies == 0 || adults > date.getInt("Adultnumber")
                    || children > date.getInt("Childnum") || babies > date.getInt("babynum")) {
                return refuse("余票不足");
            }
            date.put("Adultnumber", String.valueOf(date.getInt("Adultnumber") - adults))
                    .put("Childnum", String.valueOf(date.getInt("Childnum") - children))
                    .put("babynum", String.valueOf(date.getInt("babynum") - babies));
            JSONObject order = copy(r, ORDER_FIELDS).put("id", String.valueOf(b.table("trip_orders").length() + 1))
                    .put("xc_order_number", number("XC")).put("order_status", "1")
                    .put("dstatus", "true".equals(pkg.getString("subscribe")) ? "2" : "0")
                    .put("time", String.valueOf(System.currentTimeMillis() / 1000));
            b.table("trip_orders").put(order);
            return ok(new JSONObject().put("xc_order_num", order.getString("xc_order_number")));
        });
        // paying a trip order (pay_type 0 vouchers, 1 WeChat, 2 Alipay); the payment ends unpaid
        b.on("pay", r -> {
            JSONObject order = b.find("trip_orders", "xc_order_number", r.optString("xc_order_number"));
            if (order == null || !order.getString("uid").equals(r.optString("uid"))) {
                return refuse("订单不存在");
            }
            if (!order.getString("order_status").equals("1")) {
                return refuse("订单不是待支付状态");
            }
            return pay(b, "trip", order.getString("xc_order_number"), r);
        });
        b.on("paydz", r -> {
            JSONObject order = b.find("dz_orders", "dz_order_number", r.optString("dz_order_number"));
            if (order == null || !order.getString("uid").equals(r.optString("uid"))) {
                return refuse("订单不存在");
            }
            if (!order.getString("dz_status").equals("2")) {
                return refuse("订单不是待付款状态");
            }
            return pay(b, "dz", order.getString("dz_order_number"), r.put("balance", r.optString("endprice")));
        });
        // the rest of a voucher payment, by WeChat or Alipay: the payment number to pay it with
        b.on("buchong", r -> {
            if ("2".equals(r.optString("status"))) { // a shop order: paid with its order number
                JSONObject o = b.find("shop_orders", "order_number", r.optString("pay_number"));
                return o == null || !o.getString("status").equals("1") ? refuse("订单不存在")
                        : ok(new JSONObject().put("buchong", r.optString("buchong")).put("paynum", o.getString("order_number")));
            }
            JSONObject payment = b.find("payments", "paynum", r.optString("pay_number"));
            if (payment == null) {
                payment = new JSONObject().put("paynum", r.optString("pay_number")).put("kind", r.optString("status"))
                        .put("status", "unpaid");
                b.table("payments").put(payment);
            }
            payment.put("amount", r.optString("buchong")).put("method", r.optString("buchongpay"));
            return ok(new JSONObject().put("buchong", r.optString("buchong")).put("paynum", payment.getString("paynum")));
        });
        // topping up vouchers (slay, danhao) and upgrading a membership (sta, msg = payment number)
        b.on("user_chongzhi", r -> b.user(r.optString("uid")) == null || !(r.optDouble("jine", 0) > 0)
                ? new JSONObject().put("slay", "0").put("msg", "请输入正确的充值金额")
                : new JSONObject().put("slay", "1").put("danhao", payment(b, "recharge", r.getString("uid"), r.getString("jine"))));
        b.on("recharge", r -> b.user(r.optString("uid")) == null ? refuse("请先登录")
                : ok(payment(b, "upgrade", r.getString("uid"), r.optString("money"))));

        // ---- trip orders ----
        b.on("trip_order", r -> {
            String status = r.optString("o_status");
            JSONArray msg = new JSONArray();
            for (JSONObject o : page(b.where("trip_orders", o -> o.optString("uid").equals(r.optString("uid"))
                    && (status.isEmpty() || status.equals("0") || o.optString("order_status").equals(status))), r.optString("p"), r.optString("num"))) {
                JSONObject trip = b.find("trips", "id", o.getString("xc_id"));
                msg.put(new JSONObject(o.toString()).put("xingcheng", new JSONObject().put("id", trip.getString("id"))
                        .put("clientname", trip.getString("clientname")).put("images", trip.getString("images"))));
            }
            return ok(msg);
        });
        b.on("xc_orderinfo", r -> {
            JSONObject o = b.find("trip_orders", "xc_order_number", r.optString("xc_order_number"));
            if (o == null || !o.getString("uid").equals(r.optString("uid"))) {
                return refuse("订单不存在");
            }
            JSONObject trip = b.find("trips", "id", o.getString("xc_id"));
            JSONObject pkg = taocan(b, o.getString("m_id"));
            double deposit = pkg.optDouble("z_money", 0);
            return ok(new JSONObject(o.toString()).put("clientname", trip.getString("clientname"))
                    .put("start", trip.getString("start")).put("destination", trip.getString("destination"))
                    .put("z_money", pkg.getString("z_money")).put("dikou", pkg.getString("dikou"))
                    .put("end", o.getString("zprice")).put("wei", money(o.optDouble("zprice", 0) - deposit)));
        });
        // confirming a trip as done (status 1; status 3 is a shop order received): it then waits for its evaluation
        b.on("finish", r -> {
            if ("3".equals(r.optString("status"))) {
                return ShopActions.received(b, r.optString("uid"), r.optString("ordernum"));
            }
            JSONObject o = b.find("trip_orders", "xc_order_number", r.optString("ordernum"));
            if (!"1".equals(r.optString("status")) || o == null || !o.getString("uid").equals(r.optString("uid"))) {
                return refuse("订单不存在");
            }
            if (!o.getString("order_status").equals("2")) {
                return refuse("订单还不能确认完成");
            }
            o.put("order_status", "8");
            return ok("确认成功");
        });

        // ---- custom trips ----
        b.on("dadd", r -> {
            if (b.user(r.optString("uid")) == null) {
                return refuse("请先登录");
            }
            long start;
            try {
                start = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(r.optString("chufa_time")).getTime() / 1000;
            } catch (java.text.ParseException e) {
                return refuse("出发时间有误");
            }
            JSONObject order = copy(r, DZ_FIELDS).put("id", String.valueOf(b.table("dz_orders").length() + 1))
                    .put("dz_order_number", number("DZ")).put("dz_status", "1").put("chufa_time", String.valueOf(start))
                    .put("dz_price", "").put("dz_lurong", "").put("dz_biaoti", "").put("dz_content", "").put("img", "");
            b.table("dz_orders").put(order);
            return ok("提交成功");
        });
        b.on("dzorder", r -> {
            String status = r.optString("dz_status");
            JSONArray msg = new JSONArray();
            for (JSONObject o : page(b.where("dz_orders", o -> o.optString("uid").equals(r.optString("uid"))
                    && (status.isEmpty() || status.equals("0") || o.optString("dz_status").equals(status))), r.optString("p"), r.optString("num"))) {
                msg.put(o);
            }
            return ok(msg);
        });
        b.on("dinfo", r -> {
            JSONObject o = b.find("dz_orders", "dz_order_number", r.optString("dz_order_number"));
            return o == null || !o.getString("uid").equals(r.optString("uid")) ? refuse("订单不存在") : ok(o);
        });

        // ---- the older booking and payment screens (slay) ----
        b.on("xishu", r -> {
            JSONObject u = b.user(r.optString("uid"));
            if (u == null) {
                return new JSONObject().put("slay", "0").put("msg", "用户不存在");
            }
            JSONObject level = b.find("levels", "level", u.optString("level"));
            return new JSONObject().put("slay", "1").put("list", new JSONObject().put("lurong", u.optString("lurong"))
                    .put("gaozhi", u.optString("gaozhi")).put("xiaofeiquan", u.optString("xfquan")).put("dikou", u.optString("dikou"))
                    .put("coupon_num", u.optString("youhuiquan"))
                    .put("jibie", level == null ? new JSONObject() : new JSONObject().put("jibie", level.getString("jibie"))
                            .put("dikou", level.getString("dikou"))));
        });
        b.on("yanmi", r -> {
            JSONObject u = b.user(r.optString("uid"));
            if (u == null || u.optString("paypassword").isEmpty()) {
                return new JSONObject().put("slay", "2").put("msg", "请先设置支付密码");
            }
            return u.getString("paypassword").equals(r.optString("mima")) ? new JSONObject().put("slay", "1").put("msg", "密码正确")
                    : new JSONObject().put("slay", "0").put("msg", "支付密码错误");
        });
        b.on("xcdancun", r -> {
            if (b.find("trips", "id", r.optString("xcid")) == null) {
                return new JSONObject().put("slay", "0").put("msg", "行程不存在");
            }
            JSONObject order = new JSONObject(r.toString()).put("danhao", number("XD")).put("zhuangtai", "1");
            order.remove("action");
            b.table("old_orders").put(order);
            return new JSONObject().put("slay", "1").put("msg", "下单成功").put("danhao", order.getString("danhao"));
        });
        b.on("zaizhi", r -> {
            JSONObject order = b.find("old_orders", "danhao", r.optString("danhao"));
            if (order == null) {
                return new JSONObject().put("slay", "0").put("msg", "订单不存在");
            }
            for (String f : new String[]{"zhekoujia", "zhekouid", "xianjinjia", "paylei", "zhekoulei", "yingxiaofei", "yingdikou"}) {
                order.put(f, r.optString(f));
            }
            return new JSONObject().put("slay", "1").put("msg", "请完成支付").put("danhao", order.getString("danhao"));
        });
    }

    /** The evaluation of a trip order waiting for it (ShopActions' setcomment, status 1): the trip's evaluation, and the order done. */
    static JSONObject evaluate(Backend b, JSONObject r) throws Exception {
        JSONObject o = b.find("trip_orders", "xc_order_number", r.optString("ordernum"));
        JSONObject u = b.user(r.optString("uid"));
        if (o == null || u == null || !o.getString("uid").equals(u.getString("id")) || !o.getString("order_status").equals("8")) {
            return refuse("该订单不能评价");
        }
        b.table("evaluations").put(new JSONObject().put("id", String.valueOf(b.table("evaluations").length() + 1))
                .put("xc_id", o.getString("xc_id")).put("uid", u.getString("id")).put("username", u.optString("username"))
                .put("xc_comment", r.optString("comment")).put("img", u.optString("img"))
                .put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date())));
        o.put("order_status", "5");
        return ok("评价成功");
    }

    /** Pays an order: the pay password for vouchers or deer antler, then a payment number; nothing is ever paid. */
    private static JSONObject pay(Backend b, String kind, String order, JSONObject r) throws Exception {
        JSONObject u = b.user(r.optString("uid"));
        boolean credit = "0".equals(r.optString("pay_type")) || "1".equals(r.optString("lurong"));
        if (credit && !u.optString("paypassword").equals(r.optString("paypassword"))) {
            return refuse("支付密码错误");
        }
        double balance = r.optDouble("balance", 0);
        String paynum = payment(b, kind, order, money(balance));
        if ("0".equals(r.optString("pay_type"))) {
            double rest = balance - u.optDouble("xfquan", 0);
            return rest > 0 ? new JSONObject().put("sta", "2").put("msg", new JSONObject().put("buchong", money(rest)).put("paynum", paynum))
                    : refuse("消费券支付暂未开通");
        }
        return ok(new JSONObject().put("paynum", paynum));
    }

    private static String payment(Backend b, String kind, String order, String amount) throws Exception {
        String paynum = number("P");
        b.table("payments").put(new JSONObject().put("paynum", paynum).put("kind", kind).put("order", order)
                .put("amount", amount).put("status", "unpaid"));
        return paynum;
    }

    private static JSONObject list(Backend b, Predicate<JSONObject> which, String p, String num) throws Exception {
        JSONArray msg = new JSONArray();
        for (JSONObject t : page(b.where("trips", which), p, num)) {
            msg.put(new JSONObject().put("id", t.getString("id")).put("images", t.getString("images"))
                    .put("clientname", t.getString("clientname")).put("data", t.getString("data"))
                    .put("night", t.getString("night")).put("start", t.getString("start")).put("price", t.getString("price")));
        }
        return ok(msg);
    }

    private static JSONObject classes(Backend b, Predicate<JSONObject> which) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : b.where("trip_classes", which)) {
            list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("img", c.getString("img")));
        }
        return new JSONObject().put("slay", "1").put("list", list);
    }

    static JSONObject oldList(Backend b, Predicate<JSONObject> which) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject t : b.where("trips", which)) {
            JSONObject c = b.find("trip_classes", "id", t.getString("one_id"));
            JSONObject c2 = b.find("trip_classes", "id", t.getString("fl_id"));
            String tcid = t.getJSONArray("taocan").getJSONObject(0).getString("id");
            list.put(new JSONObject().put("id", t.getString("id")).put("name", t.getString("clientname"))
                    .put("funame", t.getString("funame")).put("biaoqian", t.getString("biaoqian"))
                    .put("xianbiao", t.getString("biaoqian")).put("images", t.getString("images").split("\\|")[0])
                    .put("jiage", t.getString("price")).put("taocanid", tcid).put("tcid", tcid).put("cid", tcid)
                    .put("dalei", c.getString("name")).put("daleiid", c.getString("id"))
                    .put("xlei", c2.getString("name")).put("xleiid", c2.getString("id"))
                    .put("tianshu", t.getString("data") + "天" + t.getString("night") + "晚")
                    .put("qidian", t.getString("start")).put("zhongdian", t.getString("destination")));
        }
        return new JSONObject().put("slay", "1").put("list", list);
    }

    /** A trip in the older detail's shape: pictures as a JSON array, packages with day plans and dates. */
    private static JSONObject oldTrip(JSONObject t) throws Exception {
        JSONArray images = new JSONArray();
        for (String i : t.getString("images").split("\\|")) {
            if (!i.isEmpty()) {
                images.put(i);
            }
        }
        JSONArray taocan = new JSONArray();
        for (int p = 0; p < t.getJSONArray("taocan").length(); p++) {
            JSONObject k = t.getJSONArray("taocan").getJSONObject(p);
            JSONArray neirong = new JSONArray(), riqi = new JSONArray();
            for (int d = 0; d < k.getInt("day"); d++) {
                neirong.put(new JSONObject().put("xincheng", k.getJSONArray("xingcheng").getString(d))
                        .put("zaocan", k.getJSONArray("zaocan").getString(d)).put("wucan", k.getJSONArray("wucan").getString(d))
                        .put("wancan", k.getJSONArray("wancan").getString(d)).put("zhusu", k.getJSONArray("zhusuqing").getString(d))
                        .put("jiaotong", k.getJSONArray("jiaotong").getString(d)).put("neirong", k.getJSONArray("content").getString(d))
                        .put("time", String.valueOf(d + 1)).put("tianshu", k.getString("day")));
            }
            for (int d = 0; d < k.getJSONArray("riqi").length(); d++) {
                JSONObject q = k.getJSONArray("riqi").getJSONObject(d);
                riqi.put(new JSONObject().put("ctime", q.getString("ctime")).put("chengjia", q.getString("AdultPrice"))
                        .put("chengpiao", q.getString("Adultnumber")).put("erjia", q.getString("ChildPrice"))
                        .put("erpiao", q.getString("Childnum")).put("yingjia", q.getString("babyPrice")).put("yingshu", q.getString("babynum")));
            }
            taocan.put(new JSONObject().put("id", k.getString("id")).put("name", k.getString("taoname"))
                    .put("is_adv", "true".equals(k.getString("subscribe")) ? "1" : "0").put("adv_money", k.getString("z_money"))
                    .put("alo_money", k.getString("d_money")).put("neirong", neirong).put("riqi", riqi));
        }
        return new JSONObject().put("id", t.getString("id")).put("name", t.getString("clientname")).put("funame", t.getString("funame"))
                .put("jiage", t.getString("price")).put("xuni", t.getString("salenum")).put("remark", t.getString("jianjie"))
                .put("xuzhi", t.getString("editorValue")).put("images", images.toString()).put("share_img", t.getString("share_img"))
                .put("share_url", "http://www.trip-host.example/share.html?xc_id=" + t.getString("id")).put("share_code", "")
                .put("rollback_coupon", "").put("rollback_lurong", "").put("is_rollback_coupon", "0").put("is_rollback_lurong", "0")
                .put("taocan", taocan);
    }

    private static java.util.List<JSONObject> evaluations(Backend b, String trip) {
        java.util.List<JSONObject> all = b.where("evaluations", e -> e.optString("xc_id").equals(trip));
        all.sort((x, y) -> y.optString("time").compareTo(x.optString("time")));
        return all;
    }

    private static JSONObject taocan(Backend b, String id) throws Exception {
        for (JSONObject t : b.where("trips", row -> true)) {
            for (int i = 0; i < t.getJSONArray("taocan").length(); i++) {
                if (t.getJSONArray("taocan").getJSONObject(i).getString("id").equals(id)) {
                    return t.getJSONArray("taocan").getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static boolean contains(JSONObject trip, String text) {
        return !text.isEmpty() && (trip.optString("clientname").contains(text) || trip.optString("destination").contains(text)
                || trip.optString("start").contains(text) || trip.optString("funame").contains(text));
    }

    private static JSONObject copy(JSONObject r, String[] fields) throws Exception {
        JSONObject row = new JSONObject();
        for (String f : fields) {
            row.put(f, r.optString(f));
        }
        return row;
    }

    private static String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new java.util.Date()) + (int) (Math.random() * 900 + 100);
    }
}
