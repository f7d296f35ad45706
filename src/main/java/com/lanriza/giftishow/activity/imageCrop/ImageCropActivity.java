/*
 * Lets the user pick an image from the gallery or take one with the camera, shows it under a
 * CropView overlay, and lets them pan, pinch-zoom and rotate it before uploading. onCreate reads
 * the crop size and paths from the Intent, builds the views through init and launches the picker.
 * onActivityResult loads the returned image into the shared bitmap field, and onWindowFocusChanged
 * sizes the crop rectangle to the image view and redisplays the image. Touches on the root layout
 * change mMatrix, which constrainMatrix clamps and copies into displayMatrix before the ImageView
 * uses it. OK calls CropView.saveCroppedImage, uploads a file from the app's files directory
 * through ApiClient2, and on success returns resultPath as the activity result.
 */
package com.lanriza.giftishow.activity.imageCrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.apk_shield.skdb;
import com.goggles.ApkApp;
import com.goggles.Native;
import com.lanriza.giftishow.R;
import com.lanriza.giftishow.data.api.ApiClient2;
import com.lanriza.giftishow.data.api.ResultListener;
import com.lanriza.giftishow.data.model.EmptyJsonModel;
import com.lanriza.giftishow.data.model.TitlePairModel;
import com.lanriza.giftishow.util.AppUtils;
import com.lanriza.giftishow.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acts as its own click listener for the three buttons and its own touch listener for the root
 * layout, so all UI events come back to this one instance.
 */
public class ImageCropActivity extends Activity implements View.OnClickListener, View.OnTouchListener
{
	private final String UNUSED_TEXT = Native.a("0000742bc083985763036b4ad30d6a00dea19fb4");

	// Intent parameters
	public static final String EXTRA_UNUSED_A = Native.a("00005f8aafc0100efd784a43db6ce2ac15cdaac6");
	public static final String EXTRA_UNUSED_B = Native.a("000074a7ab93fc45be192cb500ee6621a8e15c4d");
	/**
	 * Int extra that picks the image source: SOURCE_GALLERY, which is also the default when the
	 * extra is absent, opens the gallery, and any other value opens the camera.
	 */
	public static final String EXTRA_SOURCE = Native.a("000074a5b3a668d4eac6ce7425dd55d249ef6874005bd35deb2090d749b21f5d29d0eafa");
	/**
	 * Crop area size handed to CropView; both width and height default to 300 when the extras are
	 * absent.
	 */
	public static final String EXTRA_WIDTH = Native.a("000074a916ad5294f755a6440c2f4a4bd48c3c27");
	public static final String EXTRA_HEIGHT = Native.a("000074a4ccbfc8a0d083b1d61a1238338b9b2841");
	/**
	 * Read into imagePath, which is only logged and passed as an argument to the upload request.
	 */
	public static final String EXTRA_IMAGE_PATH = Native.a("000074a6f370353f47fda525f1a53d3c265ccf225e18d38e2e02906092fdcab4cae290c8");
	public static final String EXTRA_OUTPUT_PATH = Native.a("000074a85a03edbf182809b7a1c9a5658787b8ab");
	public static final String EXTRA_TARGET_PATH = Native.a("000074a3e2af2a8fde2222c0397d643d0e75ca6b5be42d3b245eb066b3535966f37c1d3e");
	/**
	 * Used both to read resultPath from the starting Intent and as the key under which resultPath
	 * is returned in the result Intent.
	 */
	public static final String EXTRA_RESULT_PATH = Native.a("000074a290f58dd303ba09ff378e2184197f2580");
	/**
	 * Only the initial value of imagePath; onCreate replaces it with the Intent extra, which is
	 * null when that extra is missing.
	 */
	public static final String DEFAULT_IMAGE_PATH = Native.a("00005f8b4bcb18af031c2fee36e3990fd5aabf4e");

	/**
	 * Values for EXTRA_SOURCE only; the request codes passed to startActivityForResult are the
	 * separate REQUEST_* constants.
	 */
	public static final int SOURCE_GALLERY = 1000;	        // load from gallery (= photolibrary)
	public static final int SOURCE_CAMERA = 1001; 								// load from camera
	/**
	 * Message code that mHandler handles by taking msg.obj as the new crop rectangle; the handler
	 * is passed into CropView in init.
	 */
	public static final int MSG_SET_CROP_RECT = 200;

	/**
	 * Touch modes: DRAG after the first finger goes down, ZOOM after a second finger goes down
	 * more than 10 px away, NONE after a drag ends.
	 */
	private static final int NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_ZOOM = 2;

	private final int REQUEST_GALLERY = 400;                             // open gallery
	private final int REQUEST_CAMERA = 401;                              // start camera

