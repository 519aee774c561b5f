/*
 * Parses the real-name verification response into a RealNameCode holding code and msg, with the
 * card_name and card_id strings stored as name and card. The parsed JSON is logged first, and
 * malformed input returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.RealNameCode;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta da real verificação de usuário
public class RealNameParser implements ResponseParser<RealNameCode> {
    @Override
    public RealNameCode getResponse(String response) {
        RealNameCode realNameCode=null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u5b9e\u540d\u8fd4\u56de\u53c2\u6570="+jsonObject.toString());
            realNameCode=new RealNameCode();
            realNameCode.setCode(jsonObject.optInt("code"));
            realNameCode.setMsg(jsonObject.optString("msg"));
            // card_name and card_id are read from the top level, not from a data object; missing
            // keys give "".
            realNameCode.setName(jsonObject.optString("card_name"));
            realNameCode.setCard(jsonObject.optString("card_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            realNameCode = null;
        }
        return realNameCode;
    }
}
