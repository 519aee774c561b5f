/*
 * Parses the activation response into an ActivateResult. It takes msg, and the numeric state as
 * the code, then copies duid, uct, utype and uurl out of the nested data object. On a
 * JSONException it returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.ActivateResult;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta da ativação
public class ActivateResultParser implements ResponseParser<ActivateResult> {
    @Override
    public ActivateResult getResponse(String response) {
        ActivateResult activateResult = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u6fc0\u6d3b\u8fd4\u56de\u53c2\u6570=" + jsonObject.toString());
            activateResult = new ActivateResult();
            activateResult.setMsg(jsonObject.optString("msg"));
            // The code comes from the key state, not code; a missing state gives 0.
            activateResult.setCode(jsonObject.optInt("state"));
            // data must be a JSON object, since optJSONObject returns null when it is absent; only
            // JSONException is caught.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            activateResult.setDuid(dataObject.optString("duid"));
            activateResult.setUct(dataObject.optString("uct"));
            activateResult.setUtype(dataObject.optInt("utype"));
            activateResult.setUurl(dataObject.optString("uurl"));
            DebugTNString.toLog("\u8fd4\u56de\u53c2\u6570\uff1a" + activateResult.toString());
        } catch (JSONException e) {
            DebugTNString.toLog(e.toString());
            e.printStackTrace();
            // Resetting to null drops any partly filled result, so after a parse error callers get
            // null.
            activateResult = null;
        }
        return activateResult;
    }
}
