// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves:
// a footer shown below the content while a load-more runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /**
     * Only getView is declared here; the library's footer interface also has the state and
     * animation callbacks the layout drives.
     */
    View getView();
}
