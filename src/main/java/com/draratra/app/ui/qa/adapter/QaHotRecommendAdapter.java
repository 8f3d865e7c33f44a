/*
 * Typed recycler adapter for NewsBeanPostAndQuestionDto items whose layout hook returns 0 and
 * whose convert step leaves each holder untouched.
 */
package com.draratra.app.ui.qa.adapter;

import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;

import com.draratra.app.net.bean.NewsBeanPostAndQuestionDto;

public class QaHotRecommendAdapter extends RecyclerAdapter<NewsBeanPostAndQuestionDto> {
    @Override
    public int getLayoutId(int position) {
        return 0;
    }

    @Override
    public void convert(RecyclerViewHolder holder, NewsBeanPostAndQuestionDto item, int position, int viewType) {

    }
}
