package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.MaskAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter.VerticalColorAdapter;

/**
 * Editing screen for T-shirt stickers. Each tool panel has an open flag so that repeated taps on
 * an open tool do not rebuild it; the tool bodies act only on a StickerImageView.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private boolean poetryColorPanelOpen,poetryOpacityPanelOpen,poetryMenuOpen,
            poetryXPanelOpen,poetryYPaneOpen,poetryZPanelOpen,maskMenuOpen,poetryResizePaneOpen;

    private Sticker selectedSticker;

    private int screenWidth;

    private void poetryEditOptionPanel(int selectedMode){
        // Other footers are closed and the tool listeners are attached only on the first open.
        // Later calls only switch which optional tools are shown.
        if (!poetryMenuOpen){
            poetryMenuOpen = true;
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closeBackgroundDesignFooter(0);
            ((RelativeLayout)findViewById(R.id.poetryOptionalFooter)).setVisibility(View.VISIBLE);
            findViewById(R.id.maskPoetryImageView).setOnClickListener(view -> addMask());
            findViewById(R.id.seekBarPoetryXImageView).setOnClickListener(view -> poetrySeekBarX());
            findViewById(R.id.seekBarPoetryYImageView).setOnClickListener(view -> poetrySeekBarY());
            findViewById(R.id.seekBarPoetryZImageView).setOnClickListener(view -> poetrySeekBarZ());
            findViewById(R.id.seekBarPoetrySizeImageView).setOnClickListener(view -> poetrySeekResize());
            findViewById(R.id.seekBarPoetryAlphaImageView).setOnClickListener(view -> poetrySeekBarOpacity());
            findViewById(R.id.poetryColorImageView).setOnClickListener(view -> poetryColor());
            findViewById(R.id.poetryGradientImageView).setOnClickListener(view -> gradientPoetryPanelView());
        }
        // Mode 1 hides mask, colour and gradient. Mode 2 shows only mask. Any other mode shows
        // colour and gradient and hides mask.
        if(selectedMode==1){
            findViewById(R.id.maskPoetryImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.GONE);
        }
        else if(selectedMode==2){
            findViewById(R.id.maskPoetryImageView).setVisibility(View.VISIBLE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.maskPoetryImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.VISIBLE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.VISIBLE);
        }
    }
    private void addMask() {
        ImageClickListener listener=this::setImageMask;
        if (!maskMenuOpen){
            // Each tool passes its own number to closePoetryBarFooter: -1 here, 1 to 6 for X, Y,
            // Z, resize, opacity and colour.
            closePoetryBarFooter(-1);
            ((LinearLayout)findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            maskMenuOpen=true;
            RecyclerView rvMask = findViewById(R.id.colorPanelRecyclerView);
            // The mask grid and the colour grid share colorPanelRecyclerView. Opening one replaces
            // the other's layout manager and adapter.
            rvMask.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            rvMask.setAdapter(new MaskAdapter(listener));
        }
    }

    private final int[] shirtMask = {
            R.drawable.shp_1,R.drawable.shp_2,R.drawable.shp_3,R.drawable.shp_4,
            R.drawable.shp_5,R.drawable.shp_6,R.drawable.shp_7,R.drawable.shp_8,
            R.drawable.shp_9,R.drawable.shp_10
    };

    private void setImageMask(int pos) {
        // A pos of -1 removes the mask. Any other pos indexes shirtMask, so it must be 0..9 or the
        // lookup throws.
        if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
            if (pos==-1){
                ((StickerImageView)selectedSticker).clearShapeMask();
            }else{
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), shirtMask[pos]);
                ((StickerImageView)selectedSticker).setShapeMask(bmp);
            }

        }else{
            // Runs for both a null selection and a text sticker.
            stickerEmptyMsgShow();
        }
    }

    private void poetrySeekBarX() {
        if (!poetryXPanelOpen){
            closePoetryBarFooter(1);
            ((LinearLayout)findViewById(R.id.poetryRotationX)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryXImageView);
            // The icon is swapped to its _click drawable while this panel is open.
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.rotatex_click));
            poetryXPanelOpen=true;
            SeekBar seekBar = findViewById(R.id.seekBarPoetryRotationX);
            // The bar is loaded from the sticker before the listener is attached. If it were
            // attached first, this setProgress would fire onProgressChanged and write the value
            // straight back.
            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                seekBar.setProgress(((StickerImageView) selectedSticker).getYRotate());
            }
            // This replaces any earlier listener on the bar, so only the current one reacts to
            // drags.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Drags with no sticker, or with a text sticker, change nothing. The message
                    // waits for the touch to end, so it shows once per drag instead of on every
                    // step.
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        ((StickerImageView) selectedSticker).setYRotate(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A text sticker gets the same message as no selection, because these tools
                    // apply only to image stickers.
                    if (selectedSticker==null){
                        stickerEmptyMsgShow();
                    }
                    else if (selectedSticker instanceof StickerTextView){
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }
    private void poetrySeekBarY() {
        if (!poetryYPaneOpen){
            closePoetryBarFooter(2);
            ((LinearLayout)findViewById(R.id.poetryRotationY)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryYImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.rotatey_click));
            poetryYPaneOpen=true;
            SeekBar seekBar=findViewById(R.id.seekBarPoetryRotationY);
            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                seekBar.setProgress(((StickerImageView) selectedSticker).getXRotate());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        ((StickerImageView) selectedSticker).setXRotate(i);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null){
                        stickerEmptyMsgShow();
                    }
                    else if (selectedSticker instanceof StickerTextView){
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }
    private void poetrySeekBarZ() {
        if (!poetryZPanelOpen){
            closePoetryBarFooter(3);
            ((LinearLayout)findViewById(R.id.poetryRotationZ)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryZImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.rotate_click));
            poetryZPanelOpen=true;
            SeekBar seekBar=findViewById(R.id.seekBarPoetryRotationZ);
            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                seekBar.setProgress(((StickerImageView) selectedSticker).getZRotate());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        ((StickerImageView) selectedSticker).setZRotate(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null){
                        stickerEmptyMsgShow();
                    }
                    else if (selectedSticker instanceof StickerTextView){
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }
    private void poetrySeekResize() {
        if (!poetryResizePaneOpen){
            closePoetryBarFooter(4);
            ((LinearLayout)findViewById(R.id.poetryFooterResize)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetrySizeImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.resize_click));
            poetryResizePaneOpen=true;
            SeekBar seekBar=findViewById(R.id.seekBarPoetryResize1);
            // The bar holds width minus this floor, so the width never drops below a quarter of
            // the screen. With screenWidth 1080, minWidth is 270 and maxWidth is (1080 - 135) -
            // 270 = 675, so progress 0..675 gives widths 270..945.
            final int minWidth = screenWidth/4;

            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                // A nonzero stored max means the range was already set up for this sticker. The
                // saved max and progress are reused instead of reading the current layout width
                // again.
                if(((StickerImageView)selectedSticker).getMaxValue()!=0){
                    seekBar.setMax(((StickerImageView)selectedSticker).getMaxValue());
                    seekBar.setProgress(((StickerImageView)selectedSticker).getProgressMaxVal());
                }else{
                    // This is the first resize for this sticker. The current width, offset by
                    // minWidth, becomes the start position, and the computed max is stored on the
                    // sticker.
                    final ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
                    int maxWidth=(screenWidth - screenWidth/8)- minWidth;
                    seekBar.setProgress(layoutParams.width-minWidth);
                    seekBar.setMax(maxWidth);
                    ((StickerImageView)selectedSticker).setMaxValue(maxWidth);
                }
            }

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        // Progress is converted back to a pixel width by adding the floor. The raw
                        // progress is also saved so the bar reopens at the same spot.
                        onItemSizeChanged(i+minWidth);
                        ((StickerImageView)selectedSticker).setProgressMaxVal(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null){
                        stickerEmptyMsgShow();
                    }
                    else if (selectedSticker instanceof StickerTextView){
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }
    private void poetrySeekBarOpacity() {
        if (!poetryOpacityPanelOpen){
            closePoetryBarFooter(5);
            ((LinearLayout)findViewById(R.id.poetryFooterOpacity)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryAlphaImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.opacity_click));
            poetryOpacityPanelOpen=true;
            SeekBar seekBar =findViewById(R.id.seekBarPoetryOpacity);
            // Opacity has no offset: progress is passed to setAlphaVal as it is.
            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                seekBar.setProgress(((StickerImageView)selectedSticker).getAlphaVal());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        ((StickerImageView)selectedSticker).setAlphaVal(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null){
                        stickerEmptyMsgShow();
                    }
                    else if (selectedSticker instanceof StickerTextView){
                        stickerEmptyMsgShow();
                    }
                }
            });
        }
    }

    private void poetryColor() {
        if (!poetryColorPanelOpen){
            closePoetryBarFooter(6);
            ((LinearLayout)findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.poetryColorImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.colorf_click));
            poetryColorPanelOpen=true;
            ImageClickListener listener=position -> {
                // Position 0 opens the free colour picker and 1 clears the tint. Every other
                // position indexes colorCode, and Color.parseColor throws IllegalArgumentException
                // on a string it cannot parse.
                if(position==0){
                    colorPopup();
                }else if(position==1){
                    if (selectedSticker != null&&selectedSticker instanceof  StickerImageView) {
                        ((StickerImageView)selectedSticker).clearStickerColor();
                    } else {
                        stickerEmptyMsgShow();
                    }
                }else{
                    int color;
                    if (selectedSticker != null&&selectedSticker instanceof  StickerImageView) {
                        color = Color.parseColor(colorCode[position]);
                        onTextureAdded(color);
                    } else {
                        stickerEmptyMsgShow();
                    }
                }
            };
            RecyclerView rvColor = findViewById(R.id.colorPanelRecyclerView);
            rvColor.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            rvColor.setAdapter(new VerticalColorAdapter(listener));
        }
    }

    private void colorPopup() {
        // Stays 0 when no image sticker is selected, so the picker then opens with that value.
        int color = 0;
        if (selectedSticker != null&&selectedSticker instanceof StickerImageView) {
            color = ((StickerImageView)selectedSticker).getStickerColor();
        }
        new ColorPickerDialog(TShirtWorkActivity.this, color, pickedColor -> {
            if (selectedSticker != null&&selectedSticker instanceof StickerImageView) {
                // The selection is checked again when the colour is picked, because it may have
                // changed while the dialog was open.
                onTextureAdded(pickedColor);
            } else {
                stickerEmptyMsgShow();
            }
        }).show();
    }

}
