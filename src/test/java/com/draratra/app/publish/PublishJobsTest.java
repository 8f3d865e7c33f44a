/*
 * Drives the Publish tab of the main screen for a signed-in user: writing and publishing a travel
 * note with cover, heading, images, label and place, the rich text editor's item order, keeping a
 * draft, the checks before publishing, asking a question, place search, the video entries and the
 * login gate. Each test opens a fresh main screen with publishTab() and an entry with open().
 * Picture choices come back through pick(), and results are read from the server's posts and
 * questions tables.
 */
package com.draratra.app.publish;

import android.app.Activity;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.apsara.alivclittlevideo.VideoLocationEvent;
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.editor.MediaActivity;
import com.draratra.app.APP;
import com.draratra.app.MainActivity;
import com.draratra.app.Outside;
import com.draratra.app.R;
import com.draratra.app.Ui;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.publish.MapLocationActivity;
import com.draratra.app.ui.publish.PublishTravelActivity;
import com.draratra.app.ui.user.LoginActivity;
import com.draratra.app.views.xrichtext.RichTextEditor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Publish tab (tab 2 of the main screen). */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Ui.signedIn("token-user1");
    }

    @Test
    public void publishATravelNote() throws Exception {
        Activity edit = open("travelsItem");
        Ui.type(edit, "titleEt", "湘江边的一天");
        pick(edit, "setCoverTv", "cover.png");
        // The editor starts with one EditText; the text typed there becomes the first paragraph.
        EditText first = (EditText) ((ViewGroup) Ui.view(edit, "et_new_content")).getChildAt(0);
        first.setText("清晨出发，沿江慢行");
        // Putting the caret at the end makes the heading and images that follow go after this
        // text, because the editor inserts at the caret, as the next test shows.
        first.setSelection(first.length());
        Activity heading = Ui.open(edit, "titleIv");
        Ui.type(heading, "et", "午后");
        Ui.clickText(heading, "确定");
        // Two images picked at once become two image items.
        pick(edit, "imgeIv", "a.png", "b.png");

        // The reorder screen lists the items in the editor's order; done puts them back.
        Activity sort = Ui.open(edit, "sortTv");
        RecyclerView rows = (RecyclerView) Ui.view(sort, "list");
        // Four items: the text, the heading and the two images.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("午后", ((TextView) rows.getChildAt(1).findViewById(R.id.titleTv)).getText().toString());
        Ui.clickText(sort, "完成");

        // Tapping the label 露营 selects it; the server stores it as "12".
        Ui.clickText(edit, "露营");
        Activity map = Ui.open(edit, "linearLayout");
        // Picks the second place in the map's list and keeps its title to check that it comes
        // back.
        View row = ((RecyclerView) Ui.view(map, "recyclerView")).getChildAt(1);
        String place = ((TextView) row.findViewById(R.id.text_title)).getText().toString();
        row.performClick();
        Ui.click(map, "ok");
        assertEquals(place, Ui.text(edit, "locationTv"));

        Ui.click(edit, "publishTv");
        // Publishing asks for confirmation first; the post is sent only after 确定.
        assertTrue(Ui.shown(edit, "是否确定发布？") != null);
        Ui.clickText(edit, "确定");
        assertEquals("发布成功", Ui.toast());
        assertTrue(edit.isFinishing());
        JSONObject post = Ui.last(server, "posts");
        assertEquals("湘江边的一天", post.getString("title"));
        assertEquals(place, post.getString("address"));
        assertEquals("[\"12\"]", post.getJSONArray("labels").toJSONString());
        // The cover was uploaded, so the post holds a file URL from the server.
        assertTrue(post.getString("topPicture").contains("/file/"));
        // 1 text, 2 heading, 3 image (the uploaded files' URLs), in the editor's order.
        StringBuilder body = new StringBuilder();
        for (Object o : post.getJSONArray("postTexts")) {
            String paragraph = ((JSONObject) o).getString("paragraph");
            // Image paragraphs are written as 图, so the check does not depend on the uploaded
            // files' generated names.
            body.append(((JSONObject) o).getString("paragraphType")).append(':').append(paragraph.contains("/file/") ? "图" : paragraph).append(' ');
        }
        assertEquals("1:清晨出发，沿江慢行 2:午后 3:图 3:图 ", body.toString());
        // The note's page shows the heading as a heading.
        Activity detail = Ui.start(PostDetailActivity.class, new Intent().putExtra("postId", post.getString("id")));
        // The note's page shows the heading in a titleTv view.
        assertEquals(R.id.titleTv, Ui.shown(detail, "午后").getId());
    }

    /** Builds the editor's content and returns it as buildEditData reads it back. */
    @Test
    public void richTextEditorKeepsTextHeadingsAndImagesInOrder() throws Exception {
        Activity edit = open("travelsItem");
        RichTextEditor editor = (RichTextEditor) Ui.view(edit, "et_new_content");
        EditText first = (EditText) editor.getChildAt(0);
        first.setText("上午下午");
        // Putting the caret after 上午 splits the text there.
        first.setSelection(2);
        editor.insertTitle("中午");
        editor.insertImage("http://x/1.png", 100, "/local/1.png");
        StringBuilder items = new StringBuilder();
        for (RichTextEditor.EditItem item : editor.buildEditData()) {
            items.append(item.text != null ? "t:" + item.text : item.title != null ? "h:" + item.title : "i:" + item.imagePath).append(' ');
        }
        // The text splits at the caret around the heading, an empty text item comes between the
        // heading and the image, and 下午 follows the image.
        assertEquals("t:上午 h:中午 t: i:http://x/1.png t:下午 ", items.toString());
    }

    @Test
    public void draftIsKeptOnLeaving() throws Exception {
        Activity edit = open("travelsItem");
        Ui.type(edit, "titleEt", "未完的游记");
        ((EditText) ((ViewGroup) Ui.view(edit, "et_new_content")).getChildAt(0)).setText("第一段");
        Ui.click(edit, "closeIv");
        // Confirming the close dialog leaves the editor and keeps the draft.
        Ui.clickText(edit, "确定");
        assertTrue(edit.isFinishing());

        // A new editor, started directly, shows the saved title and paragraph.
        Activity again = Ui.start(PublishTravelActivity.class, new Intent());
        assertEquals("未完的游记", Ui.text(again, "titleEt"));
        assertTrue(Ui.shown(again, "第一段") != null);
    }

    @Test
    public void publishChecksShowTheirMessages() throws Exception {
        Activity edit = open("travelsItem");
        // The post count is taken first to show that refused publishes add nothing.
        int posts = server.table("posts").size();
        assertEquals("标题不能为空且不能大于30字符", Ui.toastOf(edit, "publishTv"));
        // 31 characters, one more than the limit the message names.
        Ui.type(edit, "titleEt", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("标题不能为空且不能大于30字符", Ui.toastOf(edit, "publishTv"));
        Ui.type(edit, "titleEt", "标题");
        assertEquals("封面图不能为空", Ui.toastOf(edit, "publishTv"));
        pick(edit, "setCoverTv", "cover.png");
        assertEquals("至少上传一张正文图片", Ui.toastOf(edit, "publishTv"));
        assertEquals(posts, server.table("posts").size());

        Activity qa = open("qdItem");
        Ui.clickText(qa, "发布");
        assertEquals("请输入你需要发布的问答内容", Ui.toast());
        // The empty question is refused before any confirmation dialog opens.
        assertEquals(null, Ui.dialog());
    }

    @Test
    public void askAQuestion() throws Exception {
        Activity qa = open("qdItem");
        Ui.type(qa, "et", "五一去岳麓山人多吗？");
        // 徒步 is stored as label "13".
        Ui.clickText(qa, "徒步");
        Activity map = Ui.open(qa, "linearLayout");
        // Pressing ok without choosing a row still gives an address, the same one shown back in
        // locationTv.
        Ui.click(map, "ok");
        Ui.clickText(qa, "发布");
        Ui.clickText(qa, "确定");
        assertEquals("发布成功", Ui.toast());
        JSONObject question = Ui.last(server, "questions");
        assertEquals("五一去岳麓山人多吗？", question.getString("title"));
        assertEquals("[\"13\"]", question.getJSONArray("labels").toJSONString());
        assertTrue(question.getString("address").startsWith("湖南省长沙市"));
        assertEquals(question.getString("address"), Ui.text(qa, "locationTv"));
    }

    @Test
    public void placeSearch_emptyBoxFindsNothing() throws Exception {
        Activity map = Ui.open(open("travelsItem"), "linearLayout");
        Activity places = Ui.open(map, "rl_keywords");
        // An empty search returns no rows rather than every place.
        Ui.search(places, "");
        RecyclerView rows = ((RecyclerViewE) Ui.view(places, "list")).getListView();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void recordOrImportAVideo() throws Exception {
        MainActivity main = publishTab();
        Ui.click(main, "videoItem");
        Ui.clickText(main, "拍摄");
        // getNextStartedActivity takes the started intent off Robolectric's queue, so each check
        // sees only the screen that the last choice started.
        assertEquals(AlivcSvideoRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.click(main, "videoItem");
        Ui.clickText(main, "相册导入");
        assertEquals(MediaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The video module's publish screen asks for a place with this event.
        EventBus.getDefault().post(new VideoLocationEvent(""));
        // An empty place is enough for the main screen to open MapLocationActivity.
        assertEquals(MapLocationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishTabNeedsLogin() throws Exception {
        // Without a token, the publish entries send the user to login instead of opening the
        // editor.
        APP.getInstance().clearToken();
        MainActivity main = publishTab();
        Ui.click(main, "travelsItem");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity publishTab() throws Exception {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // Page 2 of viewPager is the Publish tab.
        Ui.page(main, "viewPager", 2);
        return main;
    }

    private static Activity open(String item) throws Exception {
        // Starts a new main screen on each call, so each entry opens from a fresh tab.
        return Ui.open(publishTab(), item);
    }

    /** Plays the picture picker's part: the click opens it, and these files come back. */
    private static void pick(Activity activity, String button, String... names) throws Exception {
        Ui.click(activity, button);
        // Outside.pick answers the picker opened by the click with these file names.
        Outside.pick(activity, names);
    }
}
