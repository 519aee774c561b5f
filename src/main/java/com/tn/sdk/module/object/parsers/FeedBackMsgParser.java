/*
 * Converts the feedback response into a FeedBackMsg holding its integer code and count and its msg
 * text, without logging anything. Malformed JSON yields null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.object.entitys.FeedBackMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta do retorno de comentários do usuário
public class FeedBackMsgParser implements ResponseParser<FeedBackMsg> {
    @Override
    public FeedBackMsg getResponse(String response) {
        FeedBackMsg feedBackMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            feedBackMsg = new FeedBackMsg();
            feedBackMsg.setCode(jsonObject.optInt("code"));
            // A missing count gives 0, the same value as a count of zero.
            feedBackMsg.setCount(jsonObject.optInt("count"));
            feedBackMsg.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            feedBackMsg = null;
        }
        return feedBackMsg;
    }
}
