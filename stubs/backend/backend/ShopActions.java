/*
 * The backend stand-in's answers to the actions of the app's "shop" area (see Backend): goods,
 * categories and banners, the cart, shop orders and their payment, after-sales, seckill and group
 * buy, and the share task. Goods live in "shop_goods" (their shop in "shop_stores", the options of
 * their specifications and each option's price in spec_arr and specs), categories in
 * "shop_categories", banners in "shop_banners", the cart in "cart", orders in "shop_orders",
 * after-sales requests in "shop_returns", tasks in "tasks". Payment never completes: an order paid
 * through WeChat or Alipay stays unpaid, since those services are not here.
 */
package backend;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShopActions {
    /** Shop order states: the code kept in "status" and the text the screens show. */
    static final String[] STATES = {"", "待付款", "待发货", "已发货", "待评价", "退款中", "已完成"};

    static void register(final Backend b) {
        // the share task the main and shop screens offer (the first one of the user's city, or any city)
        b.on("submits", r -> {
            JSONArray tasks = b.table("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (task.optString("cid").isEmpty() || task.optString("cid").equals(r.optString("cid"))) {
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
        b.on("addcart", r -> {
            JSONObject g = b.find("shop_goods", "id", r.optString("shop_id"));
            int num = number(r.optString("num"));
            if (g == null || num < 1) {
                return refuse("加入购物车失败");
            }
            String spec = r.optString("spec_id");
            if (num > stock(g, spec)) {
                return refuse("库存不足");
            }
            JSONArray cart = b.table("cart");
            for (int i = 0; i < cart.length(); i++) {
                JSONObject line = cart.getJSONObject(i);
                if (line.getString("user_id").equals(r.optString("user_id")) && line.getString("goods_id").equals(g.getString("id"))
                        && line.getString("spec_id").equals(spec)) {
                    line.put("num", String.valueOf(number(line.getString("num")) + num));
                    return ok("加入购物车成功");
                }
            }
            cart.put(new JSONObject().put("c_id", nextId(cart, "c_id")).put("user_id", r.optString("user_id"))
                    .put("goods_id", g.getString("id")).put("spec_id", spec).put("num", String.valueOf(num)).put("status", "1"));
            return ok("加入购物车成功");
        });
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
            if (address == null) {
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
            return ok(order(b, r.optString("uid"), g, goods, address, r.optString("endprice")));
        });
        b.on("liji", r -> {
            JSONObject address = b.find("addresses", "id", r.optString("address"));
            JSONObject g = b.find("shop_goods", "id", r.optString("shop_id"));
            if (address == null) {
                return refuse("请选择地址");
            }
            if (g == null || number(r.optString("num")) < 1) {
                return refuse("请选择商品");
            }
            if (number(r.optString("num")) > stock(g, r.optString("spec_id"))) {
                return refuse("库存不足");
            }
            JSONArray goods = new JSONArray().put(orderLine(g, r.optString("spec_id"), r.optString("num")).put("c_id", ""));
            return ok(order(b, r.optString("uid"), g, goods, address, r.optString("price")));
        });

        // paying an order: consumption coupons (pay_type 0) with the pay password, deer-antler points
        // (lurong 1) on top; WeChat (1) and Alipay (2) answer the number to pay, and the order stays unpaid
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
            boolean lurong = "1".equals(r.optString("lurong"));
            if ((type.equals("0") || lurong) && (user.optString("paypassword").isEmpty()
                    || !user.getString("paypassword").equals(r.optString("paypassword")))) {
                return refuse("支付密码错误");
            }
            double points = lurong ? Math.min(amount(r.optString("lurong_num")), Math.min(amount(user.optString("lurong")), amount(o.optString("dikou")))) : 0;
            double due = amount(o.getString("price")) - points;
            if (!type.equals("0")) {
                return ok(o.getString("order_number"));
            }
            double coupons = amount(user.optString("xfquan"));
            if (coupons < due) {
                o.put("buchong", money(due - coupons));
                return new JSONObject().put("sta", "2").put("msg", new JSONObject().put("buchong", money(due - coupons))
                        .put("shoppay", o.getString("order_number")));
            }
            user.put("xfquan", money(coupons - due)).put("lurong", money(amount(user.optString("lurong")) - points));
            o.put("status", "2");
            return ok("支付成功");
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
    }

    static JSONObject ok(Object msg) throws JSONException {
        return new JSONObject().put("sta", "1").put("msg", msg);
    }

    static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("sta", "0").put("msg", msg);
    }

    /** Page p (from 1) of num rows; all rows when p is -1 or not a number. */
    static JSONArray page(JSONArray rows, String p, String num) {
        int at = number(p), size = number(num);
        if (at < 1 || size < 1) {
            return rows;
        }
        JSONArray page = new JSONArray();
        for (int i = (at - 1) * size; i < Math.min(rows.length(), at * size); i++) {
            page.put(rows.opt(i));
        }
        return page;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static String nextId(JSONArray rows, String field) throws JSONException {
        int id = 0;
        for (int i = 0; i < rows.length(); i++) {
            id = Math.max(id, number(rows.getJSONObject(i).optString(field)));
        }
        return String.valueOf(id + 1);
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
    static Iterable<JSONObject> lines(Backend b, String user, String ids) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        JSONArray cart = b.table("cart");
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            if (line.getString("user_id").equals(user) && (ids == null || ("," + ids + ",").contains("," + line.getString("c_id") + ","))) {
                found.add(line);
            }
        }
        return found;
    }

    static JSONObject orderLine(JSONObject goods, String spec, String num) throws JSONException {
        JSONObject item = spec.isEmpty() ? null : goods.getJSONObject("specs").optJSONObject(spec);
        return new JSONObject().put("goods_id", goods.get("id")).put("name", goods.get("name"))
                .put("spec_id", item == null ? "" : item.getString("key_name"))
                .put("commodity_img", item == null || item.getString("spec_img").isEmpty() ? goods.get("img") : item.get("spec_img"))
                .put("commodity_price", money(unitPrice(goods, spec))).put("num", num);
    }

    /** Stores an unpaid order of the goods lines at the address; answers its number and the points it may use. */
    static JSONObject order(Backend b, String uid, JSONObject goods, JSONArray lines, JSONObject address, String price) throws JSONException {
        JSONObject store = store(b, goods);
        double total = 0, points = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject g = b.find("shop_goods", "id", line.getString("goods_id"));
            total += amount(line.getString("commodity_price")) * number(line.getString("num"));
            points += amount(g.optString("max_lurong")) * number(line.getString("num"));
        }
        double fee = total < amount(store.getString("manjian")) ? amount(store.getString("you")) : 0;
        JSONArray orders = b.table("shop_orders");
        String id = nextId(orders, "id");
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
