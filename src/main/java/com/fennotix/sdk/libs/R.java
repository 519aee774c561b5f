package com.fennotix.sdk.libs;

public final class R {

}
