/*
 * Splash screen that decides where the app starts and pulses the logo in the meantime. On creation
 * it stores any launch URI on the application. For a logged-in user with a cached account, it then
 * polls the borrowed-bikes request while a repeating scale-and-fade animation runs; otherwise it
 * hands off to registration. A success, the retry cap or the 10 s fallback leads to goToApp, which
 * waits out the 2 s minimum. onFinish and the animation's repeat callback then use mCanFinish and
 * mAnimationRunning to open the main screen at a pulse boundary. startMainActivity and onDestroy
 * share mMainActivityStarting, so the main screen is started at most once.
 */
package cz.ralrara.app.activity;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.model.constants.Constants;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.MutuDeeplinkEvent;
import cz.ralrara.app.core.data.DataManager;
import cz.ralrara.app.databinding.ActivitySplashBinding;
import cz.ralrara.app.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Length of one pass of the pulse; the finish check runs at each repeat, so a ready splash can
     * wait up to this long before closing.
     */
    private static final long ANIMATION_DURATION = 1400;
    /**
     * Shortest time the splash stays visible, counted from mStartTimestamp; goToApp delays
     * onFinish by whatever remains.
     */
    private static final long SPLASH_MIN_DELAY = 2000;
    /**
     * Fallback delay after which mRunnable leaves the splash even if the borrowed-bikes check has
     * not answered.
     */
    private static final long SPLASH_MAX_DELAY = 10000;
    /**
     * Minimum spacing between borrowed-bikes attempts, and also the wait the global Rx error
     * handler uses before retrying.
     */
    private static final long RECURSIVE_CALL_DELAY = 1000;
    /**
     * Retry cap used by checkBikes; once attempts reaches it, the app is entered without a
     * successful check.
     */
    private static final int MAX_ATTEMPTS = 10;

    private Handler mHandler;
    private ValueAnimator mPulseAnimation;
    private Runnable mRunnable;
    /**
     * Retries made so far; only checkBikes reads and increments it, whether it is called from the
     * request's error path or from the global error handler.
     */
    private int attempts = 0;
    /**
     * Set once the timers start; goToApp replaces it with -1 so that its delay logic runs only for
     * the first caller.
     */
    private long mStartTimestamp = 0;
    /**
     * Start time of the current borrowed-bikes request, used to space retries; -1 after onDestroy,
     * which stops further requests.
     */
    private long mRecursiveCallTimestamp = 0;
    /**
     * Set by onFinish when it must wait for the animation; the next repeat then ends the splash.
     */
    private boolean mCanFinish = false;
    /**
     * Guard so the main screen is started at most once.
     */
    private boolean mMainActivityStarting = false;
    /**
     * True between the animator's start and end callbacks; with infinite repeats only a cancel
     * ends it.
     */
    private boolean mAnimationRunning = false;
    private Disposable mBorrowedBikesDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The URI is recorded on the application before the login check, so it is stored on both
        // the registration path and the main-screen path.
        Uri uri = getIntent().getData();
        if (uri != null) {
            BaseApplication.getInstance().setPendingDeeplinkEvent(new MutuDeeplinkEvent(uri));
        }

        //upravenie topmargin podla vysky status baru
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        FrameLayout logoContainer = findViewById(R.id.logo_container);
        // The cast requires the container's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) logoContainer.getLayoutParams();
        marginParams.topMargin = statusBarHeight;
        logoContainer.setLayoutParams(marginParams);

        //check user login status
        if (!initialCheck()) {
            // Registration is already scheduled here, so no timers, animation or Rx error handler
            // are set up, and onDestroy's mHandler check skips the handler reset.
            return;
        }

        //handler pri chybe api
        initErrorHandler();

        mHandler = new Handler();
        // Fallback run after SPLASH_MAX_DELAY; if goToApp already ran, it only logs, because
        // mStartTimestamp is then -1.
        mRunnable = () -> {
            //ak este beha animacia
            if (mAnimationRunning) {
                //oznacime ze ked dobehne finishneme activitu hned
                //lebo uz beha minimalna cakawcia doba
                goToApp();

            } else {
                //ak uz nebezi animacia tak bud dobehla, alebo ani nezacatala
                startMainActivity();
            }
        };
        mHandler.postDelayed(mRunnable, SPLASH_MAX_DELAY);
        // Taken after the login check, so the minimum delay is counted from here.
        mStartTimestamp = System.currentTimeMillis();


        // Keyframes 1.0, 0.7, 1.0 over ANIMATION_DURATION; the path is symmetric, so REVERSE gives
        // the same pulse on each pass and onAnimationRepeat fires every 1400 ms.
        mPulseAnimation = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 0.7f, 1.0f);
        mPulseAnimation.setRepeatMode(ValueAnimator.REVERSE);
        mPulseAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mPulseAnimation.addUpdateListener(valueAnimator -> {
            // One value drives scale and alpha together; for example, 0.7 gives a logo at 70% size
            // and 70% opacity.
            float progress = (float) valueAnimator.getAnimatedValue();
            if (dataBinding.logo != null) {
                dataBinding.logo.setScaleX(progress);
                dataBinding.logo.setScaleY(progress);
                dataBinding.logo.setAlpha(progress);
                dataBinding.logo.setAlpha(progress);
            } else {
                //aby sme vycistili listener a animator zmizol
                mPulseAnimation.removeAllUpdateListeners();
                mPulseAnimation = null;
            }
        });
        mPulseAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                mAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reached only through cancel, since the repeat count is infinite.
                mAnimationRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each repeat is the point where a pending finish can take effect.
                onAnimationFinish();
            }
        });
        mPulseAnimation.setDuration(ANIMATION_DURATION);
        mPulseAnimation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                // Stops the fallback runnable from firing on a destroyed activity.
                mHandler.removeCallbacks(mRunnable);
                // Set together with mHandler in onCreate; the replacement no longer holds this
                // activity.
                RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
            }
            mRunnable = null;
            mHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPulseAnimation != null) {
            // cancel also triggers onAnimationEnd, which clears mAnimationRunning.
            mPulseAnimation.cancel();
            mPulseAnimation.removeAllUpdateListeners();
            mPulseAnimation = null;
        }

        // Marks the activity as gone so that checkBorrowedBikesRecursive stops issuing requests.
        mRecursiveCallTimestamp = -1;
        if (mBorrowedBikesDisposable != null) {
            mBorrowedBikesDisposable.dispose();
        }
        // A finish already posted by goToApp must not open the main screen after the user left.
        mMainActivityStarting = true;
    }

    /**
     * Loads the saved token into the data manager and reports whether the splash should continue.
     * For a logged-in user it also fires a constants request and ignores both its result and its
     * error. With a cached account it starts borrowed-bikes polling and returns true; in every
     * other case it schedules registration and returns false.
     */
    protected boolean initialCheck() {

        String token = BaseApplication.getInstance().getPreferencesManager().getToken();
        BaseApplication.getInstance().getDataManager().setToken(token);
        if (BaseApplication.getInstance().getDataManager().isLoggedIn()) {
            Account cashedAccount = getDataManager().getCashedAccount();

            //prednacitame konstanty
            getDataManager().getConstantsRx().subscribe(new Consumer<Constants>() {

                @Override
                public void accept(Constants constants) {
                    //NO.OP
                }
            }, new Consumer<Throwable>() {

                @Override
                public void accept(Throwable throwable) {
                    //NO.OP
                }
            });
            if (cashedAccount != null) {
                checkBorrowedBikesRecursive();
                return true;
            }
        }

        goToRegistration();
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Issues one borrowed-bikes request. Any emission goes to goToApp; an error sleeps until at
     * least RECURSIVE_CALL_DELAY after the request started, then retries through checkBikes. The
     * sleep blocks whichever thread delivers the error.
     */
    private void checkBorrowedBikesRecursive() {
        if (mRecursiveCallTimestamp == -1) {
            return;
        }
        DataManager dataManager = getDataManager();
        mRecursiveCallTimestamp = System.currentTimeMillis();
        mBorrowedBikesDisposable = dataManager.getBorrowedBikesRx().subscribe(models -> goToApp(), throwable -> {
            // Example: a request that failed 300 ms after it started gives time = 700, so the
            // next request starts 1 s after this one.
            long diff = System.currentTimeMillis() - mRecursiveCallTimestamp;
            final long time = diff >= RECURSIVE_CALL_DELAY ? 0 : (RECURSIVE_CALL_DELAY - diff);
            Thread.sleep(time);
            checkBikes();
        });
    }

    /**
     * With MAX_ATTEMPTS at 10, up to ten retries follow the first request, and after that the app
     * is entered without a result.
     */
    private void checkBikes() {
        if (attempts < MAX_ATTEMPTS) {
            checkBorrowedBikesRecursive();
            attempts++;
        } else {
            goToApp();
        }
    }

    /**
     * Can be reached several ways (a success, the retry cap, the fallback runnable or a retry
     * path); it runs on the UI thread and only the first call acts, by consuming mStartTimestamp.
     * Example: an answer 800 ms after the start waits 1200 ms before onFinish, while one after
     * 2500 ms calls onFinish at once.
     */
    private void goToApp() {
        runOnUiThread(() -> {
            if (mStartTimestamp != -1) {
                long endTime = System.currentTimeMillis();
                long diff = endTime - mStartTimestamp;
                mStartTimestamp = -1;
                // ak este neuplynula minimalna doba, pockame zvysok,
                // inak vypneme splashscreen hned.
                if (SPLASH_MIN_DELAY > diff) {
                    new android.os.Handler().postDelayed(this::onFinish, SPLASH_MIN_DELAY - diff);
                } else {
                    onFinish();
                }
            } else {
                Log.v(TAG, "invalid mStartTimestamp");
            }
        });
    }

    private void onFinish() {
        //ak nebezi finishneme activitu hned,
        if (!mAnimationRunning) {
            startMainActivity();
        } else {
            //ak beha tak zmenime flag aby sme v onAnimationFinish animaciu po
            //dobehnuti ukoncili iba ak chceme
            mCanFinish = true;
        }
    }

    private void onAnimationFinish() {
        //iba ak mame finishnut tak ukoncime
        if (mCanFinish) {
            if (mPulseAnimation != null) {
                // Cancelling stops further repeats, so this path fires only once.
                mPulseAnimation.cancel();
            }
            startMainActivity();
        }
    }

    /**
     * Opens registration after 200 ms as a new, cleared task with zero animation ids, then
     * finishes this activity.
     */
    private void goToRegistration() {
        new android.os.Handler().postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, RegistrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                try {

                    // If the options path throws, a plain start is used instead.
                    ActivityCompat.startActivity(SplashActivity.this, intent, ActivityOptionsCompat.makeCustomAnimation
                            (SplashActivity.this, 0, 0).toBundle());
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
            finish();
        }, 200);

    }

    /**
     * NEW_TASK with CLEAR_TASK removes the splash from the back stack, and zero animation ids
     * suppress the transition.
     */
    private void startMainActivity() {
        if (!mMainActivityStarting) {
            mMainActivityStarting = true;
            Intent intent = MainActivity.Companion.getMainActivityIntent(SplashActivity.this);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    ActivityCompat.startActivity(SplashActivity.this, intent, ActivityOptionsCompat.makeCustomAnimation
                            (SplashActivity.this, 0, 0).toBundle());
                } catch (Exception e) {
                    e.printStackTrace();
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    public static Intent getSplashActivityIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    /**
     * Replaces the process-wide RxJava error handler. Each undeliverable error is printed and, one
     * second later on the main thread, counts as another borrowed-bikes retry through checkBikes;
     * onDestroy swaps in a print-only handler.
     */
    private void initErrorHandler() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
            runOnUiThread(() -> {
                new android.os.Handler().postDelayed(this::checkBikes, RECURSIVE_CALL_DELAY);
            });
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }
}
