package com.draratra.app.ui.main;

/**
 * 当fragment第一次选中的时候，通知加载数据信息
 */

public interface LoadFragment {
    void onLoad();
}