	private Context mContext = null;
	private Activity mActivity = null;

	/**
	 * Starts as cropView.getCropRect() in init and is replaced by each MSG_SET_CROP_RECT message;
	 * constrainMatrix reads its top and height.
	 */
	private Rect cropRect = null;
	private CropView cropView = null;
	private RelativeLayout rootLayout = null;
	private ImageView imageView = null;
	private Button backButton;
	private Button rotateButton;
	private Button okButton;

	/**
	 * The image currently shown; both loadBitmap overloads recycle the previous one before
	 * loading, and onDestroy recycles it when the activity is finishing.
	 */
	private Bitmap bitmap = null;

	private String imagePath = DEFAULT_IMAGE_PATH;
	/**
	 * Exactly one of imageUri and imageFilePath describes the loaded source: each loadBitmap
	 * overload sets its own field and clears the other, and rotateImage reloads from whichever is
	 * set.
	 */
	private Uri imageUri = null;
	private String imageFilePath = null;
	/**
	 * Total rotation applied to the freshly reloaded original on each rotate; onActivityResult
	 * sets its starting value from the loaded file.
	 */
	private int rotationDegrees = 0;
	private Drawable mDrawable;

	// whole image transforms
	private Matrix mMatrix = null;
	/**
	 * Snapshot of mMatrix at the start of a gesture; every MOVE restarts from it, so the offset
	 * and scale are measured from the gesture start and do not compound per event.
	 */
	private Matrix savedMatrix = null;
	/**
	 * Last matrix accepted by constrainMatrix; onTouch shows it, and constrainMatrix falls back to
	 * it when the zoom limit is exceeded.
	 */
	private Matrix displayMatrix = null;
	private PointF mStart = new PointF();
	private PointF mMid = new PointF();
	/**
	 * Finger spacing when the second finger went down, used as the divisor for the zoom scale.
	 */
	private float oldDistance = 1f;
	private int mMode = NONE;
	private int mWidth = 0;
	private int mHeight = 0;

	/**
	 * onCreate overwrites outputPath, targetPath and resultPath from the intent (null when
	 * absent). tempFilePath keeps this initial value until startCamera sets it.
	 */
	private String outputPath = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
	public String targetPath = outputPath;
	private String resultPath = targetPath;
	/**
	 * Path the camera writes to, set by startCamera and loaded in the REQUEST_CAMERA branch of
	 * onActivityResult.
	 */
	private String tempFilePath = outputPath;

	/**
	 * Output Uri handed to the camera: a FileProvider content Uri on API 24 and later, a file Uri
	 * before that.
	 */
	Uri tempUri = null;

	/**
	 * Reads the extras before init because init passes mWidth and mHeight to the CropView it
	 * creates; the picker is launched last, so the views exist when its result arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_crop);

		mContext = this;
		mActivity = this;

		// get crop area
		mWidth = getIntent().getIntExtra(EXTRA_WIDTH, 300);               // target crop area width
		mHeight = getIntent().getIntExtra(EXTRA_HEIGHT, 300);              // target crop area height

		// get intent parameters
		imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
		// Each path field becomes null when its extra is missing, overwriting the field's initial
		// value.
		outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
		targetPath = getIntent().getStringExtra(EXTRA_TARGET_PATH);
		resultPath = getIntent().getStringExtra(EXTRA_RESULT_PATH);

		init();

		// start to retrieve image
		int request = getIntent().getIntExtra(EXTRA_SOURCE, SOURCE_GALLERY);
		if (request == SOURCE_GALLERY) {
			startGallery(REQUEST_GALLERY); // source is gallery(=photo library)
		} else {
			startCamera(REQUEST_CAMERA); // source is camera
		}
	}

	/**
	 * Reports RESULT_CANCELED before the default handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}


	/**
	 * Also called directly with true from the gallery branch of onActivityResult. On focus it
	 * passes the image view's bounds, relative to its parent, to cropView.updateCropRect and then
	 * redisplays and centers the bitmap; view bounds are only known after layout, which is why
	 * this is done here and not in onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		super.onWindowFocusChanged(hasFocus);

		// init() runs here only if the views have not been set up yet, so the crop view and
		// matrices are not recreated on later focus changes.
		if (rootLayout == null)
			init();
		if (hasFocus) {
			if ((cropView != null) && (imageView != null)) {
				int top = imageView.getTop();
				int bottom = imageView.getBottom();
				int left = imageView.getLeft();
				int right = imageView.getRight();
				Rect rect = new Rect(left, top, right, bottom);
				cropView.updateCropRect(rect);
				restoreBitmap();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		skdb.dela();
	}

	/**
	 * Only when finishing, the bitmap is detached from the ImageView before it is recycled, so the
	 * view never keeps a recycled bitmap; a destroy that is not a finish leaves the bitmap alone.
	 */
	@Override
	protected void onDestroy() {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		super.onDestroy();

		if (this.isFinishing() && bitmap != null) {
			imageView.setImageBitmap(null);
			imageView.setImageDrawable(null);
			mDrawable = null;

			bitmap.recycle();
			bitmap = null;
			System.gc();
		}
	}

