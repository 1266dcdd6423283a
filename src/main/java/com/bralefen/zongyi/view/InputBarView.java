/*
 * A chat-style input overlay: an edit field with a send button, plus a row with a Weibo sync
 * switch and a bind or authorize label. The bar's visibility drives the soft keyboard.
 * setVisibility shows the keyboard when the bar becomes VISIBLE and hides it otherwise, and both
 * sending and tapping the background make the bar INVISIBLE. A global layout listener keeps the
 * bar and the bind row just above the visible window bottom. It also turns the gap in visible
 * height into keyboard show and hide callbacks, tracked in keyboardVisible. Every user action goes
 * out through one OnInputBarListener, which may be null.
 */
package com.bralefen.zongyi.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bralefen.utils.LivingLog;
import com.bralefen.zongyi.bean.SyncWeiboInfo;
import com.bralefen.zongyi.manager.PreferenceManager;
import com.bralefen.zongyi.utils.ZyUtils;
import com.jiaoyantv.R;

/**
 * 输入栏view
 */
public class InputBarView extends RelativeLayout {
    private static final String TAG = InputBarView.class.getSimpleName();
    /**
     * Minimum gap, in pixels, between the root height and the visible frame height that counts as
     * an open keyboard. A gap of 300 counts; a gap of 150 does not.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 200;

    /**
     * 发送，点击事件
     */
    public interface OnInputBarListener {
        void onSendAction(String content);

        /**
         * Fired only when keyboardVisible flips, not on every layout pass. onKeyboardHide is also
         * fired directly when the background is tapped.
         */
        void onKeyboardShow();

        void onKeyboardHide();

        /**
         * 微博同步开关选择回调
         */
        void onCheckedChanged(boolean isChecked);

        void onAuthWeibo();
    }

    private RelativeLayout relMain;
    private RelativeLayout barLayout;//输入框and发送按钮
    private RelativeLayout rlBindAccount;//绑定微博账号按钮
    public ImageView caiView;
    private EditText contentEdit;
    private TextView sendBtn;
    private TextView tvBindAccount;
    private TextView tvBindAccountLabel;

    private Switch aSwitch;

    /**
     * Last keyboard state seen by the layout listener. The background tap does not update it.
     */
    private boolean keyboardVisible = false;
    private OnInputBarListener mOnInputBarListener = null;

    public InputBarView(Context context) {
        this(context, null);
    }

