/*
 * Recycler adapter for post and question cards, each drawn from the nested postAndQuestionDto of a
 * NewsBean. A mode field picks one of two looks: mode 2 shows a like icon with the praise count
 * and the formatted publish time, and any other mode shows a collect icon with the view count and
 * the summary text.
 */
package com.draratra.app.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.bean.NewsBeanPostAndQuestionDtoLabeLs;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.tagview.TagContainerLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private Context context;
    /**
     * Defaults to 0, so rows use the collect-and-summary look until setMode(2) is called.
     */
    private int mode;
    public HomeTabListAdapter(List<NewsBean> data, Context context) {
        super(R.layout.item_home_tab_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, NewsBean newsBean) {

        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageUtils.loadImage(iv_img, newsBean.postAndQuestionDto.topPicture);

        TextView tv_address = holder.getView(R.id.tv_address);
        if (!TextUtils.isEmpty(newsBean.postAndQuestionDto.address)) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(newsBean.postAndQuestionDto.address);
        } else {
            // GONE lets the row close up when there is no address.
            tv_address.setVisibility(View.GONE);
        }

        TextView tv_count = holder.getView(R.id.tv_count);
        // Registers the count view for the adapter's child click callback, so the owner handles
        // taps on it apart from taps on the whole row.
        holder.addOnClickListener(R.id.tv_count);
        if (mode==2){
            tv_count.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_home_zan), null, null, null);
            tv_count.setText(newsBean.postAndQuestionDto.praise);
        }else {
            tv_count.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_home_collect), null, null, null);
            tv_count.setText(newsBean.postAndQuestionDto.views);
        }

        CircleImageView profileImage = holder.getView(R.id.profileImage);
        ImageUtils.loadImage(profileImage, newsBean.postAndQuestionDto.publishHeadUrl);

        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(newsBean.postAndQuestionDto.title);

        TagContainerLayout tcl_tag = holder.getView(R.id.tcl_tag);
        List<NewsBeanPostAndQuestionDtoLabeLs> labels = newsBean.postAndQuestionDto.labels;
        List<String> tags = new ArrayList<>();
        // Rows are recycled, so old tags are removed first, and a card with no labels ends up with
        // no tags.
        tcl_tag.removeAllTags();
        if (labels!=null&&labels.size()>0){
            for (NewsBeanPostAndQuestionDtoLabeLs item:labels){
                tags.add(item.grassLabel);
            }
        }
        // setTags runs only when there is at least one label name.
        if (tags.size()>0){
            tcl_tag.setTags(tags);
        }

        TextView tv_content = holder.getView(R.id.tv_content);

        if (mode==2){
            tv_content.setText(DateUtils.formatChineseDateTime(newsBean.postAndQuestionDto.publishTime));
        }else {
            tv_content.setText(newsBean.postAndQuestionDto.resume);
        }

    }

    /**
     * Changes no rows by itself; rows that are already bound keep their look until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
