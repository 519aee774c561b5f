package com.tn.sdk.module.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input field for a real name: typed or pasted characters other than Chinese ones are dropped.
 */
public class ChineseText extends EditText {

    public ChineseText(Context context) {
        super(context);
        setFilters(new InputFilter[]{hanFilter(true)});
    }

    /** Keeps only Chinese characters (keepHan) or only the others, typed or pasted. */
    static InputFilter hanFilter(final boolean keepHan) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) == keepHan) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }
}
