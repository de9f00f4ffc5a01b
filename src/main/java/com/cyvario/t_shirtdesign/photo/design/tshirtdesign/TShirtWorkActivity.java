/*
 * Builds a shirt design on one RelativeLayout whose children are the back and front shirt images
 * plus every added sticker view, and saves that layout's drawing cache as a bitmap. Adding a
 * sticker puts it into the canvas and at index 0 of both addedStickers and layersList, and the
 * layer callbacks and the drag listener address stickers by that shared index. Selection runs
 * through onStickerSelected, which opens the text toolbar or, in poetry editing mode, the image
 * toolbar; the panel methods read selectedSticker each time a control fires. Images picked from
 * the gallery go through a crop screen and then to the background, the shirt pattern or a new
 * image sticker, chosen by Constant.PHONE_PHOTO_INDEX, which is set before the picker launches.
 * Saving and leaving show a loaded interstitial first when one exists.
 */
package com.cyvario.t_shirtdesign.photo.design.tshirtdesign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.BackgroundAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.BubbleAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.IllustrationAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.LogoAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.MaskAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.PatternAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.ShapeAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.StickerAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.adapter.TattooAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.Constant;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.SaveToStorageUtil;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.constant.ScalingUtilities;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerImageView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.StickerTextView;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.BGGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.Sticker;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.StickerOperationListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.dragListener.stickerutil.TShirtGradientClass;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.fontadapter.FontAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.horizontalcoloradapter.HorizontalColorAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.FontClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ImageClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.LayerCallBackListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.listener.ShapeClickListener;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.shirtbgadater.TShirtAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.sidelayer.LayersListAdapter;
import com.cyvario.t_shirtdesign.photo.design.tshirtdesign.verticalcoloradapter.VerticalColorAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * Editor screen where a shirt design is built from text and image stickers layered on
 * canvasSaveView and listed as layers. It offers a drag-to-reorder layer list, image picking and
 * cropping, the gradient and background panels, and saving behind an optional interstitial ad. It
 * reacts to sticker operations and layer callbacks.
 *
 * Each tool panel is opened by its own method, guarded by its own open flag, so that repeated taps
 * on an open tool do not rebuild it. A panel method shows its panel once, then wires controls that
 * act on whichever sticker is selected when they are used; the image sticker tools act only on a
 * StickerImageView.
 */
