/*
 * A horizontal bottom bar built item by item. Each addItem inflates an icon-and-label view and
 * gives it an equal weighted share of the width. Each item's position is recorded as its index.
 * The current item is shown through each child's selected state, which switches the state drawable
 * between its two icons. A click goes to the ItemClickListener first, and the clicked item becomes
 * current only when the listener returns false.
 */
package com.draratra.app.views;

import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;

public class FootView extends LinearLayout {

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * 处理点击事件
         *
         * @param view
         * @param index
         * @return 是否在此处理，不相应FootView 的事件
         */
        boolean OnItemClick(View view, int index);
    }

    public void addItem(String text, int normalIcon, int selectIcon) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // getChildCount is read before addView, so it becomes the new item's index: the first item
        // gets 0 and the second gets 1.
        addView(createItemView(text, normalIcon, selectIcon, getChildCount()), params);
    }

    public void setCurrentItem(int index) {
        // An index outside the range of children, such as -1, deselects every item.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setSelected(i == index);
        }
    }

    public FootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public View createItemView(String text, int normalIcon, int selectIcon, final int index) {
        // Inflated with no parent, so the weighted params passed in addItem decide the item's
        // size.
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_main_foot, null);
        TextView textTv = itemView.findViewById(R.id.textTv);
        ImageView imageIv = itemView.findViewById(R.id.imageIv);
        textTv.setText(text);
        imageIv.setImageDrawable(ViewUtils.createStateDrawable(selectIcon, normalIcon));
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click does nothing at all, not even change the selection.
                if (itemClickListener != null) {
                    if (itemClickListener.OnItemClick(itemView, index)) {
                        return;
                    }
                    setCurrentItem(index);
                }
            }
        });
        return itemView;
    }
}
