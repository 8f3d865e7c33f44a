/*
 * Runs a screen for composing a post from a title of up to 30 characters, an uploaded cover image,
 * a rich-text body of text, heading and image items, an optional location and selectable tags. A
 * draft is kept as fastjson text in shared preferences under one key. initData restores the fields
 * and body from it, and onSortsLoaded restores the tag choices once the label list has arrived.
 * Other screens send a location, a heading text or a reordered body through EventBus. Publishing
 * checks the title, cover and body, then posts one map to one of two endpoints, chosen by whether
 * a carId was passed in.
 */
package com.draratra.app.ui.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.DialogUtils;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.bean.TravelPublishBean;
import com.draratra.app.listener.SimpleTextWatcher;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.publish.adapter.PublicTrabelsTagAdapter;
import com.draratra.app.ui.publish.adapter.PublishBean;
import com.draratra.app.ui.publish.event.PublishBeanList;
import com.draratra.app.ui.publish.event.TextItem;
import com.draratra.app.ui.publish.views.PublisLocationView;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.xrichtext.RichTextEditor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so the subscriber methods
 * below receive events for the whole life of the activity, including while a screen started from
 * here is in front.
 */
public class PublishTravelActivity extends BaseActivity {

    /**
     * Key of the saved draft. initData reads it, exitPage writes it, and it is removed after a
     * successful publish, when the user declines to save, or when the user leaves with nothing
     * entered.
     */
    private static final String SAVE_PUBLISH_TRAVEL_DATA = "SAVE_PUBLISH_TRAVEL_DATA";

