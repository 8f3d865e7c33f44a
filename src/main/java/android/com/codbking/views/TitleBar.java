/*
 * A title bar with a back icon on the left, a title in the middle, and a right area that is empty
 * or holds a text button, a round text button with a count badge, or image buttons. XML attributes
 * set the modes and texts. Each refresh throws away the inflated views and rebuilds them from the
 * fields, so state that must outlive a rebuild is kept in fields and not in views. Right-area
 * clicks reach OnRightBtnClickListener with an index through IndexClickListener. The back icon
 * calls the back listener and then finishes the host activity.
 */
package android.com.codbking.views;

import android.app.Activity;
import android.com.codbking.R;
import android.com.codbking.app.AppDelegate;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

  /**
   * This is read only when image buttons are built, so a change takes effect on the next rebuild.
   */
  private boolean           rightIconClickable = true;
  public RightBtnMode       rightBtnMode       = RightBtnMode.NONE;
  private FrameLayout       midLayout;
  private String            title;
  private LinearLayout      rightLayout;
  private OnRightBtnClickListener rightClickListener;
  private OnClickListener         backClickListener;
  private RelativeLayout    rootLayout;
  private TextView          selectTextView;
  private MidMode           midMode            = MidMode.TITLE;
  /**
   * This holds the label in TEXT and ROUND_TEXT modes, and the "|"-separated drawable names in
   * IMAGE mode. It is null when the XML attribute is absent.
   */
  private String            rightIconText      = "";
  /**
   * The round button's badge count is kept here so a rebuild restores it. Its initial "" parses as
   * 0, so the badge is hidden and the button is disabled.
   */
  private String            rightIconTextCount = "";
  private String            selectValue;
  private String            initialTitle;
  private boolean           hideLeftBtn        = false;
  /**
   * This is assigned only when a TEXT or ROUND_TEXT button is built. setRightIconText needs it to
   * be non-null.
   */
  private TextView          rightTitleView;
  /**
   * This is assigned only in ROUND_TEXT mode. setRightIconTextCount needs it.
   */
  private TextView          rightCountView;
  private ImageView         leftIconView;

  public ImageView getLeftTv() {
    return leftIconView;
  }

  public TitleBar(Context context) {
    super(context);

    refresh();
  }

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Enum attributes are read as ints and mapped by ordinal. String attributes that are absent
    // come back as null.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
    initialTitle = ta.getString(R.styleable.TitleBar_title);
    midMode = MidMode.fromOrdinal(ta.getInt(R.styleable.TitleBar_midMode, 0));
    rightBtnMode = RightBtnMode.fromOrdinal(ta.getInt(R.styleable.TitleBar_rightBtnMode, 0));
    rightIconText = ta.getString(R.styleable.TitleBar_rightIconText);
    selectValue = ta.getString(R.styleable.TitleBar_selectValue);
    hideLeftBtn = ta.getBoolean(R.styleable.TitleBar_isHideLeftBtn,false);
    ta.recycle();

    refresh();
  }

  public void setOnRightBtnclickListener(OnRightBtnClickListener listener) {
    this.rightClickListener = listener;
  }

  public void setOnBackClickListener(OnClickListener listener) {
    this.backClickListener = listener;
  }

  /**
   * This has no effect until a text-style right button exists. The disabled color comes from the
   * resource id that AppDelegate supplies.
   */
  public void setRightIconTextViewEnable(boolean isEnable) {

    if(rightTitleView !=null){

      if(isEnable){
        rightTitleView.setEnabled(true);
        rightTitleView.setTextColor(Color.WHITE);
      }else {
        rightTitleView.setEnabled(false);
        rightTitleView.setTextColor(getResources().getColor(AppDelegate.getInstance().getDisabledColorRes()));
      }
    }
  }

  /**
   * The whole bar is rebuilt, so the new right content is created from rightIconText and
   * rightIconTextCount.
   */
  public void setRightBtnMode(RightBtnMode mode) {
    this.rightBtnMode = mode;
    refresh();
  }

  /**
   * Inflation must come first: bindBackClick needs the leftIconView that inflateLayout creates.
   */
  private void refresh() {

    inflateLayout();
    bindBackClick();
  }

  /**
   * The host activity is either the context itself or the base context of a ContextWrapper, cast
   * to Activity. The result is null only when there is no context.
   */
  private Activity getActivity() {
    Context context = getContext();
    if (context == null) {
      return null;
    }
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      return (Activity) ((ContextWrapper) context).getBaseContext();
    } else {
      return (Activity) getContext();
    }
  }

  /**
   * The custom listener runs first, and then the activity finishes in every case, so the listener
   * cannot prevent the finish.
   */
  private void bindBackClick() {

    leftIconView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {

        if (backClickListener != null) {
          backClickListener.onClick(v);
        }
        getActivity().finish();
      }
    });
  }

  /**
   * In TITLE mode the text goes to the first child of midLayout, which setupMidView adds. In
   * SELECT mode it goes to selectTextView. The value is stored in every mode.
   */
  public void setTitle(String title) {

    if (midMode == MidMode.TITLE) {
      TextView titleTv = (TextView) midLayout.getChildAt(0);

      titleTv.setText(title);
    } else if (midMode == MidMode.SELECT) {

      selectTextView.setText(title);
    }

    this.title = title;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Every call removes all children and inflates a new layout, which replaces every view reference
   * and drops any listeners set on the old views.
   */
  private void inflateLayout() {
    removeAllViews();

    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar, null);
    rightLayout = rootView.findViewById(R.id.rightLayout);
    rootLayout = rootView.findViewById(R.id.titlebarRoootView);
    midLayout = rootView.findViewById(R.id.midLayout);
    leftIconView = rootView.findViewById(R.id.leftTv);

    // INVISIBLE hides the back icon but keeps its layout space.
    if(hideLeftBtn) leftIconView.setVisibility(View.INVISIBLE) ;
    else leftIconView.setVisibility(View.VISIBLE) ;

    leftIconView.setImageResource(AppDelegate.getInstance().getBackIconRes());
    addView(rootView);

    // Both setup steps use the view references that were just looked up.
    setupMidView();
    setupRightView();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  /**
   * Only TITLE mode adds content here. The initial title is the XML value, which may be null.
   */
  private void setupMidView() {
    switch (midMode) {
      case TITLE: {
        View titleTv =
            LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar_title, null);
        midLayout.addView(titleTv);
        setTitle(initialTitle);
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * The first child of the parent is reused if one exists. Otherwise a new view is inflated with a
   * click listener that reports index 0. Either way the label is set and the view becomes
   * rightTitleView.
   */
  private void addTextButton(ViewGroup parent, int id, String title) {

    TextView titleTv;
    if (parent.getChildCount() == 0) {
      titleTv = (TextView) LayoutInflater.from(getContext()).inflate(id, null);
      titleTv.setOnClickListener(new IndexClickListener(0));
      titleTv.setText(title);
      parent.addView(titleTv);
    } else {
      titleTv = (TextView) parent.getChildAt(0);
    }

    titleTv.setText(title);
    rightTitleView = titleTv;
  }

  /**
   * Adds one image button per "|"-separated drawable name, in reverse order.
   */
  private void addImageButtons(ViewGroup parent, String iconString) {
    if (TextUtils.isEmpty(iconString)) {
      return;
    }

    // Names are visited from last to first. viewIndex counts every name, even ones with no
    // matching drawable. Example: for "a|x|c" where x has no drawable, c is added first with index
    // 0 and a is added with index 2.
    String[] iconArray = iconString.split("\\|");
    int index = iconArray.length - 1;
    int viewIndex = 0;

    while (index >= 0) {
      String imageName = iconArray[index];
      Log.d("TitleBar", "setImagesToParentView() called with: iconString = [" + imageName + "]");

      // getIdentifier returns 0 when no drawable has this name, so such a name adds no view.
      int imageId = getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());

      if (imageId > 0) {
        ImageView imageButton =
            (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar_right_image, null);
        imageButton.setImageResource(imageId);
        imageButton.setClickable(rightIconClickable);
        parent.addView(imageButton);

        imageButton.setOnClickListener(new IndexClickListener(viewIndex));
      }

      index--;
      viewIndex++;
    }
  }

  /**
   * The parent is emptied first so a rebuild never keeps buttons from the old mode. NONE keeps the
   * area's space but hides it.
   */
  private void setupRightView() {
    rightLayout.removeAllViews();

    switch (rightBtnMode) {
      case NONE: {
        rightLayout.setVisibility(View.INVISIBLE);
        break;
      }
      case TEXT: {
        addTextButton(rightLayout, R.layout.view_title_bar_right_text, rightIconText);
        break;
      }
      case IMAGE: {

        addImageButtons(rightLayout, rightIconText);
        break;
      }
      case ROUND_TEXT: {

        addRoundTextButton(rightLayout, R.layout.view_title_bar_right_round_text, rightIconText);
        break;
      }
    }
  }

  /**
   * When disabled is true the layout is disabled and the text takes the same color as the disabled
   * text button in setRightIconTextViewEnable. When false, the layout is enabled and the text is
   * white.
   */
  private void setRoundButtonDisabled(View layoutView, TextView textView, boolean disabled) {

    Log.d("TitleBar", "setRoundButtonDisabled() called with: layoutView = ["
        + layoutView
        + "], textView = ["
        + textView
        + "], disabled = ["
        + disabled
        + "]");

    layoutView.setEnabled(!disabled);

    if (disabled) {
      textView.setTextColor(getResources().getColor(AppDelegate.getInstance().getDisabledColorRes()));
    } else {

      textView.setTextColor(Color.WHITE);
    }
  }

  /**
   * The button is built only when the parent has no child. Its badge listener shows the more icon
   * when the count is above 99 and disables the whole button when the count is zero. The title and
   * count are then applied on every call. Example: a count of "" gives a hidden badge and grey
   * disabled text. A count of "120" gives the badge "99", a visible more icon and white enabled
   * text.
   */
  private void addRoundTextButton(LinearLayout parent, int id, String title) {

    View itemView;
    if (parent.getChildAt(0) == null) {

      itemView = LayoutInflater.from(getContext()).inflate(id, null);
      itemView.setOnClickListener(new IndexClickListener(0));

      final ImageView moreIv = itemView.findViewById(R.id.moreIv);
      final CircleTextView tagView = itemView.findViewById(R.id.tagTv);
      rightTitleView = itemView.findViewById(R.id.titleTv);

      tagView.setOnTextCountChange(new CircleTextView.TextCountListener() {
        @Override public void onOverflowChanged(boolean overflow) {

          ViewUtils.setVisible(moreIv, overflow);
        }

        @Override public void onEmptyChanged(boolean isEmpty) {

          // rightTitleView is a field read when the callback runs, so the callback colors
          // whichever title view is current at that time.
          setRoundButtonDisabled(itemView, rightTitleView, isEmpty);
        }
      });

      parent.addView(itemView);
    } else {

      itemView = parent.getChildAt(0);
    }

    CircleTextView tagView = itemView.findViewById(R.id.tagTv);
    rightTitleView = itemView.findViewById(R.id.titleTv);

    rightTitleView.setText(title);
    // Setting the badge text fires the listener above, so the enabled state and the more icon
    // follow the stored count.
    tagView.setText(rightIconTextCount);
    rightCountView = tagView;
  }

  /**
   * The value is stored so it survives a rebuild. The method needs a TEXT or ROUND_TEXT button to
   * have been built.
   */
  public void setRightIconText(String text) {
    this.rightIconText = text;
    rightTitleView.setText(text);
  }

  /**
   * This works only in ROUND_TEXT mode. Through the badge listener it also updates the button's
   * enabled state and the more icon.
   */
  public void setRightIconTextCount(String text) {
    this.rightIconTextCount = text;
    rightCountView.setText(text);
  }

  public void setRightIconClickable(boolean rightIconClickable) {
    this.rightIconClickable = rightIconClickable;
  }

  /**
   * The argument goes to setBackgroundColor, so it must be a color value such as 0xFF336699 and
   * not a resource id.
   */
  public void setRootViewBackground(int colorId) {
    rootLayout.setBackgroundColor(colorId);
  }

  public interface OnRightBtnClickListener {

    /**
     * The index is 0 for text buttons. For image buttons it is the position counted from the end
     * of the icon string.
     */
    public void onClick(int index, View view);
  }

  public enum RightBtnMode {
    NONE, TEXT, ROUND_TEXT, IMAGE;

    /**
     * Any ordinal outside 0..3 gives NONE. The XML ints must follow the order NONE, TEXT,
     * ROUND_TEXT, IMAGE, so 3 means IMAGE.
     */
    public static RightBtnMode fromOrdinal(int ordinal) {
      RightBtnMode[] modes = RightBtnMode.values();
      for (RightBtnMode v : modes) {
        if (v.ordinal() == ordinal) {
          return v;
        }
      }

      return NONE;
    }
  }

  private enum MidMode {
    TITLE, SELECT;

    /**
     * 0 gives TITLE and 1 gives SELECT. Any other value falls back to TITLE.
     */
    public static MidMode fromOrdinal(int ordinal) {
      MidMode[] modes = MidMode.values();
      for (MidMode v : modes) {
        if (v.ordinal() == ordinal) {
          return v;
        }
      }

      return TITLE;
    }
  }

  /**
   * The listener field is read at click time, so a listener set after the buttons are built still
   * receives their clicks.
   */
  private class IndexClickListener implements OnClickListener {

    private int index;

    public IndexClickListener(int index) {
      this.index = index;
    }

    @Override public void onClick(View v) {
      if (rightClickListener != null) {
        rightClickListener.onClick(index, v);
      }
    }
  }
}
