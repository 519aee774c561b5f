/*
 * Reads the password-recovery response into a FindPasswordMsg with only its numeric code and msg;
 * all other keys are ignored. Malformed JSON gives null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.object.entitys.FindPasswordMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta do recuperar senha
public class FindPasswordParser implements ResponseParser<FindPasswordMsg> {
    @Override
    public FindPasswordMsg getResponse(String response) {
        FindPasswordMsg findPasswordMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            findPasswordMsg = new FindPasswordMsg();
            // This parser reads the key code rather than state; a missing key gives 0.
            findPasswordMsg.setCode(jsonObject.optInt("code"));
            findPasswordMsg.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            findPasswordMsg = null;
        }
        return findPasswordMsg;
    }
}
