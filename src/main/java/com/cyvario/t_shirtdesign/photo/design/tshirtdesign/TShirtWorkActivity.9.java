package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.BGGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.TShirtGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;

public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private boolean opacityTxtPanelOpen;
    private boolean resizeTxtPanelOpen;
    private boolean rotateTxtPanelOpen;
    private boolean shadowTxtPanelOpen;
    private boolean strokeTxtPanelOpen;
    private boolean gredientTxtPaneOpen;
    private InterstitialAd mInterstitialAd;
    private int txtGradientType;
    private Sticker selectedSticker;

    /**
     * Copies the selected text sticker's current values into whichever text panel is open. Only
     * the first open flag in this order is handled. Whenever a flag is set, selectedSticker must
     * be a StickerTextView, or the cast throws ClassCastException.
     */
    private void txtStickerValueExchange() {
        if (opacityTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarOpaCity)).setProgress(((StickerTextView) this.selectedSticker).getAlphaVal());
        } else if (resizeTxtPanelOpen) {
            SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarResize);
            seekBar.setProgress(((StickerTextView) this.selectedSticker).getTextSizeVal());
            seekBar.setMax(135);
        } else if (rotateTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarTxtRotate)).setProgress(((StickerTextView) this.selectedSticker).getZRotate());
        } else if (shadowTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarShadow)).setProgress(((StickerTextView) this.selectedSticker).getShadowRadiusVal());
        } else if (strokeTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.strokeSizeSeekBar)).setProgress(((StickerTextView) this.selectedSticker).getStrokeWidth());
            ((SeekBar) findViewById(R.id.strokeOpctySeekBar)).setProgress(((StickerTextView) this.selectedSticker).getStrokeAlpha());
        } else if (gredientTxtPaneOpen) {
            ((RelativeLayout) findViewById(R.id.color_x_box)).setBackgroundColor(((StickerTextView) this.selectedSticker).getGradientFirstColor());
            ((RelativeLayout) findViewById(R.id.color_y_box)).setBackgroundColor(((StickerTextView) this.selectedSticker).getGradientSecondColor());
            SeekBar seekBar2 = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            // 1 selects the linear angle and 2 the radial angle. Any other value leaves the angle
            // bar at its previous position.
            if (this.txtGradientType == 1) {
                seekBar2.setProgress(((StickerTextView) this.selectedSticker).getLinearGradientAngel());
            } else if (this.txtGradientType == 2) {
                seekBar2.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientAngel());
            }
            // Passing false only syncs the controls with the sticker and never reapplies its
            // gradient.
            openTextGradientType(((StickerTextView) this.selectedSticker).getGradientType(), false);
        }
    }

    /**
     * The parameter shadows the selectedSticker field, so inside this method every call goes to
     * the passed T-shirt gradient object, not the current selection. Values 1, 2 and 3 open the
     * linear, radial and sweep controls; any other value changes nothing.
     */
    private void openTShirtGradientType(int gradientType, TShirtGradientClass selectedSticker, boolean setGradiet) {
        int linerHieghtIni;
        int hieghtIni;
        if (gradientType == 1) {
            int type = selectedSticker.getLinearGradientAngel();
            SeekBar mSeekAngle = (SeekBar) findViewById(R.id.seekBarTShirtRotation);
            // 8 is View.GONE and 0 is View.VISIBLE. The label rotationSeekBarTxt1 is shared by the
            // T-shirt, text, poetry and background panels.
            if (mSeekAngle.getVisibility() == 8) {
                mSeekAngle.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight = (SeekBar) findViewById(R.id.seekBarTShirtLinearColorControl);
            if (mSeekHeight.getVisibility() == 8) {
                mSeekHeight.setVisibility(0);
            }
            mSeekAngle.setProgress(type);
            // A stored height of 0 is taken as "not yet initialised", so the seek bar range and a
            // starting value are derived from the shape's size instead of read back.
            if (selectedSticker.getLinearGradientHeight() == 0) {
                // The angle step picks which dimension bounds the gradient: steps 0 and 4 use the
                // width, 2 and 6 the height, 1, 3 and 5 the diagonal. Any other step gives a range
                // of 0. Example: width 400 at step 0 gives a maximum of 400 and a start of 200.
                if (type == 0 || type == 4) {
                    hieghtIni = selectedSticker.getTxtWidth();
                } else if (type == 2 || type == 6) {
                    hieghtIni = selectedSticker.getTxtHeight();
                } else if (type == 1 || type == 3 || type == 5) {
                    hieghtIni = selectedSticker.getTxtTriangleLine();
                } else {
                    hieghtIni = 0;
                }
                linerHieghtIni = hieghtIni / 2;
                selectedSticker.setLinearGradientHeightInitial(linerHieghtIni);
                mSeekHeight.setProgress(linerHieghtIni);
                mSeekHeight.setMax(hieghtIni);
            } else {
                mSeekHeight.setProgress(selectedSticker.getLinearGradientHeight());
                // Reapplying the gradient happens only for an already initialised height and only
                // when the caller asks, so callers that only refresh the UI pass false.
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle2 = (SeekBar) findViewById(R.id.seekBarTShirtRotation);
            if (mSeekAngle2.getVisibility() == 8) {
                mSeekAngle2.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight2 = (SeekBar) findViewById(R.id.seekBarTShirtRadialColorControl);
            if (mSeekHeight2.getVisibility() == 8) {
                mSeekHeight2.setVisibility(0);
            }
            mSeekAngle2.setProgress(selectedSticker.getRadialGradientAngel());
            // Example: a height of 600 gives a maximum of 50 and a start of 25. Heights under 12
            // give a maximum of 0, and heights under 24 a start of 0, which leaves the stored
            // value at 0 and repeats this setup on the next open.
            if (selectedSticker.getRadialGradientHeight() == 0) {
                int temp = selectedSticker.getTxtHeight() / 12;
                int linerHieghtIni2 = temp / 2;
                selectedSticker.setRadialHeightInitial(linerHieghtIni2);
                // The maximum is set before the progress so the new start value is not clamped to
                // the previous range.
                mSeekHeight2.setMax(temp);
                mSeekHeight2.setProgress(linerHieghtIni2);
            } else {
                mSeekHeight2.setProgress(selectedSticker.getRadialGradientHeight());
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        } else if (gradientType == 3) {
            // A sweep gradient has no angle control, so the shared angle bar and its label are
            // hidden. The linear and radial branches show them again.
            if (findViewById(R.id.seekBarTShirtRotation).getVisibility() == 0) {
                findViewById(R.id.seekBarTShirtRotation).setVisibility(8);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 0) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(8);
            }
            SeekBar mSeekHeight3 = (SeekBar) findViewById(R.id.seekBarTShirtSweepColorControl);
            if (mSeekHeight3.getVisibility() == 8) {
                mSeekHeight3.setVisibility(0);
            }
            // Example: a height of 600 gives a maximum of 600 and a start of 200.
            if (selectedSticker.getSweepGradientHeight() == 0) {
                int hieghtIni3 = selectedSticker.getTxtHeight();
                int linerHieghtIni3 = hieghtIni3 / 3;
                selectedSticker.setSweepHeightInitial(linerHieghtIni3);
                mSeekHeight3.setMax(hieghtIni3);
                mSeekHeight3.setProgress(linerHieghtIni3);
            } else {
                mSeekHeight3.setProgress(selectedSticker.getSweepGradientHeight());
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        }
    }

    /**
     * Same steps as the T-shirt version, applied to the selected text sticker. Callers must ensure
     * selectedSticker is a StickerTextView. Values outside 1 to 3 change nothing.
     */
    private void openTextGradientType(int gradientType, boolean setGradiet) {
        int linerHieghtIni;
        int hieghtIni;
        if (gradientType == 1) {
            int type = ((StickerTextView) this.selectedSticker).getLinearGradientAngel();
            SeekBar mSeekAngle = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            if (mSeekAngle.getVisibility() == 8) {
                mSeekAngle.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight = (SeekBar) findViewById(R.id.seekBarTxtLinearColorControl);
            if (mSeekHeight.getVisibility() == 8) {
                mSeekHeight.setVisibility(0);
            }
            mSeekAngle.setProgress(type);
            // A height of 0 means not yet initialised. Steps 0/4 use the text width, 2/6 its
            // height, 1/3/5 the diagonal, and any other step gives 0. The start is half the range.
            if (((StickerTextView) this.selectedSticker).getLinearGradientHeight() == 0) {
                if (type == 0 || type == 4) {
                    hieghtIni = ((StickerTextView) this.selectedSticker).getTxtWidth();
                } else if (type == 2 || type == 6) {
                    hieghtIni = ((StickerTextView) this.selectedSticker).getTxtHeight();
                } else if (type == 1 || type == 3 || type == 5) {
                    hieghtIni = ((StickerTextView) this.selectedSticker).getTxtTriangleLine();
                } else {
                    hieghtIni = 0;
                }
                linerHieghtIni = hieghtIni / 2;
                ((StickerTextView) this.selectedSticker).setLinearGradientHeightInitial(linerHieghtIni);
                mSeekHeight.setProgress(linerHieghtIni);
                mSeekHeight.setMax(hieghtIni);
            } else {
                mSeekHeight.setProgress(((StickerTextView) this.selectedSticker).getLinearGradientHeight());
                if (setGradiet) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle2 = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            if (mSeekAngle2.getVisibility() == 8) {
                mSeekAngle2.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight2 = (SeekBar) findViewById(R.id.seekBarTxtRadialColorControl);
            if (mSeekHeight2.getVisibility() == 8) {
                mSeekHeight2.setVisibility(0);
            }
            mSeekAngle2.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientAngel());
            // Example: text height 240 gives a maximum of 20 and a start of 10.
            if (((StickerTextView) this.selectedSticker).getRadialGradientHeight() == 0) {
                int temp = ((StickerTextView) this.selectedSticker).getTxtHeight() / 12;
                int linerHieghtIni2 = temp / 2;
                ((StickerTextView) this.selectedSticker).setRadialHeightInitial(linerHieghtIni2);
                mSeekHeight2.setMax(temp);
                mSeekHeight2.setProgress(linerHieghtIni2);
            } else {
                mSeekHeight2.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientHeight());
                if (setGradiet) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarTxtRotation).getVisibility() == 0) {
                findViewById(R.id.seekBarTxtRotation).setVisibility(8);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 0) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(8);
            }
            SeekBar mSeekHeight3 = (SeekBar) findViewById(R.id.seekBarTxtSweepColorControl);
            if (mSeekHeight3.getVisibility() == 8) {
                mSeekHeight3.setVisibility(0);
            }
            // Example: text height 240 gives a maximum of 240 and a start of 80.
            if (((StickerTextView) this.selectedSticker).getSweepGradientHeight() == 0) {
                int hieghtIni3 = ((StickerTextView) this.selectedSticker).getTxtHeight();
                int linerHieghtIni3 = hieghtIni3 / 3;
                ((StickerTextView) this.selectedSticker).setSweepHeightInitial(linerHieghtIni3);
                mSeekHeight3.setMax(hieghtIni3);
                mSeekHeight3.setProgress(linerHieghtIni3);
            } else {
                mSeekHeight3.setProgress(((StickerTextView) this.selectedSticker).getSweepGradientHeight());
                if (setGradiet) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same steps for a poetry sticker. selectedSticker must be a StickerImageView, or the casts
     * throw. Values outside 1 to 3 change nothing.
     */
    private void openPoetryGradientType(int gradientType, boolean setGradiet) {
        int linerHieghtIni;
        int hieghtIni;
        if (gradientType == 1) {
            int type = ((StickerImageView) this.selectedSticker).getLinearGradientAngel();
            SeekBar mSeekAngle = (SeekBar) findViewById(R.id.seekBarPoetryRotation);
            if (mSeekAngle.getVisibility() == 8) {
                mSeekAngle.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight = (SeekBar) findViewById(R.id.seekBarPoetryLinearColorControl);
            if (mSeekHeight.getVisibility() == 8) {
                mSeekHeight.setVisibility(0);
            }
            mSeekAngle.setProgress(type);
            // A height of 0 means not yet initialised. The range comes from the width, height or
            // diagonal chosen by the angle step, and the start is half of it.
            if (((StickerImageView) this.selectedSticker).getLinearGradientHeight() == 0) {
                if (type == 0 || type == 4) {
                    hieghtIni = ((StickerImageView) this.selectedSticker).getTxtWidth();
                } else if (type == 2 || type == 6) {
                    hieghtIni = ((StickerImageView) this.selectedSticker).getTxtHeight();
                } else if (type == 1 || type == 3 || type == 5) {
                    hieghtIni = ((StickerImageView) this.selectedSticker).getTxtTriangleLine();
                } else {
                    hieghtIni = 0;
                }
                linerHieghtIni = hieghtIni / 2;
                ((StickerImageView) this.selectedSticker).setLinearGradientHeightInitial(linerHieghtIni);
                mSeekHeight.setProgress(linerHieghtIni);
                mSeekHeight.setMax(hieghtIni);
            } else {
                mSeekHeight.setProgress(((StickerImageView) this.selectedSticker).getLinearGradientHeight());
                if (setGradiet) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle2 = (SeekBar) findViewById(R.id.seekBarPoetryRotation);
            if (mSeekAngle2.getVisibility() == 8) {
                mSeekAngle2.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight2 = (SeekBar) findViewById(R.id.seekBarPoetryRadialColorControl);
            if (mSeekHeight2.getVisibility() == 8) {
                mSeekHeight2.setVisibility(0);
            }
            mSeekAngle2.setProgress(((StickerImageView) this.selectedSticker).getRadialGradientAngel());
            // The range is a twelfth of the sticker height, and the start is half the range.
            if (((StickerImageView) this.selectedSticker).getRadialGradientHeight() == 0) {
                int temp = ((StickerImageView) this.selectedSticker).getTxtHeight() / 12;
                int linerHieghtIni2 = temp / 2;
                ((StickerImageView) this.selectedSticker).setRadialHeightInitial(linerHieghtIni2);
                mSeekHeight2.setMax(temp);
                mSeekHeight2.setProgress(linerHieghtIni2);
            } else {
                mSeekHeight2.setProgress(((StickerImageView) this.selectedSticker).getRadialGradientHeight());
                if (setGradiet) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarPoetryRotation).getVisibility() == 0) {
                findViewById(R.id.seekBarPoetryRotation).setVisibility(8);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 0) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(8);
            }
            SeekBar mSeekHeight3 = (SeekBar) findViewById(R.id.seekBarPoetrySweepColorControl);
            if (mSeekHeight3.getVisibility() == 8) {
                mSeekHeight3.setVisibility(0);
            }
            // The range is the full height, and the start is a third of it.
            if (((StickerImageView) this.selectedSticker).getSweepGradientHeight() == 0) {
                int hieghtIni3 = ((StickerImageView) this.selectedSticker).getTxtHeight();
                int linerHieghtIni3 = hieghtIni3 / 3;
                ((StickerImageView) this.selectedSticker).setSweepHeightInitial(linerHieghtIni3);
                mSeekHeight3.setMax(hieghtIni3);
                mSeekHeight3.setProgress(linerHieghtIni3);
            } else {
                mSeekHeight3.setProgress(((StickerImageView) this.selectedSticker).getSweepGradientHeight());
                if (setGradiet) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same steps for a background gradient passed in by the caller. The parameter shadows the
     * selectedSticker field.
     */
    private void openBGGradientType(int gradientType, BGGradientClass selectedSticker, boolean setGradiet) {
        int linerHieghtIni;
        int hieghtIni;
        if (gradientType == 1) {
            int type = selectedSticker.getLinearGradientAngel();
            SeekBar mSeekAngle = (SeekBar) findViewById(R.id.seekBarBgRotation);
            if (mSeekAngle.getVisibility() == 8) {
                mSeekAngle.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight = (SeekBar) findViewById(R.id.seekBarBgLinearColorControl);
            if (mSeekHeight.getVisibility() == 8) {
                mSeekHeight.setVisibility(0);
            }
            mSeekAngle.setProgress(type);
            // A height of 0 means not yet initialised. Example: a background height of 900 at step
            // 2 gives a maximum of 900 and a start of 450.
            if (selectedSticker.getLinearGradientHeight() == 0) {
                if (type == 0 || type == 4) {
                    hieghtIni = selectedSticker.getTxtWidth();
                } else if (type == 2 || type == 6) {
                    hieghtIni = selectedSticker.getTxtHeight();
                } else if (type == 1 || type == 3 || type == 5) {
                    hieghtIni = selectedSticker.getTxtTriangleLine();
                } else {
                    hieghtIni = 0;
                }
                linerHieghtIni = hieghtIni / 2;
                selectedSticker.setLinearGradientHeightInitial(linerHieghtIni);
                mSeekHeight.setProgress(linerHieghtIni);
                mSeekHeight.setMax(hieghtIni);
            } else {
                mSeekHeight.setProgress(selectedSticker.getLinearGradientHeight());
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle2 = (SeekBar) findViewById(R.id.seekBarBgRotation);
            if (mSeekAngle2.getVisibility() == 8) {
                mSeekAngle2.setVisibility(0);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 8) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(0);
            }
            SeekBar mSeekHeight2 = (SeekBar) findViewById(R.id.seekBarBgRadialColorControl);
            if (mSeekHeight2.getVisibility() == 8) {
                mSeekHeight2.setVisibility(0);
            }
            mSeekAngle2.setProgress(selectedSticker.getRadialGradientAngel());
            // Example: a background height of 900 gives a maximum of 75 and a start of 37.
            if (selectedSticker.getRadialGradientHeight() == 0) {
                int temp = selectedSticker.getTxtHeight() / 12;
                int linerHieghtIni2 = temp / 2;
                selectedSticker.setRadialHeightInitial(linerHieghtIni2);
                mSeekHeight2.setMax(temp);
                mSeekHeight2.setProgress(linerHieghtIni2);
            } else {
                mSeekHeight2.setProgress(selectedSticker.getRadialGradientHeight());
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarBgRotation).getVisibility() == 0) {
                findViewById(R.id.seekBarBgRotation).setVisibility(8);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == 0) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(8);
            }
            SeekBar mSeekHeight3 = (SeekBar) findViewById(R.id.seekBarBgSweepColorControl);
            if (mSeekHeight3.getVisibility() == 8) {
                mSeekHeight3.setVisibility(0);
            }
            // Example: a background height of 900 gives a maximum of 900 and a start of 300.
            if (selectedSticker.getSweepGradientHeight() == 0) {
                int hieghtIni3 = selectedSticker.getTxtHeight();
                int linerHieghtIni3 = hieghtIni3 / 3;
                selectedSticker.setSweepHeightInitial(linerHieghtIni3);
                mSeekHeight3.setMax(hieghtIni3);
                mSeekHeight3.setProgress(linerHieghtIni3);
            } else {
                mSeekHeight3.setProgress(selectedSticker.getSweepGradientHeight());
                if (setGradiet) {
                    selectedSticker.setGradient();
                }
            }
        }
    }

    private void textEmptyMsgShow() {
        Toast.makeText(this, "No Text Found..", Toast.LENGTH_LONG).show();
    }

    private void stickerEmptyMsgShow() {

        // 0 is Toast.LENGTH_SHORT. The text-empty message uses LENGTH_LONG.
        Toast.makeText(getApplicationContext(), "No Poetry Sticker Found.", 0).show();
    }


    /**
     * Starts an asynchronous interstitial load. The result arrives through the callback, so
     * mInterstitialAd may still be unset when this returns.
     */
    public void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource.
        InterstitialAd.load(TShirtWorkActivity.this, getResources().getString(R.string.admob_interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load clears the reference, so any code that shows the ad must check for
                // null first.
                mInterstitialAd = null;
            }
        });

    }
}
