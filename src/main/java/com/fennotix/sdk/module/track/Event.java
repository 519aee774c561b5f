/*
 * Carries one tracking event (an id, a result code and an optional message) and renders itself as
 * a compact JSON object in toString.
 */
package com.fennotix.sdk.module.track;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    private int evId;// ID
    private int evRet;// 结果
    private String evMsg;// 描述可以是json格式
    private Context ctx;

    public Event(int evId, int evRet, String evMsg) {
        this.evId = evId;
        this.evRet = evRet;
        this.evMsg = evMsg;
    }

    /**
     * Leaves the id and result at 0 and the message null until the setters run.
     */
    public Event() {
    }

    public int getEvId() {
        return evId;
    }

    public void setEvId(int evId) {
        this.evId = evId;
    }

    public int getEvRet() {
        return evRet;
    }

    public void setEvRet(int evRet) {
        this.evRet = evRet;
    }

    public String getEvMsg() {
        return evMsg;
    }

    public void setEvMsg(String evMsg) {
        this.evMsg = evMsg;
    }

    /**
     * putOpt drops null values, so an event with no message prints only evId and evRet, e.g.
     * {"evId":7,"evRet":1}; on a JSON error it falls back to Object's default string.
     */
    @Override
    public String toString() {
        String result;
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.putOpt("evId", evId);
            dataJson.putOpt("evRet", evRet);
            dataJson.putOpt("evMsg", evMsg);
            result = dataJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
