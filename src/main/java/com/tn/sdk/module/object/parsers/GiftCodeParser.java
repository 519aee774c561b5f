/*
 * Parses the gift-code query into a GiftsMsg, keeping code as a string and building a list of
 * GiftItemEntity only when that code reads 200. Each element of data supplies id, name, desc,
 * prize code, three date strings and two status ints. Any other code leaves the list null, so
 * callers must check it before use. Malformed JSON, or an element of data that is not an object,
 * returns null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.GiftItemEntity;
import com.tn.sdk.module.object.entitys.GiftsMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Classe responsável por parsear a consulta de códigos de presentes
public class GiftCodeParser implements ResponseParser<GiftsMsg> {
    @Override
    public GiftsMsg getResponse(String response) {
        GiftsMsg giftsMsg = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u793c\u5305\u5956\u52b1\u7801\u8fd4\u56de\u53c2\u6570=" + jsonObject.toString());
            giftsMsg = new GiftsMsg();
            // optString turns a numeric code into text, so a JSON 200 and a JSON "200" both match
            // the check below.
            giftsMsg.setCode(jsonObject.optString("code"));
            giftsMsg.setMsg(jsonObject.optString("msg"));
            // For example, code 200 builds the list, while code 404 or a missing code (read as "")
            // takes the else branch.
            if ("200".equals(giftsMsg.getCode())) {
                // On code 200 the data array must exist; an empty array gives an empty list, not
                // null.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<GiftItemEntity> list = new ArrayList<GiftItemEntity>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which aborts the
                    // whole parse with null.
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    GiftItemEntity giftItemEntity = new GiftItemEntity();
                    giftItemEntity.setGiftId(itemObject.optInt("id"));
                    giftItemEntity.setGiftName(itemObject.optString("name"));
                    giftItemEntity.setGiftContent(itemObject.optString("desc"));
                    giftItemEntity.setGiftCode(itemObject.optString("prize_code"));
                    giftItemEntity.setGetTime(itemObject.optString("get_date"));
                    giftItemEntity.setOutTime(itemObject.optString("out_date"));
                    giftItemEntity.setUseTime(itemObject.optString("use_date"));
                    // get_status and out_status default to 0 when absent.
                    giftItemEntity.setGetStatus(itemObject.optInt("get_status"));
                    giftItemEntity.setOutStatus(itemObject.optInt("out_status"));
                    list.add(giftItemEntity);
                }
                giftsMsg.setGiftList(list);
            } else {
                // A code other than 200 sets the list to null, which is distinct from an empty
                // list.
                giftsMsg.setGiftList(null);
            }
            DebugTNString.toLog(giftsMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            giftsMsg = null;
        }
        return giftsMsg;
    }
}
