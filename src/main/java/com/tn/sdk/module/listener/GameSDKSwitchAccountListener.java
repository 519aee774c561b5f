/*
 * Reports account switching: success with a UserMsg, or failure with no detail.
 */
package com.tn.sdk.module.listener;

import com.tn.sdk.module.object.entitys.UserMsg;

public interface GameSDKSwitchAccountListener {

    void onSwitchAccountSucess(UserMsg entity);

    void onSwitchAccountFailure();

}
