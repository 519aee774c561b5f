/*
 * Reads the bind-phone response into a PhoneMsg, taking code, msg, account and password from the
 * top level. The debug log receives a copy of the parsed object with the password removed, while
 * the original keeps the password for the entity. Malformed input returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.PhoneMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta das informações do número de telefone da conta
public class BindPhoneParser implements ResponseParser<PhoneMsg> {
    @Override
    public PhoneMsg getResponse(String response) {
        PhoneMsg phoneMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The password is left out of the logged copy
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("password");
            DebugTNString.toLog("\u56de\u9988\u4fe1\u606f\u8fd4\u56de\u53c2\u6570=" + logObject.toString());
            phoneMsg = new PhoneMsg();
            phoneMsg.setCode(jsonObject.optInt("code"));
            phoneMsg.setMsg(jsonObject.optString("msg"));
            // password is read from jsonObject, not from logObject, because logObject no longer
            // has that key.
            phoneMsg.setPassword(jsonObject.optString("password"));
            phoneMsg.setAccount(jsonObject.optString("account"));
        } catch (JSONException e) {
            e.printStackTrace();
            phoneMsg = null;
        }
        return phoneMsg;
    }
}
