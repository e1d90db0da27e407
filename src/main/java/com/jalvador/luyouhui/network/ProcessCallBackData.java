/*
 * Decrypts the response, parses it as a JSON array and returns an element's rs when its rasy is
 * "1", otherwise 获取数据失败; it returns null when the response, the decrypted data or the parsing
 * fails.
 */
package com.jalvador.luyouhui.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessCallBackData {
	public static String ProcessData(String info, String response) {
		String msg = null;
		if (response != null) {
			String data = JiaJieMi.dataJiemiMethod(response);
			System.out.println(info+"--##########--"+data+"");
			try {
				if (data != null) {
					JSONArray array = new JSONArray(data);
					// Each element overwrites msg, so the last element decides:
					// [{"rasy":"1","rs":"a"},{"rasy":"0"}] returns 获取数据失败.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String rasy = object.getString("rasy");
						if (rasy.equals("1")) {
							msg =object.getString("rs");
						} else {
							msg="获取数据失败";
							System.out.println(info+"获取数据失败-----");
						}
					}
				} else {
					System.out.println(info+"解密后的msg为空-----");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return msg;
	}
}
