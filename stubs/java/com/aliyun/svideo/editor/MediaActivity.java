// Stand-in for the Aliyun video demo's import screen MediaActivity (module source not here). No
// media store or editor is here: the screen opens empty and imports nothing.
package com.aliyun.svideo.editor;

import android.app.Activity;

public class MediaActivity extends Activity {
}
