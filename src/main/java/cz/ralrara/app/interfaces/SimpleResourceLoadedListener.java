/*
 * Glide RequestListener that reduces the two outcomes to one abstract onResourceLoaded hook,
 * called only on success. Both methods return false, so Glide still delivers the resource or the
 * error to the target as usual.
 */
package cz.ralrara.app.interfaces;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class SimpleResourceLoadedListener implements RequestListener {
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onResourceLoaded();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    public abstract void onResourceLoaded();
}
