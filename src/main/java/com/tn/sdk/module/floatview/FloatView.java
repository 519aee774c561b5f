/*
 * Floating button added directly to the WindowManager as its own window, which the user can drag,
 * dock to a screen edge, tap to call OnShowMenuListener, or swipe into a half-hidden state. One
 * status field drives touch handling: ALIGN_LEFT and ALIGN_RIGHT are docked, MOVE is dragging,
 * HIDDEN_LEFT and HIDDEN_RIGHT are half-hidden, and NOT_OPERATE ignores touches while a slide
 * runs. Every change goes through setStatu, which stamps lastOperateTime and tells the
 * OnStatuChangeListener. show adds the window at a position restored per user id, and close saves
 * that position and removes the window.
 */
package com.tn.sdk.module.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tn.sdk.module.DebugTNString;
import com.tn.sdk.module.GameSDK;
import com.tn.sdk.module.object.entitys.UserMsg;
import com.tn.sdk.util.LocalSaveUtil;
import com.tn.sdk.util.LogUtilMain;
import com.tn.sdk.util.MetricUtilMain;

public class FloatView extends LinearLayout {
    /**
     * Status codes kept in statu; the code compares them only for equality.
     */
    public static final int HIDDEN_LEFT = 5;
    public static final int HIDDEN_RIGHT = 4;
    public static final int MOVE = 3;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_LEFT = 1;
    public static final int NOT_OPERATE = 6;
    /**
     * Built lazily by initManager on the first show and reused after that; x and y are the
     * window's screen offset, saved per user.
     */
    WindowManager.LayoutParams mWindowParams;
    WindowManager mWindowManager;
    // logo坐标
    float mStartX = 0;
    /**
     * mStartX and mStartY hold the down point until a drag starts, then each move point, on which
     * updatePosition centres the button.
     */
    float mStartY = 0;
    /**
     * Display size adjusted to the current orientation by resetScreenSize, used to clamp drags and
     * pick the docking side.
     */
    int screen_width;
    int screen_height;
    /**
     * logo的宽度，即小球直径
     */
    private int width = 50;
    /**
     * logo的高度，即小球直径
     */
    private int height = 50;
    /**
     * Subtracted from y when placing the window; at 0 it has no effect.
     */
    public static final int BOUNDARY_DISTANCE = 0;
    /**
     * 按钮图片的视图
     */
    private FloatButton floatButton;

    /**
     * initLocation resets this from the saved x on each show when a user is logged in.
     */
    private int statu = FloatView.ALIGN_LEFT;
    /**
     * True only between a successful addView in show and removeView in close, which keeps both
     * from running twice.
     */
    private boolean isShow = false;
    /**
     * Stamped by every setStatu; FloatBox's timer measures idleness from it.
     */
    private long lastOperateTime = System.currentTimeMillis();
    /**
     * 是否显示红点
     */
    private boolean isShowRedPoint;
    private OnShowMenuListener onShowMenuListener;

    public FloatButton getFloatButton() {
        return floatButton;
    }

    public FloatView(Context context) {
        super(context);
        init(context);
    }

    private void showMenus() {
        if (onShowMenuListener != null) {
            onShowMenuListener.OnShowMenu();
        }

    }


    private void initData(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        resetScreenSize();
    }

