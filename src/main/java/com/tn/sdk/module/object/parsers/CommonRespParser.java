/*
 * Parses a general configuration response into a CommonRespEntity, taking state and msg from the
 * top level and then reading three nested objects inside data. window supplies the float URL,
 * login supplies three login strings keyed "1", "2" and "3", and uagree supplies the agreement
 * text. Malformed JSON returns null. The data object and its login, uagree and window children are
 * all expected to be present.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.CommonRespEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a resposta da informação geral
public class CommonRespParser implements ResponseParser<CommonRespEntity> {
    @Override
    public CommonRespEntity getResponse(String response) {
        CommonRespEntity commonRespEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u901a\u7528\u8fd4\u56de\u4fe1\u606f\u89e3\u6790\u7c7b\u53c2\u6570=" + jsonObject.toString());
            commonRespEntity = new CommonRespEntity();
            commonRespEntity.setMsg(jsonObject.optString("msg"));
            commonRespEntity.setState(jsonObject.optInt("state"));
            //Obter um objeto
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // login, uagree and window must each be an object inside data, since optJSONObject
            // returns null for any that is missing and only JSONException is caught.
            JSONObject loginObject = dataObject.optJSONObject("login");
            JSONObject agreeObject = dataObject.optJSONObject("uagree");
            JSONObject urlObject = dataObject.optJSONObject("window");
            commonRespEntity.setFloatUrl(urlObject.optString("site"));
            // The list always holds exactly one Login, built from the three numbered keys.
            List<CommonRespEntity.Login> loginInfo = new ArrayList();
            CommonRespEntity.Login login = new CommonRespEntity.Login();
            // Keys "1", "2" and "3" map to onelogin, twologin and threelogin, in that order.
            login.setOnelogin(loginObject.optString("1"));
            login.setTwologin(loginObject.optString("2"));
            login.setThreelogin(loginObject.optString("3"));
            loginInfo.add(login);
            commonRespEntity.setLoginList(loginInfo);
            // The uagree object holds another uagree key, so the text is read from
            // data.uagree.uagree.
            commonRespEntity.setUagree(agreeObject.optString("uagree"));
            DebugTNString.toLog("\u901a\u7528\u8fd4\u56de\u4fe1\u606f\u89e3\u6790\u7c7b\u53c2\u6570commonResp:" + commonRespEntity.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            commonRespEntity = null;
        }
        return commonRespEntity;
    }
}
