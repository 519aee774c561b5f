package com.tn.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class ReferChannel {
	//platform app id
	private String appId;
	//platform channel id
	private String channel;
	//platform package_id
	private String packetId;
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getPacketId() {
		return packetId;
	}
	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}
	
	/**
	 * ReferChannel->JSONObject
	 * @param referChannel
	 * @return
	 */
	public static JSONObject toJson(ReferChannel referChannel){
		JSONObject jsonObject = new JSONObject();
		try {
			// org.json drops a key whose value is null, so null fields are left out of the output.
			jsonObject.put("appId", referChannel.getAppId());
			jsonObject.put("channel", referChannel.getChannel());
			jsonObject.put("packetId", referChannel.getPacketId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * JSONObject->ReferChannel
	 * @param jsonObject
	 * @return
	 */
	public static ReferChannel toObject(JSONObject jsonObject){
		ReferChannel referChannel = new ReferChannel();
		try {
			// A missing key, as toJson leaves for a null field, reads back as null.
			referChannel.setAppId(jsonObject.has("appId") ? jsonObject.getString("appId") : null);
			referChannel.setChannel(jsonObject.has("channel") ? jsonObject.getString("channel") : null);
			referChannel.setPacketId(jsonObject.has("packetId") ? jsonObject.getString("packetId") : null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return referChannel;
	}
	
	
	/**
	 * Overloads rather than overrides Object.equals, so collections and equals(Object) calls do
	 * not use it.
	 */
	public boolean equals(ReferChannel referChannel){
		return referChannel != null
				&& Objects.equals(referChannel.getAppId(), this.appId)
				&& Objects.equals(referChannel.getChannel(), this.channel)
				&& Objects.equals(referChannel.getPacketId(), this.packetId);
	}
	
}
