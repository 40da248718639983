/*
 * onCreate binds the views with ButterKnife, loads the url extra into the image with Glide and
 * wires the back and save buttons. Saving does not download again: it copies whatever drawable the
 * ImageView holds at tap time into a new ARGB_8888 bitmap and inserts that into the MediaStore
 * images collection.
 */
package com.zaltetor.topmaster.ui.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.UIHelper;

/**
 * Shows the user's share code image from the "url" extra and saves it to the picture gallery.
 */
public class TaskCodeActivity extends AppCompatActivity {
    @BindView(R.id.bt_save_icon)
    Button button;
    @BindView(R.id.iv_task_code)
    ImageView iv_task_code;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_code);
        // Must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(iv_task_code);
        rl_back.setOnClickListener(view -> finish());
        button.setOnClickListener(view -> saveCode());
    }

    /**
     * Saves the shown image; nothing can be saved before it has loaded.
     */
    private void saveCode() {
        Drawable drawable = iv_task_code.getDrawable();
        // Glide sets the drawable only once loading finishes, so a tap before then only shows a
        // toast.
        if (drawable == null) {
            UIHelper.ToastUtil("图片还未加载完成");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Each save gets a distinct title, task_code_ followed by the current milliseconds.
        // insertImage returns null on failure, which selects the failure toast.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "task_code_" + System.currentTimeMillis(), "");
        if (saved != null) {
            UIHelper.ToastUtil("已保存到相册");
        } else {
            UIHelper.ToastUtil("保存失败");
        }
    }
}
