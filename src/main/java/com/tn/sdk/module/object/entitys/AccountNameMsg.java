/*
 * Holds one account: its name, numeric id, default role id and list of roles, with plain getters,
 * setters and toString. Nothing is validated, so unset values stay null or 0.
 */
package com.tn.sdk.module.object.entitys;

import java.util.List;

/**
 * 帐号信息
 */
public class AccountNameMsg {

	private String account;//账号
	private int accountId;//账号ID
	private int defaultid;//默认角色id
	/**
	 * Stored and returned by reference; defaultid is never checked against the ids in this list.
	 */
	private List<AccountRroleInfo> accountRroleInfoList;//角色列表


	public List<AccountRroleInfo> getAccountRroleInfoList() {
		return accountRroleInfoList;
	}

	public void setAccountRroleInfoList(List<AccountRroleInfo> accountRroleInfoList) {
		this.accountRroleInfoList = accountRroleInfoList;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public int getDefaultid() {
		return defaultid;
	}

	public void setDefaultid(int defaultid) {
		this.defaultid = defaultid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public String toString() {
		return "AccountNameMsg{" +
				"account='" + account + '\'' +
				", accountId=" + accountId +
				", defaultid=" + defaultid +
				", accountRroleInfoList=" + accountRroleInfoList +
				'}';
	}
}
