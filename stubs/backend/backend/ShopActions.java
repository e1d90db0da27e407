/*
 * The backend stand-in's answers to the actions of the app's "shop" area (see Backend): goods,
 * categories and banners, the cart, shop orders and their payment, after-sales, seckill and group
 * buy, and the share task. Goods live in "shop_goods" (their shop in "shop_stores", the options of
 * their specifications and each option's price in spec_arr and specs), categories in
 * "shop_categories", banners in "shop_banners", the cart in "cart", orders in "shop_orders",
 * after-sales requests in "shop_returns", tasks in "tasks". Payment never completes: an order
 * stays unpaid, since the payment services are not here.
 */
package backend;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static backend.Backend.amount;
import static backend.Backend.money;
import static backend.Backend.number;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.refuse;

final class ShopActions {
    /** Shop order states: the code kept in "status" and the text the screens show. */
    static final String[] STATES = {"", "待付款", "待发货", "已发货", "待评价", "退款中", "已完成"};
    /** Trip order states (TripActions' order_status) as the older trip lists show them. */
    static final String[] TRIP_STATES = {"", "待付款", "已付款", "", "", "", "", "", "已完成"};

    static void register(final Backend b) {
        // the share task the main and shop screens offer: the first of the user's city (or of any city)
        // that the user hasn't shared yet (sharing, SystemActions, keeps the shares in task_shares)
        b.on("submits", r -> {
            JSONArray tasks = b.table("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (!SystemActions.shared(b, r.optString("uid"), task.getString("id"))
                        && (task.optString("cid").isEmpty() || task.optString("cid").equals(r.optString("cid")))) {
                    return ok(task);
                }
            }
            return refuse("暂无任务");
        });

        // goods: search, detail, the price of a chosen specification, the share code
        b.on("search", r -> {
            JSONArray found = new JSONArray();
            JSONArray goods = b.table("shop_goods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.getJSONObject(i);
                if (g.getString("name").contains(r.optString("shopname"))) {
                    found.put(new JSONObject().put("id", g.get("id")).put("name", g.get("name"))
                            .put("price", g.get("price")).put("img", g.get("img")));
                }
            }
            return ok(page(found, r.optString("p"), r.optString("num")));
        });
        b.on("shopinfo", r -> {
            JSONObject g = b.find("shop_goods", "id", r.optString("shop_id"));
            if (g == null) {
                return refuse("商品不存在");
            }
            JSONObject info = new JSONObject(g.toString()).put("store", store(b, g));
            info.remove("specs");
            info.put("spec_arr", g.opt("spec_arr").toString());
            return ok(info);
        });
        b.on("sprice", r -> {
            JSONObject g = b.find("shop_goods", "id", r.optString("goods_id"));
            JSONObject spec = g == null ? null : g.getJSONObject("specs").optJSONObject(r.optString("spec_id"));
            if (spec == null) {
                return refuse("该规格已售完");
            }
            return ok(new JSONObject().put("spec_img", spec.getString("spec_img")).put("price", spec.getString("price"))
                    .put("stock", spec.getString("stock")).put("max_lurong", g.getString("max_lurong"))
                    .put("yewu_yongjin", g.getString("yewu_yongjin")).put("daili_yongjin", g.getString("daili_yongjin")));
        });
        b.on("qrcode", r -> {
            JSONObject g = b.find("shop_goods", "id", r.optString("sid"));
            if (g == null) {
                return refuse("商品不存在");
            }
            return ok(new JSONObject().put("shareimg", g.getString("img"))
                    .put("sharehref", "http://shop.example/goods/" + g.getString("id") + "?uid=" + r.optString("uid")));
        });

