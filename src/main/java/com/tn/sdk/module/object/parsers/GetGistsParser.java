/*
 * Parses the gift-package claim response into a GetGistsMsg with a numeric code and msg. The
 * parsed JSON is logged under a fixed label first, and malformed JSON returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.GetGistsMsg;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta do pacote de presentes
public class GetGistsParser implements ResponseParser<GetGistsMsg> {
    @Override
    public GetGistsMsg getResponse(String response) {
        GetGistsMsg getGistsMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u70b9\u51fb\u9886\u53d6\u793c\u5305\u8fd4\u56de\u53c2\u6570=" + jsonObject.toString());
            getGistsMsg = new GetGistsMsg();
            // optInt also accepts a numeric string, so "200" and 200 both give 200; a missing key
            // gives 0.
            getGistsMsg.setCode(jsonObject.optInt("code"));
            getGistsMsg.setMsg(jsonObject.optString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            getGistsMsg = null;
        }
        return getGistsMsg;
    }
}