    /**
     * Swaps the sizes when the display values disagree with the configuration, so landscape always
     * yields width >= height; for example 1080x1920 read in landscape becomes 1920x1080.
     */
    private void resetScreenSize() {
        Display display = mWindowManager.getDefaultDisplay();
        // 按当前横竖屏方向校正宽高
        screen_width = display.getWidth();

        screen_height = display.getHeight();
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (screen_width < screen_height) {
                int temp = screen_width;
                screen_width = screen_height;
                screen_height = temp;
            }
        } else {
            if (screen_width > screen_height) {
                int temp = screen_width;
                screen_width = screen_height;
                screen_height = temp;
            }
        }
    }

    private void init(Context context) {
        DebugTNString.toLog("\u521d\u59cb\u5316\u6d6e\u6807");
        initData(context);
        initView(context);
    }

    /**
     * The params are built once; show sets the token again before each addView. NOT_FOCUSABLE and
     * NOT_TOUCH_MODAL pass keys and outside touches to the window underneath, and LEFT|TOP gravity
     * makes x and y offsets from the top-left corner.
     */
    private void initManager(Context context) {
        if (mWindowParams == null) {
            mWindowParams = new WindowManager.LayoutParams();
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            mWindowParams.format = PixelFormat.RGBA_8888;
            mWindowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
            mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowParams.token = getWindowToken();
        }
        initLocation(mWindowParams);
    }

    /**
     * 这里用来初始化浮动窗口的位置
     */
    private void initLocation(WindowManager.LayoutParams layoutParams) {
        // Without a user, a toast appears and x, y and statu keep their earlier values (0, 0 and
        // the prior status for fresh params).
        if (GameSDK.getInstance().getUserInfo() == null) {
            Toast.makeText(getContext(), "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
            return;
        }
        UserMsg info = GameSDK.getInstance().getUserInfo();
        // Keys must match saveLocation exactly, or a saved position is never found.
        String KEY_LEFT = "floatbox_location_x_" + info.getUid();
        String KEY_TOP = "floatbox_location_y_" + info.getUid();

        // The defaults put a first-time button at the left edge halfway down; for example
        // screen_height 1080 gives y 540.
        layoutParams.x = LocalSaveUtil.getInstance(getContext()).getInt(
                KEY_LEFT, 0);
        layoutParams.y = LocalSaveUtil.getInstance(getContext()).getInt(KEY_TOP,
                screen_height / 2 - BOUNDARY_DISTANCE);
        // A saved x past mid-screen docks right: width 1920 with x 1800 > 960 gives ALIGN_RIGHT.
        // An x of exactly half stays left.
        if (layoutParams.x > screen_width / 2) {
            System.out.println("initLocation---->>>>\u5f53\u524d\u505c\u9760\u53f3\u8fb9\u72b6\u6001");
            setStatu(ALIGN_RIGHT);
        } else {
            setStatu(ALIGN_LEFT);
            System.out.println("initLocation<<<<<---\u5f53\u524d\u505c\u9760\u5de6\u8fb9\u72b6\u6001");
        }

    }

    private void saveLocation(WindowManager.LayoutParams layoutParams) {
        // With no logged-in user, getUid fails; close catches that before removeView, so the
        // window stays attached and isShow stays true.
        UserMsg info = GameSDK.getInstance().getUserInfo();

        String KEY_LEFT = "floatbox_location_x_" + info.getUid();
        String KEY_TOP = "floatbox_location_y_" + info.getUid();
        LocalSaveUtil.getInstance(getContext()).putInt(KEY_LEFT,
                layoutParams.x);
        LocalSaveUtil.getInstance(getContext()).putInt(KEY_TOP, layoutParams.y);
    }

    public WindowManager.LayoutParams getWindowParams() {
        return mWindowParams;
    }

    /**
     * Clears earlier children so the view holds one button. Measuring with unbounded specs gives
     * getMeasuredWidth and getMeasuredHeight values before the window's first layout pass, which
     * updatePosition and alignButton use.
     */
    private void initView(Context context) {
        removeAllViews();
        LinearLayout.LayoutParams mFloatLayoutLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mFloatLayoutLP);
        setOrientation(LinearLayout.VERTICAL);

        // 悬浮按钮
        floatButton = new FloatButton(getContext());
        LinearLayout.LayoutParams floatViewLp = new LinearLayout.LayoutParams(
                MetricUtilMain.getDip(context, width),
                MetricUtilMain.getDip(context, height));

        floatButton.setLayoutParams(floatViewLp);
        floatButton.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 255 is the docked look; half-hiding drops the background to 50 and showing restores 255.
        floatButton.getBackground().setAlpha(255);
        floatButton.setOnTouchListener(onTouchListener);
        addView(floatButton);
    }

    /**
     * 设置半隐藏
     */
    public void halfHidden() {
        // Docked states only, so a call while dragging, mid-slide or already hidden does nothing.
        if (statu == ALIGN_LEFT) {
            halfHiddenLeft();
        } else if (statu == ALIGN_RIGHT) {
            halfHiddenRight();
        }
    }

    /**
     * 设置左半隐藏
     */
    private void halfHiddenLeft() {
        floatButton.getBackground().setAlpha(50);

        // NOT_OPERATE makes the touch listener ignore events until the slide ends and the callback
        // sets HIDDEN_LEFT, at which point FloatBox stops its timer.
        setStatu(NOT_OPERATE);
        floatButton
                .hiddenLeft(new FloatButton.AnimationFinishListener() {
                    @Override
                    public void onAnimationFinish() {
                        setStatu(HIDDEN_LEFT);
                    }
                });
    }

    /**
     * 设置右半隐藏
     */
    private void halfHiddenRight() {
        floatButton.getBackground().setAlpha(50);
        setStatu(NOT_OPERATE);
        floatButton
                .hiddenRight(new FloatButton.AnimationFinishListener() {
                    @Override
                    public void onAnimationFinish() {
                        setStatu(HIDDEN_RIGHT);
                    }
                });
    }

    // 浮动View移动在左边显示
    private void showLeft() {
        floatButton.getBackground().setAlpha(255);
        // Runs both when a hidden button is touched and when show adds the window; ends in
        // ALIGN_LEFT.
        setStatu(NOT_OPERATE);
        floatButton.showLeft(new FloatButton.AnimationFinishListener() {
            @Override
            public void onAnimationFinish() {
                setStatu(ALIGN_LEFT);
            }
        });
    }

    // 浮动View移动在右边显示
    private void showRight() {
        floatButton.getBackground().setAlpha(255);
        setStatu(NOT_OPERATE);
        floatButton
                .showRight(new FloatButton.AnimationFinishListener() {

                    @Override
                    public void onAnimationFinish() {
                        setStatu(ALIGN_RIGHT);

                    }
                });
    }

    // 处理移动过程
    private void updatePosition() {
        // Centres the button on the finger and clamps x to [0, screen_width minus button width]; a
        // finger at x 30 with width 100 gives -20, clamped to 0. y is not clamped.
        int toX = (int) mStartX - floatButton.getMeasuredWidth() / 2;
        toX = toX < 0 ? 0 : toX;
        toX = toX > screen_width + 0 - floatButton.getMeasuredWidth() ? screen_width + 0
                - floatButton.getMeasuredWidth()
                : toX;
        mWindowParams.x = toX;
        mWindowParams.y = (int) (mStartY - floatButton.getMeasuredHeight() / 2 - BOUNDARY_DISTANCE);
        mWindowManager.updateViewLayout(this, mWindowParams);
    }

    // 处理移动结束后的界面处理
    private void alignButton() {
        // The release point as a fraction of the width; e.g. 1200 of 1920 gives 0.625, which docks
        // right.
        double scaleX = mStartX / screen_width;
        // 获取图标当前位置
        int[] location = new int[2];
        floatButton.getLocationOnScreen(location);
        // If the button already touches an edge, only the status changes and the window is not
        // moved.
        if (location[0] == 0) {
            // 已靠左边
            setStatu(ALIGN_LEFT);
        } else if (location[0] + floatButton.getWidth() + 0 >= screen_width) {
            // 已靠右边
            setStatu(ALIGN_RIGHT);
        } else {
            // Docking right sets x to screen_width minus the measured width so the button's right
            // side meets the edge.
            if (scaleX > 0.5) {
                mWindowParams.x = screen_width + 0 - floatButton.getMeasuredWidth();
                setStatu(ALIGN_RIGHT);
            } else {
                mWindowParams.x = 0;
                setStatu(ALIGN_LEFT);
            }
            mWindowManager.updateViewLayout(this, mWindowParams);
        }
    }

    private void showCurrentStatus() {
    }

    public int getStatu() {
        return statu;
    }

    /**
     * Notifies even when the value is unchanged and for each NOT_OPERATE step, so every call
     * counts as an operation for FloatBox's idle check.
     */
    public void setStatu(int statu) {
        int oldStatu = this.statu;
        this.statu = statu;
        lastOperateTime = System.currentTimeMillis();
        if (onStatuChangeListener != null) {
            onStatuChangeListener.onStatuChange(oldStatu, statu);
        }
    }

    public interface OnStatuChangeListener {
        public void onStatuChange(int oldStatu, int newStatu);
    }

    private OnStatuChangeListener onStatuChangeListener;

    public void setOnShowMenuListener(OnShowMenuListener onShowMenuListener) {
        this.onShowMenuListener = onShowMenuListener;

    }

    public void setOnStatuChangeListener(OnStatuChangeListener onStatuChangeListener) {
        this.onStatuChangeListener = onStatuChangeListener;

    }

    public interface OnShowMenuListener {

        public void OnShowMenu();

    }

    /**
     * If addView throws, for example because the token is not valid, the catch leaves isShow false
     * so a later show can retry. The entry slide is played each time the window is added, on the
     * side given by statu.
     */
    public void show() {
        if (!isShow) {
            resetScreenSize();
            initManager(getContext());
            try {
                mWindowParams.token = getWindowToken();
                mWindowManager.addView(this, mWindowParams);
                mWindowManager.updateViewLayout(this, mWindowParams);
                if (statu == HIDDEN_LEFT || statu == ALIGN_LEFT) {
                    showLeft();
                } else if (statu == HIDDEN_RIGHT || statu == ALIGN_RIGHT) {
                    showRight();
                }

                isShow = true;
            } catch (Exception e) {
                e.printStackTrace();
                DebugTNString.toLog("\u663e\u793a\u6d6e\u6807\u5f02\u5e38");
            }
        }
    }

    /**
     * 关闭浮动球方法
     */
    public void close() {
        // Saves x and y before removing, so the next show for the same user restores the spot.
        if (isShow) {
            try {
                saveLocation(mWindowParams);
                mWindowManager.removeView(this);
                isShow = false;
            } catch (Exception e) {
                if (LogUtilMain.ENABLE) {
                    e.printStackTrace();
                }
                DebugTNString.toLog("\u5173\u95ed\u6d6e\u6807\u5f02\u5e38");
            }
        }
    }

    /**
     * While hidden, any touch action only slides the button back out, and while NOT_OPERATE every
     * event is ignored. Returning false lets the Button's own onTouchEvent handle each event too,
     * which keeps the later MOVE and UP events arriving after DOWN.
     */
    private OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (statu) {
                case HIDDEN_LEFT:
                    showLeft();
                    break;
                case HIDDEN_RIGHT:
                    showRight();
                    break;

                case NOT_OPERATE:
                    break;
                default:
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            FloatButton.isPress = true;
                            FloatButton.isPressGift = true;
                            v.getBackground().setAlpha(255);
                            mStartX = event.getRawX();
                            mStartY = event.getRawY();
                            showCurrentStatus();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (statu != MOVE) {
                                // A drag starts only after moving more than 100 px on either axis
                                // from the down point; smaller motion is judged on UP as a tap or
                                // a swipe.
                                if (Math.abs(event.getRawX() - mStartX) > 100
                                        || Math.abs(event.getRawY() - mStartY) > 100) {
                                    setStatu(MOVE);
                                }
                            }
                            if (statu == MOVE) {
                                mStartX = event.getRawX();
                                mStartY = event.getRawY();
                                updatePosition();
                            }

                            break;

                        case MotionEvent.ACTION_UP:

                            switch (statu) {
                                case MOVE:
                                    alignButton();
                                    break;
                                case ALIGN_LEFT:
                                    // mStartX is still the down point here. Down at 40 and up at
                                    // 25 gives 15 > 10, which half-hides left; a smaller or
                                    // rightward move opens the menu.
                                    float leftUp = mStartX - event.getRawX();
                                    if (leftUp > 10) {
                                        halfHiddenLeft();
                                    } else {
                                        showMenus();
                                    }
                                    break;
                                case ALIGN_RIGHT:
                                    // Mirror of the left case: a rightward move of more than 10 px
                                    // half-hides right.
                                    float rightUp = event.getRawX() - mStartX;
                                    if (rightUp > 10) {
                                        halfHiddenRight();
                                    } else {
                                        showMenus();
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
            }
            return false;
        }
    };

    public long getLastOperateTime() {
        return lastOperateTime;
    }

    public boolean isShow() {
        return isShow;

    }

    public boolean isAlign() {
        if (statu == ALIGN_LEFT || statu == ALIGN_RIGHT) {
            return true;
        }
        return false;
    }

    /**
     * Rotation changes the size, so it is recomputed and a docked button is snapped to its edge
     * again. A hidden, sliding or dragged button is left as it is.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetScreenSize();
        if (isAlign()) {
            // The docked side decides the snap, not the last touch, which may be stale or none.
            mStartX = statu == ALIGN_RIGHT ? screen_width : 0;
            alignButton();
        }
    }
}