        // the cart
        b.on("addcart", r -> addToCart(b, r.optString("user_id"), r.optString("shop_id"), r.optString("spec_id"), r.optString("num")) == null
                ? refuse("库存不足") : ok("加入购物车成功"));
        b.on("cartlist", r -> {
            JSONArray stores = new JSONArray();
            for (JSONObject line : lines(b, r.optString("user_id"), null)) {
                JSONObject g = b.find("shop_goods", "id", line.getString("goods_id"));
                JSONObject store = null;
                for (int i = 0; i < stores.length(); i++) {
                    if (stores.getJSONObject(i).getJSONObject("store").getString("id").equals(g.getString("store"))) {
                        store = stores.getJSONObject(i).getJSONObject("store");
                    }
                }
                if (store == null) {
                    store = new JSONObject(store(b, g).toString()).put("goods", new JSONArray());
                    stores.put(new JSONObject().put("store", store));
                }
                store.getJSONArray("goods").put(new JSONObject().put("c_id", line.get("c_id")).put("name", g.get("name"))
                        .put("price", g.get("price")).put("img", g.get("img")).put("num", line.get("num"))
                        .put("status", line.get("status")).put("spec_item", specItem(g, line.getString("spec_id"), "")));
            }
            return ok(stores);
        });
        // ticks (status 1) or unticks (0) the cart lines named in cart_id
        b.on("shopcheck", r -> {
            for (JSONObject line : lines(b, r.optString("user_id"), r.optString("cart_id"))) {
                line.put("status", "1".equals(r.optString("status")) ? "1" : "0");
            }
            return ok("操作成功");
        });
        // one more (type 1) or one less (type 2) of a cart line; never below one nor above the stock
        b.on("cartupdate", r -> {
            for (JSONObject line : lines(b, r.optString("user_id"), r.optString("cart_id"))) {
                int num = number(line.getString("num")) + ("1".equals(r.optString("type")) ? 1 : -1);
                if (num < 1) {
                    return refuse("不能再减了");
                }
                if (num > stock(b.find("shop_goods", "id", line.getString("goods_id")), line.getString("spec_id"))) {
                    return refuse("库存不足");
                }
                line.put("num", String.valueOf(num));
                return ok("修改成功");
            }
            return refuse("购物车中没有该商品");
        });
        b.on("cartdel", r -> {
            if (r.optString("cart_id").isEmpty()) {
                return refuse("请选择商品");
            }
            JSONArray cart = b.table("cart");
            for (JSONObject line : lines(b, r.optString("user_id"), r.optString("cart_id"))) {
                for (int i = cart.length() - 1; i >= 0; i--) {
                    if (cart.getJSONObject(i) == line) {
                        cart.remove(i);
                    }
                }
            }
            return ok("删除成功");
        });
        // the ticked cart lines, as the order form reads them
        b.on("shopstatus", r -> {
            JSONArray ticked = new JSONArray();
            double total = 0;
            for (JSONObject line : lines(b, r.optString("uid"), null)) {
                if (line.getString("status").equals("1")) {
                    JSONObject g = b.find("shop_goods", "id", line.getString("goods_id"));
                    total += unitPrice(g, line.getString("spec_id")) * number(line.getString("num"));
                    JSONObject store = store(b, g);
                    ticked.put(new JSONObject().put("c_id", line.get("c_id")).put("num", line.get("num"))
                            .put("youfei", store.get("you")).put("manjian", store.get("manjian"))
                            .put("storename", new JSONObject().put("storename", store.get("storename"))
                                    .put("goods", new JSONObject().put("name", g.get("name")).put("price", g.get("price")).put("img", g.get("img")))
                                    .put("spec_item", specItem(g, line.getString("spec_id"), new JSONObject().put("goods_key", "")))));
                }
            }
            if (ticked.length() == 0) {
                return refuse("请选择商品");
            }
            for (int i = 0; i < ticked.length(); i++) {
                ticked.getJSONObject(i).put("endprice", money(total));
            }
            return ok(ticked);
        });

        // placing an order: from the ticked cart lines, or one goods bought at once
        b.on("shoporder", r -> {
            JSONObject address = b.find("addresses", "id", r.optString("address"));
            if (address == null || !address.getString("uid").equals(r.optString("uid"))) {
                return refuse("请选择地址");
            }
            JSONArray goods = new JSONArray();
            JSONObject g = null;
            for (JSONObject line : lines(b, r.optString("uid"), null)) {
                if (line.getString("status").equals("1")) {
                    g = b.find("shop_goods", "id", line.getString("goods_id"));
                    goods.put(orderLine(g, line.getString("spec_id"), line.getString("num")).put("c_id", line.get("c_id")));
                }
            }
            if (g == null) {
                return refuse("请选择商品");
            }
            return ok(order(b, r.optString("uid"), g, goods, address, true));
        });
        b.on("liji", r -> {
            JSONObject address = b.find("addresses", "id", r.optString("address"));
            JSONObject g = b.find("shop_goods", "id", r.optString("shop_id"));
            if (address == null || !address.getString("uid").equals(r.optString("uid"))) {
                return refuse("请选择地址");
            }
            if (g == null || number(r.optString("num")) < 1) {
                return refuse("请选择商品");
            }
            if (number(r.optString("num")) > stock(g, r.optString("spec_id"))) {
                return refuse("库存不足");
            }
            JSONArray goods = new JSONArray().put(orderLine(g, r.optString("spec_id"), r.optString("num")).put("c_id", ""));
            return ok(order(b, r.optString("uid"), g, goods, address, true));
        });

