/*
 * Parses the login or registration response into a UserMsg, reading state and msg first. When
 * state is 0, only the raw JSON is logged. For any other state, the user fields are copied out of
 * the data object. Any Exception, not only JSONException, makes it return null, and the final log
 * line carries only state and msg.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.UserMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta da mensagem do usuário
public class UserMsgParser implements ResponseParser<UserMsg> {
    @Override
    public UserMsg getResponse(String response) {
        UserMsg userMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            userMsg = new UserMsg();
            userMsg.setCode(jsonObject.optInt("state"));
            userMsg.setMsg(jsonObject.optString("msg"));
            // For example, state 0 leaves disname, token and the other user fields unset, and a
            // missing state also reads as 0 and takes this branch; state 1 copies the fields.
            if (userMsg.getCode() == 0) {
                jsonObject.optJSONArray("data");
                DebugTNString.toLog("\u767b\u5f55\u6ce8\u518c\u8fd4\u56de=" + jsonObject.toString());
            } else {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // data must be an object on this branch; if it is absent, the resulting
                // NullPointerException is caught by the general catch below and the method returns
                // null.
                userMsg.setDisname(dataObject.optString("disname"));
                userMsg.setToken(dataObject.optString("token"));
                userMsg.setPhone(dataObject.optString("phone"));
                userMsg.setUid(dataObject.optString("uid"));
                userMsg.setUname(dataObject.optString("uname"));
                userMsg.setUpwd(dataObject.optString("upwd"));
                // uname and upwd are each stored twice: as uname and account, and as upwd and
                // password.
                userMsg.setAccount(dataObject.optString("uname"));
                userMsg.setPassword(dataObject.optString("upwd"));
            }
            // Token and password stay out of the log
            DebugTNString.toLog("\u767b\u5f55\u6ce8\u518c\u8fd4\u56de userMsg =state=" + userMsg.getCode() + ", msg=" + jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            userMsg = null;
        } catch (Exception e) {
            e.printStackTrace();
            userMsg = null;
        }
        return userMsg;
    }
}
