package com.cyvario.t_shirtdesign.photo.design.tshirtdesign.worksave;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.R;

import java.io.File;

/**
 * Shows one saved design full size, from the "ImgUrl" extra (a content: or file: uri), and
 * deletes it on request.
 */
public class ImageDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        Uri uri = Uri.parse(getIntent().getStringExtra("ImgUrl"));
        ImageView imageView = findViewById(R.id.detailImageView);
        Glide.with(this).load(uri).into(imageView);

        findViewById(R.id.deleteButton).setOnClickListener(v -> {
            // MediaStore entries are removed through the resolver, older saves as plain files.
            if ("file".equals(uri.getScheme())) {
                new File(uri.getPath()).delete();
            } else {
                getContentResolver().delete(uri, null, null);
            }
            setResult(RESULT_OK);
            finish();
        });
    }
}
