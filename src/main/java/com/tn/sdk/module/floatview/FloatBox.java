/*
 * Keeps one process-wide floating button and half-hides it after a stretch of inactivity. init
 * creates the single instance, which builds a FloatView, registers itself as that view's menu and
 * status listener, and starts a daemon Timer that checks idleness every TIMER_TIME_SPAN ms. When
 * this box, the view and UserCenterActivity have all been idle longer than HIDE_BOX_TIME_SPAN, the
 * timer thread posts to uiHandler so halfHidden runs on the handler's thread. The static onResume
 * and onPause hooks add or remove the view as activities come and go. A status change into a
 * hidden state stops the timer, and a change out of one restarts it.
 */
package com.tn.sdk.module.floatview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.activity.UserCenterActivity;
import com.tn.sdk.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class FloatBox implements FloatView.OnShowMenuListener, FloatView.OnStatuChangeListener {

    /**
     * With checks every 3000 ms and a 6000 ms limit tested with a strict greater-than, the
     * half-hide comes more than 6 and at most 9 seconds after the last operation.
     */
    public static final int TIMER_TIME_SPAN = 3000;
    public static final int HIDE_BOX_TIME_SPAN = 6000;
    /**
     * Only message code handled by uiHandler.
     */
    public static final int HANDLER_HALF_HIDE_BOX = 1;
    final String TAG = "FloatBox";
    /**
     * Singleton instance, null before init and again after destroy.
     */
    private static FloatBox box = null;
    /**
     * 显示的对象
     */
    private FloatView floatView;
    /**
     * 该对象的上下文，初始化传进来的
     */
    private Context mContext;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * visible is the manual switch from setVisible, while isShow records whether this box has put
     * the view on screen, so resume shows it at most once until pause.
     */
    private boolean visible = true;
    private boolean isShow = false;
    /**
     * Set once at construction and never updated in this class, so after the first six seconds
     * this part of the idle test always passes.
     */
    private long lastOperateTime = System.currentTimeMillis();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs FloatBox, so
     * halfHidden runs there and the timer thread only posts a message.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_HALF_HIDE_BOX:
                    if (floatView != null) {
                        floatView.halfHidden();
                    }
                    break;
            }
        }
    };

    /**
     * Failures while building the view or starting the timer are only printed, so init still
     * returns an instance, and floatView stays null if the FloatView constructor threw.
     */
    private FloatBox(Context context) {
        mContext = context;
        try {
            initWindowBox(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first call's context is kept here; later calls return the existing instance, and
     * resume swaps the context when a different one arrives.
     */
    public static FloatBox init(Context context) {
        DebugTNString.toLog("FloatBox init");
        if (box == null) {
            DebugTNString.toLog("FloatBox init new FloatBox");
            box = new FloatBox(context);
        }
        return box;
    }

    /**
     * Throws IllegalArgumentException before init or after destroy has cleared the instance.
     */
    public static FloatBox getInstance() {
        if (box == null) {
            throw new IllegalArgumentException(
                    "You should use init(Context context) to initialize FloatBox.");
        }
        return box;
    }

    private void initWindowBox(Context context) {
        initFloatView(context);
        startTimer();
    }

    /**
     * 初始化浮动窗口
     */
    private void initFloatView(Context context) {
        floatView = new FloatView(context);
        floatView.setOnShowMenuListener(this);
        floatView.setOnStatuChangeListener(this);

    }

    /**
     * The guard keeps repeated calls from the constructor, resume and onStatuChange from stacking
     * timers; a new Timer is made only once stopTimerTask has nulled both fields. Timer(true) runs
     * as a daemon thread and the first check runs immediately.
     */
    private void startTimer() {
        if (timer == null || timerTask == null) {
            timer = new Timer(true);
            timerTask = new TimerTask() {
                public void run() {

                    // 浮标、浮标操作和用户中心操作都超过时限后，自动半隐藏
                    if (floatView != null && floatView.isShow()) {
                        long timeNow = System.currentTimeMillis();
                        DebugTNString.toLog(
                                (timeNow - floatView.getLastOperateTime())
                                        + "--"
                                        + (timeNow - UserCenterActivity
                                        .getLastOperateTime()));
                        // All three idle times must exceed HIDE_BOX_TIME_SPAN, so a recent time
                        // from any one source, such as a status change on the view 4000 ms ago,
                        // postpones the hide to a later tick.
                        if (timeNow - lastOperateTime > HIDE_BOX_TIME_SPAN
                                && timeNow
                                - floatView.getLastOperateTime() > HIDE_BOX_TIME_SPAN
                                && timeNow
                                - UserCenterActivity
                                .getLastOperateTime() > HIDE_BOX_TIME_SPAN) {
                            DebugTNString.toLog("\u81ea\u52a8\u8fdb\u5165\u534a\u9690\u85cf");
                            // halfHidden changes views and starts animations, so it is posted to
                            // the handler instead of being called on the timer thread.
                            uiHandler
                                    .sendEmptyMessage(HANDLER_HALF_HIDE_BOX);
                        }
                    }
                }
            };
            timer.schedule(timerTask, 0, TIMER_TIME_SPAN);
        }
    }

    /**
     * Both references are dropped because a cancelled Timer cannot be scheduled again; the next
     * startTimer builds a fresh pair.
     */
    private void stopTimerTask() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer.purge();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * Leaving a hidden state restarts the idle timer, and entering one stops it. For example,
     * HIDDEN_LEFT to NOT_OPERATE starts it and NOT_OPERATE to HIDDEN_RIGHT stops it, while
     * NOT_OPERATE to ALIGN_LEFT does neither.
     */
    @Override
    public void onStatuChange(int oldStatu, int newStatu) {
        if (oldStatu == FloatView.HIDDEN_LEFT
                || oldStatu == FloatView.HIDDEN_RIGHT) {//开启计时器
            startTimer();
        } else if (newStatu == FloatView.HIDDEN_LEFT
                || newStatu == FloatView.HIDDEN_RIGHT) {//停止计时器
            stopTimerTask();
        }
    }

    public void showBox() {
        floatView.show();
    }

    public void hideBox() {
        floatView.close();
    }

    /**
     * 关闭并销毁
     */
    public static void destroy() {
        // close also saves the position. Clearing the singleton makes the next init build a new
        // view and timer.
        if (box != null) {
            box.floatView.close();
            box.stopTimerTask();
            box = null;
        }
    }

    /**
     * 重新回到activity时
     *
     * @param context
     */
    private void resume(Context context) {
        if (mContext != context) {//context改变的时候
            mContext = context;
            DebugTNString.toLog("\u8fdb\u5165FloatBox mContext\u4e0d\u4e3a\u7a7a");
            // Builds a new FloatView bound to the new context; startTimer does nothing while the
            // timer is still running.
            initWindowBox(context);
        }

        // Also requires a logged-in user, because FloatView.initLocation reads the user id to
        // restore the saved position.
        if (visible && !isShow
                && GameSDK.getInstance().getUserInfo() != null) {//在显示范围内，且没有显示过
            this.showBox();
            isShow = true;
        }
    }

    private void pause(Context context) {
        // Removing the view on every pause lets the next resume add it again for whichever
        // activity is in front.
        if (isShow) {
            hideBox();
            isShow = false;
        }
    }

    /**
     * Both static hooks do nothing before init or after destroy.
     */
    public static void onResume(Context context) {
        DebugTNString.toLog("FloatBox onResume");
        if (box != null) {//调出
            DebugTNString.toLog("\u8fdb\u5165FloatBox onResume");
            box.resume(context);
        }
    }

    public static void onPause(Context context) {
        if (box != null) {
            box.pause(context);
        }
    }

    //手动调用，临时隐藏或显示
    public void setVisible(boolean visible) {
        // The flag is stored before resume or pause runs. false removes the view and keeps later
        // onResume calls from showing it; true shows it at once if a user is logged in.
        this.visible = visible;
        if (visible) {
            resume(mContext);
        } else {
            pause(mContext);
        }
    }

    @Override
    public void OnShowMenu() {
        // An empty URL shows a toast and leaves the button on screen. Otherwise the floating view
        // is closed and UserCenterActivity starts with the URL under the extra key cenUrl, using
        // the stored context.
        String floatUrl = GameSDK.getInstance().getCommonResp().getFloatUrl();
        if (!StringUtil.isEmpty(floatUrl)) {
            floatView.close();
            Intent intent = new Intent();
            intent.putExtra("cenUrl", floatUrl);
            intent.setClass(mContext, UserCenterActivity.class);
            mContext.startActivity(intent);
        } else {
            GameSDK.getInstance().makeToast("\u7528\u6237\u4e2d\u5fc3\u7ef4\u62a4\u4e2d\u8bf7\u7a0d\u540e\u8bbf\u95ee");
        }
    }

}
