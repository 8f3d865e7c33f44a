/*
 * A form field built from an inflated layout with a left icon, an EditText, a delete icon, an
 * optional countdown button and an underline, all configured from XML attributes. The constructor
 * reads the attributes, then initView binds the child views, then setupEditText applies the
 * settings. This order matters because setupEditText uses the bound views. Every text change posts
 * an EmptyListenerHolder event on the default EventBus and trims input longer than maxLength.
 * Callers start the sixty-second countdown through getTimer and handle button clicks through
 * setCountDownListener.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.custom.CustomTextView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draratra.app.R;
import com.draratra.app.listener.ClearTextWatcher;
import com.draratra.app.listener.EmptyListenerHolder;
import org.greenrobot.eventbus.EventBus;

public class FieldView extends FrameLayout {

    /**
     * Lasts 60000 ms and ticks every 1000 ms, so the button shows the whole seconds left, such as
     * 59 and then 58. When it finishes, it restores the button's label and makes the button
     * clickable again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            countDownBth.setText(millisUntilFinished / 1000 + "");
        }

        public void onFinish() {
            countDownBth.setText("重新发送");
            countDownBth.setClickable(true);
        }
    };

    public CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Attaches the listener to the button right away, which works because the constructor has
     * already bound countDownBth.
     */
    public void setCountDownListener(OnClickListener countDownListener) {
        this.countDownListener = countDownListener;
        countDownBth.setOnClickListener(countDownListener);
    }

    public CustomTextView getCountDownBth() {
        return countDownBth;
    }

    private OnClickListener countDownListener;
    private ImageView leftIv;
    CustomTextView countDownBth;
    private EditText editText;
    private View lineView;
    private ImageView deleteIv;

    private String hint;
    private boolean clearable;
    private Drawable leftDrawable;
    private boolean numberInput;
    private boolean passwordInput;
    private int maxLength;
    private boolean showCountDown;
    private boolean showLine;


    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FieldView);

        // Attributes are read by index into R.styleable.FieldView, so each index must match that
        // styleable's order. The defaults are clearable and showLine true, the others false, and
        // maxLength 99999.
        hint = a.getString(0);
        numberInput = a.getBoolean(3, false);
        passwordInput = a.getBoolean(4, false);
        showCountDown = a.getBoolean(1, false);
        leftDrawable = a.getDrawable(6);
        maxLength = a.getInt(7, 99999);
        clearable = a.getBoolean(2, true);
        showLine = a.getBoolean(5, true);
        a.recycle();
        initView(context);
        setupEditText();
    }

    private void setupEditText() {
        editText.setHint(hint);
        if (clearable) {
            // The delete icon is linked to the text through ClearTextWatcher only when the field
            // is clearable.
            editText.addTextChangedListener(new ClearTextWatcher(editText, deleteIv));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posted for every change, including programmatic ones; the event carries no text.
                EventBus.getDefault().post(new EmptyListenerHolder());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final character is removed per pass. The deletion retriggers
                // afterTextChanged, so with maxLength 4, pasting "abcdef" first drops 'f' and then
                // 'e'.
                if (s.length() > maxLength) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        });

        // When both numberInput and passwordInput are set, numberInput wins and the text is not
        // masked.
        if (numberInput) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            if (passwordInput) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        leftIv.setImageDrawable(leftDrawable);
        ViewUtils.setVisible(countDownBth, showCountDown);
        ViewUtils.setVisible(lineView, showLine);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_field, this);
        leftIv = findViewById(R.id.leftIv);
        editText = findViewById(R.id.et);
        deleteIv = findViewById(R.id.deleteIv);
        countDownBth = findViewById(R.id.countDownBth);
        lineView = findViewById(R.id.lineView);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
        invalidate();
    }
}
