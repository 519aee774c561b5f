/*
 * Reads the new-or-returning user response into a NewOldMsg holding code, msg, and the new_user
 * and set_pass integers, all taken from the top level. The parsed JSON goes to the debug log
 * first, and malformed input returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.NewOldMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta de usuário antigo ou novo
public class NewOldUserParser implements ResponseParser<NewOldMsg> {
    @Override
    public NewOldMsg getResponse(String response) {
        NewOldMsg newOldMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u65b0\u8001\u7528\u6237\u4fe1\u606f\u53c2\u6570=" + jsonObject.toString());
            newOldMsg = new NewOldMsg();
            newOldMsg.setCode(jsonObject.optInt("code"));
            newOldMsg.setMsg(jsonObject.optString("msg"));
            // new_user and set_pass are stored as plain ints, with 0 for a missing key.
            newOldMsg.setNewUser(jsonObject.optInt("new_user"));
            newOldMsg.setSetPass(jsonObject.optInt("set_pass"));
        } catch (JSONException e) {
            e.printStackTrace();
            newOldMsg = null;
        }
        return newOldMsg;
    }
}
