/*
 * Abstract frame that stacks a list view supplied by the subclass under an inflated overlay of
 * state panels. It picks the visible one by passing the state list and a target to
 * ViewUtils.showOnly. The constructor builds the views, wires the retry and publish clicks, and
 * starts in the progress state. Callers then switch state directly with showProgress or
 * showNetError, or call updateState after data changes so that getCount chooses the list, the
 * search-empty panel or the empty panel. Subclasses supply the list view, the helper and the
 * adapter binding, and may override the hooks to react to state changes.
 */
package android.com.codbking.views.listview;

import android.com.codbking.R;
import android.com.codbking.util.ScreenUtils2;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.com.codbking.app.AppDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表状态切换的基类：
 * 进度条、网络失败、空页面、搜索为空、列表内容 之间只显示其中一个
 */
public abstract class BaseListView<T extends View, E, F> extends FrameLayout {


    public interface OnRetryListener {
        void onRetry();
    }


    /**
     * Called after the retry click has already switched to the progress panel.
     */
    private OnRetryListener retryListener;


    // 0:正常消息模式  1：搜索结果模式
    private int searchMode = 0;

    //输入框搜索的关键字
    private String keyWords;


    private LinearLayout netErrorLayout, //网络连接失败
            progressLayout,        //进度条
            contentLayout,
            emptyLayout,           //空白页面
            noSearchResultLayout,
            searchEmptyLayout;

    private TextView noSearchResultText,//没有搜索到结果
            emptyText;            //空页面文字

    private ImageView emptyImage;    //空页面图片

    //搜索结果的空页面图片
    private ImageView searchEmptyImage;


    /**
     * Protected so subclasses can reach the list they created. It is the state view itself, not
     * any wrapper returned by wrapListView.
     */
    protected T listView;


    private E adapter;
    private F dataHelper;

    /**
     * 用于重试加载历史
     */
    private TextView retryText;

    /**
     * 状态view
     */
    private List<View> stateViews = new ArrayList<>();

    private FrameLayout container;


