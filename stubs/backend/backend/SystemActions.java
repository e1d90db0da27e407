/*
 * The backend stand-in's answers to the actions of the app's "system" area (see Backend): notices
 * (table "notices"), the about page (settings "guanyu"), pushed orders (table "pushorders"), and the
 * share tasks (table "tasks"; who has done which in "task_shares", each rewarded once with the
 * task's lurong).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class SystemActions {
    static void register(final Backend b) {
        // the share tasks, each marked done (rstatus 1) or not (0) for this user
        b.on("renwued", r -> {
            JSONArray list = new JSONArray();
            JSONArray tasks = b.table("tasks");
            for (int i = 0; i < tasks.length(); i++) {
                JSONObject task = new JSONObject(tasks.getJSONObject(i).toString());
                list.put(task.put("rstatus", shared(b, r.optString("uid"), task.getString("id")) ? "1" : "0"));
            }
            return new JSONObject().put("sta", "1").put("msg", list);
        });
        // a share task done (WeChat answered that the share went out): rewarded once
        b.on("sharing", r -> {
            JSONObject user = b.find("users", "id", r.optString("uid"));
            JSONObject task = b.find("tasks", "id", r.optString("rid"));
            if (user == null || task == null) {
                return new JSONObject().put("sta", "0").put("msg", "任务不存在");
            }
            if (shared(b, user.getString("id"), task.getString("id"))) {
                return new JSONObject().put("sta", "0").put("msg", "任务已完成");
            }
            b.table("task_shares").put(new JSONObject().put("uid", user.get("id")).put("rid", task.get("id")));
            user.put("lurong", String.valueOf(user.optInt("lurong") + task.optInt("lurong")));
            return new JSONObject().put("sta", "1").put("msg", "分享成功");
        });
        // the notices list (DriverService.ashx, plain answer): slay, rs.rows
        b.on("GetURLAnnouncementList", r -> {
            JSONArray rows = new JSONArray();
            JSONArray notices = b.table("notices");
            for (int i = 0; i < notices.length(); i++) {
                JSONObject n = notices.getJSONObject(i);
                rows.put(new JSONObject().put("KeyNum", n.get("id")).put("Title", n.get("title"))
                        .put("Time", n.get("time")).put("ContentUrl", n.get("url")));
            }
            return new JSONObject().put("slay", "1").put("rs", new JSONObject().put("rows",
                    Backend.page(rows, r.optString("pageNum"), r.optString("pageCount"))));
        });
        // one notice's content
        b.on("gonggaoinfo", r -> {
            JSONObject n = b.find("notices", "id", r.optString("gid"));
            return n == null ? new JSONObject().put("sta", "0").put("msg", "公告不存在")
                    : new JSONObject().put("sta", "1").put("msg", new JSONObject().put("title", n.get("title"))
                    .put("content", n.get("content")));
        });
        // the about page's address
        b.on("guanyu", r -> new JSONObject().put("sta", "1").put("data", b.find("settings", "key", "guanyu").get("value")));
        // a pushed order's details (plain answer): slay, rs
        b.on("GetOrderShow2", r -> {
            JSONObject order = b.find("pushorders", "OrderNum", r.optString("OrderNum"));
            return order == null ? new JSONObject().put("slay", "0") : new JSONObject().put("slay", "1").put("rs", order);
        });
        // taking a pushed order: the account's password must match, and the order still be free
        b.on("SetGrabOrder2", r -> {
            JSONObject user = b.find("users", "phone", r.optString("AccountName"));
            JSONObject order = b.find("pushorders", "OrderNum", r.optString("OrderNum"));
            if (user == null || !user.optString("password").equals(r.optString("AccountPassword"))
                    || order == null || !order.optString("driver").isEmpty()) {
                return new JSONObject().put("slay", "0");
            }
            order.put("driver", user.getString("id"));
            return new JSONObject().put("slay", "1");
        });
    }

    /** Whether the user has done the share task (ShopActions' submits offers only those not done). */
    static boolean shared(Backend b, String uid, String rid) {
        return !b.where("task_shares", d -> d.optString("uid").equals(uid) && d.optString("rid").equals(rid)).isEmpty();
    }
}
