/* The backend stand-in's answers to the actions of the app's "info" area (see Backend): the user's
 * saved travellers, addresses and invoices, the region tree and the withdrawal records. */
package backend;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.refuse;

final class InfoActions {
    /** show_pedestrians' "status": 1 travellers, 2 addresses, 3 invoices. */
    private static final String[] KINDS = {null, "travellers", "addresses", "invoices"};

    static void register(final Backend b) {
        b.on("show_pedestrians", r -> {
            int kind = r.optInt("status");
            if (kind < 1 || kind > 3) {
                return refuse("参数错误");
            }
            return ok(mine(b, KINDS[kind], r));
        });
        b.on("pedestrians", r -> add(b, "travellers", r, "relname", "card", "phone", "status"));
        b.on("update_pedestrians", r -> update(b, "travellers", r, r.optString("id"), "relname", "card", "phone", "status"));
        b.on("del_pedestrians", r -> delete(b, "travellers", r, r.optString("id")));
        b.on("add_address", r -> add(b, "addresses", r, "name", "phone", "region", "address"));
        b.on("update_address", r -> update(b, "addresses", r, r.optString("id"), "name", "phone", "region", "address"));
        // the address list sends the id as "addressid", the address tab as "id"
        b.on("del_address", r -> delete(b, "addresses", r, r.optString("id", r.optString("addressid"))));
        b.on("add_invoice", r -> add(b, "invoices", r, "type", "vbrk", "duty", "name", "phone", "distribution"));
        b.on("update_invoice", r -> update(b, "invoices", r, r.optString("id"), "type", "vbrk", "duty", "name", "phone", "distribution"));
        b.on("del_invoice", r -> delete(b, "invoices", r, r.optString("id")));
        b.on("get_region", r -> {
            JSONArray list = new JSONArray();
            JSONArray regions = b.table("regions");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject region = regions.getJSONObject(i);
                if (region.getString("parent_id").equals(r.optString("parent_id"))) {
                    list.put(new JSONObject().put("id", region.getString("id")).put("name", region.getString("name")));
                }
            }
            return new JSONObject().put("sta", "1").put("list", list);
        });
        // withdrawal records, newest first; "status" 0 is all, else 1 in progress, 2 done, 3 failed
        b.on("txrecord", r -> {
            String status = r.optString("status");
            List<JSONObject> found = b.where("withdrawals", w -> w.optString("uid").equals(r.optString("uid"))
                    && (status.equals("0") || status.equals(w.optString("status"))));
            Collections.reverse(found);
            return ok(new JSONArray(page(found, r.optString("p"), r.optString("pagesize"))));
        });
    }

    /** The records of a table that belong to the requesting user. */
    private static JSONArray mine(Backend b, String table, JSONObject r) {
        return new JSONArray(b.where(table, row -> row.optString("uid").equals(r.optString("uid"))));
    }

    /** A new record of the user with the given fields, each required. */
    private static JSONObject add(Backend b, String table, JSONObject r, String... fields) throws Exception {
        if (r.optString("uid").isEmpty()) {
            return refuse("请先登录");
        }
        JSONObject row = new JSONObject().put("id", b.nextId(table, "id")).put("uid", r.getString("uid"));
        if (!copy(r, row, fields)) {
            return refuse("请将信息补充完整");
        }
        b.table(table).put(row);
        return ok("添加成功");
    }

    private static JSONObject update(Backend b, String table, JSONObject r, String id, String... fields) throws Exception {
        int at = indexOf(b, table, r, id);
        if (at < 0) {
            return refuse("记录不存在");
        }
        JSONObject row = new JSONObject(b.table(table).getJSONObject(at).toString());
        if (!copy(r, row, fields)) {
            return refuse("请将信息补充完整");
        }
        b.table(table).put(at, row);
        return ok("修改成功");
    }

    private static JSONObject delete(Backend b, String table, JSONObject r, String id) throws Exception {
        int at = indexOf(b, table, r, id);
        if (at < 0) {
            return refuse("记录不存在");
        }
        b.table(table).remove(at);
        return ok("删除成功");
    }

    /** Where the user's record with that id is, or -1. */
    private static int indexOf(Backend b, String table, JSONObject r, String id) throws Exception {
        JSONArray rows = b.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optString("id").equals(id) && row.optString("uid").equals(r.optString("uid"))) {
                return i;
            }
        }
        return -1;
    }

    /** Copies the fields; false when one is empty (an invoice's tax number "duty" may be). */
    private static boolean copy(JSONObject from, JSONObject to, String... fields) throws Exception {
        for (String field : fields) {
            String value = from.optString(field).trim();
            if (value.isEmpty() && !field.equals("duty")) {
                return false;
            }
            to.put(field, value);
        }
        return true;
    }
}
