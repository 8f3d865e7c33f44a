// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves:
// a header shown above the content while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /**
     * Only getView is declared here; the library's header interface also has the state and
     * animation callbacks the layout drives.
     */
    View getView();
}
