/*
 * Parses the invitation-code response into an InvitationMsg holding only code and msg. The parsed
 * JSON is logged under a fixed label first, and malformed JSON returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.InvitationMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta do convite
public class InvitationParser implements ResponseParser<InvitationMsg> {
    @Override
    public InvitationMsg getResponse(String response) {
        InvitationMsg invitationMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u9080\u8bf7\u7801\u8fd4\u56de\u53c2\u6570=" + jsonObject.toString());
            invitationMsg = new InvitationMsg();
            // This reads the key code, not state; a missing key gives 0, so a missing code and a
            // code of 0 look the same to the caller.
            invitationMsg.setCode(jsonObject.optInt("code"));
            invitationMsg.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            invitationMsg = null;
        }
        return invitationMsg;
    }
}
