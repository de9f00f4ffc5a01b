package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.BackgroundAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ShapeClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter.VerticalColorAdapter;

/**
 * Editing screen for the shirt canvas. It reacts to sticker operations and layer callbacks, and it
 * drives the gradient and background panels.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private int poetryGradientType;
    private boolean poetryGradientPanelOpen = false;
    /**
     * The open flags below each let their panel set itself up once until the flag is cleared.
     */
    private boolean backgroundDesignOpen = false;
    private boolean patternBackgroundOpen = false;
    private boolean colorBackgroundOpen = false;
    private int screenWidth;
    private RelativeLayout canvasSaveView;
    private Sticker selectedSticker ;



    @SuppressLint("ClickableViewAccessibility")
    private void gradientPoetryPanelView() {
        if (!poetryGradientPanelOpen) {
            closePoetryBarFooter(7);
            LinearLayout hsvTxtBgGradient = findViewById(R.id.gredientTxtPanelView);
            hsvTxtBgGradient.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.poetryGradientImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));

            poetryGradientPanelOpen = true;

            final RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                colorXBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            }
            // The listener reads selectedSticker at click time, not when the panel opened, so it
            // always acts on the current selection.
            colorXBox.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {

                    int setColor = ((StickerImageView) selectedSticker).getGradientFirstColor();
                    // The picker starts from the sticker's stored first color. Its result updates
                    // both the swatch and the sticker.
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, setColor, color -> {
                        colorXBox.setBackgroundColor(color);
                        ((StickerImageView) selectedSticker).setGradientFirstColor(color);
                    });
                    colorPickerDialog.show();
                } else {
                    stickerEmptyMsgShow();
                }
            });

            final RelativeLayout colorYBox = findViewById(R.id.color_y_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                colorYBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientSecondColor());
            }
            colorYBox.setOnClickListener(view -> {

                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {

                    int setColor = ((StickerImageView) selectedSticker).getGradientSecondColor();
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, setColor, color -> {
                        colorYBox.setBackgroundColor(color);
                        ((StickerImageView) selectedSticker).setGradientSecondColor(color);
                    });
                    colorPickerDialog.show();
                } else {
                    stickerEmptyMsgShow();
                }
            });

            SeekBar seekBarPoetryLinearColorControl = findViewById(R.id.seekBarPoetryLinearColorControl);
            // The linear height bar is revealed only when the sticker already uses gradient type
            // 1.
            if (selectedSticker instanceof StickerImageView && ((StickerImageView) selectedSticker).getGradientType() == 1) {
                seekBarPoetryLinearColorControl.setVisibility(View.VISIBLE);
            }

            // The panel's gradient type is synced from the selected image sticker before its
            // controls are opened, with false as the second argument.
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                poetryGradientType = ((StickerImageView) selectedSticker).getGradientType();
                openPoetryGradientType(poetryGradientType,false);
            }

            seekBarPoetryLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setLinearGradientHeight( progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Only image stickers take a gradient. Releasing the bar with no selection or
                    // a text sticker shows the empty-sticker message, and nothing was changed
                    // while dragging.
                    if(selectedSticker == null){
                        stickerEmptyMsgShow();
                        return;
                    }
                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                    }
                }
            });

            ((SeekBar) findViewById(R.id.seekBarPoetryRadialColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setRadialGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(selectedSticker == null){
                        stickerEmptyMsgShow();
                        return;
                    }
                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                    }
                }
            });

            ((SeekBar) findViewById(R.id.seekBarPoetrySweepColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setSweepGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(selectedSticker == null){
                        stickerEmptyMsgShow();
                        return;
                    }
                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                    }
                }
            });
     findViewById(R.id.linear_Img).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        // Tapping the type that is already active does nothing, so the sticker's
                        // stored gradient settings are kept.
                        if (poetryGradientType != 1) {
                            poetryGradientType = 1;
                            ((StickerImageView) selectedSticker).setGradientType(poetryGradientType);
                            // Only the first visible bar of the other two is hidden. This relies
                            // on at most one gradient bar being visible at a time.
                            if (findViewById(R.id.seekBarPoetryRadialColorControl).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.seekBarPoetryRadialColorControl).setVisibility(View.GONE);
                            } else if (findViewById(R.id.seekBarPoetrySweepColorControl).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.seekBarPoetrySweepColorControl).setVisibility(View.GONE);
                            }
                            openPoetryGradientType(poetryGradientType,true);
                        }
                    }else {
                        stickerEmptyMsgShow();
                    }
                });
                findViewById(R.id.radial_Img).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {

                        if (poetryGradientType != 2) {
                            poetryGradientType = 2;
                            ((StickerImageView) selectedSticker).setGradientType(poetryGradientType);
                            if (findViewById(R.id.seekBarPoetryLinearColorControl).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.seekBarPoetryLinearColorControl).setVisibility(View.GONE);
                            } else if (findViewById(R.id.seekBarPoetrySweepColorControl).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.seekBarPoetrySweepColorControl).setVisibility(View.GONE);
                            }
                            openPoetryGradientType(poetryGradientType,true);
                        }
                    }
                    else {
                        stickerEmptyMsgShow();
                }
                });

        findViewById(R.id.reflected_Img).setOnClickListener(view -> {
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    if (poetryGradientType != 3) {
                        poetryGradientType = 3;
                        ((StickerImageView) selectedSticker).setGradientType(poetryGradientType);
                        if (findViewById(R.id.seekBarPoetryLinearColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarPoetryLinearColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarPoetryRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarPoetryRadialColorControl).setVisibility(View.GONE);
                        }
                        openPoetryGradientType( poetryGradientType ,true);
                    }
            }
            else {
                    stickerEmptyMsgShow();
                }
            });

            SeekBar seekBarPoetryRotation = findViewById(R.id.seekBarPoetryRotation);

            // The rotation bar is filled from the sticker before its listener below is attached,
            // so loading the stored angle does not count as a user change.
            if(poetryGradientType == 1 ){
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
                }
            }else if(poetryGradientType == 2 ){
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
                }
            }

            seekBarPoetryRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Gradient type 1 stores a linear angle and type 2 a radial angle. Type 3
                    // leaves the rotation untouched.
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        if (poetryGradientType == 1) {
                            // Acts only when the step actually differs from the stored angle, so
                            // repeated events with the same value leave height and angle alone.
                            if(((StickerImageView) selectedSticker).getLinearGradientAngel() != progress) {
                                // A linear height of 0 means none has been set yet. The height
                                // then starts at half the extent in the chosen direction. For
                                // example, a width of 300 at step 0 gives a height of 150 and a
                                // bar max of 300.
                                if (((StickerImageView)selectedSticker).getLinearGradientHeight() == 0) {
                                    // No height set yet: start at half of the sticker's extent in the chosen direction
                                    int angle = 0;
                                      // Rotation steps 0 and 4 size the gradient by the sticker's
                                      // width, 2 and 6 by its height, and 1, 3 and 5 by its
                                      // triangle line. Any other step leaves the extent at 0, so
                                      // the height starts at 0.
                                      if( progress == 0 || progress == 4){
                                        angle =  ((StickerImageView) selectedSticker).getTxtWidth();
                                    }else if( progress == 2 || progress == 6) {
                                        angle = ((StickerImageView) selectedSticker).getTxtHeight();
                                    }else if( progress == 1 || progress == 3 || progress == 5) {
                                        angle = ((StickerImageView) selectedSticker).getTxtTriangleLine();
                                    }
                                    ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(angle / 2);
                                    // This bar's listener is already attached, so a changed
                                    // progress here also passes through onProgressChanged into
                                    // setLinearGradientHeight.
                                    seekBarPoetryLinearColorControl.setProgress(angle / 2);
                                    seekBarPoetryLinearColorControl.setMax(angle);
                                } else {
                                    seekBarPoetryLinearColorControl.setProgress(((StickerImageView) selectedSticker).getLinearGradientHeight());
                                }
                                ((StickerImageView) selectedSticker).setLinearGradientAngel(progress);
                            }
                        } else if (poetryGradientType == 2) {
                            if( ((StickerImageView) selectedSticker).getRadialGradientAngel()!= progress) {
                                ((StickerImageView) selectedSticker).setRadialGradientAngel(progress);
                            }
                        }
                    }
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if(selectedSticker == null){
                        stickerEmptyMsgShow();
                        return;
                    }
                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }

    private void backgroundMenu() {
        // The background footer opens only once per open state, and every other footer is closed
        // first so the two do not overlap.
        if (!backgroundDesignOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);

            RelativeLayout shirtDesignOptionalFooter = findViewById(R.id.shirtDesignOptionalFooter);
            shirtDesignOptionalFooter.setVisibility(View.VISIBLE);

            backgroundDesignOpen = true;
            findViewById(R.id.solidColorImageView).setOnClickListener(view -> backgroundColor());
            findViewById(R.id.gradientImageView).setOnClickListener(view -> backgroundGradientView());
            findViewById(R.id.galleryImageView).setOnClickListener(view -> {
                // Set before either branch, so the value is in place whichever path starts the
                // pick.
                Constant.PHONE_PHOTO_INDEX = 1;

                // From Android 13 the system photo picker is launched, and it needs no storage
                // permission. Older versions first request WRITE_EXTERNAL_STORAGE with request
                // code 6.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    galleryIntent.setType("image/*");
                    galleryLogoResultLauncher.launch(galleryIntent);
                } else {
                    final String[] reqPermission;
                    reqPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    askForPermissions(reqPermission, 6);
                }

            });
            findViewById(R.id.patternImageView).setOnClickListener(view -> addBackground());
        }

    }

    @SuppressLint("ResourceType")
    private void addBackground() {
        // Guarded like the other panels: the adapter and layout manager are created only while the
        // pattern panel is marked closed.
        if (!patternBackgroundOpen) {
            ShapeClickListener shapeClickListener = selectedStickerId -> {
                // The clicked id is used as a drawable resource and decoded fresh on every tap.
                Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), selectedStickerId);
                BitmapDrawable mDrawable = new BitmapDrawable(getResources(), imageBitmap);
                canvasSaveView.setBackground(null);
                canvasSaveView.setBackground(mDrawable);

            };

            closeBackgroundDesignFooter(1);
            LinearLayout shirtColorPanelLayout = findViewById(R.id.colorPanelView);
            shirtColorPanelLayout.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.patternImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_bgs_click));

            patternBackgroundOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            // Cells are a sixth of the screen width in a five-column grid. For example, 1080 px
            // gives 180 px cells and leaves spare width.
            BackgroundAdapter shapeAdapter = new BackgroundAdapter(this, shapeClickListener,screenWidth/6);
            colorPanelRecyclerView.setAdapter(shapeAdapter);

        }
    }

    private void backgroundColor() {
        // Guarded like the pattern panel, so the color adapter is built once per open state.
        if (!colorBackgroundOpen) {
            ImageClickListener imageClickListener = selectedStickerId -> {
                // Item 0 opens the color picker, starting from color 0, and item 1 clears to fully
                // transparent. Every other item indexes colorCode, so the ids must stay within
                // that array, and its entries 0 and 1 are never read here.
                if (selectedStickerId == 0) {
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, 0, color -> {
                        canvasSaveView.setBackground(null);
                        canvasSaveView.setBackgroundColor(color);
                    });
                    colorPickerDialog.show();
                } else if (selectedStickerId == 1) {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor(colorCode[selectedStickerId]));
                }
            };

            closeBackgroundDesignFooter(2);
            LinearLayout shirtColorPanelLayout = findViewById(R.id.colorPanelView);
            shirtColorPanelLayout.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.solidColorImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));
            colorBackgroundOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            VerticalColorAdapter verticalColorAdapter = new VerticalColorAdapter(imageClickListener);
            colorPanelRecyclerView.setAdapter(verticalColorAdapter);
        }
    }


}
