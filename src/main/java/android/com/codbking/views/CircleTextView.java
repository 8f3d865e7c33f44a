/*
 * A white oval badge that parses its text as a count. It hides itself at zero, shows at most "99",
 * and on each text change reports overflow and empty state to an optional listener.
 */
package android.com.codbking.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class CircleTextView extends AppCompatTextView {

  public void setOnTextCountChange(TextCountListener listener) {
    this.listener = listener;
  }

  private TextCountListener listener;

  public CircleTextView(Context context, AttributeSet attrs ) {
    super(context, attrs);
    setGravity(Gravity.CENTER);

    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(Color.WHITE);
    setBackgroundDrawable(drawable);
  }

  /**
   * Text that does not parse as an int counts as 0 and is replaced by empty text, so the badge
   * hides. This includes "" and a null text, which String.valueOf turns into "null". Example:
   * "150" makes the badge visible, shows "99", and reports overflow true and empty false. "-3" is
   * visible and counts as neither overflow nor empty.
   */
  @Override public void setText(CharSequence text, BufferType type) {

    int textCount = 0;
    try {
      textCount = Integer.parseInt(String.valueOf(text));
    } catch (Exception e) {

      e.printStackTrace();
      text = "";
      textCount = 0;
    }

    ViewUtils.setVisible(this, textCount != 0);

    if (textCount > 99) {
      text = "99";
    }

    if (listener != null) {
      listener.onOverflowChanged(textCount > 99);
      listener.onEmptyChanged(textCount == 0);
    }

    super.setText(text, type);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }


  /**
   * Both callbacks fire on every setText, overflow first and then empty, even when neither state
   * has changed.
   */
  public interface TextCountListener {

    void onOverflowChanged(boolean overflow);

    void onEmptyChanged(boolean isEmpty);
  }
}
