package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.BubbleAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.IllustrationAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.LogoAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.ShapeAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.StickerAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.TattooAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.ScalingUtilities;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.fontadapter.FontAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.horizontalcoloradapter.HorizontalColorAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.FontClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ShapeClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer.LayersListAdapter;

import java.util.ArrayList;

/**
 * Editor screen that places text and image stickers on canvasSaveView and lists them as layers.
 * Each tool panel is opened by its own method, guarded by its own open flag.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener,
        StickerOperationListener, LayerCallBackListener {
    /**
     * Each layer is a generated id paired with the sticker's child index in canvasSaveView, held
     * as a string. The list is newest first and kept in step with addedStickers.
     */
    private ArrayList<Pair<Long, String>> layersList;
    private LayersListAdapter layersListAdapter;
    private int screenHeight;
    private int screenWidth;
    private RelativeLayout canvasSaveView;
    /**
     * Newest first, in the same order as layersList.
     */
    private ArrayList<View> addedStickers;
    /**
     * May be null, or may not be a text sticker. Every text panel checks for a StickerTextView
     * before it casts.
     */
    private Sticker selectedSticker;

    private boolean itemMenuOpen;
    private boolean bubbleOpen;
    private boolean illusOpen;
    private boolean logoOpen;
    private boolean shapeOpen;
    private boolean stickOpen;
    private boolean tattooOpen;
    private boolean rotateTxtPanelOpen;
    private boolean shadowTxtPanelOpen;
    private boolean strokeTxtPanelOpen;
    private boolean fontTxtPanelOpen;

    private void rotateTxtPanelView() {
        // Everything below runs only while the flag is false. This method sets the flag and never
        // clears it, so the listeners are attached at most once per opening.
        if (!rotateTxtPanelOpen) {
            // Closes the other text panels before this one is shown.
            closeTxtBarFooter(7);
            ((RelativeLayout) findViewById(R.id.rotateTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.rotateImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            rotateTxtPanelOpen = true;
            final SeekBar seekBarTxtRotate = findViewById(R.id.seekBarTxtRotate);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                // The bar is set to the sticker's current rotation before this opening's listener
                // is attached. When no text sticker is selected, the bar keeps its last position.
                seekBarTxtRotate.setProgress(((StickerTextView) selectedSticker).getZRotate());
            }
            seekBarTxtRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setZRotate(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The message is shown once, when the drag ends, and not on every change. It
                    // appears only with no selection or an image sticker; other sticker types stay
                    // silent.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.rotate_lftImgView).setOnClickListener(view -> {
                // Goes through setProgress, so onProgressChanged applies the one-degree step to
                // the sticker even though fromUser is false. The listener ignores fromUser.
                if (seekBarTxtRotate.getProgress() > 0) {
                    seekBarTxtRotate.setProgress((seekBarTxtRotate.getProgress() - 1));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Reached on lowest value. No more left turn",
                            Toast.LENGTH_LONG).show();
                }
            });

            findViewById(R.id.rotate_ri8ImgView).setOnClickListener(view -> {
                // Caps the step at 360. setProgress also clamps to the bar's own maximum.
                if (seekBarTxtRotate.getProgress() < 360) {
                    seekBarTxtRotate.setProgress((seekBarTxtRotate.getProgress() + 1));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Reached on highest value. No more right turn",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Shadow panel: dy steps, a blur radius bar, a color dialog and a color strip, all acting on
     * the selected text sticker.
     */
    private void shadowTxtPanelView() {
        if (!shadowTxtPanelOpen) {
            ImageClickListener imageClickListener = i -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setShadowColor(Color.parseColor(horizontalColorCode[i]));
                } else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(9);
            ((LinearLayout) findViewById(R.id.shadowTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.shadowImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.shadow_click));
            shadowTxtPanelOpen = true;
            findViewById(R.id.shadowDownImageView).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Screen y grows downward, so adding 2 moves the shadow down. No bound is
                    // applied in either direction.
                    int shadowValue = ((StickerTextView) selectedSticker).getShadowDyVal() + 2;
                    ((StickerTextView) selectedSticker).setShadowDy(shadowValue);
                } else {
                    textEmptyMsgShow();
                }
            });

            findViewById(R.id.shadowUpImageView).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Subtracting 2 moves the shadow up. It can go negative without limit.
                    int shadowValue = ((StickerTextView) selectedSticker).getShadowDyVal() - 2;
                    ((StickerTextView) selectedSticker).setShadowDy(shadowValue);
                } else {
                    textEmptyMsgShow();
                }
            });

            final SeekBar shadowSizeSeekBar = findViewById(R.id.seekBarShadow);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                // Loaded before the listener is attached, so opening the panel does not count as a
                // user change.
                shadowSizeSeekBar.setProgress(((StickerTextView) selectedSticker).getShadowRadiusVal());
            }
            shadowSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setShadowRadius(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.shadowColorPickerBtn).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowColor = ((StickerTextView) selectedSticker).getShadowColor();
                    // The callback reads selectedSticker when a color is picked, not when the
                    // dialog opened. It applies to whatever is selected at that moment.
                    new ColorPickerDialog(TShirtWorkActivity.this, shadowColor, i -> {
                        ((StickerTextView) selectedSticker).setShadowColor(i);
                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });
            RecyclerView rvHCListShdw = findViewById(R.id.shadowPanelRecyclerView);
            rvHCListShdw.setHasFixedSize(true);
            rvHCListShdw.setLayoutManager(new LinearLayoutManager(
                    TShirtWorkActivity.this, LinearLayoutManager.HORIZONTAL, false));
            HorizontalColorAdapter mAdapter = new HorizontalColorAdapter(imageClickListener);
            rvHCListShdw.setAdapter(mAdapter);
        }
    }

    /**
     * Stroke panel: width and opacity bars, a color dialog and a color strip, all acting on the
     * selected text sticker.
     */
    private void strokeTxtPanelView() {
        if (!strokeTxtPanelOpen) {
            ImageClickListener imageClickListener = i -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setStrokeColor(Color.parseColor(horizontalColorCode[i]));
                } else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(10);
            ((LinearLayout) findViewById(R.id.strokeTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.strokeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.stroke_click));
            strokeTxtPanelOpen = true;
            final SeekBar strokeSizeSeekBar = findViewById(R.id.strokeSizeSeekBar);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                // Width and opacity bars are both loaded from the sticker before their listeners
                // are attached.
                strokeSizeSeekBar.setProgress(((StickerTextView) selectedSticker).getStrokeWidth());
            }
            strokeSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setStrokeWidth(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            final SeekBar strokeOpctySeekBar = findViewById(R.id.strokeOpctySeekBar);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                // Stroke alpha goes straight to the seek bar, so the bar's range has to match the
                // range that setStrokeAlpha accepts.
                strokeOpctySeekBar.setProgress(((StickerTextView) selectedSticker).getStrokeAlpha());
            }
            strokeOpctySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setStrokeAlpha(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.strokeColorPickerBtn).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    int strokeColor = ((StickerTextView) selectedSticker).getStrokeColor();
                    // As with the shadow picker, the color goes to the sticker selected when the
                    // pick happens.
                    new ColorPickerDialog(TShirtWorkActivity.this, strokeColor, i -> {
                        ((StickerTextView) selectedSticker).setStrokeColor(i);
                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });
            RecyclerView rvHCListStroke = findViewById(R.id.strokePanelRecyclerView);
            rvHCListStroke.setHasFixedSize(true);
            rvHCListStroke.setLayoutManager(new LinearLayoutManager(
                    TShirtWorkActivity.this, LinearLayoutManager.HORIZONTAL, false));
            HorizontalColorAdapter mAdapter = new HorizontalColorAdapter(imageClickListener);
            rvHCListStroke.setAdapter(mAdapter);
        }
    }

    private void fontTxtPanelView() {
        if (!fontTxtPanelOpen) {
            FontClickListener fontClick = fontName -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    // The font name is resolved under the assets "fonts/" folder.
                    // Typeface.createFromAsset throws a RuntimeException if that asset does not
                    // exist.
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                    ((StickerTextView) selectedSticker).onTextFontChanged(face);
                } else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(11);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.fontsImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.fonts_click));
            fontTxtPanelOpen = true;
            RecyclerView rvHCListFont = findViewById(R.id.colorPanelRecyclerView);
            rvHCListFont.setHasFixedSize(true);
            // The font list reuses the RecyclerView that the add-item pickers fill. Here it gets a
            // vertical linear layout in place of their 5-column grid.
            rvHCListFont.setLayoutManager(new LinearLayoutManager(
                    TShirtWorkActivity.this, LinearLayoutManager.VERTICAL, false));
            FontAdapter mAdapter = new FontAdapter(fontClick);
            rvHCListFont.setAdapter(mAdapter);
        }
    }

    private void itemBarFooter() {
        // While the item menu is open, a second call does nothing. The other footers and the
        // design box are closed first, so only the item footer stays visible.
        if (!itemMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closePoetryBarFooter(0);
            ((RelativeLayout) findViewById(R.id.itemOptionalFooter)).setVisibility(View.VISIBLE);
            itemMenuOpen = true;
            // The pickers are wired here rather than at startup, so the icons respond only after
            // the item footer has been opened.
            findViewById(R.id.addBubbleImageView).setOnClickListener(view -> addBubble());
            findViewById(R.id.addIllusImageView).setOnClickListener(view -> addillustrations());
            findViewById(R.id.addLogoImageView).setOnClickListener(view -> addLogo());
            findViewById(R.id.addShapeImageView).setOnClickListener(view -> addShape());
            findViewById(R.id.addStickImageView).setOnClickListener(view -> addStick());
            findViewById(R.id.addTattooImageView).setOnClickListener(view -> addTattoo());
        }
    }


    private void addBubble() {
        if (!bubbleOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                // FIT scales the image to fit inside the full screen width and a quarter of the
                // screen height. On a 1080x1920 screen the bound is 1080x480.
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            // Closes the other add-item pickers before the bubble grid takes over the shared
            // panel.
            closeAddItemFooter(1);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addBubbleImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl_click));
            bubbleOpen = true;
            // This RecyclerView is shared with the font panel and the other add-item pickers. Each
            // opening replaces its layout manager and its adapter.
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            // Thumbnails get screenWidth/6 as their size. On a 1080-wide screen that is 180, and
            // five grid columns use 900 of the width.
            BubbleAdapter mAdapter = new BubbleAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }

    private void addillustrations() {
        if (!illusOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(2);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addIllusImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_ill_click));
            illusOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            IllustrationAdapter mAdapter = new IllustrationAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }


    private void addLogo() {
        if (!logoOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(3);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addLogoImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_lg_click));
            logoOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            LogoAdapter mAdapter = new LogoAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }

    private void addShape() {
        if (!shapeOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                // Passes 3 where every other picker passes 1, so shape stickers get a different
                // vector shape value.
                addPoetryImageOnCanvas(scaledBitmap, 3);
            };
            closeAddItemFooter(4);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addShapeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_shp_click));
            shapeOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            ShapeAdapter mAdapter = new ShapeAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }

    private void addStick() {
        if (!stickOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(5);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addStickImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_stick_click));
            stickOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            StickerAdapter mAdapter = new StickerAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }

    private void addTattoo() {
        if (!tattooOpen) {
            ShapeClickListener shapeClick = integer -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), integer);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(6);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addTattooImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_tato_click));
            tattooOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            TattooAdapter mAdapter = new TattooAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }


    /**
     * Adds a sticker to the canvas and records it in both layer lists. The steps must run in this
     * order: the child index is read only after addView, both lists are filled before
     * onStickerSelected, so the selection sees a sticker that is already registered.
     */
    private void addPoetryImageOnCanvas(Bitmap scaledBitmap, int vector_shape) {
        StickerImageView createSticker = new StickerImageView(this);
        createSticker.setStickerOperationListener(this);
        // Shapes pass 3 and all other pickers pass 1.
        createSticker.setVectorShape(vector_shape);
        createSticker.setImageBitmap(scaledBitmap);
        canvasSaveView.addView(createSticker);
        createSticker.requestLayout();
        // View.generateViewId returns an int that no other generated id in this process shares. It
        // is widened to long for the Pair key.
        long stickerId = View.generateViewId();
        // Read after addView, so this is the new sticker's own slot in canvasSaveView. With 3
        // children before the add, the count becomes 4 and the stored index is "3".
        int indexOfChild = canvasSaveView.getChildCount() - 1;
        // Insertion at position 0 keeps the list newest first. addedStickers gets its entry at
        // position 0 as well, so entries at the same position in both lists refer to the same
        // sticker.
        layersList.add(0, new Pair<Long, String>(stickerId, String.valueOf(indexOfChild)));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, createSticker);
        onStickerSelected(createSticker);
    }


}