    @BindView(R.id.corverIv)
    ImageView corverIv;
    @BindView(R.id.et_new_content)
    RichTextEditor et_new_content;
    /**
     * URL returned by the cover upload, or restored from the draft; it is never a local path. An
     * empty value counts as no cover, and onPublishClicked refuses to publish in that case.
     */
    private String topUrl = "";
    /**
     * Read from the "carId" extra in initData; null when the activity was opened through the
     * one-argument start.
     */
    private String carId = null;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.locationView)
    PublisLocationView locationView;
    @BindView(R.id.tagList)
    RecyclerView tagList;
    /**
     * Each LabelBean's select flag is the only record of which tags are chosen; getSelectedTagIds
     * reads it for both publishing and saving.
     */
    PublicTrabelsTagAdapter tagAdapter;
    /**
     * Subscription from the most recent insertPublishBeans call; each new call overwrites it.
     */
    private Disposable disposable;
    /**
     * Replaced by the picker result on each multi-image selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(R.id.textCountTv)
    TextView textCountTv;
    /**
     * Chosen location, or null for none. It is set from the draft, from a PoiItem event or cleared
     * by the location view's delete action, and submitPost and exitPage read it.
     */
    private PoiItem poiItem;
    private ProgressDialog progressDialog;
    /**
     * Raw draft text read in initData. It is kept because tag selections can only be restored
     * after the label request returns in onSortsLoaded.
     */
    private String savedData;


    /**
     * The carId extra makes submitPost use the car endpoint and add a carId field.
     */
    public static void start(Context context, String carId){
        Intent starter = new Intent(context, PublishTravelActivity.class);
        starter.putExtra("carId", carId);
        context.startActivity(starter);
    }

    /**
     * Without the extra, carId stays null, so publishing goes to the general post endpoint.
     */
    public static void start(Context context){
        Intent starter = new Intent(context, PublishTravelActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_travels);
        // Views must be bound before initData and the tag setup touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initData sets savedData before initTagList starts the label request, so the draft is
        // available whenever onSortsLoaded runs.
        initData();
        initTagList();
        bindListeners();
    }

    private void initTagList() {
        // Requests the label list; results go to onSortsLoaded, and failures are only printed.
        RetrofitHelper.create(GrassServer.class)
                .getSorts()
                .subscribe(this::onSortsLoaded, PublishTravelActivity::printError);
        tagAdapter = new PublicTrabelsTagAdapter();
        tagList.setAdapter(tagAdapter);
        // Lays the tags out four per row.
        tagList.setLayoutManager(new GridLayoutManager(this, 4));
        tagAdapter.setOnItemClickListener(this::onTagToggled, false);
    }

    private void onSortsLoaded(HttpBean httpBean) throws Exception {
        // Unchecked cast: the response data is taken to be a list of LabelBean.
        List<LabelBean> labelBeans = (List<LabelBean>) httpBean.getData();
        if(labelBeans!=null){
            // Removes the first label named 推荐. The loop breaks right after remove because
            // continuing a for-each over a list after a structural change can throw
            // ConcurrentModificationException.
            for(LabelBean s : labelBeans){
                if("推荐".equals(s.labelName)){
                    labelBeans.remove(s);
                    break;
                }
            }
        }

        tagAdapter.setItems(labelBeans);
        // With no labels there is nothing whose selection could be restored.
        if(labelBeans==null || labelBeans.size()==0){
            return;
        }
        if(!TextUtils.isEmpty(savedData)){
            TravelPublishBean travelPublishBean = JSON.parseObject(savedData, TravelPublishBean.class);
            if(travelPublishBean==null){
                return;
            }
            if(travelPublishBean.getTagSelectList()!=null && travelPublishBean.getTagSelectList().size()>0){
                for(String id : travelPublishBean.getTagSelectList()){
                    for(LabelBean b : labelBeans){
                        // Saved ids are strings, because getSelectedTagIds stores id+"", so a
                        // label with id 12 matches the saved "12". Saved ids that match no current
                        // label are ignored.
                        if(id.equals(b.id+"")){
                            b.select = true;
                        }
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void onTagToggled(View view, LabelBean labelBean, int position) {
        // Flips the flag and redraws the grid; nothing is sent until publish or save reads the
        // flags.
        labelBean.select = !labelBean.select;
        tagAdapter.notifyDataSetChanged();
    }

    private void initData() {
        carId = getIntent().getStringExtra("carId");
        // Posted so it runs after the view has been laid out.
        titleEt.post(this::focusTitle);
        KeyboardUtils.bind(this, R.id.nsv_scroll);
        progressDialog = new ProgressDialog(this);
        // Shown only during the multi-image upload in uploadSelectedImages.
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setCanceledOnTouchOutside(false);
        //保存的数据
        savedData = (String) SharedPrefsUtils.get(this, SAVE_PUBLISH_TRAVEL_DATA, "");
        if(!TextUtils.isEmpty(savedData)){
            TravelPublishBean travelPublishBean = JSON.parseObject(savedData, TravelPublishBean.class);
            if(travelPublishBean==null){
                return;
            }
            if(!TextUtils.isEmpty(travelPublishBean.getTitleStr())){
                titleEt.setText(travelPublishBean.getTitleStr());
            }
            if(!TextUtils.isEmpty(travelPublishBean.getTopUrl())){
                topUrl = travelPublishBean.getTopUrl();
                GlideApp.with(this).load(topUrl).into(corverIv);
            }
            if(travelPublishBean.getAddress()!=null){
                TravelPublishBean.Address address = travelPublishBean.getAddress();
                // Rebuilds a PoiItem from the saved address, using the address string as both
                // title and snippet. Only the title and coordinates are read later, by the
                // location view, submitPost and exitPage.
                poiItem = new PoiItem("regeo", new LatLonPoint(address.getLatitude(), address.getLongitude()), address.getAddress(), address.getAddress());
                locationView.setCity(poiItem.getTitle());
            }
            if(travelPublishBean.getPublishData()!=null && travelPublishBean.getPublishData().size()>0){
                // Clears the editor first so the restored items replace its current content
                // instead of being appended after it.
                et_new_content.clearAll();
                insertPublishBeans(travelPublishBean.getPublishData());
            }
        }
    }

    private void focusTitle() {
        titleEt.setFocusableInTouchMode(true);
    }

    private void bindListeners() {
        titleEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the live length against the limit, e.g. "12/30". The 30-character limit
                // itself is only enforced in onPublishClicked.
                textCountTv.setText(editable.length()+"/30");
            }
        });
        locationView.setOnItemDeleteListener(new PublisLocationView.OnLocationActionListener() {
            @Override
            public void onDelete() {
                // With poiItem cleared, submitPost sends no latitude, longitude or address, and
                // exitPage saves no address.
                poiItem = null;
            }


            @Override
            public void onLocationClick() {
                // Started without a result request; the chosen location comes back as a PoiItem
                // event handled by selectLocation.
                Intent intent = new Intent(PublishTravelActivity.this, MapLocationActivity.class);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void selectLocation(PoiItem item){
        this.poiItem = item;
        if(item!=null){
            locationView.setCity(item.getTitle());
        }
    }

    @Subscribe
    public void getTitleText(TextItem textItem){
        if(textItem!=null){
            et_new_content.insertTitle(textItem.text);
        }
    }

    @Subscribe
    public void onPublisSort(PublishBeanList publishBean){
        if(publishBean!=null){
            ArrayList<PublishBean> beans = publishBean.getBeans();
            if(beans!=null && beans.size()>0){
                et_new_content.clearAll();
                insertPublishBeans(beans);
            }
        }
    }

    /**
     * Adds items to the editor in list order; observeOn puts every editor change on the main
     * thread. Type codes must match collectEditorBeans: 1 text, 2 title, 3 image. Items of other
     * types or with empty text are skipped.
     */
    private void insertPublishBeans(ArrayList<PublishBean> beans) {
        // With subscribeOn(io), emitPublishBeans runs on a background thread, and each item is
        // then handed to the main thread.
        Observable.create(new ObservableOnSubscribe<PublishBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublishBean> emitter) {
                emitPublishBeans(emitter, beans);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the field refers to the latest insertion stream.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so each item arrives as Object and is cast back.
                        insertBean((PublishBean) o);
                    }

                    public void insertBean(PublishBean o){
                        // Skips the insert if the editor view is gone or the item is null.
                        if(et_new_content == null || o == null){
                            return;
                        }
                        // Trace for [heading "A", image "p"]: empty field, heading A, empty field,
                        // image p, and then onComplete adds one more empty field. A text item adds
                        // a single field that already holds its text.
                        if(o.type == 2 && !TextUtils.isEmpty(o.title)){
                            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                            et_new_content.addTitleAtIndex(et_new_content.getLastIndex(), o.title);
                        }else if(o.type == 1 && !TextUtils.isEmpty(o.title)){
                            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), o.title);
                        }else if(o.type == 3 && !TextUtils.isEmpty(o.title)){
                            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                            et_new_content.addImageAtIndex(et_new_content.getLastIndex(), o.title);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error ends the stream. Items after the failure are not inserted and
                        // onComplete is not called, so no trailing field is added.
                        ToastUtils2.showToast("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                        if(et_new_content!=null){
                            // Leaves an empty text field after the last item so the user can keep
                            // typing below the restored content.
                            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                        }
                    }
                });
    }

    /**
     * Emits the beans in list order and then completes. Any exception is passed to onError, which
     * shows the toast.
     */
    protected void emitPublishBeans(ObservableEmitter<PublishBean> emitter, ArrayList<PublishBean> beans) {
        try {
            for(PublishBean publishBean : beans){
                emitter.onNext(publishBean);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Hides the soft keyboard whenever the screen stops.
            KeyboardUtils.hideKeyboard(this);
            if(disposable!=null && disposable.isDisposed()){
                disposable.dispose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 168 is the request code passed by the single cover picker (setCoverTv), and 188
                // the one passed by the multi-image picker (imgeIv).
                case 168:
                    // 图片选择成功回调
                    if(data==null || PictureSelector.obtainMultipleResult(data)==null){
                        return;
                    }
                    List<LocalMedia> coverMedia = PictureSelector.obtainMultipleResult(data);
                    if(coverMedia!=null && coverMedia.size()>0){
                        LocalMedia localMedia = coverMedia.get(0);
                        if(TextUtils.isEmpty(localMedia.getPath())){
                            return;
                        }
                        String path = null;
                        // Prefers the compressed file when the picker produced one, otherwise the
                        // original path.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        // 文件上传
                        FileUpdate.update(path, new FileUpdate.FileUpdateCallBack() {
                            @Override
                            public void onSuccess(String url) {
                                topUrl = url;
                            }

                            @Override
                            public void onFail() {
                                ToastUtils2.showToast("图片上传失败");
                            }
                        });
                        GlideApp.with(this).load(path).into(corverIv);
                    }
                    break;
                case 188:
                    //添加多图，上传多图
                    uploadSelectedImages(data);

                    break;
            }
        }
    }

    private void uploadSelectedImages(Intent data) {
        // The dialog is dismissed in both onSuccess and onFail.
        progressDialog.show();
        List<String> list = new ArrayList<>();
        selectedMedia = PictureSelector.obtainMultipleResult(data);
        for(LocalMedia localMedia : selectedMedia){
            // Uses the same compressed-or-original choice as the cover, so list.get(i) is the
            // local file for picked item i.
            list.add(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath());
        }
        FileUpdate.uploadFiles(list, new FileUpdate.FliesUpdateCallBack() {
            @Override
            public void onSuccess(HttpBean httpBean) {
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if(httpBean!=null && httpBean.getData()!=null){
                    List<String> newUrls = (List<String>) httpBean.getData();
                    if(newUrls!=null && newUrls.size()>0){
                        for(int i=0; i<newUrls.size(); i++){
                            // Pairs returned URL i with local path i by position. This needs the
                            // server to return the URLs in the same order and no more of them than
                            // were sent, otherwise list.get(i) goes out of range.
                            et_new_content.insertImage(newUrls.get(i), et_new_content.getMeasuredWidth(), list.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtils2.showToast("图片上传失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.closeIv, R.id.titleIv, R.id.sortTv, R.id.imgeIv, R.id.setCoverTv, R.id.publishTv, R.id.selectTagLayout,
            R.id.startTimeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                // Closing goes through the same save prompt as the back key.
                exitPage();
                break;
            case R.id.titleIv:
                PublicTravelsTitleActivity.start(this);
                break;
            case R.id.sortTv:
                // Passes the sort screen a snapshot of the current body items. A reordered list
                // comes back through onPublisSort.
                PublicTrabelsSortActivity.start(this, collectEditorBeans());
                break;
            // Picks 1 to 9 images with camera and GIF allowed and compression on; the result
            // returns with code 188.
            case R.id.imgeIv:
                //多图
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .maxSelectNum(9)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .compress(true)
                        .minimumCompressSize(500)
                        .forResult(188);
                break;
            // Single picker for the cover; its result returns with code 168.
            case R.id.setCoverTv:
                //单图
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(168);
                break;
            case R.id.publishTv:
                onPublishClicked();
                break;
            case R.id.selectTagLayout:
                // Toggles the header's selected state and shows the tag grid only when the header
                // is not selected.
                view.setSelected(!view.isSelected());
                ViewUtils.setVisible(tagList, !view.isSelected());
                break;
        }
    }

    /**
     * Returns the ids of labels whose select flag is set, as strings, in adapter order.
     */
    private List<String> getSelectedTagIds() {
        List<LabelBean> items = tagAdapter.getData();
        List<String> list = new ArrayList<>();
        for(LabelBean labelBean : items){
            if(labelBean.select){
                list.add(labelBean.id+"");
            }
        }

        return list;
    }

    /**
     * Turns each body item into a map with its content under "paragraph" and its type code (1
     * text, 2 heading, 3 image) under "paragraphType".
     */
    private List<HashMap<String, Object>> buildPostItems(List<PublishBean> publishBeans) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        for(PublishBean b : publishBeans){
            HashMap<String, Object> map = new HashMap<>();
            map.put("paragraph", b.title);
            map.put("paragraphType", b.type);
            list.add(map);
        }
        return list;
    }

    /**
     * Classifies each editor item, checking non-empty text first, then heading, then image. An
     * item with empty text and no heading or image, such as the blank fields that insertBean adds,
     * produces no entry. For [blank, heading "A", blank, image "p", blank] the result is [2:"A",
     * 3:"p"].
     */
    private ArrayList<PublishBean> collectEditorBeans(){
        List<RichTextEditor.EditItem> beans  = et_new_content.buildEditData();
        ArrayList<PublishBean> publishBeans = new ArrayList<>();
        for(RichTextEditor.EditItem b : beans){
            PublishBean publishBean = new PublishBean();
            if(!TextUtils.isEmpty(b.text)){
                publishBean.type = 1;
                publishBean.title = b.text;
                publishBeans.add(publishBean);
            }else if(b.title != null){
                publishBean.type = 2;
                publishBean.title = b.title;
                publishBeans.add(publishBean);
            }else if(b.imagePath != null){
                publishBean.type = 3;
                publishBean.title = b.imagePath;
                publishBeans.add(publishBean);
            }
        }

        return publishBeans;
    }

    private void onPublishClicked() {
        // The title must have between 1 and 30 chars, counted by String.length.
        if(TextUtils.isEmpty(titleEt.getText().toString()) || titleEt.getText().toString().length()>30){
            ToastUtils2.showToast("标题不能为空且不能大于30字符");
            return;
        }
        // Only an uploaded cover counts, because topUrl is set on upload success, not when the
        // image is picked.
        if(TextUtils.isEmpty(topUrl)){
            ToastUtils2.showToast("封面图不能为空");
            return;
        }
        ArrayList<PublishBean> list = collectEditorBeans();
        // Any non-empty body, of whatever item type, passes this check; a body with no items is
        // rejected.
        if(list!=null && list.size()!=0){
            DialogUtils.showConfirmDialog(this, "是否确定发布？", (dialogInterface, which) -> submitPost(list, dialogInterface, which));
        }else{
            ToastUtils2.showToast("至少上传一张正文图片");
        }

    }

    private void submitPost(ArrayList<PublishBean> list, DialogInterface dialogInterface, int which){
        // Request body: title, cover URL, optional location, tag ids and the list of body
        // paragraphs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("postTitle", titleEt.getText().toString());
        map.put("topUrl", topUrl);
        if(poiItem!=null){
            map.put("latitude", poiItem.getLatLonPoint().getLatitude());
            map.put("longitude", poiItem.getLatLonPoint().getLongitude());
            map.put("address", poiItem.getTitle());
        }
        map.put("labels", getSelectedTagIds());
        map.put("postText", buildPostItems(list));
        String uri;
        // A non-empty carId adds the carId field and selects the car endpoint; otherwise the
        // general post endpoint is used.
        if(!TextUtils.isEmpty(carId)){
            map.put("carId", carId);
            uri = "api/car/publish ";
        }else{
            uri = "progect/grass/grasspost/publish";
        }
        RetrofitHelper.create(this, GrassServer.class)
                .publish(uri, map)
                .subscribe(this::onPublishSuccess, PublishTravelActivity::ignoreError);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void onPublishSuccess(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("发布成功");
        // The draft is removed after publishing, so the next visit starts empty.
        SharedPrefsUtils.remove(this, SAVE_PUBLISH_TRAVEL_DATA);
        finish();
    }


    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage(){
        ArrayList<PublishBean> editorBeans = collectEditorBeans();
        // Only the title, the cover and the body count here. A location or tags alone do not
        // trigger the prompt, and the draft is dropped.
        if(TextUtils.isEmpty(titleEt.getText().toString()) &&
                TextUtils.isEmpty(topUrl) &&
                (editorBeans==null || editorBeans.size()<=0)){
            SharedPrefsUtils.remove(this, SAVE_PUBLISH_TRAVEL_DATA);
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存输入内容？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Saves only the parts that are set, so missing fields stay null in the stored
                // text. When the screen is opened again, initData restores them and onSortsLoaded
                // restores the tags.
                TravelPublishBean bean = new TravelPublishBean();
                if(!TextUtils.isEmpty(titleEt.getText().toString())){
                    bean.setTitleStr(titleEt.getText().toString());
                }
                if(!TextUtils.isEmpty(topUrl)){
                    bean.setTopUrl(topUrl);
                }
                if(poiItem!=null){
                    TravelPublishBean.Address address = new TravelPublishBean.Address();
                    address.setAddress(poiItem.getTitle());
                    address.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    address.setLongitude(poiItem.getLatLonPoint().getLongitude());
                    bean.setAddress(address);
                }
                if(editorBeans!=null && editorBeans.size()>0){
                    bean.setPublishData(editorBeans);
                }
                List<String> tags = getSelectedTagIds();
                if(tags!=null && tags.size()>0){
                    bean.setTagSelectList(tags);
                }
                // Overwrites any earlier draft under the same key.
                SharedPrefsUtils.put(PublishTravelActivity.this, SAVE_PUBLISH_TRAVEL_DATA, JSON.toJSONString(bean));
                dialog.cancel();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Declining deletes any earlier draft as well as this one before leaving.
                SharedPrefsUtils.remove(PublishTravelActivity.this, SAVE_PUBLISH_TRAVEL_DATA);
                dialog.cancel();
                finish();
            }
        });
        // Dismissing the dialog without choosing a button keeps the activity open and leaves the
        // stored draft unchanged.
        builder.show();
    }
}
