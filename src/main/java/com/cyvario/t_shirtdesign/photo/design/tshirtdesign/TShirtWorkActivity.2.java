package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.SaveToStorageUtil;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.ScalingUtilities;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.shirtbgadater.TShirtAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter.VerticalColorAdapter;

public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    /**
     * Each flag records whether its panel is showing. The close and reopen methods read these
     * flags instead of checking view visibility.
     */
    private boolean controlTxtPanelOpen = false, colorTxtPanelOpen = false, alignTxtPaneOpen = false,
            gredientTxtPaneOpen = false, opacityTxtPanelOpen = false, resizeTxtPanelOpen = false, rotateTxtPanelOpen = false,
            shadowTxtPanelOpen = false, strokeTxtPanelOpen = false, fontTxtPanelOpen = false, tShirtCollectionOpen = false,
            tShirtDesignOpen = false, colorTShirtOpen = false, txtMenuOpen = false;

    private boolean bubbleOpen = false, illusOpen = false, logoOpen = false, shapeOpen = false, stickOpen = false,
            tattooOpen = false, itemMenuOpen = false;

    private boolean maskMenuOpen = false, poetryXPanelOpen = false, poetryYPaneOpen = false, poetryZPanelOpen = false,
            poetryResizePaneOpen = false, poetryOpacityPanelOpen = false, poetryColorPanelOpen = false,
            poetryGradientPanelOpen = false, poetryMenuOpen = false;

    private InterstitialAd mInterstitialAd;
    /**
     * These values are the bounds used for FIT scaling of the shirt images.
     */
    private int screenWidth, screenHeight;

    private void closeTxtBarFooter(int index) {
        // Only the first open panel in this else-if chain is closed on each call, so at most one
        // of these flags should be true at a time. A caller passes its own panel's index to keep
        // that panel open. The control panel stays open only for index -1.
        if (controlTxtPanelOpen && index != -1) {
            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.controles));
            findViewById(R.id.controlTxtPanelView).setVisibility(View.GONE);
            controlTxtPanelOpen = false;
        } else if (colorTxtPanelOpen && index != 1) {
            ((ImageView) findViewById(R.id.colorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.colorf));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTxtPanelOpen = false;
        } else if (alignTxtPaneOpen && index != 2) {
            ((ImageView) findViewById(R.id.alignImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.align));
            findViewById(R.id.alignTxtPanelView).setVisibility(View.GONE);
            alignTxtPaneOpen = false;
        } else if (gredientTxtPaneOpen && index != 4) {
            ((ImageView) findViewById(R.id.gredientImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.gredient));
            findViewById(R.id.seekBarTxtLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTxtRotation).setVisibility(View.GONE);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gredientTxtPaneOpen = false;
        } else if (opacityTxtPanelOpen && index != 5) {
            ((ImageView) findViewById(R.id.opacityImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.opacity));
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.GONE);
            opacityTxtPanelOpen = false;
        } else if (resizeTxtPanelOpen && index != 6) {
            ((ImageView) findViewById(R.id.resizeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.GONE);
            resizeTxtPanelOpen = false;
        } else if (rotateTxtPanelOpen && index != 7) {
            ((ImageView) findViewById(R.id.rotateImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotate));
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.GONE);
            rotateTxtPanelOpen = false;
        } else if (shadowTxtPanelOpen && index != 9) {
            ((ImageView) findViewById(R.id.shadowImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.shadow));
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.GONE);
            shadowTxtPanelOpen = false;
        } else if (strokeTxtPanelOpen && index != 10) {
            ((ImageView) findViewById(R.id.strokeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.stroke));
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.GONE);
            strokeTxtPanelOpen = false;
        } else if (fontTxtPanelOpen && index != 11) {
            ((ImageView) findViewById(R.id.fontsImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.fonts));
            // The font panel shares colorPanelView with the color panel. Closing either one hides
            // the same view.
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            fontTxtPanelOpen = false;
        }
        // Index 0 also hides the whole text footer, which is how other toolbars clear this one
        // before showing theirs.
        if (index == 0 && txtMenuOpen) {
            ((RelativeLayout) findViewById(R.id.txtOptionalFooter)).setVisibility(View.GONE);
            txtMenuOpen = false;
        }
    }

    private void openExistingTxtBarMenu() {
        if (controlTxtPanelOpen) {
            findViewById(R.id.controlTxtPanelView).setVisibility(View.VISIBLE);
        } else if (colorTxtPanelOpen) {
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
        } else if (alignTxtPaneOpen) {
            findViewById(R.id.alignTxtPanelView).setVisibility(View.VISIBLE);
        } else if (gredientTxtPaneOpen) {
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
        } else if (opacityTxtPanelOpen) {
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.VISIBLE);
        } else if (resizeTxtPanelOpen) {
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.VISIBLE);
        } else if (rotateTxtPanelOpen) {
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.VISIBLE);
        } else if (shadowTxtPanelOpen) {
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.VISIBLE);
        } else if (strokeTxtPanelOpen) {
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.VISIBLE);
        } else if (fontTxtPanelOpen) {
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
        } else {
            // This fallback runs when no text panel flag is set.
            fontTxtPanelView();
        }
    }

    private void closeAddItemFooter(int index) {
        // Every add-item panel reuses colorPanelView. Closing any of them hides the same shared
        // view.
        if (bubbleOpen && index != 1) {
            ((ImageView) findViewById(R.id.addBubbleImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            bubbleOpen = false;
        } else if (illusOpen && index != 2) {
            ((ImageView) findViewById(R.id.addIllusImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_ill));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            illusOpen = false;
        } else if (logoOpen && index != 3) {
            ((ImageView) findViewById(R.id.addLogoImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_lg));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            logoOpen = false;
        } else if (shapeOpen && index != 4) {
            ((ImageView) findViewById(R.id.addShapeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_shp));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            shapeOpen = false;
        } else if (stickOpen && index != 5) {
            ((ImageView) findViewById(R.id.addStickImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_stick));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            stickOpen = false;
        } else if (tattooOpen && index != 6) {
            ((ImageView) findViewById(R.id.addTattooImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_tato));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            tattooOpen = false;
        }
        if (index == 0 && itemMenuOpen) {
            ((RelativeLayout) findViewById(R.id.itemOptionalFooter)).setVisibility(View.GONE);
            itemMenuOpen = false;
        }
    }

    private void closePoetryBarFooter(int index) {
        // Mask uses -1 like the text control panel, so it is closed for every index except -1.
        if (maskMenuOpen && index != -1) {
            ((ImageView) findViewById(R.id.maskPoetryImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.masking));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            maskMenuOpen = false;
        } else if (poetryXPanelOpen && index != 1) {
            ((ImageView) findViewById(R.id.seekBarPoetryXImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotatex));
            findViewById(R.id.poetryRotationX).setVisibility(View.GONE);
            poetryXPanelOpen = false;
        } else if (poetryYPaneOpen && index != 2) {
            ((ImageView) findViewById(R.id.seekBarPoetryYImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotatey));
            findViewById(R.id.poetryRotationY).setVisibility(View.GONE);
            poetryYPaneOpen = false;
        } else if (poetryZPanelOpen && index != 3) {
            ((ImageView) findViewById(R.id.seekBarPoetryZImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotate));
            findViewById(R.id.poetryRotationZ).setVisibility(View.GONE);
            poetryZPanelOpen = false;
        } else if (poetryResizePaneOpen && index != 4) {
            ((ImageView) findViewById(R.id.seekBarPoetrySizeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            findViewById(R.id.poetryFooterResize).setVisibility(View.GONE);
            poetryResizePaneOpen = false;
        } else if (poetryOpacityPanelOpen && index != 5) {
            ((ImageView) findViewById(R.id.seekBarPoetryAlphaImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.opacity));
            findViewById(R.id.poetryFooterOpacity).setVisibility(View.GONE);
            poetryOpacityPanelOpen = false;
        } else if (poetryColorPanelOpen && index != 6) {
            ((ImageView) findViewById(R.id.poetryColorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.colorf));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            poetryColorPanelOpen = false;
        } else if (poetryGradientPanelOpen && index != 7) {
            ((ImageView) findViewById(R.id.poetryGradientImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.gredient));
            findViewById(R.id.seekBarPoetryLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarPoetryRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarPoetrySweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarPoetryRotation).setVisibility(View.GONE);
            // The poetry gradient shows the text bar's gradientTxtPanelView container, so closing
            // it here also hides that container for the text bar.
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            poetryGradientPanelOpen = false;
        }

        if (index == 0 && poetryMenuOpen) {
            ((RelativeLayout) findViewById(R.id.poetryOptionalFooter)).setVisibility(View.GONE);
            poetryMenuOpen = false;
        }
    }

    private void openExistingPoetryBarMenu(int index) {
        if (poetryXPanelOpen) {
            findViewById(R.id.poetryRotationX).setVisibility(View.VISIBLE);
        }  else if (poetryYPaneOpen) {
            findViewById(R.id.poetryRotationY).setVisibility(View.VISIBLE);
        } else if (poetryZPanelOpen) {
            findViewById(R.id.poetryRotationZ).setVisibility(View.VISIBLE);
        } else if (poetryResizePaneOpen) {
            findViewById(R.id.poetryFooterResize).setVisibility(View.VISIBLE);
        }  else if (poetryOpacityPanelOpen) {
            findViewById(R.id.poetryFooterOpacity).setVisibility(View.VISIBLE);
        } else if (poetryColorPanelOpen && index == 3) {
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
        } else if (poetryGradientPanelOpen && index == 3) {
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
        } else if (maskMenuOpen && index == 2) {
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
        } else {
            poetrySeekBarX();
        }
    }

    private void askForPermissions(String[] permissions, int resultCode) {
        // Runtime permissions start at API 23. Older versions grant them at install, so the action
        // runs directly.
        if (Build.VERSION.SDK_INT > 22) {
            int sum = 0;
            for (String permission : permissions){
                // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0
                // only when every permission is granted. For example, two permissions with one
                // denied give 0 + -1 = -1, which triggers the request.
                sum += ContextCompat.checkSelfPermission(this.getApplicationContext(),
                        permission);
            }
            if (sum != 0) {
                ActivityCompat.requestPermissions(this, permissions, resultCode);
            } else {
                onPermissionGranted(resultCode);
            }
        } else {
            onPermissionGranted(resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int sum = 0;
        for (int granted : grantResults){
            sum += granted;
        }
        // An empty result array sums to 0 as well, so the length check keeps an empty result from
        // counting as a grant.
        if (sum == 0 && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    private void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Request code 6 opens the gallery pick and code 7 saves the design. These must match
            // the codes passed to askForPermissions.
            case 6:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                    galleryLogoResultLauncher.launch(Intent.createChooser(intent, "Pick Photo"));
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
                break;
            case 7:
                // A null ad means none is loaded, so the design is saved straight away instead.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                } else {
                    saveImageInSdCard();
                }

                break;
            default:
                break;
        }
    }

    private void saveImageInSdCard() {
        // The drawing cache captures what the view currently shows, including every layer placed
        // on it.
        canvasSaveView.setDrawingCacheEnabled(true);
        canvasSaveView.buildDrawingCache();
        Bitmap bitmap = canvasSaveView.getDrawingCache();

        // The copy matches the cached bitmap's size and config, so drawing at 0,0 covers it
        // exactly.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());

        // white background under the captured canvas
        newBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        new SaveToStorageUtil(this, newBitmap);
    }

    /**
     * This is the container whose rendered contents become the saved image.
     */
    private RelativeLayout canvasSaveView;

    private void tShirtBox() {
        // Every other footer is closed with index 0 first, so the collection grid is the only
        // panel showing.
        if (!tShirtCollectionOpen) {
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            ((RelativeLayout) findViewById(R.id.tShirtCollView)).setVisibility(View.VISIBLE);
            tShirtCollectionOpen = true;

            ImageClickListener imageClickListener = index -> {
                // shirtFront and shirtBack are read with the same index, so both arrays must stay
                // in matching order and length.
                Bitmap frontShirtBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[index]);
                // backBgBitmap keeps the scaled, untinted back so later color changes and resets
                // can start from it.
                backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[index]);
                // Both layers are FIT-scaled to the same screen bounds so the front and back
                // images line up.
                backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                backShirtImage.setImageBitmap(backBgBitmap);
                frontShirtBitmap = Constant.createScaledBitmap(frontShirtBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                frontShirtImage.setImageBitmap(frontShirtBitmap);
            };

            RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.tShirtRecyclerView));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // This icon is decoded only to take its width and height for the adapter's item size.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_icon_1);
            recyclerView.setAdapter(new TShirtAdapter(this, imageClickListener, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * There are 11 entries and scolor_4 is not among them, so any index delivered to the click
     * listener must be below 11.
     */
    private final int[] shirtBack = {R.drawable.scolor_1, R.drawable.scolor_2, R.drawable.scolor_3, R.drawable.scolor_5, R.drawable.scolor_6,
            R.drawable.scolor_7, R.drawable.scolor_8, R.drawable.scolor_9, R.drawable.scolor_10, R.drawable.scolor_11, R.drawable.scolor_12};

    private void tShirtDesign() {
        if (!tShirtDesignOpen) {
            closeBackgroundDesignFooter(0);
            closeTShirtBox();
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            ((RelativeLayout) findViewById(R.id.shirtDesignOptionalFooter)).setVisibility(View.VISIBLE);

            tShirtDesignOpen = true;
            // These listeners are attached only when the panel opens from the closed state.
            findViewById(R.id.solidColorImageView).setOnClickListener(view -> tShirtColor());
            findViewById(R.id.patternImageView).setOnClickListener(view -> tShirtPattern());
            findViewById(R.id.gradientImageView).setOnClickListener(view -> tShirtGradientView());
            findViewById(R.id.galleryImageView).setOnClickListener(view -> {
                // This is set before either launch path, so it is already in place when the picked
                // image returns.
                Constant.PHONE_PHOTO_INDEX = 2;
                // On API 33 and later, the system photo picker is used, and it needs no storage
                // permission. Older versions first request WRITE_EXTERNAL_STORAGE with code 6, and
                // once granted, onPermissionGranted launches ACTION_PICK.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent=new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                   askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
        }
    }

    private void tShirtColor() {
        if (!colorTShirtOpen) {
            ImageClickListener colorChooserListener = index -> {
                // Index 0 opens the custom picker and index 1 restores the untinted shirt. Every
                // other index maps to a preset color.
                if (index == 0) {
                    ColorPickerDialog dialog = new ColorPickerDialog(this, 0, color -> {
                        Bitmap bitmap = changeBitmapColor(backBgBitmap, color);
                        backShirtImage.setImageBitmap(bitmap);
                    });
                    dialog.show();
                } else if (index == 1) {
                    backShirtImage.setImageBitmap(backBgBitmap);
                } else {
                    // Recoloring always starts from the untinted backBgBitmap, not the image on
                    // screen, so picking a new color replaces the old one rather than stacking on
                    // it. colorCode[index] must be a string Color.parseColor accepts.
                    Bitmap bitmap = changeBitmapColor(backBgBitmap, Color.parseColor(colorCode[index]));
                    backShirtImage.setImageBitmap(bitmap);
                }
            };

            closeTShirtDesignFooter(1);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));
            colorTShirtOpen = true;
            RecyclerView recyclerView = findViewById(R.id.colorPanelRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            recyclerView.setAdapter(new VerticalColorAdapter(colorChooserListener));
        }
    }

    /**
     * This is the scaled back shirt image before any tint is applied.
     */
    private Bitmap backBgBitmap;
    private ImageView frontShirtImage, backShirtImage;

}
