/*
 * Parses the WX pay order response into a WXPayResult holding app id, nonce, package, partner id,
 * prepay id, timestamp and sign. It fills these only when state equals 1; any other state, or
 * malformed JSON, returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.object.WXPayResult;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta do resultado do pagamento do WX
public class WXPayResultParser implements ResponseParser<WXPayResult> {
    @Override
    public WXPayResult getResponse(String response) {
        WXPayResult payResult = null;
        JSONObject jsonObject;
        JSONObject dataObject;
        try {
            // The result is created before parsing and dropped on any state other than 1 or on an
            // exception, so callers receive an object only for state 1.
            payResult=new WXPayResult();
            jsonObject = new JSONObject(response);
            // For example, state 1 fills the fields, while state 0, state 2 or a missing state
            // (read as 0) returns null.
            if (jsonObject.optInt("state")==1){
                // On state 1, data must be an object, since only JSONException is caught here.
                dataObject = jsonObject.optJSONObject("data");
                payResult.setAppId(dataObject.optString("appid"));
                payResult.setNoncestr(dataObject.optString("noncestr"));
                // The JSON key package is stored through setPackageValue.
                payResult.setPackageValue(dataObject.optString("package"));
                payResult.setPartnerId(dataObject.optString("partnerid"));
                payResult.setPrepayId(dataObject.optString("prepayid"));
                payResult.setTimestamp(dataObject.optString("timestamp"));
                payResult.setSign(dataObject.optString("sign"));
            } else {
                payResult = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            payResult = null;
        }
        return payResult;
    }
}
