package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.PatternAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.TShirtGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ShapeClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer.LayersListAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter.VerticalColorAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener,
        LayerCallBackListener {

    private RelativeLayout canvasSaveView;
    private ImageView backShirtImage;
    private Bitmap backBgBitmap;
    /**
     * While a flag is true, its opener returns without doing anything, so the flag must be cleared
     * before that panel can be rebuilt.
     */
    private boolean gradientTShirtOpen = false, patternTShirtOpen = false, txtMenuOpen = false, controlTxtPanelOpen = false, colorTxtPanelOpen = false;
    private TShirtGradientClass tShirtGradientClass;
    private int tShirtGradientType;
    /**
     * Entries go in at index 0, as they do in addedStickers, so index i in one list matches index
     * i in the other while both are always changed together.
     */
    private ArrayList<Pair<Long, String>> layersList;
    private ArrayList<View> addedStickers;
    private LayersListAdapter layersListAdapter;
    private Sticker selectedSticker;
    private int screenWidth;

    private void tShirtGradientView() {
        if (!gradientTShirtOpen) {

            closeTShirtDesignFooter(2);
            LinearLayout gredientTxtPanelView = findViewById(R.id.gredientTxtPanelView);
            gredientTxtPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));

            gradientTShirtOpen = true;

            // The helper is created once and reused, so colors, type and angles chosen earlier
            // survive reopening the panel. backBgBitmap must already be set here.
            if (tShirtGradientClass == null) {
                tShirtGradientClass = new TShirtGradientClass(backBgBitmap, backShirtImage, backBgBitmap.getWidth(), backBgBitmap.getHeight());
            }

            RelativeLayout x_box = findViewById(R.id.color_x_box);
            x_box.setBackgroundColor(tShirtGradientClass.getGradientFirstColor());
            x_box.setOnClickListener(view -> {
                int firefoxRed = tShirtGradientClass.getGradientFirstColor();
                new ColorPickerDialog(TShirtWorkActivity.this, firefoxRed, color -> {
                    x_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientFirstColor(color);
                }).show();
            });

            RelativeLayout y_box = findViewById(R.id.color_y_box);
            y_box.setBackgroundColor(tShirtGradientClass.getGradientSecondColor());
            y_box.setOnClickListener(v -> {
                int firefoxRed = tShirtGradientClass.getGradientSecondColor();
                new ColorPickerDialog(TShirtWorkActivity.this, firefoxRed, color -> {
                    y_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientSecondColor(color);
                }).show();
            });

            SeekBar seekBarTShirtLinearColorControl = findViewById(R.id.seekBarTShirtLinearColorControl);
            tShirtGradientType = tShirtGradientClass.getGradientType();
            if (tShirtGradientType == 1) {
                seekBarTShirtLinearColorControl.setVisibility(View.VISIBLE);
            }
            // The type buttons below pass true here, while this initial call passes false.
            openTShirtGradientType(tShirtGradientType, tShirtGradientClass, false);

            seekBarTShirtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    tShirtGradientClass.setLinearGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            ((SeekBar) findViewById(R.id.seekBarTShirtRadialColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    tShirtGradientClass.setRadialGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            ((SeekBar) findViewById(R.id.seekBarTShirtSweepColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    tShirtGradientClass.setSweepGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Clicking the current type does nothing. Switching hides at most one of the other two
            // seek bars because of the else-if, so only one of them should ever be visible.
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 1) {
                    tShirtGradientType = 1;
                    tShirtGradientClass.setGradientType(tShirtGradientType);
                    if (findViewById(R.id.seekBarTShirtRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
                    }

                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            findViewById(R.id.radial_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 2) {
                    tShirtGradientType = 2;
                    tShirtGradientClass.setGradientType(tShirtGradientType);
                    if (findViewById(R.id.seekBarTShirtLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
                    }

                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            findViewById(R.id.reflected_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 3) {
                    tShirtGradientType = 3;
                    tShirtGradientClass.setGradientType(tShirtGradientType);
                    if (findViewById(R.id.seekBarTShirtLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
                    }

                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            // The rotation bar is shared by the linear and radial types and is preloaded with the
            // active type's angle. For type 3 it keeps whatever progress it already had.
            SeekBar seekBarTShirtRotation = findViewById(R.id.seekBarTShirtRotation);
            if (tShirtGradientType == 1) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getLinearGradientAngel());
            } else if (tShirtGradientType == 2) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getRadialGradientAngel());
            }
            seekBarTShirtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    if (tShirtGradientType == 1) {
                        // Comparing against the stored angle means a setProgress with an unchanged
                        // value does not reset the color control.
                        if (tShirtGradientClass.getLinearGradientAngel() != progress) {
                            // seekBar (0 to width/height/triangle)
                            int progressR = 0;
                            // A stored height of 0 makes this branch pick a default from the
                            // direction step. Steps 0 and 4 are horizontal and use the text width;
                            // 2 and 6 are vertical and use the height; 1, 3 and 5 are diagonal and
                            // use the triangle line. Any other step leaves progressR at 0, so the
                            // control's max also becomes 0. With a width of 400, the color control
                            // gets progress 200 and max 400.
                            if (tShirtGradientClass.getLinearGradientHeight() == 0) {
                                //when gradient change on x-axis progressR = text width
                                if (progress == 0 || progress == 4) {
                                    progressR = tShirtGradientClass.getTxtWidth();
                                }
                                //when gradient change on y-axis progressR = text height
                                else if (progress == 2 || progress == 6) {
                                    progressR = tShirtGradientClass.getTxtHeight();
                                }
                                //when gradient change diagonally progressR = triangle line
                                else if (progress == 1 || progress == 3 || progress == 5) {
                                    progressR = tShirtGradientClass.getTxtTriangleLine();
                                }
                                int halfProgressR = progressR / 2;//half of progressR for center color
                                tShirtGradientClass.setLinearGradientHeightInitial(halfProgressR);// progress set only when angel change
                                seekBarTShirtLinearColorControl.setProgress(halfProgressR);
                                seekBarTShirtLinearColorControl.setMax(progressR);
                            } else {
                                seekBarTShirtLinearColorControl.setProgress(tShirtGradientClass.getLinearGradientHeight());
                            }
                            // The angle is stored only after the height is settled, so the
                            // comparison above sees the old angle while the default is computed.
                            tShirtGradientClass.setLinearGradientAngel(progress);
                        }
                    } else if (tShirtGradientType == 2) {
                        if (tShirtGradientClass.getRadialGradientAngel() != progress) {
                            tShirtGradientClass.setRadialGradientAngel(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    private void tShirtPattern() {
        if (!patternTShirtOpen) {
            // Each pick decodes the resource and starts again from backBgBitmap, so a new pattern
            // replaces the previous one instead of stacking on it.
            ShapeClickListener shapeClickListener = patternBitmapId -> {
                Bitmap tempShapeBitmap = BitmapFactory.decodeResource(getResources(), patternBitmapId);
                Bitmap backBitmap = changeBitmapPattern(backBgBitmap, tempShapeBitmap);
                backShirtImage.setImageBitmap(backBitmap);
            };

            closeTShirtDesignFooter(3);
            // This panel and the text color panel use the same container and RecyclerView ids, so
            // whichever opens last owns the adapter.
            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ptrn_click));
            patternTShirtOpen = true;

            RecyclerView colorPanelRecyclerView;
            PatternAdapter patternAdapter;
            colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            // The grid has 5 columns, but cells are a sixth of the screen wide. On a 1080 px
            // screen that is 180 px per cell, 900 px per row.
            patternAdapter = new PatternAdapter(TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(patternAdapter);
        }
    }

    /**
     * Copies the base into a new ARGB_8888 bitmap of the same size, then fills it with the tiled
     * pattern under SRC_IN. The pattern shows only where base pixels have alpha, and each pixel
     * keeps the base alpha, so transparent areas around the shirt stay transparent. The base must
     * be drawn first, because SRC_IN over an empty bitmap leaves nothing. For example, a 100×100
     * tile on an 800×900 base repeats 8 times across and 9 times down, starting at the origin.
     */
    private Bitmap changeBitmapPattern(Bitmap backBgBitmap, Bitmap tempShapeBitmap) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        Bitmap argbBitmapBack = Bitmap.createBitmap(
                backBgBitmap.getWidth(),
                backBgBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvasBack = new Canvas(argbBitmapBack);
        canvasBack.drawBitmap(backBgBitmap, 0f, 0f, null);
        paint.setShader(new BitmapShader(tempShapeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasBack.drawRect(0f, 0f, backBgBitmap.getWidth(), backBgBitmap.getHeight(), paint);

        return argbBitmapBack;
    }

    /**
     * The result region is one pixel smaller on each axis, so 500×600 becomes 499×599. SRC_IN with
     * the color filter replaces every pixel's color and keeps its alpha. The bitmap is drawn onto
     * itself.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(
                sourceBitmap,
                0,
                0,
                sourceBitmap.getWidth() - 1,
                sourceBitmap.getHeight() - 1
        );

        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * isEdit prefills the field and changes the title. OK closes the dialog only when the field
     * has text; empty input shows a toast and keeps the dialog open. In edit mode with no text
     * sticker selected, OK closes without changing anything.
     */
    private void addTxtPopup(String txt, boolean isEdit) {
        final Dialog dialog = new Dialog(TShirtWorkActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_txt_popup);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog ignores back and outside touches, so only OK or Cancel close it.
        dialog.setCancelable(false);

        // The window resizes for the keyboard so the field stays visible.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        EditText editText = dialog.findViewById(R.id.editText);
        if (isEdit) {
            TextView titleDialogAddTxt = dialog.findViewById(R.id.titleDialogAddTxt);
            titleDialogAddTxt.setText(R.string.edit_text_title);
            editText.setText(txt);
        }
        dialog.findViewById(R.id.txtOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().length() > 0) {
                    if (editText.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    } else {
                        if (isEdit) {
                            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                                ((StickerTextView) selectedSticker).onTextEdited(editText.getText().toString());
                            }
                        } else {
                            onTextAdded(editText.getText().toString());
                        }
                        dialog.cancel();
                    }
                } else {
                    Toast.makeText(TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The width is set after the content view, so the dialog spans the screen width and wraps
        // its height.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Adds the sticker to the canvas with this activity as its listener, puts a layer entry and
     * the view at index 0 of their lists, then selects the sticker so that panel actions apply to
     * it.
     */
    public void onTextAdded(String text) {
        StickerTextView stv = new StickerTextView(TShirtWorkActivity.this);
        stv.setStickerOperationListener(this);
        stv.setText(text);
        canvasSaveView.addView(stv);
        stv.requestLayout();

        // The generated id is only stored in the layer entry; it is not set on the view here.
        int id = View.generateViewId();
        layersList.add(0, Pair.create((long) id, "Item 1"));
        layersListAdapter.notifyDataSetChanged();

        addedStickers.add(0, stv);
        onStickerSelected(stv);
    }

    /**
     * The other footers and the box are closed first so only the text footer shows. Button
     * handlers are attached each time the footer opens.
     */
    private void txtBarFooter() {
        if (!txtMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            RelativeLayout txtOptionalFooter = findViewById(R.id.txtOptionalFooter);
            txtOptionalFooter.setVisibility(View.VISIBLE);
            txtMenuOpen = true;

            findViewById(R.id.controlImageView).setOnClickListener(v -> controlPanelView());
            findViewById(R.id.colorImageView).setOnClickListener(v -> colorPanelView());
            findViewById(R.id.gredientImageView).setOnClickListener(v -> gredientTxtPanelView());
            findViewById(R.id.fontsImageView).setOnClickListener(v -> fontTxtPanelView());
            findViewById(R.id.alignImageView).setOnClickListener(v -> alignTxtPanelView());
            findViewById(R.id.rotateImageView).setOnClickListener(v -> rotateTxtPanelView());
            findViewById(R.id.opacityImageView).setOnClickListener(v -> opacityTxtPanelView());
            findViewById(R.id.resizeImageView).setOnClickListener(v -> resizeTxtPanelView());
            findViewById(R.id.shadowImageView).setOnClickListener(v -> shadowTxtPanelView());
            findViewById(R.id.strokeImageView).setOnClickListener(v -> strokeTxtPanelView());
        }
    }

    private void controlPanelView() {

        if (!controlTxtPanelOpen) {
            closeTxtBarFooter(-1);
            LinearLayout controlTxtPanelView = findViewById(R.id.controlTxtPanelView);
            controlTxtPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.controles_click));
            controlTxtPanelOpen = true;

            // Opens the edit popup only for a selected text sticker with non-empty text. Otherwise
            // a toast explains why.
            findViewById(R.id.editTxtBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    TextView view = (TextView) ((StickerTextView) selectedSticker).getMainView();
                    if (view.getText().length() > 0) {
                        if (view.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                        } else {
                            addTxtPopup(view.getText().toString(), true);
                        }
                    } else {
                        Toast.makeText(TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    }
                } else {
                    textEmptyMsgShow();
                }
            });

            findViewById(R.id.txtLeftMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveLeft();
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtRightMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveRight();
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtDowntMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveDown();
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtUpMoveBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).onTextStickerMoveUp();
                } else {
                    textEmptyMsgShow();
                }
            });

            findViewById(R.id.copyTxtBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // copyTxt reports whether the copy happened, and the toast reflects that.
                    boolean canCopy = ((StickerTextView) selectedSticker).copyTxt();
                    if (canCopy) {
                        Toast.makeText(getApplicationContext(), "Text copied", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Text not copy", Toast.LENGTH_LONG).show();
                    }
                } else {
                    textEmptyMsgShow();
                }
            });
        }
    }

    private void colorPanelView() {
        if (!colorTxtPanelOpen) {
            // Index 0 opens a picker seeded with the sticker's color, or 0 when no text sticker is
            // selected. Index 1 resets to black. Other indices look up colorCode.
            ImageClickListener imageClickListener = imageType -> {
                if (imageType == 0) {
                    int color;
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        color = ((StickerTextView) selectedSticker).getTextColorVal();
                    } else {
                        color = 0;
                    }
                    new ColorPickerDialog(TShirtWorkActivity.this, color, color1 -> {
                        // Selection is checked again because it can change while the picker is
                        // open.
                        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                            onTextureAdded(color1);
                        } else {
                            textEmptyMsgShow();
                        }
                    }).show();
                } else if (imageType == 1) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setClearTextColor(Color.BLACK);
                    }
                } else {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        onTextureAdded(Color.parseColor(colorCode[imageType]));
                    } else {
                        textEmptyMsgShow();
                    }
                }
            };

            closeTxtBarFooter(1);
            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.colorImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.colorf_click));
            colorTxtPanelOpen = true;

            RecyclerView colorPanelRecyclerView;
            VerticalColorAdapter verticalColorAdapter;
            colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            verticalColorAdapter = new VerticalColorAdapter(imageClickListener);
            colorPanelRecyclerView.setAdapter(verticalColorAdapter);
        }
    }

}
