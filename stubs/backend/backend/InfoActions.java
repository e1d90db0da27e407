/* The backend stand-in's answers to the actions of the app's "info" area (see Backend): the user's
 * saved travellers, addresses and invoices, the region tree and the withdrawal records. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

final class InfoActions {
    /** show_pedestrians' "status": 1 travellers, 2 addresses, 3 invoices. */
    private static final String[] KINDS = {null, "travellers", "addresses", "invoices"};

    static void register(final Backend b) {
        b.on("show_pedestrians", r -> {
            int kind = r.optInt("status");
            if (kind < 1 || kind > 3) {
                return answer("0", "参数错误");
            }
            return new JSONObject().put("sta", "1").put("msg", mine(b, KINDS[kind], r));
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
            JSONArray all = mine(b, "withdrawals", r);
            JSONArray page = new JSONArray();
            int size = Math.max(1, r.optInt("pagesize", 10));
            int skip = (Math.max(1, r.optInt("p", 1)) - 1) * size;
            for (int i = all.length() - 1; i >= 0 && page.length() < size; i--) {
                JSONObject row = all.getJSONObject(i);
                if ((r.optString("status").equals("0") || r.optString("status").equals(row.optString("status"))) && skip-- <= 0) {
                    page.put(row);
                }
            }
            return new JSONObject().put("sta", "1").put("msg", page);
        });
    }

    private static JSONObject answer(String sta, String msg) throws Exception {
        return new JSONObject().put("sta", sta).put("msg", msg);
    }

    /** The records of a table that belong to the requesting user. */
    private static JSONArray mine(Backend b, String table, JSONObject r) throws Exception {
        JSONArray rows = b.table(table);
        JSONArray mine = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("uid").equals(r.optString("uid"))) {
                mine.put(rows.getJSONObject(i));
            }
        }
        return mine;
    }

    /** A new record of the user with the given fields, each required. */
    private static JSONObject add(Backend b, String table, JSONObject r, String... fields) throws Exception {
        if (r.optString("uid").isEmpty()) {
            return answer("0", "请先登录");
        }
        JSONArray rows = b.table(table);
        int id = 0;
        for (int i = 0; i < rows.length(); i++) {
            id = Math.max(id, rows.getJSONObject(i).optInt("id"));
        }
        JSONObject row = new JSONObject().put("id", String.valueOf(id + 1)).put("uid", r.getString("uid"));
        if (!copy(r, row, fields)) {
            return answer("0", "请将信息补充完整");
        }
        rows.put(row);
        return answer("1", "添加成功");
    }

    private static JSONObject update(Backend b, String table, JSONObject r, String id, String... fields) throws Exception {
        int at = indexOf(b, table, r, id);
        if (at < 0) {
            return answer("0", "记录不存在");
        }
        JSONObject row = new JSONObject(b.table(table).getJSONObject(at).toString());
        if (!copy(r, row, fields)) {
            return answer("0", "请将信息补充完整");
        }
        b.table(table).put(at, row);
        return answer("1", "修改成功");
    }

    private static JSONObject delete(Backend b, String table, JSONObject r, String id) throws Exception {
        int at = indexOf(b, table, r, id);
        if (at < 0) {
            return answer("0", "记录不存在");
        }
        b.table(table).remove(at);
        return answer("1", "删除成功");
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
