package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.BGGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer.LayersListAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private boolean gradientBackgroundOpen;
    private ArrayList<Pair<Long, String>> layersList;
    private RelativeLayout canvasSaveView;
    private BGGradientClass bgGradientClass;
    private int bgGradientType;
    private LayersListAdapter layersListAdapter;
    private boolean layerPanelOpen;
    private Sticker selectedSticker;
    private Sticker lastSelectedSticker;
    private InterstitialAd mInterstitialAd;
    private ArrayList<View> addedStickers;
    public static boolean poetryEditingMode;
    private boolean poetryOpacityPanelOpen;
    private boolean poetryZPanelOpen;
    private boolean poetryXPanelOpen;
    private boolean poetryYPaneOpen;
    private boolean poetryResizePaneOpen;
    private boolean poetryGradientPanelOpen;
    private int poetryGradientType;

    private int screenWidth;

    private AdView adView;




    /**
     * Opens the background gradient panel. It does nothing while the panel is already open, so
     * listeners are attached only once per opening.
     */
    private void backgroundGradientView() {
        if (!gradientBackgroundOpen) {
            closeBackgroundDesignFooter(3);
            ((LinearLayout) findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));

            // Set before the listeners are wired so that a second call during this opening returns
            // at once.
            gradientBackgroundOpen = true;
            // Created lazily and then reused. The canvas width and height are captured only on the
            // first opening, so later size changes of canvasSaveView are not seen here.
            if (bgGradientClass == null) {
                bgGradientClass = new BGGradientClass(canvasSaveView, canvasSaveView.getWidth(), canvasSaveView.getHeight());
            }

            RelativeLayout x_linear_color = findViewById(R.id.color_x_box);
            x_linear_color.setBackgroundColor(bgGradientClass.getGradientFirstColor());
            // The picker starts at the gradient's current first colour. Its result updates both
            // the swatch and the gradient so the two stay in step.
            x_linear_color.setOnClickListener(v -> {
                int xColor = bgGradientClass.getGradientFirstColor();

                ColorPickerDialog colorPicker = new ColorPickerDialog(TShirtWorkActivity.this, xColor, xColor1 -> {
                    x_linear_color.setBackgroundColor(xColor1);
                    bgGradientClass.setGradientFirstColor(xColor1);
                });
                colorPicker.show();


            });

            RelativeLayout y_linear_color = findViewById(R.id.color_y_box);
            y_linear_color.setBackgroundColor(bgGradientClass.getGradientSecondColor());
            // Same as the first colour, but for the second gradient colour.
            y_linear_color.setOnClickListener(v -> {
                int yColor = bgGradientClass.getGradientSecondColor();

                ColorPickerDialog colorPicker1 = new ColorPickerDialog(TShirtWorkActivity.this, yColor, yColor1 -> {

                    y_linear_color.setBackgroundColor(yColor1);
                    bgGradientClass.setGradientSecondColor(yColor1);

                });
                colorPicker1.show();
            });

            // gradient types: 1 = linear, 2 = radial, 3 = sweep
            SeekBar gradientSeekBar = findViewById(R.id.seekBarBgLinearColorControl);
            // Only the linear type has its length bar shown up front. The radial and sweep bars
            // stay as the layout left them until openBGGradientType runs.
            bgGradientType = bgGradientClass.getGradientType();
            if (bgGradientType == 1) {
                gradientSeekBar.setVisibility(View.VISIBLE);
            }
            openBGGradientType(bgGradientType, bgGradientClass, false);

            gradientSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setLinearGradientHeight(progress);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar radialSeekBarHeight = findViewById(R.id.seekBarBgRadialColorControl);
            radialSeekBarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setRadialGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar sweepGradientColorControl = findViewById(R.id.seekBarBgSweepColorControl);
            sweepGradientColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setSweepGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Each type button does work only when the type actually changes. It hides whichever
            // other type's bar is showing before opening the new type.
            findViewById(R.id.linear_Img).setOnClickListener(view -> {
                if (bgGradientType != 1) {
                    bgGradientType = 1;
                    bgGradientClass.setGradientType(bgGradientType);
                    if (findViewById(R.id.seekBarBgRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
                    }

                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });

            findViewById(R.id.radial_Img).setOnClickListener(view -> {
                if (bgGradientType != 2) {
                    bgGradientType = 2;
                    bgGradientClass.setGradientType(bgGradientType);
                    if (findViewById(R.id.seekBarBgLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
                    }
                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });
            findViewById(R.id.reflected_Img).setOnClickListener(view -> {

                if (bgGradientType != 3) {

                    bgGradientType = 3;
                    bgGradientClass.setGradientType(bgGradientType);
                    if (findViewById(R.id.seekBarBgLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
                    }
                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });

            // Sweep (type 3) has no stored angle, so the rotation bar keeps its last position for
            // it.
            SeekBar bgSeekBarRotation = findViewById(R.id.seekBarBgRotation);
            if (bgGradientType == 1) {
                bgSeekBarRotation.setProgress(bgGradientClass.getLinearGradientAngel());
            } else if (bgGradientType == 2) {
                bgSeekBarRotation.setProgress(bgGradientClass.getRadialGradientAngel());
            }

            bgSeekBarRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (bgGradientType == 1) {
                        if (bgGradientClass.getLinearGradientAngel() != progress) {
                            // A linear height of 0 means no length has been chosen yet. The length
                            // range and a midpoint default are set from the angle step. For
                            // example, step 0 on an 800-wide area gives a max of 800 and a start
                            // of 400. Steps outside 0 to 6 leave the max at 0.
                            if (bgGradientClass.getLinearGradientHeight() == 0) {
                                // gradient length range depends on the angle step: width, height or diagonal
                                int maxProgress = 0;
                                switch (progress) {
                                    case 0:
                                    case 4:
                                        maxProgress = bgGradientClass.getTxtWidth();
                                        break;
                                    case 2:
                                    case 6:
                                        maxProgress = bgGradientClass.getTxtHeight();
                                        break;
                                    case 1:
                                    case 3:
                                    case 5:
                                        maxProgress = bgGradientClass.getTxtTriangleLine();
                                        break;
                                }
                                bgGradientClass.setLinearGradientHeightInitial(maxProgress / 2);
                                gradientSeekBar.setProgress(maxProgress / 2);
                                gradientSeekBar.setMax(maxProgress);


                            } else {
                                gradientSeekBar.setProgress(bgGradientClass.getLinearGradientHeight());
                            }
                            // The angle is stored after the length range, so the range always
                            // matches the step being applied.
                            bgGradientClass.setLinearGradientAngel(progress);
                        }
                    } else if (bgGradientType == 2) {
                        if (bgGradientClass.getRadialGradientAngel() != progress) {
                            bgGradientClass.setRadialGradientAngel(progress);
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

    @Override
    public void onStickerSelected(Sticker sticker) {
        // Re-selecting the current sticker only reopens its menus. Control visibility is left as
        // it is.
        if (sticker == selectedSticker) {
            if (sticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    int shape = ((StickerImageView) sticker).getVectorShape();
                    poetryEditOptionPanel(shape);
                    openExistingPoetryBarMenu(shape);
                }
            } else if (sticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            }
        } else {
            if (selectedSticker != null) {
                lastSelectedSticker = selectedSticker;
                lastSelectedSticker.setControlsVisibility(false);
                selectedSticker = sticker;
                // The footer is swapped only when the selection moves between a text sticker and
                // an image sticker. Image sticker menus appear only in poetry editing mode.
                if ((lastSelectedSticker instanceof StickerImageView) && (selectedSticker instanceof StickerTextView)) {
                    txtBarFooter();
                    openExistingTxtBarMenu();
                } else if ((lastSelectedSticker instanceof StickerTextView) && (selectedSticker instanceof StickerImageView)) {
                    if (poetryEditingMode) {
                        int shape = ((StickerImageView) selectedSticker).getVectorShape();
                        poetryEditOptionPanel(shape);
                        openExistingPoetryBarMenu(shape);
                    }
                }
                selectedSticker.setControlsVisibility(true);
                // When both stickers are the same kind, the open panel keeps its place but reloads
                // the new sticker's values.
                if ((lastSelectedSticker instanceof StickerImageView) && (selectedSticker instanceof StickerImageView)) {
                    if (poetryEditingMode)
                        poetryStickerValueExchange();
                } else if ((lastSelectedSticker instanceof StickerTextView) && (selectedSticker instanceof StickerTextView)) {
                    txtStickerValueExchange();
                }
            } else {
                // First selection with nothing previously selected.
                sticker.setControlsVisibility(true);
                if (sticker instanceof StickerImageView) {
                    if (poetryEditingMode) {
                        int shape = ((StickerImageView) sticker).getVectorShape();
                        poetryEditOptionPanel(shape);
                        openExistingPoetryBarMenu(shape);
                    }
                } else if (sticker instanceof StickerTextView) {
                    txtBarFooter();
                    openExistingTxtBarMenu();
                }
                selectedSticker = sticker;
            }
        }

    }

    @Override
    public void onStickerClosed(Sticker sticker) {
        lastSelectedSticker = null;
        selectedSticker = null;
        // layersList and addedStickers are parallel lists. Both must lose the same index, or layer
        // rows and stickers go out of step.
        int stickerIndxForRmv = 0;
        for(int indx=0;indx<addedStickers.size();indx++){
            if(sticker==addedStickers.get(indx)){
                stickerIndxForRmv = indx;
                break;
            }
        }
        layersList.remove(stickerIndxForRmv);
        addedStickers.remove(stickerIndxForRmv);
        layersListAdapter.notifyDataSetChanged();
        // Hides the layer panel if this was the last layer.
        closeSideLayer();
    }

    @Override
    public void onStickerZoom(int step) {
        // Zoom changes only refresh the X panel, and only for image stickers.
        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            poetrySeekBarX();
        }
    }

    /**
     * A sticker must be selected. Anything that is not a text sticker is treated as an image
     * sticker.
     */
    public void onTextureAdded(int texturePath) {

        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(texturePath);
        } else {
            ((StickerImageView) selectedSticker).stickerColorChange(texturePath);
        }
    }

    private void closeSideLayer() {
        // The panel slides out only when no layers remain and it is currently open. Only the list
        // is set to GONE when the animation ends.
        if (layersList.size() <= 0 && layerPanelOpen) {
            Animation animSideDown = AnimationUtils.loadAnimation(TShirtWorkActivity.this,
                    R.anim.left_slide_out);
            findViewById(R.id.layersList).startAnimation(animSideDown);
            findViewById(R.id.layerOpenClick).startAnimation(animSideDown);

            layerPanelOpen = false;
            animSideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.layersList).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * id is an index into addedStickers. Removing the listener stops a locked sticker from
     * reporting selection, zoom or close, and a selected sticker is deselected so no controls stay
     * on it.
     */
    @Override
    public void lockSticker(int id) {

        Sticker sticker = (Sticker) addedStickers.get(id);
        sticker.lock();
        if (sticker instanceof StickerImageView) {
            ((StickerImageView) sticker).setStickerOperationListener(null);

        } else if (sticker instanceof StickerTextView) {
            ((StickerTextView) sticker).setStickerOperationListener(null);

        }

        if (selectedSticker == sticker) {

            clearSelection();

        }

    }

    /**
     * Reattaches the listener and selects the sticker again, but only when its layer is visible.
     */
    @Override
    public void unlock(int id) {
        Sticker sticker = (Sticker) addedStickers.get(id);
        sticker.unlock();
        if (sticker instanceof StickerImageView) {
            StickerImageView stickerRemove = ((StickerImageView) addedStickers.get(id));
            stickerRemove.setStickerOperationListener(TShirtWorkActivity.this);
            if (stickerRemove.isVisibleLayer()) {
                onStickerSelected(sticker);
            }
        } else if (sticker instanceof StickerTextView) {
            StickerTextView stickerRemove = ((StickerTextView) addedStickers.get(id));
            stickerRemove.setStickerOperationListener(TShirtWorkActivity.this);
            if (stickerRemove.isVisibleLayer()) {
                onStickerSelected(sticker);
            }
        }

    }

    /**
     * A hidden sticker cannot stay selected.
     */
    @Override
    public void inVisibleSticker(int id) {

        Sticker sticker = (Sticker) addedStickers.get(id);
        if (sticker instanceof StickerImageView) {
            StickerImageView stickerHide = ((StickerImageView) sticker);
            stickerHide.stickerInVisible();
        } else if (sticker instanceof StickerTextView) {
            StickerTextView stickerHide = ((StickerTextView) sticker);
            stickerHide.stickerInVisible();
        }
        if (selectedSticker == sticker) {
            clearSelection();
        }
    }

    /**
     * A sticker that becomes visible is selected only if it is not locked.
     */
    @Override
    public void visibleSticker(int id) {
        Sticker sticker = (Sticker) addedStickers.get(id);
        if (sticker instanceof StickerImageView) {
            StickerImageView stickerVisible = ((StickerImageView) sticker);
            stickerVisible.stickerVisible();
            if (!sticker.isLocked()) {

                onStickerSelected(sticker);
            }
        } else if (sticker instanceof StickerTextView) {
            StickerTextView stickerVisible = ((StickerTextView) sticker);
            stickerVisible.stickerVisible();
            if (!sticker.isLocked()) {
                onStickerSelected(sticker);
            }
        }

    }

    /**
     * Deletion always goes through the confirmation dialog (code 1) rather than removing at once.
     */
    @Override
    public void deleteSticker(int id) {
        backPopUp(1,id);

    }

    /**
     * Applies the same value to width and height, so the sticker stays square. A sticker must be
     * selected.
     */
    private void onItemSizeChanged(final int sizeChanged) {

        ViewGroup.LayoutParams params = selectedSticker.getLayoutParams();
        params.width = sizeChanged;
        params.height = sizeChanged;
        selectedSticker.setLayoutParams(params);
    }

    /**
     * Clears both references together, so a stale lastSelectedSticker cannot drive a later value
     * exchange.
     */
    private void clearSelection() {
        if (selectedSticker != null) {
            selectedSticker.setControlsVisibility(false);
            selectedSticker = null;
            lastSelectedSticker = null;
        }
    }


    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy. Pause runs after super.onPause, and resume
        // after super.onResume.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        backPopUp(0, 0);
    }

    // code 0: leave the screen, code 1: delete the layer at index id
    private void backPopUp(final int code, final int id) {
        // The dialog cannot be dismissed by the back key or an outside touch. Only its two buttons
        // close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // Code 1 replaces the leave-screen text with a deletion prompt. Code 0 keeps the layout's
        // own text.
        if(code == 1){
            ((TextView)dialog.findViewById(R.id.titleDialogTxt)).setText("Deletion Alert.");
            ((TextView)dialog.findViewById(R.id.bodyDialogTxt)).setText("Do you sure to delete this Poetry Sticker?");
        }
        dialog.findViewById(R.id.unSaveYes).setOnClickListener(view -> {
            if(code == 0) {
                // When an interstitial is loaded, finishing waits until it is dismissed, and
                // setAds runs first. Without an ad the screen finishes at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(TShirtWorkActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            setAds();
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }else if(code == 1){
                Sticker sticker = (Sticker) addedStickers.get(id);
                // Locked layers are never deleted from here. The user gets a toast instead.
                if (!sticker.isLocked()) {
                    if (sticker instanceof StickerImageView) {
                        StickerImageView stickerRemove = ((StickerImageView) addedStickers.get(id));
                        stickerRemove.deleteSticker();
                    } else if (sticker instanceof StickerTextView) {
                        StickerTextView stickerRemove = ((StickerTextView) addedStickers.get(id));
                        stickerRemove.deleteSticker();
                    }
                }else{
                    Toast.makeText(TShirtWorkActivity.this, "Layer Locked..", Toast.LENGTH_LONG).show();
                }
            }
            dialog.cancel();
        });
        dialog.findViewById(R.id.unSaveNo).setOnClickListener(view -> {
            // Cancelling also shows the interstitial when one is loaded. The dialog stays open
            // until the ad is dismissed.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(TShirtWorkActivity.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        setAds();
                        dialog.cancel();
                    }
                });
            } else {
                dialog.cancel();
            }

        });
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Loads the newly selected image sticker's values into whichever single poetry panel is open.
     * Panels are checked in this order and only the first open one is updated. The selected
     * sticker must be a StickerImageView.
     */
    private void poetryStickerValueExchange() {
        if (poetryXPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationX)).setProgress(((StickerImageView) selectedSticker).getYRotate());
        } else if (poetryYPaneOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationY)).setProgress(((StickerImageView) selectedSticker).getXRotate());
        } else if (poetryZPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationZ)).setProgress(((StickerImageView) selectedSticker).getZRotate());
        } else if (poetryResizePaneOpen) {
            SeekBar resizeSeek = findViewById(R.id.seekBarPoetryResize1);
            // The resize bar is offset by a quarter of the screen width, which serves as its zero.
            // For example, with a screen width of 1080 and a sticker width of 540, progress is 540
            // - 270 = 270.
            int progress = selectedSticker.getLayoutParams().width - (screenWidth / 4);

            // A stored max of 0 means it has not been computed yet. It is then derived and cached
            // on the sticker: with a width of 1080, that is (1080 - 135) - 270 = 675.
            if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                resizeSeek.setMax(((StickerImageView) selectedSticker).getMaxValue());
                resizeSeek.setProgress(progress);
            } else {
                int tempMax = (screenWidth - (screenWidth / 8)) - (screenWidth / 4);
                resizeSeek.setProgress(progress);
                resizeSeek.setMax(tempMax);
                ((StickerImageView) selectedSticker).setMaxValue(tempMax);
            }
        } else if (poetryOpacityPanelOpen) {
            SeekBar poetryOpacitySeek = findViewById(R.id.seekBarPoetryOpacity);
            poetryOpacitySeek.setProgress(((StickerImageView) selectedSticker).getAlphaVal());
        } else if (poetryGradientPanelOpen) {
            RelativeLayout x_linear_color = findViewById(R.id.color_x_box);
            x_linear_color.setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            RelativeLayout y_linear_color = findViewById(R.id.color_y_box);
            y_linear_color.setBackgroundColor(((StickerImageView) selectedSticker).getGradientSecondColor());
            SeekBar gradientAngle = findViewById(R.id.seekBarPoetryRotation);
            // Only linear (1) and radial (2) keep an angle. For any other type the angle bar is
            // left unchanged.
            if (poetryGradientType == 1) {
                gradientAngle.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
            } else if (poetryGradientType == 2) {
                gradientAngle.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            }
            // Passing false opens the type's controls for display without treating it as a type
            // change.
            openPoetryGradientType(((StickerImageView) selectedSticker).getGradientType(), false);
        }
    }

}
