/*
 * The backend stand-in's answers to the actions of the app's "start" area (see Backend): the splash
 * picture, the main screen's pop-up notice, the older home page (categories, notices, recommended trips,
 * the trips of each grade) and the older personal centre (its tips, the user's latest shop and custom trip
 * orders). Pop-up notices live in the table "popups".
 */
package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.date;
import static backend.Backend.number;
import static backend.Backend.page;

final class StartActions {
    private static final String[] DZ_STATES = {"", "等待确认", "等待付款", "付款成功", "订单取消", "申请退款", "同意退款", "交易完成", "待评价"};
    private static final String[] GRADES = {"jichu", "zhongdeng", "gaodeng"};

    static void register(final Backend b) {
        // Welcome: the splash picture
        b.on("indeximg", r -> new JSONObject().put("slay", "1")
                .put("msg", b.find("settings", "key", "indeximg").getString("value")));
        // MainActivity: the latest pop-up notice (its picture and where it leads), none when there is none
        b.on("tankuang", r -> {
            JSONArray popups = b.table("popups");
            return popups.length() == 0 ? new JSONObject().put("sta", "0").put("msg", "暂无公告")
                    : new JSONObject().put("sta", "1").put("msg", popups.getJSONObject(popups.length() - 1));
        });
        // the older personal centre's scrolling tip: the latest notice's title
        b.on("CenterTips", r -> {
            JSONArray notices = b.table("notices");
            return new JSONObject().put("slay", "1")
                    .put("info", notices.length() == 0 ? "" : notices.getJSONObject(notices.length() - 1).getString("title"));
        });
        // the older home page: notices (page, limit), first-level trip classes, recommended trips, trips by grade
        b.on("gonggao", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject n : page(b.where("notices", row -> true), r.optString("page"), r.optString("limit"))) {
                list.put(new JSONObject().put("id", n.getString("id")).put("name", n.getString("title")).put("fenlei", "公告"));
            }
            return new JSONObject().put("slay", "1").put("list", list);
        });
        b.on("xcyijilei", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : b.where("trip_classes", c -> c.optString("pid").equals("0"))) {
                list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
                        .put("img", ShopActions.path(c.getString("img"))));
            }
            return new JSONObject().put("slay", "1").put("list", list);
        });
        b.on("chatui", r -> {
            JSONArray all = TripActions.oldList(b, t -> true).getJSONArray("list");
            return new JSONObject().put("slay", "1").put("msg", "").put("list", page(all, r.optString("page"), r.optString("limit")));
        });
        // the trips of a first-level class (jid), in its three grades (the trips' zone 1, 2, 3)
        b.on("xcdengji", r -> {
            JSONObject grades = new JSONObject();
            for (int g = 0; g < GRADES.length; g++) {
                String zone = String.valueOf(g + 1);
                grades.put(GRADES[g], TripActions.oldList(b, t -> t.optString("one_id").equals(r.optString("jid"))
                        && t.optString("zone").equals(zone)).getJSONArray("list"));
            }
            return new JSONObject().put("slay", "1").put("list", grades);
        });
        // the older personal centre: the user's (by phone) latest shop orders and custom trip requests
        b.on("orderlist", r -> {
            JSONObject user = b.find("users", "phone", r.optString("user_id"));
            JSONArray shuzu = new JSONArray();
            List<JSONObject> orders = b.where("shop_orders", o -> user != null && o.optString("uid").equals(user.optString("id"))
                    && (r.optString("status").isEmpty() || r.optString("status").equals(o.optString("status"))));
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.get(i);
                JSONArray goods = new JSONArray();
                for (int k = 0; k < o.getJSONArray("goods").length(); k++) {
                    JSONObject g = o.getJSONArray("goods").getJSONObject(k);
                    goods.put(new JSONObject().put("id", g.get("id")).put("goodsid", g.get("goods_id")).put("goodsname", g.get("name"))
                            .put("guige", g.get("spec_id")).put("goodsprice", g.get("commodity_price"))
                            .put("goodsimg", ShopActions.path(g.getString("commodity_img"))).put("number", g.get("num")));
                }
                int status = number(o.getString("status"));
                shuzu.put(new JSONObject().put("id", o.get("id")).put("ordernumber", o.get("order_number"))
                        .put("time", date(o.getLong("order_time"), "yyyy-MM-dd HH:mm")).put("order_price", o.get("price"))
                        .put("order_status", o.get("status")).put("order_desc", status < ShopActions.STATES.length ? ShopActions.STATES[status] : "")
                        .put("clientname", o.get("sid")).put("goods", goods));
            }
            return new JSONObject().put("sta", "1").put("msg", "").put("list", new JSONObject().put("count", String.valueOf(shuzu.length()))
                    .put("shuzu", page(shuzu, r.optString("p"), r.optString("pagesize"))));
        });
        b.on("dzgerenlist", r -> {
            JSONObject user = b.find("users", "phone", r.optString("phone"));
            String state = r.optString("zhuangtai");
            JSONArray list = new JSONArray();
            List<JSONObject> orders = b.where("dz_orders", o -> user != null && o.optString("uid").equals(user.optString("id"))
                    && (state.isEmpty() || state.equals("0") || state.equals(o.optString("dz_status"))));
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.get(i);
                int status = number(o.getString("dz_status"));
                list.put(new JSONObject().put("id", o.get("id")).put("xcnumber", o.get("dz_order_number"))
                        .put("chufa", o.get("departure")).put("zhongdian", o.get("destination"))
                        .put("ctime", date(o.getLong("chufa_time"), "yyyy-MM-dd")).put("time", o.get("chufa_time"))
                        .put("zren", String.valueOf(o.optInt("adult") + o.optInt("child"))).put("zjia", o.get("dz_price"))
                        .put("zhuangtai", status < DZ_STATES.length ? DZ_STATES[status] : "").put("phone", o.get("phone")));
            }
            return new JSONObject().put("slay", "1").put("msg", "").put("changdu", String.valueOf(list.length()))
                    .put("list", page(list, r.optString("page"), r.optString("limit")));
        });
    }
}