    public InputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    /**
     * Inflates view_input_bar into this view itself, then wires the send button and the switch.
     * The switch forwards every state change, including those made by setChecked in initSyncWeibo
     * and closeSwitch.
     */
    private void initView(Context mContext) {
        inflate(mContext, R.layout.view_input_bar, this);
        caiView = (ImageView) findViewById(R.id.view_cai_switch);
        barLayout = (RelativeLayout) findViewById(R.id.input_bar_layout);
        rlBindAccount = (RelativeLayout) findViewById(R.id.rl_bind_account);
        contentEdit = (EditText) findViewById(R.id.edit_send);
        sendBtn = (TextView) findViewById(R.id.send_msg_btn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySend();
            }
        });
        relMain = (RelativeLayout) findViewById(R.id.rel_input_main);

        tvBindAccount = (TextView) findViewById(R.id.tv_bind_account);
        tvBindAccountLabel = (TextView) findViewById(R.id.tv_bind_account_label);
        aSwitch = (Switch) findViewById(R.id.switch_share_with_weibo);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LivingLog.i("AuthWeibo", "---onCheckedChanged isChecked---" + isChecked);
                if (mOnInputBarListener != null)
                    mOnInputBarListener.onCheckedChanged(isChecked);
            }
        });
    }

    private void initData() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action sends; returning false leaves the event to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    notifySend();
                }
                return false;
            }
        });
        contentEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除时整体删掉末尾的 [xxx] 表情
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // substring runs to the end of the text, so the tag rule applies only when the
                    // cursor sits right after a final "]". For "hi[smile]" with the cursor at 9,
                    // the last "[" before it is at 2, so 2 to 9 is deleted and the key is
                    // consumed. For "a]" the "[" search gives -1, and the normal one-character
                    // delete runs.
                    int selectionStart = contentEdit.getSelectionStart();
                    String content = contentEdit.getText().toString();
                    if (selectionStart > 0 && "]".equals(content.substring(selectionStart - 1))) {
                        int tempSelectionStart = content.lastIndexOf("[", selectionStart - 1);
                        // This also requires that no other "]" lies between that "[" and the
                        // cursor. For "[a]b]" a "]" sits at 2, after the "[" at 0, so only the
                        // last character is deleted.
                        if (tempSelectionStart >= 0
                                && content.lastIndexOf("]", selectionStart - 2) < tempSelectionStart) {
                            contentEdit.getText().delete(tempSelectionStart, selectionStart);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // setFilters replaces the whole array, so a later setInputLength call replaces this limit.
        setInputLength(25);
        relMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.INVISIBLE);
                if (mOnInputBarListener != null)
                    mOnInputBarListener.onKeyboardHide();
            }
        });
        relMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relMain.getWindowVisibleDisplayFrame(r);
                // Re-pins the bar to the bottom of the visible window frame when that bottom moved,
                // so it sits just above the keyboard. If dip2px(44) gives 132 and r.bottom is
                // 1200, the bar's top margin is 1068. Setting layout params asks for another layout
                // pass, so setting them unchanged would run this listener again on every frame.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        ZyUtils.dip2px(44));
                layoutParams.topMargin = r.bottom - ZyUtils.dip2px(44);
                if (((LayoutParams) barLayout.getLayoutParams()).topMargin != layoutParams.topMargin) {
                    barLayout.setLayoutParams(layoutParams);

                    LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                            ZyUtils.dip2px(44));
                    layoutParams1.topMargin = r.bottom - ZyUtils.dip2px(88);
                    rlBindAccount.setLayoutParams(layoutParams1);
                }
                // For example, a 1920 pixel root and a visible frame from 0 to 1200 give 720,
                // above the threshold, so the keyboard counts as shown.
                int heightDiff = contentEdit.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT) { // if more than 200 pixels, its probably a keyboard...
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        Log.i("zsn", "isKeyBoardShown----:show");
                        if (mOnInputBarListener != null)
                            mOnInputBarListener.onKeyboardShow();
                    }

                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        Log.i("zsn", "isKeyBoardShown----:hide");
                        if (mOnInputBarListener != null)
                            mOnInputBarListener.onKeyboardHide();
                    }
                }
            }
        });
    }

    // 发送内容
    private void notifySend() {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "发送的内容不能为空哦", Toast.LENGTH_SHORT).show();
        } else {
            setVisibility(View.INVISIBLE);
            if (mOnInputBarListener != null) {
                mOnInputBarListener.onSendAction(content);
            }
        }
    }

    // 清掉内容
    public void clearEdit() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
    }

    /** 限制字符长度 **/
    public void setInputLength(int length) {
        if (contentEdit == null) return;
        contentEdit.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(length) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        CharSequence superCs = super.filter(source, start, end, dest, dstart, dend);
                        if (superCs != null) {
                            Toast.makeText(getContext(), "不能超过25个字符", Toast.LENGTH_SHORT).show();
                        }
                        return superCs;
                    }
                }
                });
    }

    /**
     * true focuses the field and then toggles the soft input, which is sent only while the field
     * holds focus. false hides the keyboard using the field's window token.
     */
    private void showSystemInputMethod(boolean flag) {
        if (flag) {
            if (!contentEdit.hasFocus()) {
                contentEdit.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (contentEdit.isFocused()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                contentEdit.invalidate();
            }
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) contentEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        showSystemInputMethod(visibility == View.VISIBLE);
    }

    /**
     * Null or empty text is ignored, so this cannot clear the field. The cursor is placed at the
     * end of the new text.
     */
    public void setContent(String uncom) {
        if (!TextUtils.isEmpty(uncom)) {
            contentEdit.setText(uncom);
            contentEdit.setSelection(uncom.length());//光标移到最后
        }
    }

    /**
     * While the bar is visible, the parent is asked not to intercept touches, so gestures on the
     * bar stay with it. Once hidden, interception is allowed again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility() == View.VISIBLE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else
            getParent().requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnInputBarListener(OnInputBarListener listener) {
        this.mOnInputBarListener = listener;
    }

    /** 初始化 **/
    public void initSyncWeibo(SyncWeiboInfo syncWeiboInfo) {
        LivingLog.i("AuthWeibo", "---initSyncWeibo---syncWeiboInfo:" + syncWeiboInfo);
        aSwitch.setChecked(syncWeiboInfo.isSyncWb());
        String syncOverDate = PreferenceManager.getString("kew_share_wb_over");
        String currDate = ZyUtils.getDateString();
        if (!TextUtils.isEmpty(syncOverDate) && TextUtils.equals(currDate, syncOverDate)) {
            tvBindAccountLabel.setTextColor(getContext().getResources().getColor(R.color.color_c0c0c0));
        } else {
            tvBindAccountLabel.setTextColor(getContext().getResources().getColor(R.color.color_030303));
        }
        if (TextUtils.isEmpty(syncWeiboInfo.getWbAccessToken())) {
            tvBindAccount.setTextColor(getContext().getResources().getColor(R.color.color_00B3FF));
            tvBindAccount.setText(R.string.auth);
            tvBindAccount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LivingLog.i("AuthWeibo", "---点击授权---");
                    if (mOnInputBarListener != null) {
                        mOnInputBarListener.onAuthWeibo();
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(syncOverDate) && TextUtils.equals(currDate, syncOverDate)) {
                tvBindAccount.setTextColor(getContext().getResources().getColor(R.color.color_c0c0c0));
            } else {
                tvBindAccount.setTextColor(getContext().getResources().getColor(R.color.color_030303));
            }
            tvBindAccount.setText(syncWeiboInfo.getNickname());
            tvBindAccount.setOnClickListener(null);
        }
    }

    /**
     * When the switch was on, this reaches the listener's onCheckedChanged(false), just as a user
     * tap would.
     */
    public void closeSwitch() {
        if (aSwitch != null) {
            aSwitch.setChecked(false);
        }
    }
}