public class TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    public static final String TAG = "TShirtWorkActivity";
    /**
     * Static, so one value is shared by every instance of this activity in the process. The
     * add-item button sets it to false before opening the item footer. While it is false,
     * selecting an image sticker shows its controls but opens no image toolbar, and moving the
     * selection from one image sticker to another does not refresh the image panels with the new
     * sticker's values.
     */
    public static boolean poetryEditingMode = false;

    /**
     * Built the first time the background gradient panel opens, from canvasSaveView and its size
     * at that moment, then reused. Colors, type and heights chosen earlier are therefore still
     * there when the panel reopens.
     */
    private BGGradientClass bgGradientClass;
    /**
     * Built the first time the shirt gradient panel opens, from backBgBitmap and backShirtImage as
     * they are then, and reused for later openings. The gradient keeps its colors, type and
     * heights between visits.
     */
    private TShirtGradientClass tShirtGradientClass;

    /**
     * Scaled back layer of the current shirt, with no tint or pattern on it. Tinting, pattern
     * tiles, a gallery pattern and the reset entry of the color grid all start from this bitmap,
     * so each choice replaces the last one instead of being drawn over it. It is replaced when the
     * user picks a shirt in the collection grid.
     */
    private Bitmap backBgBitmap;
    /**
     * Shows the back layer, the one the color and pattern tools write to; frontShirtImage only
     * changes when a different shirt is picked.
     */
    private ImageView backShirtImage;
    private ImageView frontShirtImage;
    /**
     * Null until an interstitial has loaded, and set back to null when a load fails or once an ad
     * has been shown. Every place that shows an ad checks it first and otherwise acts at once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * These values are the bounds used for FIT scaling of the shirt images.
     *
     * Gradient type of the selected text: 1, 2 and 3 are set by the linear_Img, radial_Img and
     * reflected_Img buttons. It keeps its last value when no text sticker is selected.
     */
    private int screenWidth, screenHeight, tShirtGradientType, txtGradientType;
    /**
     * Each flag records whether its panel is showing. The close and reopen methods read these
     * flags instead of checking view visibility.
     *
     * While a flag is true, its panel method does nothing, so listeners are not attached again and
     * the highlighted icon is not decoded again. The flag must be cleared before that panel can be
     * rebuilt.
     */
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
    /**
     * Gradient type last read from or set on the selected image sticker, and on the background
     * gradient. The linear, radial and reflected buttons compare against these to skip a type that
     * is already active, and the rotation bar listeners read them to decide which angle to change.
     */
    private int poetryGradientType, bgGradientType;
    /**
     * Sticker views in layer order, newest at index 0. The layer callbacks receive an index into
     * this list, cast the element to Sticker and act on it, so it must hold only Sticker views and
     * stay index-aligned with layersList.
     */
    private ArrayList<View> addedStickers;
    /**
     * Both lists are handed to LayersListAdapter. The drag code uses list positions as indexes
     * into addedStickers.
     *
     * Entries go in at index 0, as they do in addedStickers, so index i in one list matches index
     * i in the other while both are always changed together.
     *
     * Each layer is a generated id paired with the sticker's child index in canvasSaveView, held
     * as a string. The list is newest first and kept in step with addedStickers.
     */
    private ArrayList<Pair<Long, String>> layersList;
    /**
     * Shown by the DragListView with id layersList. notifyDataSetChanged is called on it after
     * each add to or removal from layersList so the side list redraws.
     */
    private LayersListAdapter layersListAdapter;
    /**
     * May be null or a non-text sticker. Every handler checks it at the moment of use, not when
     * the panel opened, and every text panel checks for a StickerTextView before it casts.
     */
    private Sticker selectedSticker, lastSelectedSticker;
    /**
     * Root of the saved design: its background is the design background, its children are the two
     * shirt images and every sticker, and its drawing cache is what saveImageInSdCard writes out.
     */
    private  RelativeLayout canvasSaveView;

    /**
     * Indexed directly by the position a VerticalColorAdapter click delivers. Positions 0 and 1
     * take their own branches in every shown handler, a color picker and a reset, so entries 0 and
     * 1 are never passed to Color.parseColor; any other position is parsed as a hex color.
     */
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

    /**
     * Indexed by the position a HorizontalColorAdapter click delivers in the shadow and stroke
     * panels. Unlike colorCode it has no reserved leading slots, so position 0 is parsed like any
     * other.
     */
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
     *
     * There are 11 entries and scolor_4 is not among them, so any index delivered to the click
     * listener must be below 11.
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

    /**
     * Front layer drawn over the back layer. It is read at the same index as shirtBack in
     * initialScreenArea and in the shirt collection listener, so both arrays must keep the same
     * length and order.
     */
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

    /**
     * Indexed by the position MaskAdapter delivers in setImageMask. Position -1 clears the mask
     * without reading here; positions 0 to 9 pick one of these 10 drawables.
     */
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
    /**
     * Banner created in adMobBanner and paused, resumed and destroyed alongside the activity in
     * onPause, onResume and onDestroy.
     */
    private AdView adView;

    /**
     * Builds the banner in code, appends it to the adLayoutEditActivity layout and starts a load.
     * It must run after setContentView, because findViewById returns null before a layout is set.
     */
    private void adMobBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        LinearLayout adLayout = findViewById(R.id.adLayoutEditActivity);
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Loads an interstitial and, once it arrives, attaches a full-screen callback that saves the
     * design when the ad is dismissed or cannot be shown. An ad from this load turns a save tap
     * into ad first, save after; a failed load leaves mInterstitialAd null, so the save runs
     * directly.
     */
    private void loadAdsMobInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The callback belongs to this ad object, so it only fires for this ad;
                        // backPopUp sets its own callback on the ad when it shows it from the
                        // leave dialog.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal is the point where the user is back on the editor, so
                                // the save happens now.
                                Log.d("TAG", "The ad was dismissed.");
                                // Go Save Design
                                saveImageInSdCard();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // Saving still runs when the ad cannot be shown, so the save tap
                                // still produces a saved image.
                                saveImageInSdCard();
                            }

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
                        // Clearing the field sends the next save tap down the direct-save branch
                        // instead of trying to show an ad that never loaded.
                        mInterstitialAd = null;
                    }
                });
    }


    /**
     * Order matters: setContentView comes before every findViewById, the display size and the
     * shirt views are set by initialScreenArea before tShirtBox uses them, and the layer lists
     * exist before any sticker can be added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the content view is inflated, so the first layout
        // already uses the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.work_activity);
        adMobBanner();
        // Two interstitial loads start here. setAds attaches no full-screen callback,
        // loadAdsMobInterstitialAd attaches the one that saves, and each assigns mInterstitialAd
        // when its load finishes.
        setAds();
        loadAdsMobInterstitialAd();

        initialScreenArea();
        initLayersComponents();

        // Opens the shirt collection grid as the starting footer; its flag is still false here, so
        // the grid and its adapter are built.
        tShirtBox();

        // All eight views route to onClick below, which switches on the view id.
        findViewById(R.id.addShirtBGBtn).setOnClickListener(this);
        findViewById(R.id.shirtDesignBtn).setOnClickListener(this);
        findViewById(R.id.addTextBtn).setOnClickListener(this);
        findViewById(R.id.addItemBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.addBackgroundBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.layerOpenClick).setOnClickListener(this);

    }

    /**
     * Reads the display size into screenWidth and screenHeight, shows a randomly chosen shirt, and
     * hooks taps on the canvas to clearing the selection. Later panels size stickers, grid cells
     * and the resize range from these two values.
     */
    private void initialScreenArea() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Any of the shirts, and the same index is used for back and front. shirtBack and
        // shirtFront must therefore keep the same order for the two layers to match.
        Random random = new Random();
        // nextInt(length) returns 0 to length - 1, a valid index for both arrays; with 11 shirts
        // that is 0 to 10.
        int randomColor = random.nextInt(shirtBack.length);

        backShirtImage = findViewById(R.id.backShirtImage);
        frontShirtImage = findViewById(R.id.frontShirtImage);
        // The scaled back layer is kept in backBgBitmap because the color, pattern and gradient
        // tools start from it.
        backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[randomColor]);
        backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
        backShirtImage.setImageBitmap(backBgBitmap);
        // The front layer gets the same FIT bounds as the back layer so the two line up; unlike
        // the back, it is kept only in its view.
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[randomColor]);
        tempBitmap = Constant.createScaledBitmap(tempBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
        frontShirtImage.setImageBitmap(tempBitmap);
        // The same view that swapViews finds as R.id.saveView and that saveImageInSdCard captures.
        canvasSaveView = findViewById(R.id.saveView);
        // A tap on the canvas outside any sticker reaches the saveView case of onClick, which
        // clears the selection.
        canvasSaveView.setOnClickListener(this);
    }

    /**
     * Creates both layer lists before initLayersView passes them to LayersListAdapter. They start
     * empty, so the layer panel refuses to open until a sticker is added.
     */
    private void initLayersComponents(){
        layersList = new ArrayList<>();
        addedStickers = new ArrayList<>();
        initLayersView();
    }

    /**
     * Wires the side layer list: the adapter gets both lists and this activity as its button
     * listener, so lock, unlock, hide, show and delete arrive in the LayerCallBackListener methods
     * below. Dragging a row reorders the stickers on the canvas while the drag is still in
     * progress.
     */
    private void initLayersView(){
        layersListAdapter = new LayersListAdapter(layersList, addedStickers);
        layersListAdapter.setLayersButtonClickListener(this);
        DragListView dragListView = findViewById(R.id.layersList);
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        dragListView.setAdapter(layersListAdapter, false);
        // Rows move only up and down, matching the single column of layers.
        dragListView.setCanDragHorizontally(false);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
                // Starting a drag selects the dragged sticker unless it is locked; a locked
                // sticker is still reordered but never selected, so its controls stay hidden.
                if(!((Sticker) addedStickers.get(position)).isLocked()){
                    onStickerSelected((Sticker)addedStickers.get(position));
                }
                // Records where the drag began; onItemDragging compares against it to detect each
                // step.
                startPosition = position;
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
                // Each time the dragged row is reported at a new position, the stickers at the old
                // and new positions swap and startPosition follows. If a row dragged from 0 is
                // reported at 1 and then at 2, the calls are swap(0,1) then swap(1,2), so the
                // dragged sticker moves one place at a time and the others keep their order.
                if(itemPosition != startPosition){
                    // Passes canvasSaveView, found again by id, as the group to rebuild.
                    swapViews(findViewById(R.id.saveView), startPosition, itemPosition);
                    startPosition = itemPosition;
                }
            }

            // Nothing is left to do, because every swap was already applied while the row was
            // dragging.
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {

            }
        });
    }

    /**
     * List position of the dragged row as of the last swap; only meaningful during a drag.
     */
    private int startPosition = 0;

    /**
     * Rebuilds the canvas children from scratch after swapping two entries of addedStickers. The
     * two shirt images go in first, so every sticker draws above them, then the stickers from the
     * last index down to 0. With addedStickers [C, B, A] the children end as front, back, A, B, C,
     * so index 0 (C) is added last and drawn on top.
     */
    private void swapViews(ViewGroup viewGroup, int start, int end){
        viewGroup.removeAllViews();
        viewGroup.addView(frontShirtImage);
        viewGroup.addView(backShirtImage);
        // The swap happens after removeAllViews and before re-adding, so the loop below adds the
        // stickers in their new order.
        Collections.swap(addedStickers, start, end);
        // Walking from the end turns the newest-first list into oldest-first child order, putting
        // index 0 on top.
        for(int index=addedStickers.size()-1;index >= 0; index--){
            View view = addedStickers.get(index);
            viewGroup.addView(view);
        }
    }

    /**
     * Launchers are created as field initializers, so they are registered before onCreate runs, as
     * the Activity Result API requires before the activity is started. The picked result's intent,
     * with its data, is retargeted at ImageCropActivity so the crop screen receives the chosen
     * image.
     */
    ActivityResultLauncher<Intent> galleryLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled picker returns no data, so nothing is launched and the design stays as
            // it was.
            if (result.getData() != null) {
                Intent data = result.getData();
                // Reuses the picker's result intent, with the chosen image's data, as the intent
                // that starts ImageCropActivity.
                data.setClass(TShirtWorkActivity.this, ImageCropActivity.class);
                cropLogoResultLauncher.launch(data);
            }
        }
    });

    /**
     * Receives the cropped image as bytes under the BytesImage extra and applies it where
     * Constant.PHONE_PHOTO_INDEX says, a static value set by the button that started the picker: 1
     * sets the canvas background, 2 tiles it over the shirt, 3 adds it as an image sticker. Any
     * other value, a missing extra or undecodable bytes leave the design unchanged.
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
                                // decodeByteArray returns null for bytes it cannot decode, which
                                // the next check catches.
                                Bitmap croppedBitmap = BitmapFactory.decodeByteArray(byteArray,0,byteArray.length);
                                if(croppedBitmap != null){
                                    if(Constant.PHONE_PHOTO_INDEX == 1){ // set background image
                                        // Scaled to fit the screen width and half the screen
                                        // height before it becomes the canvas background drawable.
                                        croppedBitmap = Constant.createScaledBitmap(croppedBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight/2);
                                        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), croppedBitmap);
                                        canvasSaveView.setBackground(null);
                                        canvasSaveView.setBackground(backgroundDrawable);

                                    } else if(Constant.PHONE_PHOTO_INDEX == 2){// set tshirt pattern
                                        // Tiled as a repeating pattern inside the shirt's opaque
                                        // area. The crop is used at its own pixel size, so a large
                                        // crop gives large tiles.
                                        croppedBitmap = changeBitmapPattern(backBgBitmap, croppedBitmap);
                                        backShirtImage.setImageBitmap(croppedBitmap);
                                    } else if(Constant.PHONE_PHOTO_INDEX == 3){ // set poetry image
                                        // A quarter of the screen height bounds the new sticker,
                                        // the same bound the item grids use.
                                        croppedBitmap = Constant.createScaledBitmap(croppedBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight/4);
                                        // Shape mode 2 makes the image toolbar show the mask
                                        // button and hide the color and gradient buttons.
                                        addPoetryImageOnCanvas(croppedBitmap, 2);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError exc) {
                            // Decoding or scaling a large crop can run out of memory; the error is
                            // logged and the image is not applied.
                            Log.d("AddImage", exc.toString());
                        }
                    }
                }
            });

    /**
     * Handles the main toolbar, the save button, taps on the canvas and the layer panel toggle.
     * Most toolbar buttons open a footer whose method first closes the other footers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addShirtBGBtn:
                tShirtBox();
                break;
            case R.id.shirtDesignBtn:
                // Opens the shirt design footer and then its pattern grid, so the pattern grid is
                // what shows first.
                tShirtDesign();
                tShirtPattern();
                break;
            case R.id.addTextBtn:
                // A null text with isEdit false opens the dialog empty; OK then adds a new text
                // sticker.
                addTxtPopup(null, false);
                break;
            case R.id.addItemBtn:
                // Turns poetry editing off before opening the item footer, then shows the bubble
                // grid as the default item panel.
                poetryEditingMode = false;
                itemBarFooter();
                addBubble();
                break;
            case R.id.addImageBtn:
                // Set before launching, so the crop result becomes a new image sticker.
                Constant.PHONE_PHOTO_INDEX = 3;
                // On Android 13 and later the system photo picker needs no storage permission and
                // launches at once. Older versions first ask for WRITE_EXTERNAL_STORAGE under
                // request code 6, and onPermissionGranted then opens the gallery picker.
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
            case R.id.saveBtn:
                // Hides the selected sticker's controls before the capture, so they are not part
                // of the saved image.
                clearSelection();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
                    // With an ad loaded, saving waits for the ad's full-screen callback; without
                    // one, the design is saved at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(this);
                    } else {
                        // Go Save Design
                       saveImageInSdCard();
                    }
                } else {
                    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Request code 7 leads to the same show-ad-or-save step once the permission is
                    // granted.
                    askForPermissions(storagePermissions, 7);
                }
                break;
            case R.id.saveView:
                clearSelection();
                break;
            case R.id.layerOpenClick:
                // Closing slides the list and its handle out; the list becomes GONE only when the
                // animation ends, so it stays on screen while sliding. The flag is cleared at
                // once, so the next tap takes the open branch.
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
                    // The panel opens only when at least one layer exists; visibility is set
                    // before the slide-in so the animation is seen.
                    Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.left_slide_in);
                    findViewById(R.id.layersList).setVisibility(View.VISIBLE);
                    findViewById(R.id.layersList).startAnimation(bottomUp);
                    findViewById(R.id.layerOpenClick).startAnimation(bottomUp);
                    layerPanelOpen = true;
                } else{
                    // No layers yet, so the empty panel is not opened.
                    Toast.makeText(TShirtWorkActivity.this, "No Poetry Found in Layer.", Toast.LENGTH_LONG).show();
                }


                break;
        }
    }

    /**
     * Hides the collection grid when it is open; tShirtBox builds a fresh adapter the next time it
     * opens the grid.
     */
    private void closeTShirtBox(){
        if(tShirtCollectionOpen){
            findViewById(R.id.tShirtCollView).setVisibility(View.GONE);
            tShirtCollectionOpen = false;
        }

    }

    /**
     * Closes the shirt footer's open sub-panel unless it is the one named by which (1 color, 2
     * gradient, 3 pattern), and for 0 the footer too. The else-if chain closes at most one
     * sub-panel, which is enough because each sub-panel opener calls this first. With the color
     * panel open, which = 2 resets the color icon and hides colorPanelView, while which = 1 leaves
     * it alone.
     */
    private void closeTShirtDesignFooter(int which) {
        if (colorTShirtOpen && which != 1) {
            ImageView imageView = findViewById(R.id.solidColorImageView);
            // Restores the plain icon, so the highlighted icon marks only the open sub-panel.
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTShirtOpen = false;
        } else if (gradientTShirtOpen && which != 2) {
            ImageView imageView = findViewById(R.id.gradientImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1));
            // All four shirt gradient bars are hidden whichever type was open;
            // openTShirtGradientType shows the right ones again on the next opening.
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
        // Only code 0 closes the footer itself; the sub-panel codes leave it showing.
        if (which == 0) {
            if (tShirtDesignOpen) {
                RelativeLayout layout = findViewById(R.id.shirtDesignOptionalFooter);
                layout.setVisibility(View.GONE);
                tShirtDesignOpen = false;
            }
        }
    }

    /**
     * Same idea for the background footer, but its numbering differs: 1 keeps pattern, 2 color, 3
     * gradient, and 0 also hides the footer. The footer view, icons and colorPanelView are shared
     * with the shirt footer, so both close methods reset the same views.
     */
    private void closeBackgroundDesignFooter(int which) {
        if (patternBackgroundOpen && which != 1) {
            ImageView imageView = findViewById(R.id.patternImageView);
            // Resets the pattern icon to the background version rather than the shirt pattern
            // icon.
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
            // Hides the background gradient bars; the shirt's own bars are left to
            // closeTShirtDesignFooter.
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

    /**
     * Closes the open text sub-panel unless it is the one named by index, and for 0 the text
     * footer too. Codes: -1 keeps controls, 1 color, 2 align, 4 gradient, 5 opacity, 6 resize, 7
     * rotate, 9 shadow, 10 stroke, 11 font. Index 0 matches no sub-panel code, so it closes
     * whichever panel is open and then the footer.
     */
    private void closeTxtBarFooter(int index) {
        if (controlTxtPanelOpen && index != -1) {
            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.controles));
            findViewById(R.id.controlTxtPanelView).setVisibility(View.GONE);
            controlTxtPanelOpen = false;
        } else if (colorTxtPanelOpen && index != 1) {
            ((ImageView) findViewById(R.id.colorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.colorf));
            // colorPanelView is also used by the font panel and by the shirt, background, item and
            // image footers; only the open flags tell whose content it holds.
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
            // All text gradient bars are hidden, so openTextGradientType shows only the bars for
            // the right type next time.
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
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            fontTxtPanelOpen = false;
        }
        // The footer closes only for code 0 and only when open; its icon listeners stay attached.
        if (index == 0 && txtMenuOpen) {
            findViewById(R.id.txtOptionalFooter).setVisibility(View.GONE);
            txtMenuOpen = false;
        }
    }

    /**
     * Re-shows the view of the text sub-panel whose flag is still set, without rebuilding it; when
     * no flag is set, it opens the font panel as the default. Called when a text sticker is
     * selected, so the toolbar comes back on its last panel.
     */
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
            fontTxtPanelView();
        }
    }

    /**
     * Closes the open item grid unless it is the one named by index (1 bubble, 2 illustrations, 3
     * logo, 4 shape, 5 sticker, 6 tattoo), and for 0 the item footer too. All six grids share
     * colorPanelView, so hiding it also hides whichever grid was shown.
     */
    private void closeAddItemFooter(int index) {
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
        // The item footer closes only for code 0; the grid codes leave it open.
        if (index == 0 && itemMenuOpen) {
            findViewById(R.id.itemOptionalFooter).setVisibility(View.GONE);
            itemMenuOpen = false;
        }
    }

    /**
     * Closes the open image-sticker sub-panel unless it is the one named by index: -1 keeps mask,
     * 1 X rotation, 2 Y rotation, 3 Z rotation, 4 resize, 5 opacity, 6 color, 7 gradient. Code 0
     * matches none of them and also hides the footer.
     */
    private void closePoetryBarFooter(int index) {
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
            // The gradient panel view is the one the text, shirt and background gradient panels
            // also use.
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            poetryGradientPanelOpen = false;
        }

        if (index == 0 && poetryMenuOpen) {
            findViewById(R.id.poetryOptionalFooter).setVisibility(View.GONE);
            poetryMenuOpen = false;
        }
    }

    /**
     * Re-shows the image sub-panel whose flag is set, given the vector shape of the selected
     * sticker. The color and gradient panels come back only for shape 3 and the mask panel only
     * for shape 2, the same buttons poetryEditOptionPanel shows for that shape. Otherwise it opens
     * the X rotation panel; for a shape 1 sticker with the color flag still set, poetrySeekBarX
     * first closes the color panel through closePoetryBarFooter(1).
     */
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

    /**
     * checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when every
     * permission is granted; one denied out of two gives -1 and triggers the request. Below
     * Android 6 permissions are granted at install, so the action runs at once. resultCode returns
     * as the request code in onRequestPermissionsResult.
     */
    private void askForPermissions(String[] permissions, int resultCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int sum = 0;
            for (String permission : permissions){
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

    /**
     * Sums the grant results the same way, 0 meaning all granted. The length check matters because
     * an interrupted request returns an empty array, whose sum is also 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int sum = 0;
        for (int granted : grantResults){
            sum += granted;
        }
        if (sum == 0 && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission Denied.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the action that a request code stands for: 6 opens the gallery picker, 7 shows the ad
     * or saves. Other codes do nothing.
     */
    private void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 6:
                try {
                    // ACTION_PICK on the external images store, wrapped in a chooser; the result
                    // still goes through galleryLogoResultLauncher and on to the crop screen.
                    Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLogoResultLauncher.launch(Intent.createChooser(intent, "Pick Photo"));
                } catch (Exception e) {
                    // A launch failure is only logged, so the tap has no visible effect.
                    Log.d("Exception", e.toString());
                }
                break;
            case 7:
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

    /**
     * Captures canvasSaveView through its drawing cache, draws the capture over an opaque white
     * bitmap of the same size so transparent areas come out white, and hands the result to
     * SaveToStorageUtil.
     */
    private void saveImageInSdCard() {
        canvasSaveView.setDrawingCacheEnabled(true);
        canvasSaveView.buildDrawingCache();
        Bitmap bitmap = canvasSaveView.getDrawingCache();

        // A new bitmap with the capture's width, height and config receives the drawing, so the
        // drawing cache itself is not painted on.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());

        // white background under the captured canvas
        newBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        new SaveToStorageUtil(this, newBitmap);
    }

    /**
     * Shows the shirt collection grid after closing every other footer with code 0. Picking a
     * shirt replaces both layers and backBgBitmap, so later tints and patterns start from the new
     * shirt.
     */
    private void tShirtBox() {
        if (!tShirtCollectionOpen) {
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            findViewById(R.id.tShirtCollView).setVisibility(View.VISIBLE);
            tShirtCollectionOpen = true;

            // The clicked index picks the matching front and back drawables, both scaled FIT to
            // the screen size like the starting shirt.
            ImageClickListener imageClickListener = index -> {
                Bitmap frontShirtBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[index]);
                // Replaces the base for tints and patterns; any tint or pattern on screen is
                // dropped, because the back view receives the plain new layer.
                backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[index]);
                backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                backShirtImage.setImageBitmap(backBgBitmap);
                frontShirtBitmap = Constant.createScaledBitmap(frontShirtBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                frontShirtImage.setImageBitmap(frontShirtBitmap);
            };

            RecyclerView recyclerView = findViewById(R.id.tShirtRecyclerView);
            // Four shirts per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // Decoded only to read its width and height, which the adapter receives as the cell
            // size.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_icon_1);
            recyclerView.setAdapter(new TShirtAdapter(this, imageClickListener, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * Opens the shirt design footer and wires its four buttons to the shirt tools. The footer and
     * buttons are shared with backgroundMenu, which rewires them to background tools, so whichever
     * menu opened last owns the buttons.
     */
    private void tShirtDesign() {
        if (!tShirtDesignOpen) {
            closeBackgroundDesignFooter(0);
            closeTShirtBox();
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            findViewById(R.id.shirtDesignOptionalFooter).setVisibility(View.VISIBLE);

            tShirtDesignOpen = true;
            findViewById(R.id.solidColorImageView).setOnClickListener(view -> tShirtColor());
            findViewById(R.id.patternImageView).setOnClickListener(view -> tShirtPattern());
            findViewById(R.id.gradientImageView).setOnClickListener(view -> tShirtGradientView());
            findViewById(R.id.galleryImageView).setOnClickListener(view -> {
                // Mode 2 makes the crop result tile over the shirt.
                Constant.PHONE_PHOTO_INDEX = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent=new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                   askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
        }
    }

    /**
     * Color grid for the shirt: position 0 opens a color picker starting at 0, 1 restores the
     * untinted back layer, and any other position tints with colorCode. Each tint starts from
     * backBgBitmap, so a second color replaces the first instead of mixing with it.
     */
    private void tShirtColor() {
        if (!colorTShirtOpen) {
            ImageClickListener colorChooserListener = index -> {
                if (index == 0) {
                    ColorPickerDialog dialog = new ColorPickerDialog(this, 0, color -> {
                        // Tints from backBgBitmap rather than from what the view currently shows.
                        Bitmap bitmap = changeBitmapColor(backBgBitmap, color);
                        backShirtImage.setImageBitmap(bitmap);
                    });
                    dialog.show();
                } else if (index == 1) {
                    backShirtImage.setImageBitmap(backBgBitmap);
                } else {
                    Bitmap bitmap = changeBitmapColor(backBgBitmap, Color.parseColor(colorCode[index]));
                    backShirtImage.setImageBitmap(bitmap);
                }
            };

            // Closes any other open shirt sub-panel, keeping code 1 (color).
            closeTShirtDesignFooter(1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));
            colorTShirtOpen = true;
            RecyclerView recyclerView = findViewById(R.id.colorPanelRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            recyclerView.setAdapter(new VerticalColorAdapter(colorChooserListener));
        }
    }

    /**
     * Opens the shirt gradient panel, whose color boxes, type buttons and bars act on
     * tShirtGradientClass. gredientTxtPanelView, the two color boxes and the three type buttons
     * are shared with the text, image and background gradient panels, so whichever panel opened
     * last owns their listeners.
     */
    private void tShirtGradientView() {
        if (!gradientTShirtOpen) {

            closeTShirtDesignFooter(2);
            LinearLayout gredientTxtPanelView = findViewById(R.id.gredientTxtPanelView);
            gredientTxtPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));

            gradientTShirtOpen = true;

            // Created once, from the back layer as it is at first opening, with its width and
            // height as the gradient's size.
            if (tShirtGradientClass == null) {
                tShirtGradientClass = new TShirtGradientClass(backBgBitmap, backShirtImage, backBgBitmap.getWidth(), backBgBitmap.getHeight());
            }

            RelativeLayout x_box = findViewById(R.id.color_x_box);
            // The boxes show the current colors before any tap.
            x_box.setBackgroundColor(tShirtGradientClass.getGradientFirstColor());
            x_box.setOnClickListener(view -> {
                int currentColor = tShirtGradientClass.getGradientFirstColor();
                new ColorPickerDialog(TShirtWorkActivity.this, currentColor, color -> {
                    x_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientFirstColor(color);
                }).show();
            });

            RelativeLayout y_box = findViewById(R.id.color_y_box);
            y_box.setBackgroundColor(tShirtGradientClass.getGradientSecondColor());
            y_box.setOnClickListener(v -> {
                int currentColor = tShirtGradientClass.getGradientSecondColor();
                new ColorPickerDialog(TShirtWorkActivity.this, currentColor, color -> {
                    y_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientSecondColor(color);
                }).show();
            });

            SeekBar seekBarTShirtLinearColorControl = findViewById(R.id.seekBarTShirtLinearColorControl);
            // The type is read back from the gradient object, so the panel reopens on the type
            // last used.
            tShirtGradientType = tShirtGradientClass.getGradientType();
            if (tShirtGradientType == 1) {
                seekBarTShirtLinearColorControl.setVisibility(View.VISIBLE);
            }
            // false restores the bars and angle without redrawing the gradient.
            openTShirtGradientType(tShirtGradientType, tShirtGradientClass, false);

            seekBarTShirtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Each bar writes its own height; only the bar for the active type is visible.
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

            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                // Acts only when the type changes. It hides the bar of the previous type, at most
                // one since only one is visible, then opens the new type with setGradient true so
                // any stored height is applied again.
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
                // Same steps for type 2; the linear or the sweep bar is hidden.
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
                // Same steps for type 3, which openTShirtGradientType opens as sweep with the
                // angle bar hidden.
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

            SeekBar seekBarTShirtRotation = findViewById(R.id.seekBarTShirtRotation);
            // The angle bar starts at the stored angle for linear or radial; type 3 has no angle
            // bar.
            if (tShirtGradientType == 1) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getLinearGradientAngel());
            } else if (tShirtGradientType == 2) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getRadialGradientAngel());
            }
            seekBarTShirtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Progress is an angle step. For linear with no stored height, the height
                    // bar's range comes from the extent in that direction, as the comments below
                    // list, and any other step leaves 0. With a width of 400 and step 0 the height
                    // starts at 200 and the bar's maximum becomes 400. With a stored height the
                    // bar only moves to it.
                    if (tShirtGradientType == 1) {
                        if (tShirtGradientClass.getLinearGradientAngel() != progress) {
                            // seekBar (0 to width/height/triangle)
                            int progressR = 0;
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
                            // The new angle is stored after the height bar has been prepared for
                            // it.
                            tShirtGradientClass.setLinearGradientAngel(progress);
                        }
                    } else if (tShirtGradientType == 2) {
                        // Radial only stores the angle; the height range stays as it is.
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

    /**
     * Pattern grid for the shirt. A tapped tile is repeated across the opaque pixels of
     * backBgBitmap through changeBitmapPattern, so the shirt outline and its transparent surround
     * stay as they were.
     */
    private void tShirtPattern() {
        if (!patternTShirtOpen) {
            ShapeClickListener shapeClickListener = patternBitmapId -> {
                Bitmap tempShapeBitmap = BitmapFactory.decodeResource(getResources(), patternBitmapId);
                Bitmap backBitmap = changeBitmapPattern(backBgBitmap, tempShapeBitmap);
                backShirtImage.setImageBitmap(backBitmap);
            };

            closeTShirtDesignFooter(3);
            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ptrn_click));
            patternTShirtOpen = true;

            RecyclerView colorPanelRecyclerView;
            PatternAdapter patternAdapter;
            colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            // Grid cells are one sixth of the screen width, for example 180 px on a 1080 px wide
            // screen.
            patternAdapter = new PatternAdapter(TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(patternAdapter);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the base in which every non-transparent base
     * pixel shows the tiled pattern. The base is drawn first, then a rectangle over the whole
     * bitmap is filled with a repeating BitmapShader under SRC_IN, which keeps the destination's
     * alpha and takes the source's color. A transparent corner stays transparent; an opaque shirt
     * pixel shows the pattern pixel.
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
        // Tiles repeat from the top-left corner at the pattern's own pixel size, in both
        // directions.
        paint.setShader(new BitmapShader(tempShapeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvasBack.drawRect(0f, 0f, backBgBitmap.getWidth(), backBgBitmap.getHeight(), paint);

        return argbBitmapBack;
    }

    /**
     * Builds a bitmap from the source region from 0,0 to width - 1, height - 1 and draws that
     * bitmap onto itself through a SRC_IN color filter. Each pixel takes the given color while
     * keeping its own alpha, so a half-transparent edge pixel becomes the color at half opacity.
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
     * Shows the text dialog for adding (isEdit false) or editing (isEdit true, title changed and
     * text prefilled). OK with text either edits the sticker selected at that moment or adds a new
     * one; OK with an empty field shows a toast and keeps the dialog open.
     */
    private void addTxtPopup(String txt, boolean isEdit) {
        final Dialog dialog = new Dialog(TShirtWorkActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_txt_popup);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable and, below, not closed by an outside touch, so only OK and Cancel dismiss
        // it.
        dialog.setCancelable(false);

        // The window resizes for the soft keyboard instead of being covered by it.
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
                            // An edit with no text sticker selected closes the dialog without
                            // changing anything.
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

        // Full width and content height, set after setContentView so it applies to the inflated
        // layout.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Adds a text sticker to the canvas, records it at index 0 of layersList and addedStickers,
     * and selects it, which opens the text toolbar. Text layers carry the label "Item 1", where
     * image layers carry their child index.
     */
    public void onTextAdded(String text) {
        StickerTextView stv = new StickerTextView(TShirtWorkActivity.this);
        // The listener makes taps, closes and zooms on the sticker call back into this activity.
        stv.setStickerOperationListener(this);
        stv.setText(text);
        canvasSaveView.addView(stv);
        stv.requestLayout();

        // The generated id only identifies the layer row; it is not set on the view.
        int id = View.generateViewId();
        layersList.add(0, Pair.create((long) id, "Item 1"));
        layersListAdapter.notifyDataSetChanged();

        // Same index 0 as in layersList, keeping the two lists aligned.
        addedStickers.add(0, stv);
        onStickerSelected(stv);
    }

    /**
     * Opens the text footer after closing every other footer with code 0, and wires its ten icons
     * to the text panels.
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

    /**
     * Controls panel with edit, move and copy buttons. Each button checks at tap time for a
     * selected StickerTextView and otherwise shows the no-text toast.
     */
    private void controlPanelView() {

        if (!controlTxtPanelOpen) {
            // -1 keeps the controls panel out of the close chain while closing any other text
            // panel.
            closeTxtBarFooter(-1);
            LinearLayout controlTxtPanelView = findViewById(R.id.controlTxtPanelView);
            controlTxtPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.controles_click));
            controlTxtPanelOpen = true;

            findViewById(R.id.editTxtBtn).setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // The main view of a text sticker is a TextView; its current text prefills the
                    // edit dialog.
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
                    // copyTxt reports whether copying worked, and the toast says which.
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

    /**
     * Text color grid: 0 opens a picker starting at the sticker's current color, or 0 with no text
     * selected; 1 resets the text to black; any other position applies colorCode. Position 1 with
     * no text sticker does nothing and shows no toast.
     */
    private void colorPanelView() {
        if (!colorTxtPanelOpen) {
            ImageClickListener imageClickListener = imageType -> {
                if (imageType == 0) {
                    int color;
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        color = ((StickerTextView) selectedSticker).getTextColorVal();
                    } else {
                        color = 0;
                    }
                    new ColorPickerDialog(TShirtWorkActivity.this, color, pickedColor -> {
                        if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                            // onTextureAdded routes to setTextColor for a text sticker.
                            onTextureAdded(pickedColor);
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

            // Code 1 keeps the color panel out of the close chain.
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

    /**
     * Alignment and style panel. Bold and italic call the same setter with 1 and 2; the alignment
     * buttons pass START, CENTER or END gravity.
     */
    private void alignTxtPanelView() {
        if (!alignTxtPaneOpen) {
            closeTxtBarFooter(2);
            findViewById(R.id.alignTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.alignImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.align_click));
            alignTxtPaneOpen = true;
            findViewById(R.id.alignCapitalBtn).setOnClickListener(v -> {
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

    /**
     * Text gradient panel. The color boxes and the rotation bar start from the selected text
     * sticker's values when one is selected; otherwise they keep what they last showed.
     */
    private void gredientTxtPanelView() {
        if (!gredientTxtPaneOpen) {
            closeTxtBarFooter(4);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gredientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            gredientTxtPaneOpen = true;
            RelativeLayout color_x_box = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                color_x_box.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            color_x_box.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientFirstColor();
                    new ColorPickerDialog(TShirtWorkActivity.this, color, pickedColor -> {
                        color_x_box.setBackgroundColor(pickedColor);
                        ((StickerTextView) selectedSticker).setGradientFirstColor(pickedColor);
                    }).show();
                } else textEmptyMsgShow();
            });
            RelativeLayout color_y_box = findViewById(R.id.color_y_box);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                color_y_box.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            color_y_box.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int color = ((StickerTextView) selectedSticker).getGradientSecondColor();
                    new ColorPickerDialog(TShirtWorkActivity.this, color, pickedColor -> {
                        color_y_box.setBackgroundColor(pickedColor);
                        ((StickerTextView) selectedSticker).setGradientSecondColor(pickedColor);
                    }).show();
                } else textEmptyMsgShow();
            });
            SeekBar seekBarTxtLinearColorControl = findViewById(R.id.seekBarTxtLinearColorControl);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView && ((StickerTextView) selectedSticker).getGradientType() == 1)
                seekBarTxtLinearColorControl.setVisibility(View.VISIBLE);
            // txtGradientType is assigned inside the call, so the type buttons compare against the
            // selected sticker's own type.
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
                    // Releasing a bar with no text sticker selected had no effect, so a toast says
                    // no text was found.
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
                    // Acts only on a change of type; hides the one visible bar of the old type,
                    // then opens the new type with setGradient true.
                    if (txtGradientType != 1) {
                        txtGradientType = 1;
                        ((StickerTextView) selectedSticker).setGradientType(1);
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
            // The angle bar starts at the selected text's angle for linear or radial.
            SeekBar seekBarTxtRotation = findViewById(R.id.seekBarTxtRotation);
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
                        if (txtGradientType == 1) {
                            if (((StickerTextView) selectedSticker).getLinearGradientAngel() != i) {
                                if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                                    int distance = 0;
                                    if (i == 0 || i == 4)
                                        distance = ((StickerTextView) selectedSticker).getTxtWidth();
                                    else if (i == 2 || i == 6)
                                        distance = ((StickerTextView) selectedSticker).getTxtHeight();
                                    else if (i == 1 || i == 3 || i == 5)
                                        distance = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                                    // The extent starts at the middle of the range. For example, a
                                    // distance of 300 gives halfDistance = 150, and the slider
                                    // then runs 0 to 300.
                                    int halfDistance = distance / 2;
                                    ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(halfDistance);
                                    seekBarTxtLinearColorControl.setMax(distance);
                                    seekBarTxtLinearColorControl.setProgress(halfDistance);
                                } else {
                                    seekBarTxtLinearColorControl.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                                }
                                ((StickerTextView) selectedSticker).setLinearGradientAngel(i);
                            }
                        } else if (txtGradientType == 2) {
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

    /**
     * Opacity panel. The bar writes alpha to the selected text on every change; the minus and plus
     * buttons step it by 1 between 0 and 100, and because setProgress fires onProgressChanged,
     * those steps also reach the sticker.
     */
    private void opacityTxtPanelView() {
        if (!opacityTxtPanelOpen) {
            closeTxtBarFooter(5);
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.opacityImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            opacityTxtPanelOpen = true;
            SeekBar seekBarOpaCity = findViewById(R.id.seekBarOpaCity);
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
                if (seekBarOpaCity.getProgress() > 0)
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() - 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. No more minus", Toast.LENGTH_LONG).show();
            });
            findViewById(R.id.opcty_PlusImg).setOnClickListener(v -> {
                if (seekBarOpaCity.getProgress() < 100)
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() + 1);
                else
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more plus", Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Text size panel. The bar applies each value to the selected text, and the buttons step it by
     * 1.
     */
    private void resizeTxtPanelView() {
        if (!resizeTxtPanelOpen) {
            closeTxtBarFooter(6);
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.resizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            resizeTxtPanelOpen = true;
            SeekBar seekBarResize = findViewById(R.id.seekBarResize);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView)
                seekBarResize.setProgress(((StickerTextView) selectedSticker).getTextSizeVal());
            // The maximum is set in code to 135, the same limit the plus button checks.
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

    /**
     * Z rotation for text. The bar applies every change; the arrow buttons step by 1 and stop at 0
     * and 360.
     */
    private void rotateTxtPanelView() {
        if (!rotateTxtPanelOpen) {
            closeTxtBarFooter(7);
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.rotateImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            rotateTxtPanelOpen = true;
            final SeekBar seekBarTxtRotate = findViewById(R.id.seekBarTxtRotate);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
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
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.rotate_lftImgView).setOnClickListener(view -> {
                if (seekBarTxtRotate.getProgress() > 0) {
                    seekBarTxtRotate.setProgress((seekBarTxtRotate.getProgress() - 1));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Reached on lowest value. No more left turn",
                            Toast.LENGTH_LONG).show();
                }
            });

            findViewById(R.id.rotate_ri8ImgView).setOnClickListener(view -> {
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
     * Shadow panel: the two arrows shift the shadow's vertical offset by 2, down adding and up
     * subtracting, so dy 4 becomes 6 or 2. The bar sets the radius, and the picker or the
     * horizontal grid sets the color.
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
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.shadowImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.shadow_click));
            shadowTxtPanelOpen = true;
            findViewById(R.id.shadowDownImageView).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowValue = ((StickerTextView) selectedSticker).getShadowDyVal() + 2;
                    ((StickerTextView) selectedSticker).setShadowDy(shadowValue);
                } else {
                    textEmptyMsgShow();
                }
            });

            findViewById(R.id.shadowUpImageView).setOnClickListener(view -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowValue = ((StickerTextView) selectedSticker).getShadowDyVal() - 2;
                    ((StickerTextView) selectedSticker).setShadowDy(shadowValue);
                } else {
                    textEmptyMsgShow();
                }
            });

            final SeekBar shadowSizeSeekBar = findViewById(R.id.seekBarShadow);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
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
     * Stroke panel: one bar for width, one for stroke alpha, and a picker plus a horizontal grid
     * for color; each applies to the text selected at the time of the change.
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
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.strokeImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.stroke_click));
            strokeTxtPanelOpen = true;
            final SeekBar strokeSizeSeekBar = findViewById(R.id.strokeSizeSeekBar);
            if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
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

    /**
     * Font panel, shown in the shared colorPanelView as a vertical list. A tapped font name is
     * loaded from assets and applied to the selected text.
     */
    private void fontTxtPanelView() {
        if (!fontTxtPanelOpen) {
            FontClickListener fontClick = fontName -> {
                if (null != selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Loads the typeface from assets/fonts/ plus the name FontAdapter delivers, on
                    // every tap.
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                    ((StickerTextView) selectedSticker).onTextFontChanged(face);
                } else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(11);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.fontsImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.fonts_click));
            fontTxtPanelOpen = true;
            RecyclerView rvHCListFont = findViewById(R.id.colorPanelRecyclerView);
            rvHCListFont.setHasFixedSize(true);
            rvHCListFont.setLayoutManager(new LinearLayoutManager(
                    TShirtWorkActivity.this, LinearLayoutManager.VERTICAL, false));
            FontAdapter mAdapter = new FontAdapter(fontClick);
            rvHCListFont.setAdapter(mAdapter);
        }
    }

    /**
     * Opens the item footer after closing the other footers and wires its six grids.
     */
    private void itemBarFooter() {
        if (!itemMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closePoetryBarFooter(0);
            findViewById(R.id.itemOptionalFooter).setVisibility(View.VISIBLE);
            itemMenuOpen = true;
            findViewById(R.id.addBubbleImageView).setOnClickListener(view -> addBubble());
            findViewById(R.id.addIllusImageView).setOnClickListener(view -> addillustrations());
            findViewById(R.id.addLogoImageView).setOnClickListener(view -> addLogo());
            findViewById(R.id.addShapeImageView).setOnClickListener(view -> addShape());
            findViewById(R.id.addStickImageView).setOnClickListener(view -> addStick());
            findViewById(R.id.addTattooImageView).setOnClickListener(view -> addTattoo());
        }
    }


    /**
     * Bubble grid. Each tap decodes the drawable, scales it to fit the screen width by a quarter
     * of the screen height, and adds it as an image sticker with shape mode 1, which hides mask,
     * color and gradient in the image toolbar.
     */
    private void addBubble() {
        if (!bubbleOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addBubbleImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl_click));
            bubbleOpen = true;
            RecyclerView rvHCList = findViewById(R.id.colorPanelRecyclerView);
            rvHCList.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            BubbleAdapter mAdapter = new BubbleAdapter(
                    TShirtWorkActivity.this, shapeClick, (screenWidth / 6));
            rvHCList.setAdapter(mAdapter);
        }
    }

    /**
     * Same flow for illustrations, also with shape mode 1.
     */
    private void addillustrations() {
        if (!illusOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(2);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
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


    /**
     * Same flow for logos, shape mode 1.
     */
    private void addLogo() {
        if (!logoOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(3);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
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

    /**
     * Shape grid; its stickers use shape mode 3, which shows the color and gradient buttons in the
     * image toolbar instead of the mask.
     */
    private void addShape() {
        if (!shapeOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 3);
            };
            closeAddItemFooter(4);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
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

    /**
     * Same flow for stickers, shape mode 1.
     */
    private void addStick() {
        if (!stickOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(5);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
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

    /**
     * Same flow for tattoos, shape mode 1.
     */
    private void addTattoo() {
        if (!tattooOpen) {
            ShapeClickListener shapeClick = drawableId -> {
                Bitmap stickerBitmap =
                        BitmapFactory.decodeResource(getResources(), drawableId);
                Bitmap scaledBitmap =
                        Constant.createScaledBitmap(stickerBitmap, ScalingUtilities.ScalingLogic.FIT,
                                screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap, 1);
            };
            closeAddItemFooter(6);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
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
     * Wraps the bitmap in a StickerImageView with this activity as listener, adds it to the canvas
     * and records it at index 0 of both layer lists before selecting it. vector_shape is stored on
     * the sticker and later picks which image tools are shown.
     */
    private void addPoetryImageOnCanvas(Bitmap scaledBitmap, int vector_shape) {
        StickerImageView createSticker = new StickerImageView(this);
        createSticker.setStickerOperationListener(this);
        createSticker.setVectorShape(vector_shape);
        createSticker.setImageBitmap(scaledBitmap);
        canvasSaveView.addView(createSticker);
        createSticker.requestLayout();
        long stickerId = View.generateViewId();
        // Read after addView, so it is the new sticker's index: with three children already there,
        // the count becomes 4 and the index 3.
        int indexOfChild = canvasSaveView.getChildCount() - 1;
        layersList.add(0, new Pair<Long, String>(stickerId, String.valueOf(indexOfChild)));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, createSticker);
        onStickerSelected(createSticker);
    }

    /**
     * On the first call opens the image toolbar's footer and wires its eight icons; on every call
     * it sets which mode-specific buttons show. Mode 1 hides mask, color and gradient; mode 2
     * shows the mask only; any other mode, such as 3, shows color and gradient and hides the mask.
     */
    private void poetryEditOptionPanel(int selectedMode){
        if (!poetryMenuOpen){
            poetryMenuOpen = true;
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closeBackgroundDesignFooter(0);
            findViewById(R.id.poetryOptionalFooter).setVisibility(View.VISIBLE);
            findViewById(R.id.maskPoetryImageView).setOnClickListener(view -> addMask());
            findViewById(R.id.seekBarPoetryXImageView).setOnClickListener(view -> poetrySeekBarX());
            findViewById(R.id.seekBarPoetryYImageView).setOnClickListener(view -> poetrySeekBarY());
            findViewById(R.id.seekBarPoetryZImageView).setOnClickListener(view -> poetrySeekBarZ());
            findViewById(R.id.seekBarPoetrySizeImageView).setOnClickListener(view -> poetrySeekResize());
            findViewById(R.id.seekBarPoetryAlphaImageView).setOnClickListener(view -> poetrySeekBarOpacity());
            findViewById(R.id.poetryColorImageView).setOnClickListener(view -> poetryColor());
            findViewById(R.id.poetryGradientImageView).setOnClickListener(view -> gradientPoetryPanelView());
        }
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
    /**
     * Mask grid. -1 keeps the mask entry out of the close chain; a tapped position goes to
     * setImageMask.
     */
    private void addMask() {
        ImageClickListener listener=this::setImageMask;
        if (!maskMenuOpen){
            closePoetryBarFooter(-1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            maskMenuOpen=true;
            RecyclerView rvMask = findViewById(R.id.colorPanelRecyclerView);
            rvMask.setLayoutManager(new GridLayoutManager(TShirtWorkActivity.this, 5));
            rvMask.setAdapter(new MaskAdapter(listener));
        }
    }

    /**
     * Applies or clears the shape mask on the selected image sticker: -1 clears, any other
     * position decodes shirtMask[pos]. With no image sticker selected only a toast is shown.
     */
    private void setImageMask(int pos) {
        if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
            if (pos==-1){
                ((StickerImageView)selectedSticker).clearShapeMask();
            }else{
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), shirtMask[pos]);
                ((StickerImageView)selectedSticker).setShapeMask(bmp);
            }

        }else{
            stickerEmptyMsgShow();
        }
    }

    /**
     * X rotation panel. Its bar reads and writes the sticker's Y rotation value, while the Y panel
     * uses the X rotation; poetryStickerValueExchange keeps the same pairing, so a change to one
     * must be matched in the other.
     */
    private void poetrySeekBarX() {
        if (!poetryXPanelOpen){
            closePoetryBarFooter(1);
            findViewById(R.id.poetryRotationX).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryXImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.rotatex_click));
            poetryXPanelOpen=true;
            SeekBar seekBar = findViewById(R.id.seekBarPoetryRotationX);
            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                seekBar.setProgress(((StickerImageView) selectedSticker).getYRotate());
            }
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        ((StickerImageView) selectedSticker).setYRotate(i);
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
    /**
     * Y rotation panel, bound to getXRotate and setXRotate as described for the X panel.
     */
    private void poetrySeekBarY() {
        if (!poetryYPaneOpen){
            closePoetryBarFooter(2);
            findViewById(R.id.poetryRotationY).setVisibility(View.VISIBLE);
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
    /**
     * Z rotation panel, bound to the sticker's Z rotation.
     */
    private void poetrySeekBarZ() {
        if (!poetryZPanelOpen){
            closePoetryBarFooter(3);
            findViewById(R.id.poetryRotationZ).setVisibility(View.VISIBLE);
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
    /**
     * Resize panel for image stickers; the bar holds an offset above a minimum width of a quarter
     * screen. The maximum is screenWidth - screenWidth/8 - screenWidth/4: on a 1080 px screen that
     * is 1080 - 135 - 270 = 675, so widths run from 270 to 945. Each sticker keeps its maximum and
     * last progress for later openings.
     */
    private void poetrySeekResize() {
        if (!poetryResizePaneOpen){
            closePoetryBarFooter(4);
            findViewById(R.id.poetryFooterResize).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetrySizeImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.resize_click));
            poetryResizePaneOpen=true;
            SeekBar seekBar=findViewById(R.id.seekBarPoetryResize1);
            final int minWidth = screenWidth/4;

            if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                // A non-zero stored maximum means the bar was already set up for this sticker, so
                // its range and position are reused.
                if(((StickerImageView)selectedSticker).getMaxValue()!=0){
                    seekBar.setMax(((StickerImageView)selectedSticker).getMaxValue());
                    seekBar.setProgress(((StickerImageView)selectedSticker).getProgressMaxVal());
                }else{
                    final ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
                    int maxWidth=(screenWidth - screenWidth/8)- minWidth;
                    seekBar.setMax(maxWidth);
                    // First opening for this sticker: progress is its current width minus the
                    // minimum, so a width of 400 on a 1080 px screen gives 130.
                    seekBar.setProgress(layoutParams.width-minWidth);
                    ((StickerImageView)selectedSticker).setMaxValue(maxWidth);
                }
            }

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (selectedSticker!=null&&selectedSticker instanceof StickerImageView){
                        // Sets width and height to offset plus minimum, so progress 100 on a 1080
                        // px screen gives 370 by 370; the progress is then stored on the sticker.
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
    /**
     * Opacity panel for the selected image sticker; the bar starts at its current alpha.
     */
    private void poetrySeekBarOpacity() {
        if (!poetryOpacityPanelOpen){
            closePoetryBarFooter(5);
            findViewById(R.id.poetryFooterOpacity).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.seekBarPoetryAlphaImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.opacity_click));
            poetryOpacityPanelOpen=true;
            SeekBar seekBar =findViewById(R.id.seekBarPoetryOpacity);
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

    /**
     * Color grid for image stickers: 0 opens colorPopup, 1 clears the sticker color, and other
     * positions apply colorCode through onTextureAdded, which calls stickerColorChange.
     */
    private void poetryColor() {
        if (!poetryColorPanelOpen){
            closePoetryBarFooter(6);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ImageView icon = findViewById(R.id.poetryColorImageView);
            icon.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.colorf_click));
            poetryColorPanelOpen=true;
            ImageClickListener listener=position -> {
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

    /**
     * Picker starting at the selected image sticker's color, or 0 with none; the picked color is
     * applied only if an image sticker is still selected.
     */
    private void colorPopup() {
        int color = 0;
        if (selectedSticker != null&&selectedSticker instanceof StickerImageView) {
            color = ((StickerImageView)selectedSticker).getStickerColor();
        }
        new ColorPickerDialog(TShirtWorkActivity.this, color, pickedColor -> {
            if (selectedSticker != null&&selectedSticker instanceof StickerImageView) {
                onTextureAdded(pickedColor);
            } else {
                stickerEmptyMsgShow();
            }
        }).show();
    }



    /**
     * Gradient panel for the selected image sticker, with the same layout and steps as the text
     * gradient panel but bound to StickerImageView and the poetry bars.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void gradientPoetryPanelView() {
        if (!poetryGradientPanelOpen) {
            closePoetryBarFooter(7);
            LinearLayout gredientTxtPanelView = findViewById(R.id.gredientTxtPanelView);
            gredientTxtPanelView.setVisibility(View.VISIBLE);

            ImageView imageView = findViewById(R.id.poetryGradientImageView);
            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));

            poetryGradientPanelOpen = true;

            final RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                colorXBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            }
            colorXBox.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {

                    int setColor = ((StickerImageView) selectedSticker).getGradientFirstColor();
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
            // instanceof is false for null, so no separate null check is needed here.
            if (selectedSticker instanceof StickerImageView && ((StickerImageView) selectedSticker).getGradientType() == 1) {
                seekBarPoetryLinearColorControl.setVisibility(View.VISIBLE);
            }

            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // Stored in poetryGradientType so the type buttons skip the type already active.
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
                        // Acts only on a change of type; hides the one visible bar of the old type
                        // before opening the new one with setGradient true.
                        if (poetryGradientType != 1) {
                            poetryGradientType = 1;
                            ((StickerImageView) selectedSticker).setGradientType(poetryGradientType);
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

            // The angle bar starts at the selected image's angle for linear or radial; sweep has
            // no angle.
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

                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        if (poetryGradientType == 1) {
                            if(((StickerImageView) selectedSticker).getLinearGradientAngel() != progress) {
                                // For example, step 2 on a sticker 300 high gives a bar of 0 to
                                // 300 that starts at 150.
                                if (((StickerImageView)selectedSticker).getLinearGradientHeight() == 0) {
                                    // No height set yet: start at half of the sticker's extent in the chosen direction
                                    int angle = 0;
                                      if( progress == 0 || progress == 4){
                                        angle =  ((StickerImageView) selectedSticker).getTxtWidth();
                                    }else if( progress == 2 || progress == 6) {
                                        angle = ((StickerImageView) selectedSticker).getTxtHeight();
                                    }else if( progress == 1 || progress == 3 || progress == 5) {
                                        angle = ((StickerImageView) selectedSticker).getTxtTriangleLine();
                                    }
                                    ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(angle / 2);
                                    seekBarPoetryLinearColorControl.setMax(angle);
                                    seekBarPoetryLinearColorControl.setProgress(angle / 2);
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

    /**
     * Background footer. It shares shirtDesignOptionalFooter and its four buttons with
     * tShirtDesign and rewires them: color, gradient, gallery (mode 1, background) and pattern all
     * go to background tools.
     */
    private void backgroundMenu() {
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
                Constant.PHONE_PHOTO_INDEX = 1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    galleryIntent.setType("image/*");
                    galleryLogoResultLauncher.launch(galleryIntent);
                } else {
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }

            });
            findViewById(R.id.patternImageView).setOnClickListener(view -> addBackground());
        }

    }

    /**
     * Background pattern grid. A tapped drawable is set unscaled as a BitmapDrawable, which by
     * default stretches to the canvas bounds.
     */
    @SuppressLint("ResourceType")
    private void addBackground() {
        if (!patternBackgroundOpen) {
            ShapeClickListener shapeClickListener = backgroundId -> {
                Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), backgroundId);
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
            BackgroundAdapter shapeAdapter = new BackgroundAdapter(this, shapeClickListener,screenWidth/6);
            colorPanelRecyclerView.setAdapter(shapeAdapter);

        }
    }

    /**
     * Background color grid: 0 opens a picker starting at 0, 1 makes the canvas transparent, and
     * other positions apply colorCode. Each branch clears the background drawable before setting
     * the color.
     */
    private void backgroundColor() {
        if (!colorBackgroundOpen) {
            ImageClickListener imageClickListener = index -> {
                if (index == 0) {
                    ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, 0, color -> {
                        canvasSaveView.setBackground(null);
                        canvasSaveView.setBackgroundColor(color);
                    });
                    colorPickerDialog.show();
                } else if (index == 1) {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor(colorCode[index]));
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




    /**
     * Background gradient panel bound to bgGradientClass, which is built on first opening from
     * canvasSaveView's current size. Type buttons, bars and color boxes are shared views, rewired
     * here.
     */
    private void backgroundGradientView() {
        if (!gradientBackgroundOpen) {
            closeBackgroundDesignFooter(3);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));

            gradientBackgroundOpen = true;
            if (bgGradientClass == null) {
                bgGradientClass = new BGGradientClass(canvasSaveView, canvasSaveView.getWidth(), canvasSaveView.getHeight());
            }

            RelativeLayout x_linear_color = findViewById(R.id.color_x_box);
            x_linear_color.setBackgroundColor(bgGradientClass.getGradientFirstColor());
            x_linear_color.setOnClickListener(v -> {
                int xColor = bgGradientClass.getGradientFirstColor();

                ColorPickerDialog colorPicker = new ColorPickerDialog(TShirtWorkActivity.this, xColor, pickedColor -> {
                    x_linear_color.setBackgroundColor(pickedColor);
                    bgGradientClass.setGradientFirstColor(pickedColor);
                });
                colorPicker.show();


            });

            RelativeLayout y_linear_color = findViewById(R.id.color_y_box);
            y_linear_color.setBackgroundColor(bgGradientClass.getGradientSecondColor());
            y_linear_color.setOnClickListener(v -> {
                int yColor = bgGradientClass.getGradientSecondColor();

                ColorPickerDialog colorPicker = new ColorPickerDialog(TShirtWorkActivity.this, yColor, pickedColor -> {

                    y_linear_color.setBackgroundColor(pickedColor);
                    bgGradientClass.setGradientSecondColor(pickedColor);

                });
                colorPicker.show();
            });

            // gradient types: 1 = linear, 2 = radial, 3 = sweep
            SeekBar gradientSeekBar = findViewById(R.id.seekBarBgLinearColorControl);
            // The type is read back, so the panel reopens on the last type used.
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

            findViewById(R.id.linear_Img).setOnClickListener(view -> {
                // Acts only on a change of type; hides the one visible bar of the old type, then
                // opens the new type.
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
                            // For example, a canvas 1000 wide at step 4 gives a bar of 0 to 1000
                            // starting at 500.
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
                                gradientSeekBar.setMax(maxProgress);
                                gradientSeekBar.setProgress(maxProgress / 2);


                            } else {
                                gradientSeekBar.setProgress(bgGradientClass.getLinearGradientHeight());
                            }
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

    /**
     * Handles a sticker tap or a selection made in code, in three cases. The same sticker again
     * reopens its toolbar. A different sticker while another is selected hides the old controls,
     * shows the new ones, opens the other toolbar only when the type changes, and refreshes the
     * open panel's values when the type is the same. With nothing selected, it shows the controls,
     * opens the toolbar and then stores the selection.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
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
            // For example, with text A selected, tapping image B with poetry editing off hides A's
            // controls and shows B's, and the text toolbar stays open.
            if (selectedSticker != null) {
                lastSelectedSticker = selectedSticker;
                lastSelectedSticker.setControlsVisibility(false);
                selectedSticker = sticker;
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
                if ((lastSelectedSticker instanceof StickerImageView) && (selectedSticker instanceof StickerImageView)) {
                    if (poetryEditingMode)
                        poetryStickerValueExchange();
                } else if ((lastSelectedSticker instanceof StickerTextView) && (selectedSticker instanceof StickerTextView)) {
                    // Same type on both sides: the open panel stays and only its controls move to
                    // the new sticker's values.
                    txtStickerValueExchange();
                }
            } else {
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

    /**
     * Called when a sticker is closed: drops the selection, removes that sticker's entry from both
     * layer lists, refreshes the layer list and hides the side panel if it is now empty.
     */
    @Override
    public void onStickerClosed(Sticker sticker) {
        lastSelectedSticker = null;
        selectedSticker = null;
        int stickerIndxForRmv = 0;
        for(int indx=0;indx<addedStickers.size();indx++){
            if(sticker==addedStickers.get(indx)){
                stickerIndxForRmv = indx;
                break;
            }
        }
        // Removed at the same index in both lists, keeping them aligned.
        layersList.remove(stickerIndxForRmv);
        addedStickers.remove(stickerIndxForRmv);
        layersListAdapter.notifyDataSetChanged();
        closeSideLayer();
    }

    /**
     * A zoom on a selected image sticker opens the X rotation panel.
     */
    @Override
    public void onStickerZoom(int step) {
        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            poetrySeekBarX();
        }
    }

    /**
     * Applies a color to the selected sticker: text color for a StickerTextView,
     * stickerColorChange otherwise. Callers check for a text or image sticker first, because the
     * else branch casts to StickerImageView.
     */
    public void onTextureAdded(int color) {

        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(color);
        } else {
            ((StickerImageView) selectedSticker).stickerColorChange(color);
        }
    }

    /**
     * Slides the layer panel out only when the last layer is gone and the panel is open; the list
     * is set GONE when the animation ends.
     */
    private void closeSideLayer() {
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
     * Locks the layer at list index id and detaches the listener, so the sticker sends no more
     * callbacks; if it was selected, the selection is cleared.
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
     * Unlocks, reattaches this activity as listener, and selects the sticker when its layer is
     * visible.
     */
    @Override
    public void unlock(int id) {
        Sticker sticker = (Sticker) addedStickers.get(id);
        sticker.unlock();
        if (sticker instanceof StickerImageView) {
            StickerImageView stickerUnlock = ((StickerImageView) addedStickers.get(id));
            stickerUnlock.setStickerOperationListener(TShirtWorkActivity.this);
            if (stickerUnlock.isVisibleLayer()) {
                onStickerSelected(sticker);
            }
        } else if (sticker instanceof StickerTextView) {
            StickerTextView stickerUnlock = ((StickerTextView) addedStickers.get(id));
            stickerUnlock.setStickerOperationListener(TShirtWorkActivity.this);
            if (stickerUnlock.isVisibleLayer()) {
                onStickerSelected(sticker);
            }
        }

    }

    /**
     * Hides the sticker at index id and drops the selection if that sticker was selected.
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
     * Shows the sticker at index id and selects it unless it is locked.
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
     * Deletion goes through the confirmation dialog with code 1.
     */
    @Override
    public void deleteSticker(int id) {
        backPopUp(1,id);

    }

    /**
     * Gives the selected sticker the same width and height; callers have checked that a sticker is
     * selected.
     */
    private void onItemSizeChanged(final int sizeChanged) {

        ViewGroup.LayoutParams params = selectedSticker.getLayoutParams();
        params.width = sizeChanged;
        params.height = sizeChanged;
        selectedSticker.setLayoutParams(params);
    }

    /**
     * Hides the selected sticker's controls and forgets both references; with nothing selected it
     * does nothing.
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
        // The banner is destroyed before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner pauses and resumes with the activity.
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

    /**
     * Back opens the leave confirmation (code 0) instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        backPopUp(0, 0);
    }

    // code 0: leave the screen, code 1: delete the layer at index id
    private void backPopUp(final int code, final int id) {
        // One dialog serves both leaving and deleting a layer; for code 1 the title and body are
        // replaced.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        if(code == 1){
            ((TextView)dialog.findViewById(R.id.titleDialogTxt)).setText("Deletion Alert.");
            ((TextView)dialog.findViewById(R.id.bodyDialogTxt)).setText("Do you sure to delete this Poetry Sticker?");
        }
        dialog.findViewById(R.id.unSaveYes).setOnClickListener(view -> {
            if(code == 0) {
                // When an interstitial is loaded, finishing waits until it is dismissed or fails to
                // show, and setAds runs first. Without an ad the screen finishes at once. A shown
                // ad is dropped, as it shows only once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(TShirtWorkActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            setAds();
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdDismissedFullScreenContent();
                        }
                    });
                    // Cleared right after show, since an interstitial is shown only once.
                    mInterstitialAd = null;
                } else {
                    finish();
                }
            }else if(code == 1){
                // A locked layer is not deleted, and the toast says so; otherwise the sticker's
                // own deleteSticker is called.
                Sticker sticker = (Sticker) addedStickers.get(id);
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
            // Closes the dialog for both codes; for code 0 with an ad, finishing waits for the ad
            // callback.
            dialog.cancel();
        });
        dialog.findViewById(R.id.unSaveNo).setOnClickListener(view -> {
            // Cancelling also shows the interstitial when one is loaded. The dialog stays open
            // until the ad is dismissed or fails to show.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(TShirtWorkActivity.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        setAds();
                        dialog.cancel();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        onAdDismissedFullScreenContent();
                    }
                });
                mInterstitialAd = null;
            } else {
                dialog.cancel();
            }

        });
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * After switching from one image sticker to another, moves the open panel's controls to the
     * new sticker's values. Only the first set flag in the chain is handled, as only one panel is
     * open at a time. The caller guarantees selectedSticker is a StickerImageView.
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
            // The same offset as the resize panel: a width of 400 on a 1080 px screen gives 400 -
            // 270 = 130.
            int progress = selectedSticker.getLayoutParams().width - (screenWidth / 4);

            if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                resizeSeek.setMax(((StickerImageView) selectedSticker).getMaxValue());
                resizeSeek.setProgress(progress);
            } else {
                int tempMax = (screenWidth - (screenWidth / 8)) - (screenWidth / 4);
                resizeSeek.setMax(tempMax);
                resizeSeek.setProgress(progress);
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
            if (poetryGradientType == 1) {
                gradientAngle.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
            } else if (poetryGradientType == 2) {
                gradientAngle.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            }
            openPoetryGradientType(((StickerImageView) selectedSticker).getGradientType(), false);
        }
    }

    /**
     * Text counterpart: refreshes the open text panel's controls from the newly selected text
     * sticker, whose type the caller has checked.
     */
    private void txtStickerValueExchange() {
        if (opacityTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarOpaCity)).setProgress(((StickerTextView) this.selectedSticker).getAlphaVal());
        } else if (resizeTxtPanelOpen) {
            SeekBar seekBar = findViewById(R.id.seekBarResize);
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
            findViewById(R.id.color_x_box).setBackgroundColor(((StickerTextView) this.selectedSticker).getGradientFirstColor());
            findViewById(R.id.color_y_box).setBackgroundColor(((StickerTextView) this.selectedSticker).getGradientSecondColor());
            SeekBar seekBarTxtRotation = findViewById(R.id.seekBarTxtRotation);
            if (this.txtGradientType == 1) {
                seekBarTxtRotation.setProgress(((StickerTextView) this.selectedSticker).getLinearGradientAngel());
            } else if (this.txtGradientType == 2) {
                seekBarTxtRotation.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientAngel());
            }
            openTextGradientType(((StickerTextView) this.selectedSticker).getGradientType(), false);
        }
    }

    /**
     * Every call goes to the passed T-shirt gradient object, not the current selection. Values 1,
     * 2 and 3 open the linear, radial and sweep controls; any other value changes nothing.
     */
    private void openTShirtGradientType(int gradientType, TShirtGradientClass gradient, boolean setGradient) {
        int initialHeight;
        int maxHeight;
        if (gradientType == 1) {
            int angle = gradient.getLinearGradientAngel();
            SeekBar mSeekAngle = findViewById(R.id.seekBarTShirtRotation);
            // The label rotationSeekBarTxt1 is shared by the T-shirt, text, poetry and background
            // panels.
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTShirtLinearColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(angle);
            // First use of linear: the range is the extent at the current angle step and the start
            // is half of it, so a width of 500 at step 0 gives 0 to 500 starting at 250.
            if (gradient.getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    maxHeight = gradient.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    maxHeight = gradient.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    maxHeight = gradient.getTxtTriangleLine();
                } else {
                    maxHeight = 0;
                }
                initialHeight = maxHeight / 2;
                gradient.setLinearGradientHeightInitial(initialHeight);
                mSeekHeight.setMax(maxHeight);
                mSeekHeight.setProgress(initialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getLinearGradientHeight());
                // Only the type buttons pass true; reopening the panel restores the controls
                // without redrawing.
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle = findViewById(R.id.seekBarTShirtRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTShirtRadialColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(gradient.getRadialGradientAngel());
            if (gradient.getRadialGradientHeight() == 0) {
                // The radial range is a twelfth of the height and the start half of that: a height
                // of 600 gives 0 to 50, starting at 25.
                int radialMaxHeight = gradient.getTxtHeight() / 12;
                int radialInitialHeight = radialMaxHeight / 2;
                gradient.setRadialHeightInitial(radialInitialHeight);
                mSeekHeight.setMax(radialMaxHeight);
                mSeekHeight.setProgress(radialInitialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getRadialGradientHeight());
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        } else if (gradientType == 3) {
            // Sweep has no angle, so the angle bar and its shared label are hidden.
            if (findViewById(R.id.seekBarTShirtRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarTShirtRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTShirtSweepColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            if (gradient.getSweepGradientHeight() == 0) {
                // The sweep range is the full height and the start a third of it: a height of 600
                // gives 0 to 600, starting at 200.
                int sweepMaxHeight = gradient.getTxtHeight();
                int sweepInitialHeight = sweepMaxHeight / 3;
                gradient.setSweepHeightInitial(sweepInitialHeight);
                mSeekHeight.setMax(sweepMaxHeight);
                mSeekHeight.setProgress(sweepInitialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getSweepGradientHeight());
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        }
    }

    /**
     * Same steps for the selected text sticker; every branch casts selectedSticker, so callers
     * make sure it is a StickerTextView first.
     */
    private void openTextGradientType(int gradientType, boolean setGradient) {
        int initialHeight;
        int maxHeight;
        if (gradientType == 1) {
            int angle = ((StickerTextView) this.selectedSticker).getLinearGradientAngel();
            SeekBar mSeekAngle = findViewById(R.id.seekBarTxtRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTxtLinearColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(angle);
            if (((StickerTextView) this.selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    maxHeight = ((StickerTextView) this.selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    maxHeight = ((StickerTextView) this.selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    maxHeight = ((StickerTextView) this.selectedSticker).getTxtTriangleLine();
                } else {
                    maxHeight = 0;
                }
                initialHeight = maxHeight / 2;
                ((StickerTextView) this.selectedSticker).setLinearGradientHeightInitial(initialHeight);
                mSeekHeight.setMax(maxHeight);
                mSeekHeight.setProgress(initialHeight);
            } else {
                mSeekHeight.setProgress(((StickerTextView) this.selectedSticker).getLinearGradientHeight());
                if (setGradient) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle = findViewById(R.id.seekBarTxtRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTxtRadialColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientAngel());
            if (((StickerTextView) this.selectedSticker).getRadialGradientHeight() == 0) {
                int radialMaxHeight = ((StickerTextView) this.selectedSticker).getTxtHeight() / 12;
                int radialInitialHeight = radialMaxHeight / 2;
                ((StickerTextView) this.selectedSticker).setRadialHeightInitial(radialInitialHeight);
                mSeekHeight.setMax(radialMaxHeight);
                mSeekHeight.setProgress(radialInitialHeight);
            } else {
                mSeekHeight.setProgress(((StickerTextView) this.selectedSticker).getRadialGradientHeight());
                if (setGradient) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarTxtRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarTxtRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarTxtSweepColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            if (((StickerTextView) this.selectedSticker).getSweepGradientHeight() == 0) {
                int sweepMaxHeight = ((StickerTextView) this.selectedSticker).getTxtHeight();
                int sweepInitialHeight = sweepMaxHeight / 3;
                ((StickerTextView) this.selectedSticker).setSweepHeightInitial(sweepInitialHeight);
                mSeekHeight.setMax(sweepMaxHeight);
                mSeekHeight.setProgress(sweepInitialHeight);
            } else {
                mSeekHeight.setProgress(((StickerTextView) this.selectedSticker).getSweepGradientHeight());
                if (setGradient) {
                    ((StickerTextView) this.selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same steps for the selected image sticker; every branch casts selectedSticker, so callers
     * make sure it is a StickerImageView first.
     */
    private void openPoetryGradientType(int gradientType, boolean setGradient) {
        int initialHeight;
        int maxHeight;
        if (gradientType == 1) {
            int angle = ((StickerImageView) this.selectedSticker).getLinearGradientAngel();
            SeekBar mSeekAngle = findViewById(R.id.seekBarPoetryRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarPoetryLinearColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(angle);
            if (((StickerImageView) this.selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    maxHeight = ((StickerImageView) this.selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    maxHeight = ((StickerImageView) this.selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    maxHeight = ((StickerImageView) this.selectedSticker).getTxtTriangleLine();
                } else {
                    maxHeight = 0;
                }
                initialHeight = maxHeight / 2;
                ((StickerImageView) this.selectedSticker).setLinearGradientHeightInitial(initialHeight);
                mSeekHeight.setMax(maxHeight);
                mSeekHeight.setProgress(initialHeight);
            } else {
                mSeekHeight.setProgress(((StickerImageView) this.selectedSticker).getLinearGradientHeight());
                if (setGradient) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle = findViewById(R.id.seekBarPoetryRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarPoetryRadialColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(((StickerImageView) this.selectedSticker).getRadialGradientAngel());
            if (((StickerImageView) this.selectedSticker).getRadialGradientHeight() == 0) {
                int radialMaxHeight = ((StickerImageView) this.selectedSticker).getTxtHeight() / 12;
                int radialInitialHeight = radialMaxHeight / 2;
                ((StickerImageView) this.selectedSticker).setRadialHeightInitial(radialInitialHeight);
                mSeekHeight.setMax(radialMaxHeight);
                mSeekHeight.setProgress(radialInitialHeight);
            } else {
                mSeekHeight.setProgress(((StickerImageView) this.selectedSticker).getRadialGradientHeight());
                if (setGradient) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarPoetryRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarPoetryRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarPoetrySweepColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            if (((StickerImageView) this.selectedSticker).getSweepGradientHeight() == 0) {
                int sweepMaxHeight = ((StickerImageView) this.selectedSticker).getTxtHeight();
                int sweepInitialHeight = sweepMaxHeight / 3;
                ((StickerImageView) this.selectedSticker).setSweepHeightInitial(sweepInitialHeight);
                mSeekHeight.setMax(sweepMaxHeight);
                mSeekHeight.setProgress(sweepInitialHeight);
            } else {
                mSeekHeight.setProgress(((StickerImageView) this.selectedSticker).getSweepGradientHeight());
                if (setGradient) {
                    ((StickerImageView) this.selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same steps for a background gradient passed in by the caller.
     */
    private void openBGGradientType(int gradientType, BGGradientClass gradient, boolean setGradient) {
        int initialHeight;
        int maxHeight;
        if (gradientType == 1) {
            int angle = gradient.getLinearGradientAngel();
            SeekBar mSeekAngle = findViewById(R.id.seekBarBgRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarBgLinearColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(angle);
            // For example, a canvas 1080 wide at step 0 gives 0 to 1080, starting at 540.
            if (gradient.getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    maxHeight = gradient.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    maxHeight = gradient.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    maxHeight = gradient.getTxtTriangleLine();
                } else {
                    maxHeight = 0;
                }
                initialHeight = maxHeight / 2;
                gradient.setLinearGradientHeightInitial(initialHeight);
                mSeekHeight.setMax(maxHeight);
                mSeekHeight.setProgress(initialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getLinearGradientHeight());
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar mSeekAngle = findViewById(R.id.seekBarBgRotation);
            if (mSeekAngle.getVisibility() == View.GONE) {
                mSeekAngle.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarBgRadialColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            mSeekAngle.setProgress(gradient.getRadialGradientAngel());
            if (gradient.getRadialGradientHeight() == 0) {
                // For example, a canvas 1800 high gives a radial range of 0 to 150, starting at
                // 75.
                int radialMaxHeight = gradient.getTxtHeight() / 12;
                int radialInitialHeight = radialMaxHeight / 2;
                gradient.setRadialHeightInitial(radialInitialHeight);
                mSeekHeight.setMax(radialMaxHeight);
                mSeekHeight.setProgress(radialInitialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getRadialGradientHeight());
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarBgRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar mSeekHeight = findViewById(R.id.seekBarBgSweepColorControl);
            if (mSeekHeight.getVisibility() == View.GONE) {
                mSeekHeight.setVisibility(View.VISIBLE);
            }
            if (gradient.getSweepGradientHeight() == 0) {
                // For example, a canvas 1800 high gives a sweep range of 0 to 1800, starting at
                // 600.
                int sweepMaxHeight = gradient.getTxtHeight();
                int sweepInitialHeight = sweepMaxHeight / 3;
                gradient.setSweepHeightInitial(sweepInitialHeight);
                mSeekHeight.setMax(sweepMaxHeight);
                mSeekHeight.setProgress(sweepInitialHeight);
            } else {
                mSeekHeight.setProgress(gradient.getSweepGradientHeight());
                if (setGradient) {
                    gradient.setGradient();
                }
            }
        }
    }

    /**
     * Shown when a text tool is used with no text sticker selected.
     */
    private void textEmptyMsgShow() {
        Toast.makeText(this, "No Text Found..", Toast.LENGTH_LONG).show();
    }

    /**
     * Image-tool counterpart of textEmptyMsgShow, shown briefly.
     */
    private void stickerEmptyMsgShow() {

        Toast.makeText(getApplicationContext(), "No Poetry Sticker Found.", Toast.LENGTH_SHORT).show();
    }


    /**
     * Loads another interstitial with no full-screen callback attached; backPopUp sets one right
     * after showing it. Called from onCreate and after an ad is dismissed in backPopUp, so a fresh
     * ad is requested for the next show.
     */
    public void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(TShirtWorkActivity.this, getResources().getString(R.string.admob_interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }
}