	@Override
	public void onClick(View v) {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		switch (v.getId()) {
			case R.id.imv_back:
				this.setResult(Activity.RESULT_CANCELED);
				finish();
				break;

			case R.id.imv_rotation:
				rotateImage();
				break;

			case R.id.imv_ok:
				// Disabled first so repeated taps send no second upload; only onNetworkingError
				// enables it again, and on success it stays disabled while the activity finishes.
				okButton.setEnabled(false);
				if (cropView != null)
					cropView.saveCroppedImage(imageView);

				Logger.d(Native.a("000074bb686331d5985c0be07d366a4f05a70f7b") + imagePath);
				Logger.d(Native.a("000074bc5521fb216f9a90dd0992c2011cb3c80f") + outputPath);

				// making request to API
				String tempUrl = mContext.getFilesDir() + Native.a("000074b104de113d81315df1c74331f1b01c82bb90bccac7662cdc0f86b5cb8515585df6");
				File file = new File(tempUrl);
				// The upload is sent only when this file exists; otherwise nothing else happens
				// and the OK button stays disabled.
				if (file.exists()) {
					ApiClient2 api = ApiClient2.getInstance(Native.a("000073f673a5206ddeb9e0550e00c21cd0d931c451556d201b2819805249b53e7e82876e") + AppUtils.getAppVersionName(mContext));
					api.uploadDecoImage(new ResultListener<EmptyJsonModel>() {

						@Override
						public void onNetworkingError(TitlePairModel titlePair) {
							Logger.i(Native.a("000074a0cd140ddf02343b5529f3e9f98e95c3149dfe2c7a08cd6f9d7da8e3e4cd943334"));
							okButton.setEnabled(true);
							// Shows the server-supplied title when there is one, or the generic
							// image_crop_failure text.
							if (titlePair != null) {
								Toast.makeText(mContext, titlePair.getTitle(), Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(mContext, getString(R.string.image_crop_failure), Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onNetworkingSuccess(TitlePairModel titlePair, EmptyJsonModel emptyModel) {
							okButton.setEnabled(false);
							Logger.i(Native.a("000074a1cd140ddf02343b5529f3e9f98e95c314e50f13be292f6c8f76beead1be0b1cfd") + titlePair.getSubtitle());
							Toast.makeText(mContext, titlePair.getTitle(), Toast.LENGTH_LONG).show();

							Intent intent = new Intent();
							// This local copy shadows nothing else but the field read from the
							// starting Intent, so it may be null, in which case the result Intent
							// carries a null extra.
							String resultPath = ImageCropActivity.this.resultPath;
							intent.putExtra(EXTRA_RESULT_PATH, resultPath);
							setResult(Activity.RESULT_OK, intent);

							finish();
						}
					}, imagePath, outputPath, file);
				}
				break;
		}
	}

	/**
	 * touch listener event
	 *
	 * @return always true
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Updates mMatrix from the gesture, then constrainMatrix clamps it and stores the accepted
		// matrix in displayMatrix, which is what the view shows. If constrainMatrix returns early,
		// for example when there is no drawable, the previous displayMatrix is shown again.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));

		// ACTION_MASK strips the pointer index bits, so a POINTER_DOWN from any extra finger
		// matches the case below.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(mMatrix);
				mStart.set(event.getX(), event.getY());
				mMode = MODE_DRAG;
				break;

			// Only a drag is ended here; ZOOM stays set until the next ACTION_DOWN, and once a
			// finger has lifted getFingerSpacing returns 0, so the newDistance > 10 check skips
			// further scaling.
			case MotionEvent.ACTION_UP:
				if (mMode == MODE_DRAG)
					mMode = NONE;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = getFingerSpacing(event);
				// Zoom starts only when the fingers are more than 10 px apart; closer fingers
				// leave the mode and the saved state unchanged.
				if (oldDistance > 10) {
					savedMatrix.set(mMatrix);
					midPoint(mMid, event);
					mMode = MODE_ZOOM;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (mMode == MODE_DRAG)
				{
					mMatrix.set(savedMatrix);
					mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
				}
				else if (mMode == MODE_ZOOM)
				{
					float newDistance = getFingerSpacing(event);
					if (newDistance > 10)
					{
						mMatrix.set(savedMatrix);
						// Example: fingers 200 px apart at POINTER_DOWN and 300 px apart now give
						// a scale of 1.5 about the midpoint, applied on top of the saved matrix.
						float scale = newDistance / oldDistance;
						mMatrix.postScale(scale, scale, mMid.x, mMid.y);
					}
				}
				break;
		}

		// limit zoom, pan and scale
		constrainMatrix(mMatrix);

		// update matrix
		imageView.setImageMatrix(displayMatrix);

		return true;
	}

	/**
	 * Any result other than RESULT_OK, for example the user leaving the picker or camera, cancels
	 * and finishes this activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		super.onActivityResult(requestCode, resultCode, data);
		Logger.d(Native.a("000074b819d49859fb778b849e65c3e5e670561e") + requestCode);
		Logger.d(Native.a("000074b9da077e0c8f400d4b5f3c96d262db7f99") + resultCode);

		if (resultCode != RESULT_OK) {
			this.setResult(Activity.RESULT_CANCELED);
			finish();
			finish();
			return;
		}

		switch (requestCode) {
			case REQUEST_GALLERY:

				// The gallery Uri is copied into a file by getRealPathFromUri, and that file is
				// loaded; each of the three calls below copies the content again into the same
				// output file.
				loadBitmap(getRealPathFromUri(mContext, data.getData()));

				rotationDegrees = AppUtils.getRotationFromPath(getRealPathFromUri(mContext, data.getData()));
				String tempPath = getRealPathFromUri(mContext, data.getData());
				Logger.d(Native.a("00005f94d97799431bc9c61694024e421d5e6b05"), tempPath);
				// Called directly so the crop rectangle is sized and the new bitmap is centered
				// right away.
				onWindowFocusChanged(true);
				break;

			case REQUEST_CAMERA:
				Logger.d(Native.a("000074ba33c3bffb8ab880d70a9ae5cb97dcba2fe119d3a02218f2f9c86fa32ab569e0d3"));

				// This branch does not call onWindowFocusChanged; the image is shown when the
				// focus change for this window fires.
				loadBitmap(tempFilePath);
				rotationDegrees = AppUtils.getRotationFromPath(tempFilePath);
				break;
		}
	}
	// ==============================================================



	/**
	 * init values
	 */
	private void init() {
		// Called from onCreate and, if rootLayout is still null, from onWindowFocusChanged.
		// Creates the CropView with mHandler so it can post MSG_SET_CROP_RECT, and creates the
		// three matrices that onTouch and constrainMatrix need to be non-null.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		rootLayout = (RelativeLayout) findViewById(R.id.rl_content);
		rootLayout.setOnTouchListener(this);
		imageView = (ImageView)this.findViewById(R.id.imv_image);
		backButton = (Button)this.findViewById(R.id.imv_back);
		rotateButton = (Button)this.findViewById(R.id.imv_rotation);
		okButton = (Button)this.findViewById(R.id.imv_ok);
		okButton.setEnabled(true);

		// create crop view
		cropView = new CropView(mContext, mActivity, mHandler, mWidth, mHeight);
		rootLayout.addView(cropView);
		backButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		mMatrix = new Matrix();
		savedMatrix = new Matrix();
		displayMatrix = new Matrix();
		cropRect = cropView.getCropRect();
	}

	/**
	 * set values for crop rectangle
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		// The Handler is built during field setup on the main thread, so it uses that thread's
		// looper. Returning false lets the Handler's own handleMessage run as well; other message
		// codes are ignored.
		@Override
		public boolean handleMessage(Message msg) {
			Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
			switch (msg.what) {

				case MSG_SET_CROP_RECT:
					cropRect = (Rect) msg.obj;
					break;
			}
			return false;
		}
	});

	/**
	 * center the image in the image view
	 */
	private void centerImage() {
		// Keeps the current scale and rewrites only the translation so the scaled image is
		// centered in the view. Example: a view of 1080x1500 and an 800x600 image at scale 1 give
		// a translation of (140, 450). Does nothing when mDrawable is null.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		float[] values = new float[9];
		mMatrix.getValues(values);

		int imageDisplayedWidth = imageView.getWidth();
		int imageDisplayedHeight = imageView.getHeight();

		if (mDrawable == null) return;

		int bitmapWidth = mDrawable.getIntrinsicWidth();
		int bitmapHeight = mDrawable.getIntrinsicHeight();

		float scaleHor = values[Matrix.MSCALE_X];
		float scaleVer = values[Matrix.MSCALE_Y];

		int offsetWidth = 0;
		int offsetHeight = 0;

		offsetWidth = (int) (bitmapWidth * scaleHor);
		offsetHeight = (int) (bitmapHeight * scaleVer);
		values[Matrix.MTRANS_X] = 0;
		values[Matrix.MTRANS_Y] = 0;
		values[Matrix.MTRANS_X] = imageDisplayedWidth / 2f - offsetWidth / 2f;
		values[Matrix.MTRANS_Y] = imageDisplayedHeight / 2f - offsetHeight / 2f;
		mMatrix.setValues(values);

		imageView.setImageMatrix(mMatrix);
	}

	/**
	 * make sure image always fills crop area
	 */
	private void constrainMatrix(Matrix matrix) {
		// Clamps the scale and translation of the given matrix and copies the result into
		// displayMatrix. If there is no drawable, or an exception such as a null cropRect occurs
		// before setValues, neither the matrix nor displayMatrix changes.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		try {
			float[] values = new float[9];
			matrix.getValues(values);

			float[] displayMatrixValues = new float[9];
			displayMatrix.getValues(displayMatrixValues);

			int cropHeight = cropRect.bottom - cropRect.top;
			int cropTop = cropRect.top;
			int imageDisplayedWidth = imageView.getWidth();
			int imageDisplayedHeight = imageView.getHeight();

			Drawable image = imageView.getDrawable();
			if (image == null) return;

			int imageFullWidth = image.getIntrinsicWidth();
			int imageFullHeight = image.getIntrinsicHeight();

			float scaleHor = values[Matrix.MSCALE_X];
			float scaleVer = values[Matrix.MSCALE_Y];

			// Sizes use the scale as it was before this pass; they are computed again below after
			// any scale change.
			int actualWidth = (int) (imageFullWidth * scaleHor);
			int actualHeight = (int) (imageFullHeight * scaleVer);

			float mCurrentX = values[Matrix.MTRANS_X];
			// Keeps the image's right edge from moving left of the view's right edge. Example:
			// view width 1080 and scaled width 1500 give a minimum X of -420, so -500 becomes
			// -420.
			if (mCurrentX < (imageDisplayedWidth - actualWidth))
				values[Matrix.MTRANS_X] = imageDisplayedWidth - actualWidth;

			float mCurrentY = values[Matrix.MTRANS_Y];
			// Lower bound for Y also subtracts the crop top. Example: view height 1600, scaled
			// height 2000 and cropTop 200 give a minimum Y of -600.
			if (mCurrentY < (imageDisplayedHeight - actualHeight - cropTop))
				values[Matrix.MTRANS_Y] = (imageDisplayedHeight - actualHeight) - cropTop;

			// Upper bounds: the left edge may not move right of 0 and the top edge may not move
			// below cropTop.
			if (values[Matrix.MTRANS_X] > 0) values[Matrix.MTRANS_X] = 0;
			if (values[Matrix.MTRANS_Y] > cropTop) values[Matrix.MTRANS_Y] = cropTop;

			// A scale above 2 on either axis is not clamped to 2; scale and translation revert to
			// the last accepted displayMatrix. Example: 1.8 was accepted and the pinch reaches
			// 2.2, so the 1.8 values come back.
			if ((values[Matrix.MSCALE_X] > 2) || (values[Matrix.MSCALE_Y] > 2)) {
				values[Matrix.MSCALE_X] = displayMatrixValues[Matrix.MSCALE_X];
				values[Matrix.MSCALE_Y] = displayMatrixValues[Matrix.MSCALE_Y];
				values[Matrix.MTRANS_X] = displayMatrixValues[Matrix.MTRANS_X];
				values[Matrix.MTRANS_Y] = displayMatrixValues[Matrix.MTRANS_Y];
			}

			// restrict image so that it always maintains aspect ratio and fills crop frame
			if (imageFullWidth > imageDisplayedWidth) {

				// full image wider than display area
				if ((actualWidth < imageDisplayedWidth) && (actualHeight < imageDisplayedHeight)) {
					// Both scaled sides are smaller than the view: a landscape or square image is
					// fitted by width, a portrait one by height. Example: a 1200x2400 image in a
					// 1000x1500 view gets 1500/2400 = 0.625, which is 750x1500.
					boolean isVerticalOrientated = (imageFullWidth < imageFullHeight);
					if (!isVerticalOrientated) {
						values[Matrix.MSCALE_X] = imageDisplayedWidth / (float) imageFullWidth;
						values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
					}

					if (isVerticalOrientated) {
						values[Matrix.MSCALE_X] = imageDisplayedHeight / (float) imageFullHeight;
						values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
					}

					actualWidth = (int) (imageFullWidth * values[Matrix.MSCALE_X]);
					actualHeight = (int) (imageFullHeight * values[Matrix.MSCALE_Y]);

					// If fitting one axis overflowed the other, the scale is reduced to fit that
					// axis instead.
					if (actualWidth > imageDisplayedWidth) {
						values[Matrix.MSCALE_X] = imageDisplayedWidth / (float) imageFullWidth;
						values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
					}

					if (actualHeight > imageDisplayedHeight) {
						values[Matrix.MSCALE_X] = imageDisplayedHeight / (float) imageFullHeight;
						values[Matrix.MSCALE_Y] = values[Matrix.MSCALE_X];
					}
				}
			} else {

				// full image narrower than display area => do not scale below native size
				if (values[Matrix.MSCALE_X] < 1) values[Matrix.MSCALE_X] = 1;
				if (values[Matrix.MSCALE_Y] < 1) values[Matrix.MSCALE_Y] = 1;
			}

			// define actual size of image from current scale
			actualWidth = (int) (imageFullWidth * values[Matrix.MSCALE_X]);
			// Recomputed because the scale may have changed above, and the alignment below depends
			// on the final size.
			actualHeight = (int) (imageFullHeight * values[Matrix.MSCALE_Y]);

			// align to the right edge horizontally
			if (actualWidth < imageDisplayedWidth) {
				// Example: view width 1080 and scaled width 800 give X = 280, putting the image
				// flush with the right edge.
				values[Matrix.MTRANS_X] = imageDisplayedWidth - actualWidth;
			}

			// center vertically
			if (actualHeight < cropHeight) {
				// Centering is against the whole view height, not the crop area. Example: view
				// height 1600 and scaled height 400 give Y = 600.
				values[Matrix.MTRANS_Y] = (imageDisplayedHeight / 2f) - (actualHeight / 2f);
			}

			matrix.setValues(values);
			// displayMatrix changes only after a pass that completes, so it always holds the last
			// accepted transform.
			displayMatrix.set(matrix);

		} catch (NullPointerException e) {
			Logger.e(e.toString());
		} catch (Exception e) {
			Logger.e(e.toString());
		}
	}

	/**
	 * rotate the image by 90 degrees
	 */
	private void rotateImage() {
		// Reloads the unrotated original each time and rotates it by the total angle, so repeated
		// taps are not applied to an already rotated bitmap. The bitmap is then scaled to the
		// screen size, all matrices are reset so any pan or zoom is dropped, and the image is
		// centered.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		/// reload original from file
		if ((imageUri != null) && (imageFilePath == null)) {
			loadBitmap(imageUri);
		} else {
			loadBitmap(imageFilePath);
		}
		if (bitmap == null)
			return;

		rotationDegrees += 90;
		// Starting from 0 the angle runs 90, 180, 270, 360, and the next tap gives 450, which
		// wraps back to 90.
		if (rotationDegrees > 360)
			rotationDegrees = 90;

		Matrix matrix = new Matrix();
		matrix.postRotate(rotationDegrees);

		// With filtering on, the rotated copy replaces the field; the source is fully covered
		// because the region starts at 0,0 with the bitmap's full size.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;

		// This local name shadows the field; AppUtils.scaleBitmapToWidth receives the screen width
		// and height from the display metrics.
		Bitmap bitmap = AppUtils.scaleBitmapToWidth(this.bitmap, screenWidth, screenHeight);
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);

		// New identity matrices, so the earlier transform does not carry over to the rotated
		// image.
		mMatrix = new Matrix();
		savedMatrix = new Matrix();
		displayMatrix = new Matrix();
		mDrawable = imageView.getDrawable();
		centerImage();
	}

	/**
	 * show the current bitmap again and center it. using for reset after matrix transform
	 */
	private void restoreBitmap() {
		// mDrawable is refreshed after setImageBitmap because centerImage reads the intrinsic size
		// from it; the current scale in mMatrix is kept.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			mDrawable = imageView.getDrawable();
			centerImage();
		}
	}

	/**
	 * determine the space between the first two fingers
	 *
	 */
	private float getFingerSpacing(MotionEvent event) {
		// Euclidean distance between pointers 0 and 1, for example (100,100) and (400,500) give
		// 500. With fewer than two pointers getX(1) throws and 0 is returned, which fails the
		// callers' > 10 checks.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		try {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		} catch (NullPointerException e) {
			return (float) Math.sqrt(0);
		} catch (Exception e) {
			return (float) Math.sqrt(0);
		}
	}