    /**
     * Calls createHelper and createListView from this constructor, before a subclass's own field
     * initializers have run, so those implementations must not rely on subclass fields.
     */
    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        bindListeners();
        startLoading();
    }


    /**
     * 设置重试事件
     * @param retryListener
     */
    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 初始化布局
     */
    private void initViews(Context context, AttributeSet attrs) {
        // The helper is created first, and the same instance is later handed to every attach and
        // detach call.
        dataHelper = createHelper();
        listView = createListView(context, attrs);
        listView.setVisibility(VISIBLE);

        // Inflated with no parent, so the root's XML layout params are dropped and explicit ones
        // are given below.
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_listview_e, null);

        // Index 0 for the list and index 1 for the overlay puts the state panels on top of the
        // list.
        addViewInLayout(wrapListView(listView), 0, generateLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        addViewInLayout(container, 1, generateLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));

        noSearchResultLayout = container.findViewById(R.id.noSearchResultLayout);
        noSearchResultText = container.findViewById(R.id.noSearchResultTv);
        searchEmptyLayout = container.findViewById(R.id.searchEmptyLayout);

        contentLayout = container.findViewById(R.id.linearLayout);
        emptyLayout = container.findViewById(R.id.emptyLayout);
        emptyText = container.findViewById(R.id.emptyTv);
        emptyImage = container.findViewById(R.id.emptyIv);
        netErrorLayout = container.findViewById(R.id.netErrorLayout);
        retryText = container.findViewById(R.id.retryTv);
        progressLayout = container.findViewById(R.id.customProgressLayout);
        searchEmptyImage = container.findViewById(R.id.searchEmptyIv);
        publishText = container.findViewById(R.id.tv_publish);

        //添加状态
        stateViews.add(listView);
        // The list view and the five panels form the set passed to every showOnly call.
        // contentLayout and any wrapper are not in it.
        stateViews.add(progressLayout);
        stateViews.add(netErrorLayout);
        stateViews.add(emptyLayout);
        stateViews.add(noSearchResultLayout);
        stateViews.add(searchEmptyLayout);

        //设置背景图
        emptyImage.setImageResource(AppDelegate.getInstance().getEmptyImageRes());
        searchEmptyImage.setImageResource(AppDelegate.getInstance().getSearchEmptyImageRes());
    }

    /**
     * 开始加载 无论加载哪个列表 默认都显示进度条
     */
    private void startLoading() {
        showProgress();
    }

    /**
     * 事件绑定
     * 点击处理
     */
    private void bindListeners() {
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示loading
                showProgress();

                // Progress is shown before the listener runs, so any state the listener sets
                // synchronously replaces it. With no listener the view stays on progress.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });

        publishText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishListener != null) {
                    publishListener.onClick(v);
                }
            }
        });


        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the resize happens once, after the overlay's
                // position in the window is known.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取偏移量
                int[] pos = new int[2];
                container.getLocationInWindow(pos);

                // Sizes the overlay from its top edge to the screen bottom: a screen height of
                // 1920 with the overlay at y = 300 gives 1620.
                container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.getScreenHeight(getContext()) - pos[1]));

            }
        });
    }

    public void setKeyWords(String keyWords) {
        // Null or empty clears the keyword to "" and returns to normal mode. Any other text turns
        // search mode on, which only matters when updateState finds no items.
        if (TextUtils.isEmpty(keyWords)) {
            this.searchMode = 0;
            this.keyWords = "";
        } else {
            this.keyWords = keyWords;
            this.searchMode = 1;
        }
    }


    /**
     * 显示进度条
     */
    public void showProgress() {
        ViewUtils.showOnly(stateViews, this.progressLayout);
    }

    /**
     * 显示网络失败
     */
    public void showNetError() {
        ViewUtils.showOnly(stateViews, this.netErrorLayout);
    }

    /**
     * 设置空页面的显示文字
     */
    public void setEmptyText(String text) {
        this.emptyText.setText(text);
        // Text and image changes do not switch state. They only notify subclasses through
        // onStateUpdated.
        onStateUpdated();
    }

    /**
     * 设置空页面的显示图片
     */
    public void setEmptyImage(int resId) {
        this.emptyImage.setImageResource(resId);
        onStateUpdated();
    }

    private TextView publishText;

    public void showPublish() {
        // Makes the publish button visible but leaves the current state panel unchanged.
        publishText.setVisibility(VISIBLE);
        onStateUpdated();
    }

    private OnClickListener publishListener;

    public void setPublishOnClickLister(OnClickListener onClickListener) {
        this.publishListener = onClickListener;
    }

    /**
     * 创建listview
     * @param context
     * @param attrs
     * @return
     */
    public abstract T createListView(Context context, AttributeSet attrs);

    /**
     * 包装
     * @param listView
     * @return
     */
    public View wrapListView(T listView) {
        // Subclasses may return a parent holding the list, and that parent is what gets added to
        // this frame.
        return listView;
    }


    /**
     * 获取listview
     * @return
     */
    public T getListView() {
        return listView;
    }

    public E getAdapter() {
        return adapter;
    }

    public void setAdapter(E adapter) {
        // On the first call the old adapter is null, so onAdapterDetached must accept null.
        onAdapterDetached(this.adapter, dataHelper);
        this.adapter = adapter;
        bindListView(listView, this.adapter);
        onAdapterAttached(adapter, dataHelper);
    }

    /**
     * 绑定listview
     * @param listView
     * @param adapter
     */
    public abstract void bindListView(T listView, E adapter);


    /**
     * 设置adapter后执行的方法
     * @param adapter
     * @param helper
     */
    public abstract void onAdapterAttached(E adapter, F helper);

    /**
     * 替换adapter前对旧adapter执行的方法
     * @param adapter
     * @param helper
     */
    public abstract void onAdapterDetached(E adapter, F helper);

    /**
     * 状态或者显示内容修改后调用
     */
    public void onStateUpdated() {

    }

    /**
     * 当前没有数据，显示空页面之前调用
     */
    public void onPrepareEmpty() {

    }

    /**
     * 显示列表内容时调用
     */
    public void onShowContent() {

    }

    /**
     * 隐藏所有状态
     */
    public void hideAll() {
        ViewUtils.showOnly(stateViews, null);
    }

    /**
     * 修改状态后，可以调用这个方法
     * 会根据getCount()进行判断，是否切换状态
     */
    public void updateState() {
        // A positive count shows the list whatever the search mode. searchMode is consulted only
        // for an empty result, and onPrepareEmpty runs before either empty panel is shown.
        if (getCount() > 0) {
            //列表显示
            ViewUtils.showOnly(stateViews, this.listView);
            onShowContent();
        } else if (searchMode == 1) {
            //搜索的时候为空
            onPrepareEmpty();
            ViewUtils.showOnly(stateViews, searchEmptyLayout);

        } else {
            //没有数据
            onPrepareEmpty();
            ViewUtils.showOnly(stateViews, emptyLayout);
        }
        // Runs for every outcome, unlike showProgress and showNetError, which do not call it.
        onStateUpdated();
    }

    /**
     * 返回当前数据的总数
     * @return
     */
    public abstract int getCount();


    /**
     * 创建数据帮助类
     * @return
     */
    public abstract F createHelper();


}
