// Stand-in for the ad SDK, which no registry serves: only the members that the app calls.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

/** One native ad as the ad service delivers it. */
public class NativeAdvanceData implements INativeAdvanceData {
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final List<INativeAdFile> imgFiles;
    private final INativeAdFile logoFile;
    private final int creativeType;
    private final boolean valid;
    private INativeAdvanceInteractListener interactListener;

    public NativeAdvanceData(String title, String desc, String clickBnText, List<INativeAdFile> imgFiles,
                             INativeAdFile logoFile, int creativeType, boolean valid) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.imgFiles = imgFiles;
        this.logoFile = logoFile;
        this.creativeType = creativeType;
        this.valid = valid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public boolean isAdValid() {
        return valid;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        interactListener = listener;
    }

    /** Taps on the click views become ad clicks; the ad counts as shown once bound. */
    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactListener != null) {
                        interactListener.onClick();
                    }
                }
            });
        }
        if (interactListener != null) {
            interactListener.onShow();
        }
    }

    /** Puts the player, a plain placeholder here, into the media view and starts it. */
    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        View player = new View(context);
        player.setBackgroundColor(Color.DKGRAY);
        mediaView.removeAllViews();
        mediaView.addView(player);
        listener.onVideoPlayStart();
    }
}
