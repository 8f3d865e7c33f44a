package android.com.codbking.net.adapter;

/**
 * Desc：网络结果值
 */
public class NetStatus {

    //成功
    public static final int CODE_SUCCESS = 0;
    //错误
    public static final int CODE_FAIL = 1;
    //Token无效
    public static final int CODE_FAIL_TOKEN_INVALID = -1;
    //Token过期
    public static final int CODE_FAIL_TOKEN_EXPIRED = -2;
    //时间过期
    public static final int CODE_FAIL_TIME_EXPIRED = -100;
}
