/*
 * Shows a bottom-anchored dialog where the user picks one spec of a goods item from a tag flow and
 * sets a quantity, then passes the choice to a GoodsAttributeListener. Callers must go through the
 * static show method. It stores the goods info, spec list, preselected spec, goods id and
 * hideCount flag in static fields before adding the fragment. onCreateDialog builds the view and
 * then has showSpecs read those statics, so show has to run first. Each selection change refreshes
 * the image, price, stock and summary texts and notifies the listener. Confirming checks the
 * selection and the stock before notifying again and dismissing.
 */
package com.draratra.app.ui.commodity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.commodity.GoodsAttributeBean;
import com.draratra.app.bean.commodity.GoodsInformationBean;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.flowlayout.FlowLayout;
import com.draratra.app.views.flowlayout.TagAdapter;
import com.draratra.app.views.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class SpecSelectFragment extends DialogFragment {
    private ImageView image;
    private TextView priceText;
    private TextView stockText;
    private TextView specText;
    private TagFlowLayout tagLayout;
    private GoodsAttributeListener selectListener;

    private TextView numEdit;
    private View divider;
    private LinearLayout countLayout;

    //数据  没有积分相关的逻辑
    private static GoodsInformationBean goodsInfo;
    private static List<GoodsAttributeBean> specList;
    private static GoodsAttributeBean selectedSpec;
    private static String goodsId;
    private static boolean hideCount;

    /**
     * The bundle stays empty because all inputs travel through the static fields rather than
     * through arguments.
     */
    private static SpecSelectFragment newInstance() {
        Bundle bundle = new Bundle();
        SpecSelectFragment instance = new SpecSelectFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = createContentView();

        // The same BottomDialog style is passed to the builder, and the window below is pinned to
        // the bottom at full width.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // showSpecs is handed to ThreadHelper with the static specList, and only after
        // createContentView has assigned every view field it touches.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpecs(specList);
            }
        });


        return dialog;
    }

    /**
     * Inflates the layout and stores the views that showSpecs, changeNum and confirmSpec use
     * later. It also wires close, plus, minus and confirm to their handlers.
     */
    private View createContentView() {
        View contentView = View.inflate(getActivity(), R.layout.goods_spec_select, null);
        image = contentView.findViewById(R.id.iv);
        ImageView close = contentView.findViewById(R.id.iv_close);
        priceText = contentView.findViewById(R.id.tv_price);
        stockText = contentView.findViewById(R.id.tv_stock);
        specText = contentView.findViewById(R.id.tv_spec);

        tagLayout = contentView.findViewById(R.id.fl_tag);
        TextView sure = contentView.findViewById(R.id.tv_sure);

        ImageView reduce = contentView.findViewById(R.id.iv_reduce);
        ImageView add = contentView.findViewById(R.id.iv_add);
        numEdit = contentView.findViewById(R.id.tv_num_edit);
        divider = contentView.findViewById(R.id.v_line);
        countLayout = contentView.findViewById(R.id.ll_count);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(true);
            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(false);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSpec();
            }
        });

        return contentView;
    }


    private void showSpecs(final List<GoodsAttributeBean> list) {

        // A null or empty list returns here. The header texts stay as inflated, the count row is
        // not toggled, and no select listener is attached.
        if (list == null || list.size() <= 0) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        final TagAdapter adapter = new TagAdapter<GoodsAttributeBean>(list) {

            @Override
            public View getView(FlowLayout parent, int position, GoodsAttributeBean item) {
                TextView tx = (TextView) inflater.inflate(R.layout.tag_attribute_tx,
                        tagLayout, false);

                tx.setText(item.getGoodsDescribe());

                // Only a stock of exactly 0 gets the grey, non-clickable look. Any other value
                // gets the normal tag background.
                if (item.getStock() == 0) {
                    tx.setBackgroundResource(R.drawable.gray_f5_3dp_bg);//库存为0不可点击状态下的背景
                    tx.setTextColor(getResources().getColor(R.color.textLight));
                    tx.setClickable(false);//设置该TextView不可点击
                }else {//否则改成可点击状态下的背景
                    tx.setBackgroundResource(R.drawable.attribute_tag_bg);
                    tx.setClickable(true);
                }

                return tx;
            }
        };

        tagLayout.setAdapter(adapter);
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(final Set<Integer> selectPosSet) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GoodsAttributeBean tempSpec = null;

                        int setSelectedPosition = -1;
                        if (selectPosSet.size() > 0) {
                            for (Integer integer : selectPosSet) {
                                setSelectedPosition = integer;
                            }
                        }

                        //可能有不选择的情况
                        if (setSelectedPosition != -1) {
                            tempSpec = list.get(setSelectedPosition);
                            ImageUtils.loadImage(image, tempSpec.getImgSrc());
                            priceText.setText("\u00A5" + tempSpec.getPresentPrice());
                            stockText.setText("库存  " + tempSpec.getStock());
                            specText.setText("已选择  " + tempSpec.getGoodsDescribe());

                        }else {
                            ImageUtils.loadImage(image, goodsInfo.getImgSrc());
                            priceText.setText(getPriceRange());
                            stockText.setText("库存  " + goodsInfo.getStockSum());
                            specText.setText("未选择商品规格");
                        }

                        if (selectListener != null) {
                            // The listener is also called with null when the tag is deselected, so
                            // implementations must accept a null spec.
                            selectListener.onAttributeChosen(tempSpec);
                        }
                    }
                });
            }
        });

        // Sets the starting state. If there is a preselected spec, its data is shown and its
        // position is found by matching ids. When several ids match, the last one wins.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedSpec != null) {
                    ImageUtils.loadImage(image, selectedSpec.getImgSrc());
                    priceText.setText("\u00A5" + selectedSpec.getPresentPrice());
                    stockText.setText("库存  " + selectedSpec.getStock());
                    specText.setText("已选择  " + selectedSpec.getGoodsDescribe());

                    // 设置选中项
                    int position = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (selectedSpec.getId() == list.get(i).getId()) {
                            position = i;
                        }
                    }


                    // If the preselected spec is not in the list, no tag is selected, yet the
                    // header still shows that spec's price and stock.
                    if (position != -1) {
                        adapter.setSelectedPosition(position);
                    }
                } else {
                    ImageUtils.loadImage(image, goodsInfo.getImgSrc());
                    priceText.setText(getPriceRange());
                    stockText.setText("库存  " + goodsInfo.getStockSum());
                    specText.setText("未选择商品规格");
                }
            }
        });

        // hideCount hides both the quantity row and its divider, and a false value shows them
        // again.
        if (hideCount) {
            countLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }else {
            countLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Equal min and max give a single price such as ¥10. Otherwise the result is a range, for
     * example min 10 and max 25 give ¥10-¥25.
     */
    private String getPriceRange() {
        if (goodsInfo.getMinPresentPrice() == goodsInfo.getMaxPresentPrice()) {
            return "\u00A5" + goodsInfo.getMinPresentPrice();
        } else {
            return "\u00A5" + goodsInfo.getMinPresentPrice() + "-"
                    + "\u00A5" + goodsInfo.getMaxPresentPrice();
        }

    }

    /**
     * Empty text resets the count to 1 whichever button was pressed. Long.valueOf throws on text
     * that is not numeric.
     */
    private void changeNum(boolean isAdd) {
        String numText = numEdit.getText().toString().trim();
        if (TextUtils.isEmpty(numText)) {
            numEdit.setText("1");
            return;
        }

        long num = Long.valueOf(numText);

        long tempNum = 1;
        if (isAdd) {
            tempNum = num + 1;
        } else {
            // Decrementing stops at 1: a count of 5 becomes 4, while 1 stays 1.
            if (num > 1) {
                tempNum = num - 1;
            }
        }

        numEdit.setText("" + tempNum);
    }

    /**
     * Validates the choice before it leaves the dialog. With no tag selected, a toast is shown and
     * the dialog stays open.
     */
    private void confirmSpec() {
        Set<Integer> selectPosSet = tagLayout.getSelectedList();

        int setSelectedPosition = -1;
        if (selectPosSet.size() > 0) {
            for (Integer integer : selectPosSet) {
                setSelectedPosition = integer;
            }
        }
        if (setSelectedPosition == -1) {
            ToastUtils2.showToast("您还未选择商品规格");
            return;
        }


        // The position is taken from the same last-element rule used in the select listener.
        GoodsAttributeBean resultSpec = specList.get(setSelectedPosition);

        Integer buyNum = Integer.valueOf(numEdit.getText().toString().trim());
        // If stock is 3 and the count is 5, a shortage toast is shown and nothing is reported. The
        // listener and the dismiss are reached only when stock covers the count.
        if (resultSpec.getStock() < buyNum) {
            ToastUtils2.showToast("商品库存不足");
            return;
        }

        if (selectListener != null) {
            selectListener.onAttributeChosen(goodsId, resultSpec, buyNum);
        }

        getDialog().dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The statics are cleared before super so they no longer reference goods data once the
        // view is gone.
        goodsInfo = null;
        specList = null;
        selectedSpec = null;
        super.onDestroyView();
    }

    /**
     * The statics are written before any fragment exists because onCreateDialog reads them. An
     * existing fragment found under the same tag is reused. It is added only if the activity is
     * not finishing and the fragment is not already added. commitAllowingStateLoss lets the add go
     * through after the state has been saved.
     */
    public static SpecSelectFragment show(AppCompatActivity activity
            , GoodsInformationBean goodsInfo
            , List<GoodsAttributeBean> specList
            , GoodsAttributeBean selectedSpec
            , String goodsId
            , boolean hideCount) {

        SpecSelectFragment.goodsInfo = goodsInfo;
        SpecSelectFragment.specList = specList;
        SpecSelectFragment.selectedSpec = selectedSpec;
        SpecSelectFragment.goodsId = goodsId;
        SpecSelectFragment.hideCount = hideCount;

        String tag = "SpecSelectFragment";
        FragmentManager manager = activity.getSupportFragmentManager();
        SpecSelectFragment bottomDialog = (SpecSelectFragment) manager.findFragmentByTag(tag);
        if (bottomDialog == null) {
            bottomDialog = SpecSelectFragment.newInstance();
        }
        if (!activity.isFinishing() && bottomDialog != null && !bottomDialog.isAdded()) {
            manager.beginTransaction().add(bottomDialog, tag).commitAllowingStateLoss();
        }
        return bottomDialog;
    }

    /**
     * Returns this so the call can be chained onto the fragment that show returns.
     */
    public SpecSelectFragment setSelectListener(GoodsAttributeListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
