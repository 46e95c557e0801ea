// Stand-in for me.iwf.photopicker.PhotoPickerActivity: a grid of the images under the external Pictures and DCIM dirs; returns the chosen paths under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The camera entry of the real picker is not offered: EXTRA_SHOW_CAMERA is not read. */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    private final List<File> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public File getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(PhotoPickerActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cell));
                }
                Glide.with(PhotoPickerActivity.this).load(getItem(position)).centerCrop().into(image);
                image.setAlpha(selected.contains(getItem(position).getPath()) ? 0.5f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> pick(photos.get(position).getPath()));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(android.view.Gravity.CENTER);
        FrameLayout root = new FrameLayout(this);
        root.addView(grid);
        root.addView(empty);
        grid.setEmptyView(empty);
        setContentView(root);
        // This stub finds images by walking the public Pictures and DCIM folders off the UI
        // thread, unlike the library, which reads them from MediaStore, so images stored elsewhere
        // are not listed.
        new Thread(() -> {
            List<File> found = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
            Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            runOnUiThread(() -> {
                photos.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    /** A tap selects or deselects; the result goes back once the photo count is reached. */
    private void pick(String path) {
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // With no EXTRA_MAX_COUNT this stub finishes after one pick and returns as soon as the
        // count is reached, whereas the library defaults to nine photos and returns when its done
        // button is tapped.
        if (selected.size() >= getIntent().getIntExtra(EXTRA_MAX_COUNT, 1)) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", selected));
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) {
                    collect(f, out);
                }
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(f);
            }
        }
    }
}
