/*
 * Empty marker type; CommonRespEntity and UserMsg implement it without adding methods.
 */
package com.tn.sdk.module.object;

public interface SDKObject {
}
