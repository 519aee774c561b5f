package com.tn.sdk.module.object.parsers;

import com.tn.sdk.httpbase.ResponseParser;
import com.tn.sdk.module.object.entitys.UnionPayMsg;

// Parser da mensagem do pagamento UnionPay; sempre retorna null
public class UnionPayMsgParser implements ResponseParser<UnionPayMsg> {
    /**
     * Ignores the response text and always returns null.
     */
    @Override
    public UnionPayMsg getResponse(String response) {
        return null;
    }
}