        // paying an order: consumption coupons (pay_type 0) need the pay password and, as the rest of
        // payment, aren't served here; WeChat (1) and Alipay (2) answer the number to pay: the order stays unpaid
        b.on("payshop", r -> {
            JSONObject o = b.find("shop_orders", "order_number", r.optString("soder_num"));
            JSONObject user = b.find("users", "id", r.optString("uid"));
            if (o == null || user == null || !o.getString("uid").equals(user.getString("id"))) {
                return refuse("订单不存在");
            }
            if (!o.getString("status").equals("1")) {
                return refuse("该订单已支付");
            }
            String type = r.optString("pay_type");
            if ((type.equals("0") || "1".equals(r.optString("lurong"))) && (user.optString("paypassword").isEmpty()
                    || !user.getString("paypassword").equals(r.optString("paypassword")))) {
                return refuse("支付密码错误");
            }
            if (!type.equals("0")) {
                return ok(o.getString("order_number"));
            }
            double rest = amount(r.optString("endprice")) - amount(user.optString("xfquan"));
            return rest > 0 ? new JSONObject().put("sta", "2").put("msg", new JSONObject().put("buchong", money(rest))
                    .put("shoppay", o.getString("order_number"))) : refuse("消费券支付暂未开通");
        });
        // the user's shop orders by state (0: all, 1 unpaid, 2 to ship, 3 shipped, 5 after-sales)
        b.on("goodslist", r -> {
            JSONArray found = new JSONArray();
            JSONArray orders = b.table("shop_orders");
            for (int i = orders.length() - 1; i >= 0; i--) {
                JSONObject o = orders.getJSONObject(i);
                String status = r.optString("status", "0");
                if (o.getString("uid").equals(r.optString("uid")) && (status.equals("0") || status.equals(o.getString("status")))) {
                    found.put(shown(o));
                }
            }
            return ok(page(found, r.optString("p"), r.optString("num")));
        });
        b.on("wuliu", r -> {
            JSONObject o = b.find("shop_orders", "order_number", r.optString("order_number"));
            return o == null || o.optString("wuliu_number").isEmpty() ? refuse("暂无物流信息")
                    : ok(new JSONObject().put("wuliu", o.getString("wuliu")).put("wuliu_number", o.getString("wuliu_number")));
        });
        // refund of a paid order not yet shipped
        b.on("tui", r -> {
            JSONObject o = b.find("shop_orders", "order_number", r.optString("ordernum"));
            if (o == null || !o.getString("uid").equals(r.optString("uid")) || !o.getString("status").equals("2")) {
                return refuse("该订单不能退款");
            }
            o.put("status", "5").put("tui_reason", r.optString("account"));
            return ok("退款申请已提交");
        });
        // evaluation of a received order
        b.on("setcomment", r -> {
            if ("1".equals(r.optString("status"))) { // a trip order: see TripActions
                return TripActions.evaluate(b, r);
            }
            JSONObject o = b.find("shop_orders", "order_number", r.optString("ordernum"));
            if (o == null || !o.getString("uid").equals(r.optString("uid")) || !o.getString("status").equals("4")) {
                return refuse("该订单不能评价");
            }
            o.put("status", "6").put("comment", r.optString("comment")).put("fl_comment", r.optString("fl_comment"))
                    .put("fw_comment", r.optString("fw_comment"));
            return ok("评价成功");
        });

