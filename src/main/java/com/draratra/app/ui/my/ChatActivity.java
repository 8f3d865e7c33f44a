/*
 * Shows a private-message conversation with one user and lets the current user send text to them.
 * start passes the peer's userId and nickName as extras. onCreate binds the views, reads the
 * extras, sets up the list and then fetches messages. Each successful send reloads the whole
 * conversation through loadMessages, which replaces the adapter's items with the reversed server
 * records and scrolls to the last row. Both network subscriptions are registered through
 * addDisposable.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ChatImPage;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.my.adapter.ChatAdapter;
import com.draratra.app.utils.KeyboardUtils2;
import com.draratra.app.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天界面
 */

public class ChatActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.sendTextEt)
    EditText sendTextEt;
    @BindView(R.id.sendBtn)
    ImageView sendBtn;

    private ChatAdapter chatAdapter;

    /**
     * Peer id read from the "userId" extra and used by every fetch and send.
     */
    private String userId;

    /**
     * The extra keys written here must match the ones read in initIntentData.
     */
    public static void start(Context context, String userId, String nickName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    /**
     * Backing list handed to the adapter; it is refilled in place on each successful load.
     */
    List<ChatImPage.ChatImBean> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initIntentData();
        initRecyclerView();
        // Order matters: views must be bound before the title is set, and the adapter must exist
        // before the load callback calls setItems.
        loadMessages();

    }

    private void loadMessages() {
        // Asks for page 1 with size 999, so the conversation comes back in one request.
        addDisposable(RetrofitHelper.create(UserServer.class).selectMessageInfo(userId,1,999).subscribe(bean-> {
            // A missing or empty page leaves the messages already shown unchanged instead of
            // clearing them.
            if(bean!=null&&bean.getData()!=null&&bean.getData().getMessageInfoPage()!=null&&bean.getData().getMessageInfoPage().records!=null&&bean.getData().getMessageInfoPage().records.size()>0){
                messages.clear();
                messages.addAll(bean.getData().getMessageInfoPage().records);
                // Inverts the server order so that the first record ends up at the bottom, which
                // is where the scroll to itemCount - 1 lands; records [c, b, a] display as a, b,
                // c.
                Collections.reverse(messages);
                chatAdapter.setItems(messages);
                list.scrollToPosition(chatAdapter.getItemCount()-1);
            }
        }, Throwable::printStackTrace));
    }

    private void initIntentData() {
        userId = getIntent().getStringExtra("userId");
        String nickName = getIntent().getStringExtra("nickName");
        // Without a nickname, the title bar keeps its layout title.
        if(!TextUtils.isEmpty(nickName)) {
            tb.setTitle(nickName);
        }
    }

    private void initRecyclerView() {
        chatAdapter = new ChatAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(chatAdapter);
    }

    @OnClick(R.id.sendBtn)
    public void onViewClicked() {
        String message = sendTextEt.getText().toString();
        // Text made only of spaces passes this check, because isEmpty tests only for null or zero
        // length.
        if(TextUtils.isEmpty(message)) {
            ToastUtils2.showToast("私信内容不能为空");
            return;
        }
        // The input is cleared and the keyboard hidden before the request, so the typed text is
        // gone even if sending fails.
        sendTextEt.setText("");
        KeyboardUtils2.hideKeyboard(this);
        // On success the conversation reloads; on failure the error message is shown as a toast.
        addDisposable(RetrofitHelper.create(this, UserServer.class).sendMessage(userId, message).subscribe(bean->
                onMessageSent(bean),e->showError(e)));
    }

    /**
     * The response body is not inspected; any successful reply triggers a full reload.
     */
    private void onMessageSent(HttpBean bean) throws Exception {
        loadMessages();
    }

    private static void showError(Throwable e) throws Exception {
        ToastUtils2.showToast(e.getMessage());
    }
}
