package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;

/**
 * Editor screen. Each panel method below shows its panel once, then wires controls that act on
 * whichever sticker is selected when they are used.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    /**
     * Gradient type of the selected text: 1, 2 and 3 are set by the linear_Img, radial_Img and
     * reflected_Img buttons. It keeps its last value when no text sticker is selected.
     */
    private int txtGradientType;
    /**
     * While a flag is true, its panel method does nothing, so listeners are not attached again and
     * the highlighted icon is not decoded again.
     */
    private boolean alignTxtPaneOpen, gredientTxtPaneOpen, opacityTxtPanelOpen, resizeTxtPanelOpen;
    /**
     * May be null or a non-text sticker. Every handler checks it at the moment of use, not when
     * the panel opened.
     */
    private Sticker selectedSticker;

    private void alignTxtPanelView() {
        // The whole body runs only on the first call while the panel is flagged closed.
        if (!alignTxtPaneOpen) {
            // Called before this panel is made visible and flagged open.
            closeTxtBarFooter(2);
            ((LinearLayout) findViewById(R.id.alignTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.alignImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.align_click));
            alignTxtPaneOpen = true;
            findViewById(R.id.alignCapitalBtn).setOnClickListener(v -> {
                // Text actions apply only to a StickerTextView. Any other selection, or none,
                // shows the empty-text message.
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).setTextCapitalization();
                else textEmptyMsgShow();
            });
            findViewById(R.id.alignBoldBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).setTextBold(1);
                else textEmptyMsgShow();
            });
            findViewById(R.id.alignUnderlineBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).setTextUnderLine();
                else textEmptyMsgShow();
            });
            findViewById(R.id.alignItalicBtn).setOnClickListener(v -> {
                // Italic passes 2 to setTextBold, while the bold button passes 1.
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).setTextBold(2);
                else textEmptyMsgShow();
            });
            findViewById(R.id.algnLftBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.START);
                else textEmptyMsgShow();
            });
            findViewById(R.id.algnCenterBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.CENTER);
                else textEmptyMsgShow();
            });
            findViewById(R.id.algnRi8Btn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.END);
                else textEmptyMsgShow();
            });
        }
    }

    private void gredientTxtPanelView() {
        if (!gredientTxtPaneOpen) {
            closeTxtBarFooter(4);
            ((LinearLayout) findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gredientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            gredientTxtPaneOpen = true;
            RelativeLayout color_x_box = findViewById(R.id.color_x_box);
            // The swatch is seeded from the sticker only when a text sticker is already selected.
            // Otherwise it keeps its previous colour.
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                color_x_box.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            color_x_box.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientFirstColor();
                    // The callback reads selectedSticker when a colour is picked. If the selection
                    // changes while the dialog is open, the colour goes to the newly selected
                    // sticker.
                    new ColorPickerDialog(TShirtWorkActivity.this, color, color1 -> {
                        color_x_box.setBackgroundColor(color1);
                        ((StickerTextView) selectedSticker).setGradientFirstColor(color1);
                    }).show();
                } else textEmptyMsgShow();
            });
            RelativeLayout color_y_box = findViewById(R.id.color_y_box);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                color_y_box.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            color_y_box.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientSecondColor();
                    new ColorPickerDialog(TShirtWorkActivity.this, color, color1 -> {
                        color_y_box.setBackgroundColor(color1);
                        ((StickerTextView) selectedSticker).setGradientSecondColor(color1);
                    }).show();
                } else textEmptyMsgShow();
            });
            SeekBar seekBarTxtLinearColorControl = findViewById(R.id.seekBarTxtLinearColorControl);
            if (selectedSticker != null && ((StickerTextView) selectedSticker).getGradientType() == 1)
                seekBarTxtLinearColorControl.setVisibility(View.VISIBLE);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                openTextGradientType(txtGradientType = ((StickerTextView) selectedSticker).getGradientType(), false);
            seekBarTxtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                        ((StickerTextView) selectedSticker).setLinearGradientHeight(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The message is shown only for no selection or an image sticker. Other
                    // sticker types end a drag silently.
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
            ((SeekBar) findViewById(R.id.seekBarTxtRadialColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                        ((StickerTextView) selectedSticker).setRadialGradientHeight(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
            ((SeekBar) findViewById(R.id.seekBarTxtSweepColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                        ((StickerTextView) selectedSticker).setSweepGradientHeight(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Tapping the active type again does nothing. Only a change resets the sticker
                    // and the sliders.
                    if (txtGradientType != 1) {
                        txtGradientType = 1;
                        ((StickerTextView) selectedSticker).setGradientType(1);
                        // Because this is else-if, at most one other slider is hidden. This
                        // assumes at most one of them is visible at a time.
                        if (findViewById(R.id.seekBarTxtRadialColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
                        else if (findViewById(R.id.seekBarTxtSweepColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
                        openTextGradientType(txtGradientType, true);
                    }
                } else textEmptyMsgShow();
                
            });
            findViewById(R.id.radial_Img).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    if (txtGradientType != 2) {
                        txtGradientType = 2;
                        ((StickerTextView) selectedSticker).setGradientType(2);
                        if (findViewById(R.id.seekBarTxtLinearColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtLinearColorControl).setVisibility(View.GONE);
                        else if (findViewById(R.id.seekBarTxtSweepColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
                        openTextGradientType(txtGradientType, true);
                    }
                } else textEmptyMsgShow();
            });
            findViewById(R.id.reflected_Img).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    if (txtGradientType != 3) {
                        txtGradientType = 3;
                        ((StickerTextView) selectedSticker).setGradientType(3);
                        if (findViewById(R.id.seekBarTxtLinearColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtLinearColorControl).setVisibility(View.GONE);
                        else if (findViewById(R.id.seekBarTxtRadialColorControl).getVisibility() == View.VISIBLE)
                            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
                        openTextGradientType(txtGradientType, true);
                    }
                } else textEmptyMsgShow();
            });
            SeekBar seekBarTxtRotation = findViewById(R.id.seekBarTxtRotation);
            // The rotation bar is seeded only for types 1 and 2. For type 3 it keeps whatever
            // progress it had.
            if (txtGradientType == 1) {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    seekBarTxtRotation.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
            } else if (txtGradientType == 2) {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                    seekBarTxtRotation.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            }
            seekBarTxtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        // Only types 1 and 2 react to rotation. For type 3, moving the bar changes
                        // nothing on the sticker.
                        if (txtGradientType == 1) {
                            if (((StickerTextView) selectedSticker).getLinearGradientAngel() != i) {
                                // A height of 0 means the linear extent was never set for this
                                // sticker. In that case the linear slider range is built from the
                                // text size for this angle step. Otherwise the slider is only
                                // synced to the stored height.
                                if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                                    int distance = 0;
                                    // Steps 0 and 4 use the text width, 2 and 6 use the height,
                                    // and 1, 3 and 5 use getTxtTriangleLine. Any other step leaves
                                    // distance at 0.
                                    if (i == 0 || i == 4)
                                        distance = ((StickerTextView) selectedSticker).getTxtWidth();
                                    else if (i == 2 || i == 6)
                                        distance = ((StickerTextView) selectedSticker).getTxtHeight();
                                    else if (i == 1 || i == 3 || i == 5)
                                        distance = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                                    // The extent starts at the middle of the range. For example, a
                                    // distance of 300 gives c = 150, and the slider then runs 0 to
                                    // 300.
                                    int c = distance / 2;
                                    ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(c);
                                    // Setting progress fires the linear slider's listener when the
                                    // value changes. That listener calls setLinearGradientHeight
                                    // with the same value.
                                    seekBarTxtLinearColorControl.setProgress(c);
                                    seekBarTxtLinearColorControl.setMax(distance);
                                } else {
                                    seekBarTxtLinearColorControl.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                                }
                                ((StickerTextView) selectedSticker).setLinearGradientAngel(i);
                            }
                        } else if (txtGradientType == 2) {
                            // Re-setting the same step is skipped, so touches that do not move the
                            // value cause no redraw.
                            if (((StickerTextView) selectedSticker).getRadialGradientAngel() != i)
                                ((StickerTextView) selectedSticker).setRadialGradientAngel(i);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
        }
    }

    private void opacityTxtPanelView() {
        if (!opacityTxtPanelOpen) {
            closeTxtBarFooter(5);
            ((RelativeLayout) findViewById(R.id.opacityTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.opacityImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            opacityTxtPanelOpen = true;
            SeekBar seekBarOpaCity = findViewById(R.id.seekBarOpaCity);
            // The bar is seeded only for a text sticker. Otherwise it shows the last value used.
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                seekBarOpaCity.setProgress(((StickerTextView) selectedSticker).getAlphaVal());
            seekBarOpaCity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setAlphaVal(i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
            findViewById(R.id.opcty_NegImg).setOnClickListener(v -> {
                // Each tap moves one step and goes through setProgress, so the seek bar listener
                // applies the new alpha. 0 is the floor checked here.
                if (seekBarOpaCity.getProgress() > 0)
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() - 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. No more minus", Toast.LENGTH_LONG).show();
            });
            findViewById(R.id.opcty_PlusImg).setOnClickListener(v -> {
                // The ceiling of 100 is a fixed number here, not read from the seek bar.
                if (seekBarOpaCity.getProgress() < 100)
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() + 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more plus", Toast.LENGTH_LONG).show();
            });
        }
    }

    private void resizeTxtPanelView() {
        if (!resizeTxtPanelOpen) {
            closeTxtBarFooter(6);
            ((RelativeLayout) findViewById(R.id.resizeTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.resizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            resizeTxtPanelOpen = true;
            SeekBar seekBarResize = findViewById(R.id.seekBarResize);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                seekBarResize.setProgress(((StickerTextView) selectedSticker).getTextSizeVal());
            // 135 is also the ceiling in the plus button below. Keep the two in step.
            seekBarResize.setMax(135);
            seekBarResize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                        ((StickerTextView) selectedSticker).setTextSizeVal(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null)
                        textEmptyMsgShow();
                    else if (selectedSticker instanceof StickerImageView)
                        textEmptyMsgShow();
                }
            });
            findViewById(R.id.resize_NegImg).setOnClickListener(v -> {
                // Steps go through setProgress, so the listener applies the new text size to a
                // selected text sticker.
                if (seekBarResize.getProgress() > 0)
                    seekBarResize.setProgress(seekBarResize.getProgress() - 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on minimum resize value.", Toast.LENGTH_LONG).show();
            });
            findViewById(R.id.resize_PlusImg).setOnClickListener(v -> {
                if (seekBarResize.getProgress() < 135)
                    seekBarResize.setProgress(seekBarResize.getProgress() + 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on maximum resize value.", Toast.LENGTH_LONG).show();
            });
        }
    }
}
