package com.draratra.app.net.bean;

import com.draratra.app.bean.commodity.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class NewsBeanPostAndQuestionDto {
    public String id;

    //标题
    public String title;
    public String postAndQuestionType;

    //发布人id
    public String publishUserid;
    //1个人2企业
    public String postSource;

    //截图，问题
    public String topPicture;
    //发布人头像
    public String publishHeadUrl;
    //发布人昵称
    public String publishNickname;
    public List<NewsBeanPostAndQuestionDtoLabeLs> labels;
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

    public List<NewsBeanPostAndQuestionDtoPictures> pictures = new ArrayList<>();

    public String postTexts;

    //草车标题
    public String resume;
    //三级评论 热评
    public List<CommentBean> hotComment;
    //评论
    public String comment;


    //商品类型(1:百味链)
    public String goodsType;


    public GoodsBean goods;
    // -----以上为公共-----------

    /**
     * 0非重点关注1重点关注(他人)
     */
    public int isFocus;
    //招聘是否家政拓展服务0不是1是
    public int isSpread;
    public int isHomestay;
    /**
     * 是否为原创 0否 1是
     */
    public int postCheck;

}