	/**
	 * calculate the mid point of the first two fingers
	 */
	private void midPoint(PointF point, MotionEvent event) {
		// Average of the first two pointer positions; if that fails, the point keeps its previous
		// value.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		try {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);

		} catch (NullPointerException e) {
			Logger.e(e.toString());
		} catch (Exception e) {
			Logger.e(e.toString());
		}
	}

	/**
	 * start the camera and get image
	 */
	private void startCamera(int requestCode) {
		// Sets up a temporary output file for the camera and records its path in tempFilePath for
		// onActivityResult. If creating the file fails on API 24 and later, the camera is still
		// started without an output extra and tempFilePath keeps its earlier value.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		try {
			Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa") + Build.VERSION.SDK_INT);
			if (mContext == null) return;
			final Intent intentCm = new Intent(Native.a("000074aa7d34ca86ce68e0c968d839dd408e2731e933e990c147b9adcb1fb2180d965a033522a10e1fe5b24a67ae91b8593bce3b"));

			// From API 24 a file Uri passed to another app throws FileUriExposedException, so a
			// FileProvider content Uri is used instead.
			if (Build.VERSION.SDK_INT >= 24) {
				String extSdcardPath = Native.a("000074ab851089b535fc296f17f459c5ec4ea0d0");
				String providerAuthorities = Native.a("000074b07fd6a7a2c563b46b75452620c7c1bcd2f4db5aea52f9ea82ec33886cbf1ece22");
				String privateDirectoryPath = Native.a("000074ac939c3faee562b38e85cdb465b7b8dc3a");
				String imageCaptureFileName = Native.a("000074aefbfabe96b40800431d761bc9be429cb7");
				String imageCaptureFileSuffix = Native.a("000074afa08bae016a43c1b19cbaaa8971fca153");
				String startCameraMessage = Native.a("000074ada5e6a6232a0cf37bd7d7fbf83db9e853");

				File privateDirectory = new File(mContext.getFilesDir() + privateDirectoryPath);
				// mkdir creates only the last directory level, unlike the mkdirs call in the older
				// branch.
				if (!privateDirectory.exists())
					privateDirectory.mkdir();

				try {
					// createTempFile already creates an empty file with a unique name inside
					// privateDirectory.
					File file = File.createTempFile(imageCaptureFileName, imageCaptureFileSuffix, privateDirectory);
					if (!file.exists())
						file.createNewFile();

					// The authority must match a FileProvider entry in the manifest whose paths
					// cover this directory, or getUriForFile throws and the exception is logged.
					tempUri = FileProvider.getUriForFile(mActivity, providerAuthorities, file);

					Logger.d(startCameraMessage + tempUri.getPath());
					tempFilePath = file.getAbsolutePath();

					intentCm.putExtra(extSdcardPath, tempUri);
					// Grants the camera app permission to read and write this content Uri.
					intentCm.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intentCm.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				} catch (IOException e) {
					Logger.e(e.getMessage());
				} catch (Exception e) {
					Logger.e(e.getMessage());
				}
			} else {
				// 파일을 저장할 Uri
				String temporaryFileName = mContext.getExternalCacheDir() + Native.a("000074b104de113d81315df1c74331f1b01c82bb90bccac7662cdc0f86b5cb8515585df6");
				String extSdcardPath = Native.a("000074ab851089b535fc296f17f459c5ec4ea0d0");
				String startCameraMessage = Native.a("000074ada5e6a6232a0cf37bd7d7fbf83db9e853");
				String tempFileDirectory = Native.a("000074ac939c3faee562b38e85cdb465b7b8dc3a");

				File tempDir = new File(mContext.getExternalCacheDir() + tempFileDirectory);
				if (!tempDir.exists()) {
					tempDir.mkdirs();
				}
				File tempFile = new File(temporaryFileName);
				tempUri = Uri.fromFile(tempFile);
				tempFilePath = tempFile.getAbsolutePath();
				Logger.d(startCameraMessage + tempUri.getPath());

				intentCm.putExtra(extSdcardPath, tempUri);
			}
			startActivityForResult(intentCm, requestCode);
		} catch (ActivityNotFoundException e) {
			Logger.e(e.toString());
		}
	}

	/**
	 * start the gallery and get image
	 */
	private void startGallery(int requestCode) {
		// Opens a picker for images in MediaStore's external image collection; if no app handles
		// it, the failure is only logged.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		try {
			Intent intent = new Intent(Native.a("000074b2d4357ba4aae1a9f10eb7256f418c76542d0d5654df0f0088e8936c925e0ea5305a9cf0a71d0bb08b57e2f9a7e0a93850"));
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Native.a("000074b3600d27352bde6da380c8b6375abe68f5"));
			startActivityForResult(intent, requestCode);

		} catch (ActivityNotFoundException e) {
			Logger.e(e.toString());
		}
	}

	/**
	 * get the bitmap of the image from Uri
	 *
	 */
	private void loadBitmap(Uri uri) {
		// Records the Uri as the source for rotateImage, recycles the old bitmap before loading to
		// free its memory, and loads a scaled bitmap through AppUtils.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		imageUri = uri;
		imageFilePath = null;

		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}

		bitmap = AppUtils.loadScaledBitmapFromUri(mContext, mActivity, uri);
	}

	/**
	 * get the bitmap of the image from path
	 *
	 */
	private void loadBitmap(String path) {
		// Same as the Uri overload but records a file path; a null path is stored as is and passed
		// to AppUtils.
		Logger.d(Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
		imageUri = null;
		imageFilePath = path;

		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}

		bitmap = AppUtils.loadScaledBitmapFromPath(mContext, mActivity, path);
	}

	//선택한 URI 에서 실제 파일경로 가져오기
	public String getRealPathFromUri(Context context, Uri selectedContentUri) {
		// Copies the content behind the Uri into the app's output file and returns that file's
		// path instead of resolving a path in MediaStore. Returns null when the Uri has no
		// authority or when opening fails, and a fixed string when the copy returns null; the
		// input stream is closed in every case.
		InputStream in = null;
		String filePath = null;

		if (selectedContentUri.getAuthority() != null) {
			try {
				in = context.getContentResolver().openInputStream(selectedContentUri);
				File file = copyStreamToFile(in);
				filePath = (file != null ? file.getPath() : Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
			} catch (FileNotFoundException e) {
				Logger.e(e.getMessage());
			} catch (IOException e) {
				Logger.e(e.getMessage());
			} catch (NullPointerException e) {
				Logger.e(e.getMessage());
			} catch (Exception e) {
				Logger.e(e.getMessage());
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Logger.e(e.getMessage());
					} catch (Exception e) {
						Logger.e(e.getMessage());
					}
				}
			}
		}
		return filePath;
	}

	/**
	 * Always uses the same file name, so each copy overwrites the last one. On API 29 and later
	 * with the storage state check passing it uses the app-specific Pictures directory, otherwise
	 * the root of external storage; null is returned on failure.
	 */
	private File createOutputFile() {
		String outputFileName = Native.a("000074b49755c68be85e11b2f3ec501a3076454f");

		int sdk = android.os.Build.VERSION.SDK_INT;
		if ((sdk >= 29) && isExternalStorageMounted()) {

			// use external private storage
			try {
				return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), outputFileName);
			} catch (NullPointerException e) {
				Logger.e(e.toString());
				return null;
			} catch (Exception e) {
				Native.a("000074b542fca00ee5e2612dad44c86dd630702331e5e71092dd033d9e032ed7c8750620");
				e.getMessage();
				ApkApp.metA();
				return null;
			}
		} else {

			try {
				// use old IO storage
				return new File(Environment.getExternalStorageDirectory(), outputFileName);
			} catch (NullPointerException e) {
				Logger.e(e.toString());
				return null;
			} catch (Exception e) {
				Logger.e(e.toString());
				return null;
			}
		}
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Returns null for a null stream or on any error,
	 * including a null file from createOutputFile, which makes the FileOutputStream constructor
	 * throw. The output is flushed and closed in finally; the input stream is left to the caller.
	 */
	private File copyStreamToFile(InputStream in) throws IOException {

		// transfer bytes from in to out
		if (in == null) return null;
		OutputStream out = null;

		try {
			//create output file
			byte[] buf = new byte[8192];
			File file = createOutputFile();
			out = new FileOutputStream(file);
			int len;

			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}

			return file;
		} catch (IOException e) {
			Logger.e(e.getMessage());
		} catch (Exception e) {
			Logger.e(e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					Logger.e(e.getMessage());
				} catch (Exception e) {
					Logger.e(e.getMessage());
				}
			}
		}
		return null;
	}

	/**
	 * True when the external storage state equals either of two constants.
	 */
	public boolean isStorageAvailable() {
		String state = Environment.getExternalStorageState();
		return ((Native.a("000074b685e06fde341e6a8b64c0a86fbb70fdeb").equals(state)) || (Native.a("000074b7ed9903dabbfd0082f1d654edd4e86f44").equals(state)));
	}

	/**
	 * True only when the external storage state equals a single constant; createOutputFile uses
	 * this to choose its directory.
	 */
	public boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (Native.a("000074b685e06fde341e6a8b64c0a86fbb70fdeb").equals(state)) {
			return true;
		}
		return false;
	}

}
