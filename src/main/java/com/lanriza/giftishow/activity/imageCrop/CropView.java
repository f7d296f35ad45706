/*
 * Lets the user frame part of an image and saves that part as a scaled JPEG. The caller first
 * passes the image bounds to updateCropRect, which builds a full-width band centred vertically
 * with the same aspect ratio as mWidth:mHeight. It stores the band for onDraw to frame and shade,
 * and posts it to the handler. saveCroppedImage cuts that same band out of the ImageView's drawing
 * cache, so it needs updateCropRect to have set both cropRect and imageRect first.
 */
package com.lanriza.giftishow.activity.imageCrop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.goggles.Native;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;

import java.io.File;

public class CropView extends View{
    private Context mContext = null;
    private Handler mHandler = null;

    private Rect imageRect = null;
    private Rect cropRect = null;

    private Paint borderPaint = null;
    private Paint maskPaint = null;

    private Rect screenRect = null;

    private int mWidth, mHeight = 0;

    public CropView(Context context, Activity activity, Handler handler, int width, int height) {
        super(context);
        mContext = context;
        mHandler = handler;
        mWidth = width;
        mHeight = height;

        init(activity);
    }

    /**
     * Posts the rectangle with what = 200 to mHandler, where it arrives later on that handler's
     * thread. Message.obj carries the same Rect instance that cropRect holds, not a copy.
     */
    private void sendCropRect(Rect rect) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        if (mHandler != null) {
            Message message = new Message();
            message.what = 200;
            message.obj = rect;
            message.setTarget(mHandler);
            message.sendToTarget();
        }
    }

    private synchronized void init(Activity activity) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        // 보더 초기화
        borderPaint = new Paint();
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 음영 초기화
        maskPaint = new Paint();
        // ARGB colour with alpha 0x80 (128 of 255), so the shading is half-transparent black.
        maskPaint.setColor(0x80000000);
        maskPaint.setStrokeWidth(2);
        maskPaint.setStyle(Paint.Style.FILL);

        // 사이즈초기화
        screenRect = AppUtils.getScreenRect(activity);
    }

    public Rect getCropRect() {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        return cropRect;
    }

    public synchronized void saveCroppedImage(ImageView imageView) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        imageView.setDrawingCacheEnabled(true);

        // cropRect is in the same coordinates as imageRect, so subtracting imageRect.top makes the
        // y offset relative to the cached bitmap. The x offset is used as is, which is 0 for bands
        // built by updateCropRect. The band must lie inside the cache bitmap, or createBitmap
        // throws.
        Bitmap croppedBitmap = Bitmap.createBitmap(imageView.getDrawingCache()
                , cropRect.left
                , cropRect.top - imageRect.top
                , cropRect.right - cropRect.left
                , cropRect.bottom - cropRect.top);

        // 리사이징
        croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, mWidth, mHeight, true);

        imageView.setDrawingCacheEnabled(false);

        // The file lives under the app's private files directory; parent directories are created
        // only if the name contains a missing subdirectory.
        File imageFile = new File(mContext.getFilesDir(), Native.a("000074bde182122a51a5c44e5122ca8f4a13fc00"));

        if(!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }

        AppUtils.saveBitmap(croppedBitmap, imageFile, Bitmap.CompressFormat.JPEG, true);
    }

    public void updateCropRect(Rect rect) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        imageRect = rect;

        // 크롭에 필요한 비율 계산
        float rate = (float) rect.right / mWidth;
        int offsetHeight = (int)(rate * mHeight / 2);

        // 사진 상하 중간 기준으로 너비만 설정
        cropRect = new Rect(0, (imageRect.top + imageRect.bottom) / 2 - offsetHeight
                , imageRect.right, (imageRect.top + imageRect.bottom) / 2 + offsetHeight);

        sendCropRect(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

        super.onDraw(canvas);

        // Until updateCropRect has run, nothing is drawn over the image. Afterwards, the strips
        // above and below the band span the full screen width and are shaded, while the band
        // itself only gets a yellow outline.
        if (cropRect != null) {
            Rect top = new Rect(0, 0, screenRect.right, cropRect.top);
            Rect bottom = new Rect(0, cropRect.bottom, screenRect.right, screenRect.bottom);

            // 음영 먼저 그림
            canvas.drawRect(top, maskPaint);
            // 크롭 영역 그림
            canvas.drawRect(cropRect, borderPaint);
            // 음영 그림
            canvas.drawRect(bottom, maskPaint);
        }
    }
}
