/*
 * Shows one native ad in a window-level overlay on MainActivity.activity, using the heytap ad SDK
 * for ad data and Universal Image Loader and AQuery to fill the layout. Init builds the overlay
 * and the ad loader once; after that, openAd and destroyAd are the entry points, and each posts
 * its work to the UI thread. All state sits in static fields shared by these calls: onAdSuccess
 * stores the first returned ad in mINativeAdData, and showAd reads it to fill in text, images,
 * click targets and, for video creatives, the media view. Both the overlay's visibility and the
 * banner reopening on close depend on bShow.
 */
package com.zenbevio.www;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class Native320X210Activity extends Activity {
    private static String TAG = "test Native320X210Activity";
    private static NativeAdvanceAd mNativeAd;
    private static AQuery mAQuery;
    /**
     * Holds the first ad from the last successful load. It is null until onAdSuccess receives a
     * non-empty list.
     */
    private static INativeAdvanceData mINativeAdData;
    private static View view;
    private static RelativeLayout nativeAdContainer;
    /**
     * Decides both whether showNative makes the overlay visible and whether hideNative reopens the
     * banner.
     */
    private static boolean bShow = false;
    /**
     * Set by openAd and applied as the window gravity in showNative, so its value is read as
     * Gravity bits, not as a coordinate.
     */
    private static int nY;
    private static ViewManager mWindowManager;


    /**
     * Must run once before openAd. initView comes first because initData ends in loadAd, which
     * touches nativeAdContainer.
     */
    public static void Init(){
        initView();
        initData();
    }
    
   
    private static void initView() {
        view =
                View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_320_210, null);
        nativeAdContainer =  view.findViewById(R.id.native_advance_text_img_320_210);
        mWindowManager=(WindowManager)MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mWindowLayoutParams=new WindowManager.LayoutParams();
        // The container is attached here with default window parameters. It gets its real size,
        // gravity and flags only when showNative calls updateViewLayout.
        mWindowManager.addView(nativeAdContainer,mWindowLayoutParams);
    }

    private static void initData() {
        ImageLoaderConfiguration configuration=ImageLoaderConfiguration.createDefault(MainActivity.activity);
        // The singleton must be initialised before showImage calls displayImage on it.
        ImageLoader.getInstance().init(configuration);
        mAQuery = new AQuery(MainActivity.activity);

        mNativeAd = new NativeAdvanceAd(MainActivity.activity, PayConstants.nativeId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // A null or empty list leaves the previously stored ad unchanged.
                if (list != null && list.size() > 0) {
                    if(PayConstants.isTest){
                        Log.d(TAG, "onAdSuccess"+mINativeAdData);
                    }
                    mINativeAdData = list.get(0);
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                if(PayConstants.isTest){
                    Log.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                }
            }

        });
        loadAd();
    }

    private static void loadAd(){
        // The overlay is hidden each time a load is requested, before showAd decides whether to
        // show it again.
        nativeAdContainer.setVisibility(View.GONE);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public static void openAd(int y) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nY = y;
                // mINativeAdData is replaced only inside onAdSuccess, so showAd works with
                // whatever ad that callback last stored. On the first call this may still be null,
                // and then nothing is shown.
                loadAd();
                showAd();
            }
        });
    }

    private static void showAd() {
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            if(PayConstants.isTest){
                Log.d(TAG, "SHOW" + mINativeAdData.getCreativeType());
            }
            showNative();
            // Image creatives show img_iv and hide the media view. The video branch below reverses
            // this when the creative type is 13.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }

            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }

            // Null fields become an empty string, so text left over from an earlier ad is cleared.
            mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

            // The close button only hides the overlay through hideNative; it does not destroy the
            // ad object.
            mAQuery.id(view.findViewById(R.id.close_iv2)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClose");
                    hideNative();
                }
            });
            mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    Log.d(TAG, "onClick");
                }

                @Override
                public void onShow() {
                    if(PayConstants.isTest){
                        Log.d(TAG, "onShow");
                    }
                }
                @Override
                public void onError(int code, String msg) {
                    if(PayConstants.isTest){
                        Log.d(TAG, "onError:code=" + code + ", msg:" + msg);
                    }
                }
            });

            NativeAdvanceContainer container =  view.findViewById(R.id.native_ad_container);
            // These views, together with the container, are handed to bindToView as the ad's
            // clickable areas.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view.findViewById(R.id.click_bn));
            clickViews.add(view.findViewById(R.id.img_iv));
            clickViews.add(view.findViewById(R.id.logo_iv));
            clickViews.add(view.findViewById(R.id.video_container));
            clickViews.add(view.findViewById(R.id.native_ad));

            mINativeAdData.bindToView(MainActivity.activity, container, clickViews);


            MediaView mediaView = view.findViewById(R.id.video_container);
            // creative type 13 is a video ad
            if (mINativeAdData.getCreativeType() == 13) {
                // Both visibilities are set again here because the image branch above may already
                // have made img_iv visible.
                view.findViewById(R.id.img_iv).setVisibility(View.GONE);
                view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
                mINativeAdData.bindMediaView(MainActivity.activity, mediaView, new INativeAdvanceMediaListener() {
                    @Override
                    public void onVideoPlayStart() {
                        if(PayConstants.isTest){
                            Log.d(TAG, "onVideoPlayStartReport");
                        }
                    }
                    @Override
                    public void onVideoPlayComplete() {
                        if(PayConstants.isTest){
                            Log.d(TAG, "onVideoPlayComplete");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, String msg) {
                        if(PayConstants.isTest){
                            Log.d(TAG, "onVideoPlayError :code = " + code + ",msg = " + msg);
                        }
                    }
                });
            }
        }
    }

    private static void showImage(String url, ImageView imageView){
        ImageLoader.getInstance().displayImage(url,imageView);
    }

    public static void destroyAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNative();
            }
        });
    }

    private static void showNative() {
        // Visibility follows bShow, so with bShow false the layout is updated but the overlay
        // stays hidden.
        nativeAdContainer.setVisibility(bShow?View.VISIBLE:View.GONE);
        WindowManager.LayoutParams params =  new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = nY;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the activity underneath while the
        // overlay is attached.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.updateViewLayout(nativeAdContainer,params);

    }

    /**
     * Hides the overlay and, when bShow is set, asks MainActivity to open its banner in its place.
     */
    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
        if(bShow){
            MainActivity.activity.openBanner();
        }
    }

    private static void destroyNativeAd(){
        if(mNativeAd!=null)mNativeAd.destroyAd();
    }

}
