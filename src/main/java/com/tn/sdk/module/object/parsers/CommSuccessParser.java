/*
 * Parses a general success or failure response into a CommSuccesMsg. state and msg come from the
 * top level, then payment and order fields come from the nested data object. Malformed JSON
 * returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.CommSuccesMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta geral de sucesso ou falha
public class CommSuccessParser implements ResponseParser<CommSuccesMsg> {
    @Override
    public CommSuccesMsg getResponse(String response) {
        CommSuccesMsg commSuccesMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u666e\u901a\u6210\u529f\u5931\u8d25\u8fd4\u56de="+jsonObject.toString());
            commSuccesMsg = new CommSuccesMsg();
            commSuccesMsg.setCode(jsonObject.optInt("state"));
            commSuccesMsg.setMsg(jsonObject.optString("msg"));
            // data must be an object even on a failure response, because optJSONObject returns
            // null when it is missing; only JSONException is handled here, so other exceptions
            // reach the caller.
            JSONObject dataObject=jsonObject.optJSONObject("data");
            commSuccesMsg.setPayWay(dataObject.optString("pay"));
            // The key moid is stored as the SDK order id.
            commSuccesMsg.setSdkOrderId(dataObject.optString("moid"));
            commSuccesMsg.setDcn(dataObject.optString("dcn"));
            // dradio is the only numeric field here: a missing key gives 0, while the string
            // fields give "".
            commSuccesMsg.setDradio(dataObject.optInt("dradio"));
            commSuccesMsg.setGname(dataObject.optString("gname"));
            commSuccesMsg.setBurl(dataObject.optString("burl"));
            commSuccesMsg.setInfo(dataObject.optString("info"));
            commSuccesMsg.setType(dataObject.optString("type"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return commSuccesMsg;
    }
}
