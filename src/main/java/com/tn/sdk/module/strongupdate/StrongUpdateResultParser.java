/*
 * Turns a JSON response into a StrongUpdateResult read from its data object, and returns null if
 * the text is not valid JSON or lacks that object or an integer VERSION_CODE.
 */
package com.tn.sdk.module.strongupdate;

import com.tn.sdk.httpbase.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class StrongUpdateResultParser implements
		ResponseParser<StrongUpdateResult> {

	@Override
	public StrongUpdateResult getResponse(String data) {
		StrongUpdateResult strongUpdateResult = new StrongUpdateResult();
		try {
			JSONObject jsonObject = new JSONObject(data);

			// getJSONObject and getInt throw when a key is missing or has the wrong type, while
			// the opt calls fall back to 0 or an empty string.
			JSONObject dataJ = jsonObject.getJSONObject("data");

			strongUpdateResult.setGameId(dataJ.optInt("GAME_ID"));
			strongUpdateResult.setGameName(dataJ.optString("GAME_NAME"));
			strongUpdateResult.setVersionCode(dataJ.getInt("VERSION_CODE"));
			strongUpdateResult.setVersionName(dataJ.optString("VERSION_NAME"));
			strongUpdateResult.setAddTime(dataJ.optString("ADD_TIME"));
			strongUpdateResult.setUpdateUrl(dataJ.optString("UPDATE_URL"));
			strongUpdateResult.setContent(dataJ.optString("CONTENT"));
		} catch (JSONException e) {
			strongUpdateResult = null;
		}
		return strongUpdateResult;
	}

}
