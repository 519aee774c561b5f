/*
 * Parses a short status response into a CommCode that carries the numeric state as its code, plus
 * the msg text. The parsed JSON is logged first, and malformed input returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.CommCode;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta de código comum
public class CommCodeParser implements ResponseParser<CommCode> {
    @Override
    public CommCode getResponse(String response) {
        CommCode commCode=null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u8fd4\u56de\u4fe1\u606f=" + jsonObject.toString());
            commCode = new CommCode();
            // A missing or non-numeric state gives 0.
            commCode.setCode(jsonObject.optInt("state"));
            commCode.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            commCode = null;
        }
        return commCode;
    }
}
