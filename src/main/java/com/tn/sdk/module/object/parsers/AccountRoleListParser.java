/*
 * Turns a JSON response string into an AccountRoleMsg that holds one AccountNameMsg per account,
 * each with its own list of AccountRroleInfo roles. getResponse reads the top-level code and msg
 * first. It then walks the data array and, inside each entry, that entry's list array, building
 * the nested lists in response order. A JSONException from malformed text or from a data entry
 * that is not an object makes it return null.
 */
package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.object.entitys.AccountNameMsg;
import com.tn.sdk.module.object.entitys.AccountRoleMsg;
import com.tn.sdk.module.object.entitys.AccountRroleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Classe responsável por parsear a lista de contas e roles
public class AccountRoleListParser implements ResponseParser<AccountRoleMsg> {
    @Override
    public AccountRoleMsg getResponse(String response) {
        AccountRoleMsg accountRoleMsg = null;
        try {
            JSONArray jsonArray;
            JSONObject jsonObject = new JSONObject(response);
            DebugTNString.toLog("\u7528\u6237\u8d26\u53f7\u5217\u8868=" + jsonObject.toString());
            accountRoleMsg = new AccountRoleMsg();
            // optInt yields 0 when code is missing or not numeric, so the stored string is "0" in
            // that case; a code of 200 becomes "200".
            accountRoleMsg.setCode(jsonObject.optInt("code") + "");
            accountRoleMsg.setMsg(jsonObject.optString("msg"));
            List<AccountNameMsg> accountNameMsgs = new ArrayList();
            JSONArray dataArray = jsonObject.optJSONArray("data");
            // The response must carry data as an array, since optJSONArray gives null otherwise;
            // only JSONException is caught here, so any other exception reaches the caller.
            for (int i = 0; i < dataArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // ends the whole parse with null rather than skipping that entry.
                JSONObject dataObject = dataArray.getJSONObject(i);
                AccountNameMsg accountNameMsg = new AccountNameMsg();
                accountNameMsg.setAccountId(dataObject.optInt("accountid"));
                // The JSON key default is stored through setDefaultid; a missing key gives 0.
                accountNameMsg.setDefaultid(dataObject.optInt("default"));
                List<AccountRroleInfo> roles = new ArrayList();
                jsonArray = dataObject.optJSONArray("list");
                // Each entry must also carry its own list array; an empty array gives an empty
                // role list for that account.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject roleObject = jsonArray.optJSONObject(j);
                    AccountRroleInfo role = new AccountRroleInfo();
                    // All three role fields are read as strings, so a numeric role_level such as
                    // 30 arrives as "30".
                    role.setRole(roleObject.optString("role_name"));
                    role.setArea(roleObject.optString("server_name"));
                    role.setRank(roleObject.optString("role_level"));
                    roles.add(role);
                }
                accountNameMsg.setAccountRroleInfoList(roles);
                accountNameMsgs.add(accountNameMsg);
            }
            accountRoleMsg.setAccountNameMsgs(accountNameMsgs);
            DebugTNString.toLog("\u7528\u6237\u8d26\u53f7\u5217\u8868\u8d4b\u503c\u540e=" + accountRoleMsg.toString());
            return accountRoleMsg;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
