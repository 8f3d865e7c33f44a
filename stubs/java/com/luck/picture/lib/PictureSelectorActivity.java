// Stand-in for PictureSelector 2.x (JitPack era, not the served v2.7.3 API):
// PictureSelectorActivity, the picker screen. It shows the device's pictures (MediaStore, newest
// first) in a grid; in single mode a tap returns that picture, otherwise taps toggle up to the
// maximum and the button returns them. With compress on, pictures larger than the minimum size
// are returned with a JPEG copy in PictureFileUtils' folder. Must be declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MODE = "selectionMode";
    static final String EXTRA_SPAN = "imageSpanCount";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_GIF = "isGif";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MIN_COMPRESS_KB = "minimumCompressSize";

    /** Set by loadImageEngine; kept statically as in the library (an engine is not parcelable). */
    static ImageEngine imageEngine;

    private final List<String> paths = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        final boolean single = getIntent().getIntExtra(EXTRA_MODE, 2) == PictureConfig.SINGLE;
        final int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        final int span = getIntent().getIntExtra(EXTRA_SPAN, 4);
        loadPictures(getIntent().getBooleanExtra(EXTRA_GIF, false));

        final int cellSize = getResources().getDisplayMetrics().widthPixels / span;
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PictureSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = paths.get(position);
                if (imageEngine != null) {
                    imageEngine.loadGridImage(PictureSelectorActivity.this, path, cell);
                } else {
                    cell.setImageURI(Uri.fromFile(new File(path)));
                }
                cell.setAlpha(selected.contains(path) ? 0.4f : 1f);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (single) {
                selected.add(path);
                finishWithSelection();
                return;
            }
            if (selected.remove(path)) {
                view.setAlpha(1f);
            } else if (selected.size() < max) {
                selected.add(path);
                view.setAlpha(0.4f);
            }
            updateDone(max);
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!single) {
            done = new Button(this);
            done.setOnClickListener(v -> finishWithSelection());
            updateDone(max);
            root.addView(done);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadPictures(boolean withGif) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && (withGif || !"image/gif".equals(cursor.getString(1)))) {
                    paths.add(path);
                }
            }
        }
    }

    private void updateDone(int max) {
        int min = getIntent().getIntExtra(EXTRA_MIN, 0);
        done.setText("完成(" + selected.size() + "/" + max + ")");
        done.setEnabled(selected.size() >= Math.max(1, min));
    }

    private void finishWithSelection() {
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        long minBytes = getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : selected) {
            LocalMedia media = new LocalMedia(path);
            if (compress && new File(path).length() > minBytes && !path.toLowerCase().endsWith(".gif")) {
                String copy = compressCopy(path);
                if (copy != null) {
                    media.setCompressPath(copy);
                }
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    /** Scales the picture down to at most 1280 px on its longer side and saves it as a JPEG. */
    private String compressCopy(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. For example, 4000x3000 gives 4000 >
        // 1280, so it becomes 2; then 2000 > 1280, so it becomes 4; then 1000 fits, so the decoded
        // bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getCacheDir(this), System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
