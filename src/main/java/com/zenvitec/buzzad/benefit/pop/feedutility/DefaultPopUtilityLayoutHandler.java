/*
 * Builds a row of three tappable utility icons for camera, browser and gallery, each of which
 * starts an external activity from the stored context. onCreateView inflates a container layout,
 * then inflates the same item layout three times. For each item it sets a tag, wires the click
 * listener and icon through one of the init methods, and adds the item in that order. Every click
 * handler adds FLAG_ACTIVITY_NEW_TASK and catches ActivityNotFoundException, which it logs before
 * showing a short toast instead of crashing.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.lib.BuzzLog;
import com.goggles.Native;

public class DefaultPopUtilityLayoutHandler extends PopUtilityLayoutHandler {
    protected static final String DEFAULT_TAG_PREFIX = Native.a("00002e0ff84391de32d1aabb2d293c2efa2267336f098fbae389bc2abec6faaedc0562e9");
    private static final String TAG = Native.a("00002e0b62c0fa27efea624f616f89e55a5b8fdd16fa02ea9e21a328b299c90fc284bbf1");
    /**
     * Layout resource inflated once per item; each inflation yields a new ImageView.
     */
    private static final int DEFAULT_IMAGE_VIEW_ID = R.layout.bz_view_pop_utility_item;
    /**
     * Used for inflation, color lookup, toasts and startActivity. Its type is a plain Context
     * rather than an Activity, so every intent below gets FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public DefaultPopUtilityLayoutHandler(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Wires a tap that opens a fixed parsed URI with an intent action, then sets the system search
     * icon tinted with the overlay color.
     */
    private void initBrowserUtility(ImageView browserUtilityImageView) {
        browserUtilityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Native.a("00002e0adfa6731acb2a51068995d8782a74dce2"));
                Intent browserIntent = new Intent(Native.a("00002ac9de0ba66641183e17866063b96cda652088b4fd7d781c95c9236bfaddd250e650"), webpage);
                // Starting an activity from a non-Activity context requires a new task; without
                // this flag Android throws instead of launching.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no installed app handles the intent, the tap logs the error and shows a short
                // toast rather than crashing.
                try {
                    context.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, Native.a("00002e0cb78218a011cd49224e4c4e451e32a10eca0aac6d4c835a39281efe9aea87cef7"), e);
                    Toast.makeText(context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        browserUtilityImageView.setImageResource(android.R.drawable.ic_menu_search);
        // All three icons use this same tint color, so they match regardless of each system
        // drawable's own color.
        ImageViewCompat.setImageTintList(browserUtilityImageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    /**
     * Same pattern as the browser item, but this intent carries only an action string, with no
     * data URI.
     */
    private void initCameraUtility(ImageView cameraUtilityImageView) {
        cameraUtilityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Native.a("00002e099091e774135add22c9b15f569f0b4e4ba1178162cff911b51658f6b003fd1070e949b3ef4ddb6b67208cdbb538a27316"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, "No activity found to handle camera intent", e);
                    Toast.makeText(context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        cameraUtilityImageView.setImageResource(android.R.drawable.ic_menu_camera);
        ImageViewCompat.setImageTintList(cameraUtilityImageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    private void initGalleryUtility(ImageView galleryUtilityImageView) {
        galleryUtilityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with setAction and setType instead of a data URI. The action string is
                // identical to the one the browser intent uses, and setType sets the MIME type
                // that a handling app must accept.
                Intent intent = new Intent();
                intent.setAction(Native.a("00002ac9de0ba66641183e17866063b96cda652088b4fd7d781c95c9236bfaddd250e650"));
                intent.setType(Native.a("00002e0d86f9431fef228855ba70ec525cbdc0ef"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BuzzLog.e(TAG, Native.a("00002e0e0bf34ab729d940efabb015560dd356bd5904583916a8fa7792eee53c8212f936"), e);
                    Toast.makeText(context, context.getString(R.string.bz_launcher_error_browser), Toast.LENGTH_SHORT).show();
                }
            }
        });
        galleryUtilityImageView.setImageResource(android.R.drawable.ic_menu_gallery);
        ImageViewCompat.setImageTintList(galleryUtilityImageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bz_background_overlay_drastic)));
    }

    /**
     * Returns the filled container without attaching it. Because attachToRoot is false, parentView
     * only supplies layout params, so the caller must add the result itself.
     */
    @Override
    public View onCreateView(ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);

        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.bz_view_utility_layout, parentView, false);

        // Each item is inflated against linearLayout to get its layout params, then added
        // explicitly; the children end up in the order camera, browser, gallery.
        ImageView cameraUtilityImageView = (ImageView) inflater.inflate(DEFAULT_IMAGE_VIEW_ID, linearLayout, false);
        // Each item gets a distinct tag string before it is added to the container.
        cameraUtilityImageView.setTag(Native.a("00002e10f84391de32d1aabb2d293c2efa2267336b895aa1f732fa4d9d8e5ddd2b5a98ed"));
        initCameraUtility(cameraUtilityImageView);
        linearLayout.addView(cameraUtilityImageView);

        ImageView browserUtilityImageView = (ImageView) inflater.inflate(DEFAULT_IMAGE_VIEW_ID, linearLayout, false);
        browserUtilityImageView.setTag(Native.a("00002e11f84391de32d1aabb2d293c2efa2267331d53a5f5b2f080ec97c7dab4a04589cb"));
        initBrowserUtility(browserUtilityImageView);
        linearLayout.addView(browserUtilityImageView);

        ImageView galleryUtilityImageView = (ImageView) inflater.inflate(DEFAULT_IMAGE_VIEW_ID, linearLayout, false);
        galleryUtilityImageView.setTag(Native.a("00002e12f84391de32d1aabb2d293c2efa22673395e837ea68d6f7a671246a5248aad14e"));
        initGalleryUtility(galleryUtilityImageView);
        linearLayout.addView(galleryUtilityImageView);

        return linearLayout;
    }
}
