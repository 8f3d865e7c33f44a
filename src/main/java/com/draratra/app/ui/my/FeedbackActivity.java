/*
 * Collects free-form feedback text and sends it through insertSysFeedback when the submit view is
 * clicked. On success it shows a toast and closes the activity.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.SettingServer;
import com.draratra.app.utils.ToastUtils2;

public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.textEt)
  EditText textEt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.sumitBth)
  public void onViewClicked() {
    String s = textEt.getText().toString();
    // Only exactly empty text is rejected; whitespace-only input passes this check and is sent.
    if("".equals(s)){
      ToastUtils2.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9\u540e\u63d0\u4ea4");
      return;
    }
    // Errors are only printed, so the activity stays open and the typed text stays in the field.
    RetrofitHelper.create(this, SettingServer.class).insertSysFeedback(s).subscribe(b -> {

      handleFeedbackResult(b);
    }, Throwable::printStackTrace);

  }

  /**
   * The response body is not inspected; any successful emission counts as a successful submission.
   */
  private void handleFeedbackResult(HttpBean b) throws Exception {
    ToastUtils2.showToast("\u53cd\u9988\u6210\u529f");
    finish();
  }
}
