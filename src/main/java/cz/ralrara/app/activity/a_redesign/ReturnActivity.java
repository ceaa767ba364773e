/*
 * Activity that, like HostActivity, shows one fragment chosen by intent extras, placed over a
 * layout with a background image. The getReturnIntent overloads pack the fragment class, optional
 * Parcelable data and a flag. onCreate hands the class and data to the screen manager on first
 * creation only. setImageBackground lets callers put a local image file behind the fragment and be
 * told when it loads.
 */
package cz.ralrara.app.activity.a_redesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.databinding.ActivityReturnBinding;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.interfaces.SimpleResourceLoadedListener;

public class ReturnActivity extends BaseActivity<ActivityReturnBinding> {
    /**
     * Same string as HostActivity's key, but private to this class.
     */
    private static final String KEY_EXTRA_CLASS = "key_extra_class";
    private static final String KEY_USE_DEFAULT_TRANSITION = "key_use_default_transition";

    private static final String TAG = ReturnActivity.class.getSimpleName();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation, so recreation keeps the restored fragment; without a class
        // extra, nothing is shown.
        if(savedInstanceState == null) {
            @SuppressWarnings("unchecked")
            Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) getIntent().getSerializableExtra(KEY_EXTRA_CLASS);
            if(fragmentClass!=null) {
                getScreenManager().replaceFragment(fragmentClass, (Parcelable) getIntent().getParcelableExtra(Constants.KEY_PARCELABLE_DATA));
            }
        }
    }

    /**
     * Builds an intent without data; the context falls back to the application.
     */
    public static Intent getReturnIntent(Class<? extends BaseFragment> fragmentClass, boolean useDefaultTransition) {
        return getReturnIntent(null, fragmentClass, null, useDefaultTransition);
    }

    public static Intent getReturnIntent(Class<? extends BaseFragment> fragmentClass, Parcelable data) {
        return getReturnIntent(null, fragmentClass, data, false);
    }

    public static Intent getReturnIntent(Context context, Class<? extends BaseFragment> fragmentClass, Parcelable data) {
        return getReturnIntent(context, fragmentClass, data, false);
    }

    public static Intent getReturnIntent(Context context, Class<? extends BaseFragment> fragmentClass, Parcelable data, boolean useDefaultTransition) {
        // A null context falls back to the application instance.
        Context ctx = context == null ? BaseApplication.getInstance() : context;
        Intent intent = new Intent(ctx, ReturnActivity.class);
        intent.putExtra(Constants.KEY_PARCELABLE_DATA, data);
        intent.putExtra(KEY_EXTRA_CLASS, fragmentClass);
        intent.putExtra(KEY_USE_DEFAULT_TRANSITION, useDefaultTransition);
        return intent;
    }

    /**
     * Loads a local file path as a bitmap into the background view. A new time-based signature and
     * no disk cache make each call decode the file again, so a rewritten file at the same path
     * shows its new content; the listener receives the load result.
     */
    public void setImageBackground(String path, SimpleResourceLoadedListener resourceLoadedListener) {
        Glide.with(BaseApplication.getInstance())
                .asBitmap()
                .load("file://" + path)
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(resourceLoadedListener)
                .into(dataBinding.imageBackground);
    }

    /**
     * True when the background view currently holds a drawable.
     */
    public boolean hasImageBackground() {
        return dataBinding.imageBackground.getDrawable() != null;
    }
}
