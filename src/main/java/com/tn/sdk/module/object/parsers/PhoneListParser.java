/*
 * Builds a BindPhoneMsg from the phone-list response: code and msg first, then one BindPhoneList
 * per entry of the mobile array, kept in array order. Malformed JSON returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.BindPhoneList;
import com.tn.sdk.module.object.entitys.BindPhoneMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta da lista de telefones da conta
public class PhoneListParser implements ResponseParser<BindPhoneMsg> {
    @Override
    public BindPhoneMsg getResponse(String response) {
        BindPhoneMsg bindPhoneMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u7528\u6237\u624b\u673a\u5217\u8868=" + jsonObject.toString());
            bindPhoneMsg = new BindPhoneMsg();
            bindPhoneMsg.setCode(jsonObject.optInt("code"));
            bindPhoneMsg.setMsg(jsonObject.optString("msg"));
            List<BindPhoneList> list=new ArrayList();
            // mobile must be a JSON array, since optJSONArray gives null when the key is missing
            // or holds another type; only JSONException is caught.
            JSONArray jsonArray = jsonObject.optJSONArray("mobile");
            for (int i = 0; i < jsonArray.length(); i++) {
                BindPhoneList bindPhoneList = new BindPhoneList();
                // optString does not throw here, and a numeric element is stored as its text, so
                // every entry becomes a string whatever its JSON type.
                bindPhoneList.setPhoneNum(jsonArray.optString(i));
                list.add(bindPhoneList);
            }
            bindPhoneMsg.setBindPhond(list);
        } catch (JSONException e) {
            e.printStackTrace();
            bindPhoneMsg = null;
        }
        return bindPhoneMsg;
    }
}
