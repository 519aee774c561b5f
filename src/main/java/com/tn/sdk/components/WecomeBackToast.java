/*
 * Process-wide toast that shows a MyToastView carrying a given message. getInstance creates it
 * once, using the first Context it receives. getDestoryInstance drops it, so the next getInstance
 * builds a new one with a fresh Context.
 */
package com.tn.sdk.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

// 欢迎回来的提示框
public class WecomeBackToast extends Toast {
    private static WecomeBackToast instance = null;
    Context context;
    @SuppressLint("ShowToast")
    public WecomeBackToast(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Synchronized so that two threads calling first cannot create two instances. A later Context
     * argument is ignored while an instance exists.
     */
    public synchronized static WecomeBackToast getInstance(Context context) {
        if(instance==null) {
            instance = new WecomeBackToast(context);
        }
        return instance;
    }

    public static void getDestoryInstance() {
        if(instance!=null) {
            instance = null;
        }
    }

    @Override
    public void setView(View view) {
        super.setView(view);

    }
    /**
     * Builds a new MyToastView on every call and sets its text and duration; the caller must still
     * call show. The text goes to setTv_text, which wraps it in the account-login message.
     */
    public void makeText(String text, int duration) {
        MyToastView view = new MyToastView(context);
        view.setTv_text(text);
        setView(view);
        setDuration(duration);
    }

}
