package com.draratra.app.net.bean;

import com.draratra.app.bean.commodity.EnrollmentBean;
import com.draratra.app.bean.commodity.GoodsAttributeBean;
import com.draratra.app.bean.commodity.GoodsBean;
import com.draratra.app.bean.commodity.GoodsInformationBean;
import com.draratra.app.bean.order.PostGoodsBean;

import java.util.List;

public class PostDetailBeanPostAndQuestionDto {
    public int id;

    //标题
    public String title;
    public String postAndQuestionType;

    //发布人id
    public String publishUserid;
    public String publishUserDraratraId;
    public String postSource;

    //截图，问题
    public String topPicture;
    //发布人头像
    public String publishHeadUrl;
    //发布人昵称
    public String publishNickname;
    public List<PostDetailBeanPostAndQuestionDtoLabeLs> labels;
    //发表时间
    public String publishTime;
    //0否1是
    public String isRecommend;
    //点赞
    public String praise;
    //收藏
    public String collection;
    //浏览量
    public String views;
    //回答数
    public String answerCount;
    //0，否1，是
    public String isPraise;
    //0，否1，是
    public String isCollect;
    //更新时间
    public String updateTime;
    //距离
    public String distance;
    //收听
    public String userCount;

    //地址
    public String address;
    //图片个数
    public String pictureCount;

    public String pictures;

    public List<String> banner;

    //草车标题
    public String resume;
    //三级评论 热评
    public Object hotComment;
    //评论
    public String comment;

    //    【详请】业务订单对象
    public List<PostGoodsBean> goodsList;

//    委托内容,委托描述
    public List<GrassPostTextBean> postTexts;

    public List<GoodsAttributeBean> goodsAttributeList;

    public GoodsInformationBean goodsInformation;

    public String carUrl;

    public GoodsBean goods;
    // -----以上为公共-----------

    public String goodsState;
    public String longitude;
    public String latitude;
    public String mobile;

    public int isEnroll;
    public int isBuy;
    public int cartCount;

    //0非重点关注1重点关注(他人)
    public String isFocus;
    //监督团id
    public int monitorId;
    //活动天数
    public int days;
    //0：未开启，1：进行中，2：结束，暂时没用
    public int isDate;
    //0：未开启，1：进行中，2：结束，暂时没用
    public int isMonitor;
    //0：未报名，1：已报名，2：已通过申请，3：已拒绝申请
    public int enrollment;
    //0不是1是
    public int isOriginal;
    public List<EnrollmentBean> enrollmentDtog;

}
