package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.ScalingUtilities;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.BGGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.TShirtGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer.LayersListAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Editor screen where a shirt design is built from layered views on canvasSaveView. It offers a
 * drag-to-reorder layer list, image picking and cropping, and saving behind an optional
 * interstitial ad.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    public static final String TAG = "TShirtWorkActivity";
    /**
     * Static, so it is shared by every instance of this activity. The item button resets it to
     * false.
     */
    public static boolean poetryEditingMode = false;

    private BGGradientClass bgGradientClass;
    private TShirtGradientClass tShirtGradientClass;

    private Bitmap backBgBitmap;
    private ImageView backShirtImage;
    private ImageView frontShirtImage;
    private InterstitialAd mInterstitialAd;
    private int screenWidth, screenHeight, tShirtGradientType, txtGradientType;
    private boolean alignTxtPaneOpen = false,
            bubbleOpen = false,
            itemMenuOpen = false,
            colorTxtPanelOpen = false,
            fontTxtPanelOpen = false,
            gredientTxtPaneOpen = false,
            layerPanelOpen = false,
            maskMenuOpen = false,
            controlTxtPanelOpen = false,
            opacityTxtPanelOpen = false,
            resizeTxtPanelOpen = false,
            rotateTxtPanelOpen = false,
            shadowTxtPanelOpen = false,
            strokeTxtPanelOpen = false,
            tattooOpen = false,
            logoOpen = false,
            stickOpen = false,
            shapeOpen = false,
            illusOpen = false,
            poetryMenuOpen = false,
            poetryOpacityPanelOpen = false,
            poetryZPanelOpen = false,
            poetryXPanelOpen = false,
            poetryYPaneOpen = false,
            poetryResizePaneOpen = false,
            poetryColorPanelOpen = false,
            poetryGradientPanelOpen = false,
            tShirtCollectionOpen = false,
            tShirtDesignOpen = false,
            colorTShirtOpen = false,
            gradientTShirtOpen = false,
            patternTShirtOpen = false,
            backgroundDesignOpen = false,
            patternBackgroundOpen = false,
            colorBackgroundOpen = false,
            gradientBackgroundOpen = false,
            txtMenuOpen = false;
    private int poetryGradientType, bgGradientType;
    private ArrayList<View> addedStickers;
    /**
     * Both lists are handed to LayersListAdapter. The drag code uses list positions as indexes
     * into addedStickers.
     */
    private ArrayList<Pair<Long, String>> layersList;
    private LayersListAdapter layersListAdapter;
    private Sticker selectedSticker, lastSelectedSticker;
    private  RelativeLayout canvasSaveView;

    private final String[] colorCode = {"",
            "",
            "#ffffff",
            "#cccccc",
            "#999999",
            "#666666",
            "#333333",
            "#000000",
            "#ffee90",
            "#ffd700",
            "#daa520",
            "#b8860b",
            "#ccff66",
            "#adff2f",
            "#00fa9a",
            "#00ff7f",
            "#00ff00",
            "#32cd32",
            "#3cb371",
            "#99cccc",
            "#66cccc",
            "#339999",
            "#669999",
            "#006666",
            "#336666",
            "#ffcccc",
            "#ff9999",
            "#ff6666",
            "#ff3333",
            "#ff0033"
    };

    private final String[] horizontalColorCode = {
            "#ffffff",
            "#cccccc",
            "#999999",
            "#666666",
            "#333333",
            "#000000",
            "#ffee90",
            "#ffd700",
            "#daa520",
            "#b8860b",
            "#ccff66",
            "#adff2f",
            "#00fa9a",
            "#00ff7f",
            "#00ff00",
            "#32cd32",
            "#3cb371",
            "#99cccc",
            "#66cccc",
            "#339999",
            "#669999",
            "#006666",
            "#336666",
            "#ffcccc",
            "#ff9999",
            "#ff6666",
            "#ff3333",
            "#ff0033",
            "#cc0033"
    };

    /**
     * Parallel to shirtFront: entry i here and entry i there are the back and front layers of one
     * shirt.
     */
    private final int[] shirtBack = {
            R.drawable.scolor_1,
            R.drawable.scolor_2,
            R.drawable.scolor_3  ,
            R.drawable.scolor_5,
            R.drawable.scolor_6,
            R.drawable.scolor_7,
            R.drawable.scolor_8,
            R.drawable.scolor_9,
            R.drawable.scolor_10,
            R.drawable.scolor_11,
            R.drawable.scolor_12
    };

    private final int[] shirtFront = {
            R.drawable.scolor_1up,
            R.drawable.scolor_2up,
            R.drawable.scolor_3up,
            R.drawable.scolor_5up,
            R.drawable.scolor_6up,
            R.drawable.scolor_7up,
            R.drawable.scolor_8up,
            R.drawable.scolor_9up,
            R.drawable.scolor_10up,
            R.drawable.scolor_11up,
            R.drawable.scolor_12up,
    };

    private final int[] shirtMask = {
            R.drawable.shp_1,
            R.drawable.shp_2,
            R.drawable.shp_3  ,
            R.drawable.shp_4,
            R.drawable.shp_5,
            R.drawable.shp_6,
            R.drawable.shp_7,
            R.drawable.shp_8,
            R.drawable.shp_9,
            R.drawable.shp_10,
    };

    AdView mAdView;
    private AdView adView;

    private void adMobBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        LinearLayout adLayout = findViewById(R.id.adLayoutEditActivity);
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void loadAdsMobInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // Go Save Design
                                saveImageInSdCard();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                            }

                            // The ad is loaded only in onCreate, so once it has been shown, later
                            // saves in this activity go straight to saveImageInSdCard.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * The fullscreen flag is set before setContentView. initialScreenArea must run before anything
     * that scales to screenWidth and screenHeight, since that is where they are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.work_activity);
        setAds();
        loadAdsMobInterstitialAd();

        initialScreenArea();
        initLayersComponents();

        tShirtBox();

        findViewById(R.id.addShirtBGBtn).setOnClickListener(this);
        findViewById(R.id.shirtDesignBtn).setOnClickListener(this);
        findViewById(R.id.addTextBtn).setOnClickListener(this);
        findViewById(R.id.addItemBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.addBackgroundBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.layerOpenClick).setOnClickListener(this);

    }

    private void initialScreenArea() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // nextInt(10) gives 0 to 9, and the same index is used for back and front. shirtBack and
        // shirtFront must therefore keep the same order for the two layers to match.
        Random random = new Random();
        int randomColor = random.nextInt(10);

        backShirtImage = findViewById(R.id.backShirtImage);
        frontShirtImage = findViewById(R.id.frontShirtImage);
        backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[randomColor]);
        // Both shirt layers are fitted to the full screen size. backBgBitmap is kept in a field
        // because the pattern path uses it as its base.
        backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
        backShirtImage.setImageBitmap(backBgBitmap);
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[randomColor]);
        tempBitmap = Constant.createScaledBitmap(tempBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
        frontShirtImage.setImageBitmap(tempBitmap);
        canvasSaveView = findViewById(R.id.saveView);
        canvasSaveView.setOnClickListener(this);
    }

    private void initLayersComponents(){
        layersList = new ArrayList<>();
        addedStickers = new ArrayList<>();
        initLayersView();
    }

    private void initLayersView(){
        layersListAdapter = new LayersListAdapter(layersList, addedStickers);
        layersListAdapter.setLayersButtonClickListener(this);
        DragListView dragListView = findViewById(R.id.layersList);
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        dragListView.setAdapter(layersListAdapter, false);
        dragListView.setCanDragHorizontally(false);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
                // Every entry of addedStickers must be a Sticker, as it is cast here. A locked
                // sticker is not selected, but its row can still be dragged and reordered.
                if(!((Sticker) addedStickers.get(position)).isLocked()){
                    onStickerSelected((Sticker)addedStickers.get(position));
                }
                startPosition = position;
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
                // startPosition moves to the current position after each swap, so every callback
                // swaps only one step. A long drag becomes a chain of neighbour swaps that keeps
                // addedStickers in the order the user sees.
                if(itemPosition != startPosition){
                    swapViews((ViewGroup) findViewById(R.id.saveView), startPosition, itemPosition);
                    startPosition = itemPosition;
                }
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {

            }
        });
    }

    /**
     * Last position handled during a layer drag. It is set when a drag starts and advanced by each
     * swap.
     */
    private int startPosition = 0;

    /**
     * Rebuilds the canvas child order after a layer move. The two shirt images are added first so
     * they stay beneath everything. Stickers are then added from the end of the list to the start,
     * so index 0 in the layer list is drawn last and appears on top.
     */
    private void swapViews(ViewGroup viewGroup, int start, int end){
        viewGroup.removeAllViews();
        viewGroup.addView(frontShirtImage);
        viewGroup.addView(backShirtImage);
        Collections.swap(addedStickers, start, end);
        for(int index=addedStickers.size()-1;index >= 0; index--){
            View view = addedStickers.get(index);
            viewGroup.addView(view);
        }
    }

    /**
     * Launchers are created as field initializers, so they are registered before onCreate runs, as
     * the Activity Result API requires before the activity is started. The picked result's intent,
     * with its data, is retargeted at CropRotateActivity so the crop screen receives the chosen
     * image.
     */
    ActivityResultLauncher<Intent> galleryLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                Intent data = result.getData();
                data.setClass(TShirtWorkActivity.this, CropRotateActivity.class);
                TShirtWorkActivity.this.cropLogoResultLauncher.launch(data);
            }
        }
    });

    /**
     * Receives the cropped image as a byte array under "BytesImage". Constant.PHONE_PHOTO_INDEX,
     * set before the picker was launched, picks where it goes: 1 is the canvas background, 2 a
     * pattern on the back shirt image, 3 a new image item. A missing extra or undecodable bytes
     * leave the canvas unchanged.
     */
    ActivityResultLauncher<Intent> cropLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        try {
                            Intent data = result.getData();
                            byte[] byteArray =  data.getByteArrayExtra("BytesImage");
                            if(byteArray != null){
                                Bitmap temIConBitmap = BitmapFactory.decodeByteArray(byteArray,0,byteArray.length);
                                if(temIConBitmap != null){
                                    if(Constant.PHONE_PHOTO_INDEX == 1){ // set background image
                                        // Fitted into the full width and half the height; on a
                                        // 1080 x 2340 screen the bound is 1080 x 1170.
                                        temIConBitmap = Constant.createScaledBitmap(temIConBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight/2);
                                        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), temIConBitmap);
                                        canvasSaveView.setBackground(null);
                                        canvasSaveView.setBackground(backgroundDrawable);

                                    } else if(Constant.PHONE_PHOTO_INDEX == 2){// set tshirt pattern
                                        // Uses backBgBitmap, the shirt chosen at start and never
                                        // reassigned on this path, as the base for the pattern.
                                        temIConBitmap = TShirtWorkActivity.this.changeBitmapPattern(backBgBitmap, temIConBitmap);
                                        backShirtImage.setImageBitmap(temIConBitmap);
                                    } else if(Constant.PHONE_PHOTO_INDEX == 3){ // set poetry image
                                        // The bound is a quarter of the height, 1080 x 585 on a
                                        // 1080 x 2340 screen.
                                        temIConBitmap = Constant.createScaledBitmap(temIConBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight/4);
                                        addPoetryImageOnCanvas(temIConBitmap, 2);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError exc) {
                            Log.d("AddImage", exc.toString());
                        }
                    }
                }
            });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addShirtBGBtn:
                tShirtBox();
                break;
            case R.id.shirtDesignBtn:
                tShirtDesign();
                tShirtPattern();
                break;
            case R.id.addTextBtn:
                addTxtPopup(null, false);
                break;
            case R.id.addItemBtn:
                poetryEditingMode = false;
                itemBarFooter();
                addBubble();
                break;
            // Index 3 tells the crop result to add the picture as an image item. On Android 13 and
            // later the system photo picker needs no storage permission; earlier versions ask
            // first, with request code 6.
            case R.id.addImageBtn:
                Constant.PHONE_PHOTO_INDEX = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    askForPermissions(storagePermissions, 6);
                }
                break;
            case R.id.addBackgroundBtn:
                backgroundMenu();
                addBackground();
                break;
            // On Android 13 and later no storage permission is asked. When an interstitial is
            // loaded, saving waits for its dismissal callback; otherwise the design is saved at
            // once. Older versions first ask for write permission with request code 7, while the
            // image button uses 6.
            case R.id.saveBtn:
                clearSelection();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        // Go Save Design
                       saveImageInSdCard();
                    }
                } else {
                    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    askForPermissions(storagePermissions, 7);
                }
                break;
            // Tapping an empty part of the canvas clears the current selection.
            case R.id.saveView:
                clearSelection();
                break;
            case R.id.layerOpenClick:
                // The list is set to GONE only when the slide-out animation ends, so the animation
                // stays visible. The panel opens only when there is at least one layer.
                if (layerPanelOpen) {
                    Animation bottomDown = AnimationUtils.loadAnimation(this, R.anim.left_slide_out);
                    findViewById(R.id.layersList).startAnimation(bottomDown);
                    findViewById(R.id.layerOpenClick).startAnimation(bottomDown);
                    layerPanelOpen = false;
                    bottomDown.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            findViewById(R.id.layersList).setVisibility(View.GONE);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                } else if(layersList.size() > 0){
                    Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.left_slide_in);
                    findViewById(R.id.layersList).setVisibility(View.VISIBLE);
                    findViewById(R.id.layersList).startAnimation(bottomUp);
                    findViewById(R.id.layerOpenClick).startAnimation(bottomUp);
                    layerPanelOpen = true;
                } else{
                    Toast.makeText(TShirtWorkActivity.this, "No Poetry Found in Layer.", Toast.LENGTH_LONG).show();
                }


                break;
        }
    }

    private void closeTShirtBox(){
        if(tShirtCollectionOpen){
            findViewById(R.id.tShirtCollView).setVisibility(View.GONE);
            tShirtCollectionOpen = false;
        }

    }

    /**
     * which names the sub-panel to keep: 1 color, 2 gradient, 3 pattern. 0 closes all of them and
     * the whole shirt design footer. The else-if chain closes at most one sub-panel, which is
     * enough only while no more than one of the three flags is true at a time.
     */
    private void closeTShirtDesignFooter(int which) {
        if (colorTShirtOpen && which != 1) {
            ImageView imageView = findViewById(R.id.solidColorImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTShirtOpen = false;
        } else if (gradientTShirtOpen && which != 2) {
            ImageView imageView = findViewById(R.id.gradientImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1));
            findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtRotation).setVisibility(View.GONE);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gradientTShirtOpen = false;
        } else if (patternTShirtOpen && which != 3) {
            ImageView imageView = findViewById(R.id.patternImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ptrn));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            patternTShirtOpen = false;
        }
        if (which == 0) {
            if (tShirtDesignOpen) {
                RelativeLayout layout = findViewById(R.id.shirtDesignOptionalFooter);
                layout.setVisibility(View.GONE);
                tShirtDesignOpen = false;
            }
        }
    }

    /**
     * Same scheme as closeTShirtDesignFooter, but numbered 1 pattern, 2 color, 3 gradient. It
     * resets the same icon views and the same footer that the shirt design menu uses.
     */
    private void closeBackgroundDesignFooter(int which) {
        if (patternBackgroundOpen && which != 1) {
            ImageView imageView = findViewById(R.id.patternImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_bgs));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            patternBackgroundOpen = false;
        } else if (colorBackgroundOpen && which != 2) {
            ImageView imageView = findViewById(R.id.solidColorImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorBackgroundOpen = false;
        } else if (gradientBackgroundOpen && which != 3) {
            ImageView imageView = findViewById(R.id.gradientImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1));
            findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gradientBackgroundOpen = false;
        }
        if (which == 0) {
            if (backgroundDesignOpen) {
                RelativeLayout layout = findViewById(R.id.shirtDesignOptionalFooter);
                layout.setVisibility(View.GONE);
                backgroundDesignOpen = false;
            }
        }
    }

}
