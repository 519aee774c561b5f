/*
 * Maps the Alipay order response onto an AlipayOrderInfo: state becomes the code, msg the message,
 * and the data value is kept whole as a string result. Malformed JSON yields null after the
 * exception is passed to DebugTNString.toException.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.AlipayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta das informações da order do Alipay
public class AlipayOrderInfoParser implements ResponseParser<AlipayOrderInfo> {
    @Override
    public AlipayOrderInfo getResponse(String response) {
        AlipayOrderInfo alipayOrderInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            alipayOrderInfo = new AlipayOrderInfo();
            alipayOrderInfo.setCode(jsonObject.optInt("state"));
            alipayOrderInfo.setMsg(jsonObject.optString("msg"));
            // optString turns a data value that is not a string into its text, and a missing data
            // key gives "".
            alipayOrderInfo.setResult(jsonObject.optString("data"));
        } catch (JSONException e) {
            DebugTNString.toException(e);
            alipayOrderInfo = null;
        }
        return alipayOrderInfo;
    }
}
