/*
 * Renders the title bar of a detail screen: avatar, nickname and a follow button whose background,
 * colour and label depend on the follow state. bindData fills all of these, and setFlow updates
 * only the follow button. Clicks on back, the user area, share and follow are dispatched by view
 * id to an optional OnHeaderActionListener.
 */
package com.draratra.app.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.APP;
import com.draratra.app.R;
import com.draratra.app.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailHeaderView extends FrameLayout {
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.nickNameTv)
    TextView nickNameTv;
    @BindView(R.id.flowTv)
    TextView flowTv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.share)
    ImageView share;

    private OnHeaderActionListener actionListener;

    public void setOnItemClickListener(OnHeaderActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * onFlowClick's boolean result is not read by onViewClicked. The header changes its follow
     * look only through bindData or setFlow.
     */
    public interface OnHeaderActionListener {
        void onBackClick();
        boolean onFlowClick();
        void onShareClick();
        void onUserClick();
    }

    private String title;

    /**
     * The follow button styling here matches setFlow. A change to either branch must be mirrored
     * there.
     */
    public void bindData(String profileUrl, String nickName, boolean isFollow) {
        title = title;
        ImageUtils.loadImage(profileImage, profileUrl);
        nickNameTv.setText(nickName);
        if(isFollow){
            flowTv.setBackgroundResource(R.drawable.main_color_bg);
            flowTv.setTextColor(getResources().getColor(R.color.white));
            flowTv.setText("已关注");
        } else {
            flowTv.setBackgroundResource(R.drawable.white_oval_4_bg);
            flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            flowTv.setText("+关注");
        }
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(APP.getInstance()).inflate(R.layout.post_detail_titlebar, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Switches between the filled "followed" style and the outlined "+follow" style without
     * touching the avatar or nickname.
     */
    public void setFlow(boolean isFollow){
        if(isFollow){
            flowTv.setBackgroundResource(R.drawable.main_color_bg);
            flowTv.setTextColor(getResources().getColor(R.color.white));
            flowTv.setText("已关注");
        } else {
            flowTv.setBackgroundResource(R.drawable.white_oval_4_bg);
            flowTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            flowTv.setText("+关注");
        }
    }

    /**
     * userLayout has no bound field. Its click is routed here only by id, and any click is ignored
     * when no listener is set.
     */
    @OnClick({R.id.backIv, R.id.userLayout, R.id.share, R.id.flowTv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                if(actionListener != null){
                    actionListener.onBackClick();
                }
                break;
            case R.id.userLayout:
                if(actionListener != null){
                    actionListener.onUserClick();
                }
                break;
            case R.id.share:
                if(actionListener != null){
                    actionListener.onShareClick();
                }
                break;
            case R.id.flowTv:
                if(actionListener != null){
                    actionListener.onFlowClick();
                }
                break;

        }
    }
}