        // categories: the first level (level 1), or the children of lid (level 2)
        b.on("fenlei_list", r -> {
            JSONArray found = new JSONArray();
            JSONArray categories = b.table("shop_categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                if (c.getString("level").equals(r.optString("level"))
                        && (r.optString("level").equals("1") || c.getString("lid").equals(r.optString("lid")))) {
                    found.put(c);
                }
            }
            return new JSONObject().put("slay", "1").put("list", found);
        });

        // ---- the older shop screens ----
        b.on("chanpin_list", r -> {
            JSONArray all = goods(b, r.optString("fenlei"), r.optString("type"), r.optString("order"));
            JSONArray shown = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                shown.put(old(b, all.getJSONObject(i)));
            }
            return old(new JSONObject().put("count", String.valueOf(shown.length()))
                    .put("shuzu", page(shown, r.optString("p"), r.optString("pagesize"))));
        });
        // the goods of a shop (shop_id), sorted by status as the shop's tabs ask: 0 as stored, 1 newest, 2 best-selling,
        // 3 dearest, 4 cheapest first
        b.on("store", r -> {
            JSONObject store = b.find("shop_stores", "id", r.optString("shop_id"));
            if (store == null) {
                return refuse("店铺不存在");
            }
            String status = r.optString("status");
            JSONArray all = goods(b, null, status.equals("1") ? "time" : status.equals("2") ? "sales"
                    : status.equals("3") || status.equals("4") ? "price" : "", status.equals("4") ? "asc" : "desc");
            JSONArray shown = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject g = all.getJSONObject(i);
                if (g.getString("store").equals(store.getString("id"))) {
                    shown.put(new JSONObject().put("id", g.get("id")).put("name", g.get("name")).put("price", g.get("price"))
                            .put("img", g.get("img")).put("yingye", store.get("license")));
                }
            }
            return ok(page(shown, r.optString("p"), r.optString("pagesize")));
        });
        b.on("GetClientInfo", r -> {
            JSONObject store = b.find("shop_stores", "id", r.optString("keynum"));
            return store == null ? refuse("店铺不存在") : new JSONObject().put("slay", "1").put("banner", store.getString("img"));
        });
        b.on("GetClientlicense", r -> {
            JSONObject store = b.find("shop_stores", "id", r.optString("keynum"));
            return store == null ? refuse("店铺不存在") : new JSONObject().put("slay", "1").put("license", path(store.getString("license")));
        });
        // recommended (get_tuigoods, get_tui_class_goods) and advertised (get_guanggaogoods) goods
        b.on("get_tuigoods", r -> old(joined(b, b.table("shop_recommended"))));
        b.on("get_tui_class_goods", r -> old(joined(b, b.table("shop_recommended"))));
        b.on("get_guanggaogoods", r -> {
            JSONObject banner = b.find("shop_banners", "id", r.optString("g_id"));
            return banner == null ? refuse("广告不存在") : old(joined(b, banner.getJSONArray("goods")));
        });
        // banners: the shop's (shop_lunbo, by place) and the home screens' (lunbo)
        b.on("shop_lunbo", r -> {
            JSONArray found = new JSONArray();
            JSONArray banners = b.table("shop_banners");
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                if (banner.getString("weizhi").equals(r.optString("weizhi"))) {
                    found.put(new JSONObject().put("id", banner.get("id")).put("name", banner.get("name")).put("img", banner.get("img")));
                }
            }
            return old(found);
        });
        b.on("lunbo", r -> {
            JSONArray found = new JSONArray();
            JSONArray banners = b.table("shop_banners");
            for (int i = 0; i < banners.length(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                if (banner.getString("weizhi").equals(r.optString("weizhi"))) {
                    found.put(new JSONObject().put("img", banner.get("img")).put("name", banner.get("name"))
                            .put("cid", banner.optString("cid")).put("xcid", banner.optString("xcid")).put("daleiid", banner.optString("daleiid")));
                }
            }
            return new JSONObject().put("slay", "1").put("info", found);
        });
        // a goods with its seckill (skill_info) and group-buy (team_info) offers
        b.on("goodsinfo", r -> {
            JSONObject g = b.find("shop_goods", "id", r.optString("goods_id"));
            if (g == null) {
                return new JSONObject().put("slay", "0").put("msg", "商品不存在");
            }
            JSONObject info = old(b, g);
            JSONArray pictures = new JSONArray();
            for (String picture : (g.getString("images").isEmpty() ? g.getString("img") : g.getString("images")).split("\\|")) {
                pictures.put(picture);
            }
            JSONObject skill = b.find("shop_skill_goods", "goods_id", g.getString("id"));
            JSONObject team = b.find("shop_teams", "goods_id", g.getString("id"));
            JSONObject session = skill == null ? null : b.find("shop_skills", "id", skill.getString("sk_id"));
            info.put("herderimg", pictures).put("share_img", "").put("share_code", g.getString("img"))
                    .put("share_url", "http://shop.example/goods/" + g.getString("id")).put("spec_arr", g.opt("spec_arr").toString())
                    .put("rollback_coupon", "").put("rollback_lurong", "").put("is_rollback_coupon", "0").put("is_rollback_lurong", "0")
                    .put("is_skill", skill == null ? "0" : "1").put("is_team", team == null ? "0" : "1").put("is_tui", "0")
                    .put("is_cu", "0").put("is_newman", "0").put("baozhi", "").put("sctime", "").put("dqtime", "")
                    .put("miao_status", "0").put("miao_price", "").put("miao_time", "").put("start_time", "");
            if (skill != null) {
                info.put("skill_info", new JSONObject(skill.toString()).put("end_time", session.get("end_time")));
            }
            if (team != null) {
                info.put("team_info", team);
            }
            return new JSONObject().put("slay", "1").put("list", info);
        });
        // the older cart and buy-at-once (slay/msg)
        b.on("Add_cart", r -> {
            JSONObject added = addToCart(b, r.optString("user_id"), r.optString("goods_id"), "", r.optString("goods_num"));
            return new JSONObject().put("slay", added == null ? "0" : "1").put("msg", added == null ? "加入购物车失败" : "加入购物车成功");
        });
        // buying at once: the goods is the only ticked line of the cart
        b.on("Imorder", r -> {
            JSONObject added = addToCart(b, r.optString("user_id"), r.optString("goods_id"), "", r.optString("goods_num"));
            if (added == null) {
                return new JSONObject().put("slay", "0").put("msg", "购买失败");
            }
            for (JSONObject line : lines(b, r.optString("user_id"), null)) {
                line.put("status", line == added ? "1" : "0");
            }
            return new JSONObject().put("slay", "1").put("msg", "请确认订单");
        });

        // ---- seckill: sessions, their goods, the older daily flash sale (type 1 now, 2 coming) ----
        b.on("SkillClassify", r -> new JSONObject().put("slay", "1").put("list", b.table("shop_skills")));
        b.on("SkillGoodsList", r -> {
            JSONArray found = new JSONArray();
            JSONArray goods = b.table("shop_skill_goods");
            for (int i = 0; i < goods.length(); i++) {
                if (goods.getJSONObject(i).getString("sk_id").equals(r.optString("skill_id"))) {
                    found.put(goods.getJSONObject(i));
                }
            }
            return old(joined(b, found));
        });
        b.on("get_miaosha_class_goods", r -> {
            long now = System.currentTimeMillis() / 1000;
            JSONArray found = new JSONArray();
            JSONArray goods = joined(b, b.table("shop_skill_goods"));
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.getJSONObject(i);
                JSONObject session = b.find("shop_skills", "id", g.getString("sk_id"));
                boolean started = Long.parseLong(session.getString("start_time")) <= now;
                if (Long.parseLong(session.getString("end_time")) > now && started == "1".equals(r.optString("type", "1"))) {
                    found.put(g.put("miao_price", g.get("money")).put("miao_num", g.get("count")).put("zong_miao_num", g.get("all_count"))
                            .put("start_time", session.get("start_time")));
                }
            }
            return old(page(found, r.optString("p"), r.optString("pagesize")));
        });
        b.on("AddSkillOrder", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            JSONObject address = b.find("addresses", "id", r.optString("address_id"));
            JSONObject offer = null;
            JSONArray goods = b.table("shop_skill_goods");
            for (int i = 0; i < goods.length(); i++) {
                JSONObject g = goods.getJSONObject(i);
                offer = g.getString("sk_id").equals(r.optString("skill_id")) && g.getString("goods_id").equals(r.optString("goods_id")) ? g : offer;
            }
            return offerOrder(b, user, address, offer, offer == null ? null : offer.getString("count"), r.optString("spec_key"));
        });

        // ---- group buy: the goods, joining a group by its number, ordering, the group of an order ----
        b.on("TeamGoodsList", r -> old(page(joined(b, b.table("shop_teams")), r.optString("p"), r.optString("pagesize"))));
        b.on("TeamGoodsInfo", r -> {
            JSONObject group = b.find("shop_team_groups", "team_keynum", r.optString("team_keynum"));
            return group == null ? new JSONObject().put("slay", "0").put("msg", "拼团不存在")
                    : new JSONObject().put("slay", "1").put("info", group);
        });
        b.on("AddTeamOrder", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            JSONObject address = b.find("addresses", "id", r.optString("address_id"));
            JSONObject offer = b.find("shop_teams", "id", r.optString("team_id"));
            JSONObject group = "1".equals(r.optString("is_new")) ? null : b.find("shop_team_groups", "team_keynum", r.optString("team_keynum"));
            if (offer != null && !"1".equals(r.optString("is_new")) && (group == null || !group.getString("team_id").equals(offer.getString("id")))) {
                return new JSONObject().put("slay", "0").put("msg", "拼团不存在");
            }
            JSONObject answer = offerOrder(b, user, address, offer, offer == null ? null : offer.getString("stock_t"), r.optString("spec_key"));
            if (answer.getString("slay").equals("1")) {
                if (group == null) {
                    String no = b.nextId("shop_team_groups", "no");
                    group = new JSONObject().put("team_keynum", "T" + offer.getString("id") + no).put("no", no)
                            .put("team_id", offer.get("id")).put("goods_id", offer.get("goods_id")).put("members", new JSONArray());
                    b.table("shop_team_groups").put(group);
                }
                group.getJSONArray("members").put(user.getString("id"));
                b.find("shop_orders", "order_number", answer.getString("order_id")).put("team_keynum", group.getString("team_keynum"));
            }
            return answer;
        });
        b.on("GetTeamOrder", r -> {
            JSONObject o = b.find("shop_orders", "order_number", r.optString("order_id"));
            if (o == null || o.optString("team_keynum").isEmpty()) {
                return new JSONObject().put("slay", "0").put("msg", "订单不存在");
            }
            JSONObject line = o.getJSONArray("goods").getJSONObject(0);
            return new JSONObject().put("slay", "1").put("info", new JSONObject().put("goods_price", line.get("commodity_price"))
                    .put("goodsname", line.get("name")).put("share_img", path(line.getString("commodity_img"))).put("team_keynum", o.get("team_keynum")));
        });

        // ---- after-sales: the goods asked about (getreturn, by the order line's id), the request, the list, one request ----
        b.on("getreturn", r -> {
            JSONObject line = orderLine(b, r.optString("rec_id"));
            return line == null ? new JSONObject().put("status", "0").put("msg", "商品不存在")
                    : new JSONObject().put("status", "1").put("result", new JSONObject().put("goodsname", line.get("name"))
                            .put("goodsimg", path(line.getString("commodity_img"))).put("goodsprice", line.get("commodity_price"))
                            .put("number", line.get("num")));
        });
        b.on("fet_plugin", r -> ok("").put("list", b.table("shop_carriers")));
        b.on("return_goods", r -> {
            JSONObject line = orderLine(b, r.optString("rec_id"));
            if (line == null) {
                return new JSONObject().put("status", "0").put("msg", "商品不存在");
            }
            if (b.find("shop_returns", "rec_id", r.optString("rec_id")) != null) {
                return new JSONObject().put("status", "0").put("msg", "已申请过售后");
            }
            if (number(r.optString("goods_num")) < 1 || number(r.optString("goods_num")) > number(line.getString("num"))) {
                return new JSONObject().put("status", "0").put("msg", "数量不正确");
            }
            JSONArray returns = b.table("shop_returns");
            String id = b.nextId("shop_returns", "id");
            double money = "2".equals(r.optString("type")) ? 0 : amount(line.getString("commodity_price")) * number(r.optString("goods_num"));
            returns.put(new JSONObject().put("id", id).put("rec_id", r.optString("rec_id")).put("userid", r.optString("userid"))
                    .put("type", r.optString("type")).put("reason", r.optString("reason")).put("describe", r.optString("describe"))
                    .put("is_receive", r.optString("is_receive")).put("wuliuname", r.optString("wuliuname"))
                    .put("wuliudanhao", r.optString("wuliudanhao")).put("goods_num", r.optString("goods_num"))
                    .put("refund_money", money(money)).put("status", "待审核").put("order_sn", "R" + (System.currentTimeMillis() / 1000) + id)
                    .put("addtime", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("action", new JSONArray().put(new JSONObject().put("text", "提交申请，等待商家审核"))));
            return new JSONObject().put("status", "1").put("msg", "申请已提交");
        });
        b.on("return_goods_list", r -> {
            JSONArray found = new JSONArray();
            JSONArray returns = b.table("shop_returns");
            for (int i = returns.length() - 1; i >= 0; i--) {
                JSONObject request = returns.getJSONObject(i);
                JSONObject line = orderLine(b, request.getString("rec_id"));
                if (request.getString("userid").equals(r.optString("userid"))) {
                    found.put(new JSONObject().put("id", request.get("id")).put("type", request.get("type"))
                            .put("goodsimg", path(line.getString("commodity_img"))).put("goodsname", line.get("name"))
                            .put("goods_num", request.get("goods_num")).put("refund_money", request.get("refund_money"))
                            .put("client_name", orderOf(b, request.getString("rec_id")).get("sid")));
                }
            }
            return new JSONObject().put("status", "1").put("result", page(found, r.optString("p"), r.optString("pagesize")));
        });
        b.on("return_goods_info", r -> {
            JSONObject request = b.find("shop_returns", "id", r.optString("return_id"));
            if (request == null) {
                return new JSONObject().put("status", "0").put("msg", "申请不存在");
            }
            JSONObject line = orderLine(b, request.getString("rec_id"));
            return new JSONObject().put("status", "1").put("result", new JSONObject(request.toString())
                    .put("goods", new JSONObject().put("goodsimg", path(line.getString("commodity_img"))).put("goodsname", line.get("name"))));
        });
        // the older order screen's receipt of goods (the current one sends finish, status 3: see TripActions)
        b.on("wcorder", r -> {
            JSONObject answer = received(b, r.optString("user_id"), r.optString("order_id"));
            return answer.put("slay", answer.getString("sta"));
        });
        // a user's trip orders (the user by phone, or by yid), in the older screens' shape
        b.on("xcgerenlist", r -> {
            JSONObject user = r.has("phone") ? b.find("users", "phone", r.optString("phone")) : b.find("users", "id", r.optString("yid"));
            JSONArray found = new JSONArray();
            JSONArray orders = b.table("trip_orders");
            for (int i = orders.length() - 1; i >= 0 && user != null; i--) {
                JSONObject o = orders.getJSONObject(i);
                JSONObject trip = b.find("trips", "id", o.getString("xc_id"));
                String state = TRIP_STATES.length > number(o.getString("order_status")) ? TRIP_STATES[Math.max(0, number(o.getString("order_status")))] : "";
                if (o.getString("uid").equals(user.getString("id")) && (r.optString("zhuangtai").isEmpty() || r.optString("zhuangtai").equals("0")
                        || r.optString("zhuangtai").equals(o.getString("order_status")))) {
                    found.put(new JSONObject().put("id", o.get("id")).put("xcnumber", o.get("xc_order_number")).put("name", trip.get("clientname"))
                            .put("xcid", o.get("xc_id")).put("ctime", o.get("c_time")).put("time", o.get("time")).put("zhuangtai", state)
                            .put("zjia", o.get("zprice")).put("qidian", trip.get("start")).put("zhongdian", trip.get("destination"))
                            .put("img", new JSONArray().put(path(trip.getString("images").split("\\|")[0]))));
                }
            }
            return new JSONObject().put("slay", "1").put("msg", "").put("changdu", String.valueOf(found.length()))
                    .put("list", page(found, r.optString("page"), r.optString("limit")));
        });
    }

    /** A goods as the older shop screens read it (slay/list; pictures as paths of the shop's host). */
    static JSONObject old(Backend b, JSONObject g) throws JSONException {
        JSONObject store = store(b, g);
        return new JSONObject().put("id", g.get("id")).put("goodsname", g.get("name")).put("goodsprice", g.get("price"))
                .put("sc_price", g.get("sc_price")).put("goodsimg", path(g.getString("img"))).put("stock", g.get("stock"))
                .put("sales", g.get("sales")).put("yigou", g.get("sales")).put("time", g.get("time"))
                .put("goodsremark", g.get("goodsremark")).put("jianjie", g.get("goodsremark"))
                .put("clientkeynum", store.get("id")).put("clientname", store.get("storename"))
                .put("clientphone", store.get("linktel")).put("youprice", store.get("you"));
    }

    /** The path of a picture's address ("http://img.example/a.png" gives "/a.png"). */
    static String path(String url) {
        int at = url.indexOf('/', url.indexOf("//") + 2);
        return url.indexOf("//") < 0 || at < 0 ? url : url.substring(at);
    }

    static JSONObject old(Object list) throws JSONException {
        return new JSONObject().put("slay", "1").put("msg", "").put("list", list);
    }

    /** The goods of a table's rows (their goods_id), each with the row's own fields over it. */
    static JSONArray joined(Backend b, JSONArray rows) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject g = old(b, b.find("shop_goods", "id", row.getString("goods_id")));
            for (Iterator<String> k = row.keys(); k.hasNext(); ) {
                String key = k.next();
                g.put(key, row.get(key));
            }
            found.put(g.put("id", row.getString("goods_id")));
        }
        return found;
    }

    /** The goods of a category and of the categories under it, sorted as the older lists ask. */
    static JSONArray goods(Backend b, String category, final String type, final String order) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        JSONArray goods = b.table("shop_goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject g = goods.getJSONObject(i);
            JSONObject c = b.find("shop_categories", "id", g.getString("category"));
            if (category == null || category.isEmpty() || g.getString("category").equals(category) || (c != null && c.getString("lid").equals(category))) {
                found.add(g);
            }
        }
        final String field = type.equals("time") || type.equals("2") ? "time" : type.equals("sales") || type.equals("3") ? "sales"
                : type.startsWith("price") || type.equals("4") || type.equals("5") ? "price" : null;
        if (field != null) {
            found.sort((x, y) -> Double.compare(amount(x.optString(field)), amount(y.optString(field))) * ("asc".equals(order) || type.equals("5") ? 1 : -1));
        }
        return new JSONArray(found);
    }

    /** Adds num of a goods (with a specification) to a user's cart; answers the cart line, or null. */
    static JSONObject addToCart(Backend b, String user, String goodsId, String spec, String count) throws JSONException {
        JSONObject g = b.find("shop_goods", "id", goodsId);
        int num = number(count);
        if (g == null || num < 1 || user.isEmpty() || num > stock(g, spec)) {
            return null;
        }
        for (JSONObject line : lines(b, user, null)) {
            if (line.getString("goods_id").equals(goodsId) && line.getString("spec_id").equals(spec)) {
                return line.put("num", String.valueOf(number(line.getString("num")) + num));
            }
        }
        JSONObject line = new JSONObject().put("c_id", b.nextId("cart", "c_id")).put("user_id", user)
                .put("goods_id", goodsId).put("spec_id", spec).put("num", String.valueOf(num)).put("status", "1");
        b.table("cart").put(line);
        return line;
    }

    /** An unpaid order of one goods at a seckill or group-buy price (offer's money) while any is left. */
    static JSONObject offerOrder(Backend b, JSONObject user, JSONObject address, JSONObject offer, String left, String spec) throws JSONException {
        if (user == null) {
            return new JSONObject().put("slay", "0").put("msg", "请先登录");
        }
        if (address == null || !address.getString("uid").equals(user.getString("id"))) {
            return new JSONObject().put("slay", "0").put("msg", "请选择地址");
        }
        if (offer == null || number(left) < 1) {
            return new JSONObject().put("slay", "0").put("msg", "已抢光");
        }
        JSONObject g = b.find("shop_goods", "id", offer.getString("goods_id"));
        JSONObject line = orderLine(g, spec, "1").put("commodity_price", money(amount(offer.getString("money")))).put("c_id", "");
        JSONObject placed = order(b, user.getString("id"), g, new JSONArray().put(line), address, false);
        return new JSONObject().put("slay", "1").put("msg", "下单成功").put("order_id", placed.get("sorder"));
    }

    /** The order that holds an order line (by the line's id). */
    static JSONObject orderOf(Backend b, String lineId) throws JSONException {
        JSONArray orders = b.table("shop_orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONArray lines = orders.getJSONObject(i).getJSONArray("goods");
            for (int j = 0; j < lines.length(); j++) {
                if (lines.getJSONObject(j).optString("id").equals(lineId)) {
                    return orders.getJSONObject(i);
                }
            }
        }
        return null;
    }

    static JSONObject orderLine(Backend b, String lineId) throws JSONException {
        JSONObject o = orderOf(b, lineId);
        if (o == null) {
            return null;
        }
        JSONArray lines = o.getJSONArray("goods");
        for (int j = 0; j < lines.length(); j++) {
            if (lines.getJSONObject(j).optString("id").equals(lineId)) {
                return lines.getJSONObject(j);
            }
        }
        return null;
    }

    /** The user confirms a shipped order received: it then waits for its evaluation. */
    static JSONObject received(Backend b, String uid, String orderId) throws JSONException {
        JSONObject o = b.find("shop_orders", "id", orderId);
        if (o == null || !o.getString("uid").equals(uid) || !o.getString("status").equals("3")) {
            return refuse("该订单不能确认收货");
        }
        o.put("status", "4");
        return ok("确认收货成功");
    }

    static JSONObject store(Backend b, JSONObject goods) throws JSONException {
        return b.find("shop_stores", "id", goods.getString("store"));
    }

    /** The stock of a goods, or of its chosen specification. */
    static int stock(JSONObject goods, String spec) throws JSONException {
        JSONObject item = spec.isEmpty() ? null : goods.getJSONObject("specs").optJSONObject(spec);
        return number(item == null ? goods.getString("stock") : item.getString("stock"));
    }

    static double unitPrice(JSONObject goods, String spec) throws JSONException {
        JSONObject item = spec.isEmpty() ? null : goods.getJSONObject("specs").optJSONObject(spec);
        return amount(item == null ? goods.getString("price") : item.getString("price"));
    }

    /** A cart line's specification as the cart screens read it; none answers the given value. */
    static Object specItem(JSONObject goods, String spec, Object none) throws JSONException {
        JSONObject item = spec.isEmpty() ? null : goods.getJSONObject("specs").optJSONObject(spec);
        return item == null ? none : new JSONObject(item.toString()).put("goods_key", spec);
    }

    /** A user's cart lines, all of them or those whose c_id is in the comma-separated ids. */
    static Iterable<JSONObject> lines(Backend b, String user, String ids) {
        return b.where("cart", line -> line.optString("user_id").equals(user)
                && (ids == null || ("," + ids + ",").contains("," + line.optString("c_id") + ",")));
    }

    static JSONObject orderLine(JSONObject goods, String spec, String num) throws JSONException {
        JSONObject item = spec.isEmpty() ? null : goods.getJSONObject("specs").optJSONObject(spec);
        return new JSONObject().put("goods_id", goods.get("id")).put("name", goods.get("name"))
                .put("spec_id", item == null ? "" : item.getString("key_name"))
                .put("commodity_img", item == null || item.getString("spec_img").isEmpty() ? goods.get("img") : item.get("spec_img"))
                .put("commodity_price", money(unitPrice(goods, spec))).put("num", num);
    }

    /**
     * Stores an unpaid order of the goods lines at the address, with the shop's freight where asked (a seckill or group-buy
     * order is paid at the offer's price alone); answers its number and the points it may use.
     */
    static JSONObject order(Backend b, String uid, JSONObject goods, JSONArray lines, JSONObject address, boolean freight) throws JSONException {
        JSONObject store = store(b, goods);
        double total = 0, points = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject g = b.find("shop_goods", "id", line.getString("goods_id"));
            total += amount(line.getString("commodity_price")) * number(line.getString("num"));
            points += amount(g.optString("max_lurong")) * number(line.getString("num"));
        }
        double fee = freight && total < amount(store.getString("manjian")) ? amount(store.getString("you")) : 0;
        JSONArray orders = b.table("shop_orders");
        String id = b.nextId("shop_orders", "id");
        for (int i = 0; i < lines.length(); i++) {
            lines.getJSONObject(i).put("id", id + "-" + (i + 1));
        }
        JSONObject o = new JSONObject().put("id", id).put("order_number", "S" + (System.currentTimeMillis() / 1000) + id)
                .put("uid", uid).put("order_time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("price", money(total + fee)).put("youfei", money(fee)).put("dikou", money(points)).put("remark", "")
                .put("status", "1").put("sid", store.getString("storename")).put("name", address.getString("name"))
                .put("phone", address.getString("phone")).put("address", address.getString("region") + address.getString("address"))
                .put("wuliu", "").put("wuliu_number", "").put("goods", lines);
        orders.put(o);
        return new JSONObject().put("sorder", o.getString("order_number")).put("dikou", o.getString("dikou"));
    }

    /** An order as the order screens read it: with its state as text. */
    static JSONObject shown(JSONObject order) throws JSONException {
        return new JSONObject(order.toString()).put("order_status", STATES[number(order.getString("status"))]);
    }
}
