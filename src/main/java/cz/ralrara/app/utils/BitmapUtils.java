/*
 * Static bitmap helpers. Files are created in the external cache directory and bitmaps are written
 * there as JPEG at quality 30. Images on disk are rotated and saved again under a fixed name. A
 * Glide transformation scales images by the display's scaled density, which is read once into a
 * static field that getScaleMultiplier and every DisplaySizeTransformation share.
 */
package cz.ralrara.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class BitmapUtils
{
	private static final String TAG = BitmapUtils.class.getSimpleName();

	private BitmapUtils()
	{
	}

	/**
	 * JPEG quality on the 0 to 100 scale passed to compress. A low value gives small files with
	 * visible loss of detail.
	 */
	private static final int IMAGE_QUALITY = 30;

	/**
	 * The file is returned whether or not writing succeeded, because exceptions are only printed.
	 */
	public static File saveToFile(Context context, Bitmap bitmap, String fileName)
	{
		File file = createFile(context, fileName);
		// The stream is closed also when compress or flush throws.
		try (OutputStream fOut = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, fOut);
			fOut.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return file;
	}

	public static File createFile(Context context, String fileName)
	{
		File file = new File(context.getExternalCacheDir() + "/" + fileName);
		// An existing file with this name is deleted so the name is free. The returned File only
		// holds the path, and nothing is created on disk here.
		if (file.exists())
		{
			file.delete();
			file = new File(context.getExternalCacheDir() + "/" + fileName);
		}
		return file;
	}

	public static Bitmap scaleToFitWidth(Bitmap b, int width)
	{
		// Height keeps the aspect ratio. For example, a 400x300 bitmap scaled to width 200 gets
		// factor 0.5 and height 150; the int cast truncates any fraction, and filtering is off.
		float factor = width / (float) b.getWidth();
		return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), false);
	}

	private static float sScaleMultiplier = 0.0f;

	public static float getScaleMultiplier(Context context)
	{
		// Zero means the value has not been read yet, so the first context's scaledDensity is kept
		// from then on.
		if (sScaleMultiplier == 0)
			sScaleMultiplier = context.getResources().getDisplayMetrics().scaledDensity;
		return sScaleMultiplier;
	}
    
    /**
     * Decodes in RGB_565, which uses half the memory of ARGB_8888, rotates the image and saves it
     * as bike_norm.jpg in the cache. Each call overwrites the previous result.
     */
    public static File rotateImageFile(final File imageFile, int rotateDegrees, Context context)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // This deletes any earlier bike_norm.jpg, so if decoding fails the returned path has no
        // file.
        File photoFile = BitmapUtils.createFile(context, "bike_norm.jpg");
        
        // A missing or undecodable file decodes to null, and then nothing is saved.
        Bitmap b = BitmapFactory.decodeFile(imageFile.getPath(),options);
        Matrix mat = new Matrix();
        mat.postRotate(rotateDegrees);
        // Rotating by 90 degrees swaps the dimensions, so a 400x300 bitmap becomes 300x400. With
        // filter set to true, the rotated pixels are smoothed.
        Bitmap bMapRotate = b == null ? null : Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true);
        
		if (bMapRotate != null)
        {
			BitmapUtils.saveToFile(context, bMapRotate, "bike_norm.jpg");
		}
        return photoFile;
    }

	public static class DisplaySizeTransformation extends BitmapTransformation
	{
		float mScaleMultiplier = 0;

		public DisplaySizeTransformation(Context context)
		{
			mScaleMultiplier = BitmapUtils.getScaleMultiplier(context);
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest)
		{

		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
		{
			// Scales only when Glide passes a real target size and the density is known. It scales
			// the source size by the density, not by outWidth and outHeight, so a 100x50 bitmap at
			// density 2.0 becomes 200x100.
			if (outHeight > 0 && outWidth > 0 && mScaleMultiplier != 0)
			{
				int sourceWidth = toTransform.getWidth();
				int sourceHeight = toTransform.getHeight();
				// The compound assignment casts back to int, which truncates fractional sizes.
				sourceWidth *= mScaleMultiplier;
				sourceHeight *= mScaleMultiplier;
				return Bitmap.createScaledBitmap(toTransform, sourceWidth, sourceHeight, true);
			}
			else
				return toTransform;
		}

		public String getId()
		{
			return DisplaySizeTransformation.class.getSimpleName();
		}

		/**
		 * Does the same rotation as rotateImageFile, but on an in-memory bitmap, and returns a new
		 * bitmap.
		 */
		public static Bitmap rotateImage(Bitmap source, int rotate)
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);
			return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		}

	}

}
