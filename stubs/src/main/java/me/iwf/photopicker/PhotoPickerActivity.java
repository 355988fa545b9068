/*
 * Builds its own screen in code and returns the ticked paths on done; a tick beyond maxCount is
 * undone with a toast.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the PhotoPicker library's picker: lists the images in the device's pictures
 * folder, lets the user tick up to the given count (and take one with the camera, when asked),
 * and returns their paths as the string list extra "SELECTED_PHOTOS".
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_CAMERA = 1;

    private final ArrayList<String> paths = new ArrayList<String>();
    private ListView list;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
            root.addView(camera);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected()));
            finish();
        });
        root.addView(done);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadPhotos();
    }

    private File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private ArrayList<String> selected() {
        ArrayList<String> selected = new ArrayList<String>();
        for (int i = 0; i < paths.size(); i++) {
            if (list.isItemChecked(i)) {
                selected.add(paths.get(i));
            }
        }
        return selected;
    }

    private void loadPhotos() {
        paths.clear();
        // Only jpg and png files directly in the public Pictures folder are listed, by name, where
        // the library lists images of all albums from the MediaStore.
        File[] files = folder().listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png)"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Keeps the small bitmap the camera returns in "data", while the library gives the camera
        // an output file and keeps the full-size photo.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File file = new File(folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        folder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> selected = selected();
        if (selected.size() < maxCount) {
            selected.add(file.getAbsolutePath());
        }
        loadPhotos();
        for (String path : selected) {
            list.setItemChecked(paths.indexOf(path), true);
        }
    }
}
