package com.tn.sdk.module.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input field for an ID-card number: typed or pasted Chinese characters are dropped.
 */
public class NoChineseText extends EditText {

    public NoChineseText(Context context) {
        super(context);
        setFilters(new InputFilter[]{ChineseText.hanFilter(false)});
    }
}
