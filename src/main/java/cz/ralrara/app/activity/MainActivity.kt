package cz.ralrara.app.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.PermissionChecker
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.helpcrunch.library.core.Callback
import com.helpcrunch.library.core.HelpCrunch
import com.helpcrunch.library.core.models.user.HCUser
import com.helpcrunch.library.core.options.HCOptions
import com.squareup.otto.Subscribe

import cz.ralrara.app.R
import cz.ralrara.app.activity.a_redesign.HostActivity
import cz.ralrara.app.activity.a_redesign.RegistrationActivity
import cz.ralrara.app.activity.a_redesign.base.RalraraBaseActivity
import cz.ralrara.app.core.BaseApplication
import cz.ralrara.app.core.Constants
import cz.ralrara.app.core.a_redesign.adapter.DrawerAdapter
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig
import cz.ralrara.app.core.a_redesign.data.MutuDeeplinkEvent
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder
import cz.ralrara.app.core.bus.AuthorizationRequiredEvent
import cz.ralrara.app.core.bus.IncompatibleApiEvent
import cz.ralrara.app.core.bus.MessageEvent
import cz.ralrara.app.databinding.ActivityMainBinding
import cz.ralrara.app.enums.DrawerItemType
import cz.ralrara.app.fragment.a_redesign.MapFragment
import cz.ralrara.app.fragment.a_redesign.MutuLinkFragment
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener
import cz.ralrara.app.interfaces.ScreenManagerListener
import cz.ralrara.app.services.RefreshTokenService
import cz.ralrara.app.utils.Utils
import cz.ralrara.app.view.a_redesign.RalraraBaseView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

class MainActivity : RalraraBaseActivity<ActivityMainBinding>(), OnRecyclerItemClickListener<DrawerItemType>, ScreenManagerListener {

    companion object {

        private val TAG = MainActivity::class.java.simpleName

        fun getMainActivityIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    private var mLastFragment: Class<out BaseFragment<*, *>>? = null

    private var unreadMessages = 0

    val baseView: RalraraBaseView
        get() = dataBinding!!.root.findViewById<View>(R.id.ralrara_base_view) as RalraraBaseView

    override fun getContentViewId(): Int
        = R.layout.activity_main

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    private val disposable = CompositeDisposable()

    private val messageIconDisposable = SerialDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Every account emission pushes the user to HelpCrunch. The email is used as both the
        // email and the user id, and a missing name or phone becomes an empty string.
        val accountSubscription = dataManager.accountRx.subscribe({ account ->
            val user = HCUser.Builder()
                .withEmail(account.email)
                .withName(account.name ?: "")
                .withPhone(account.phone ?: "")
                .withUserId(account.email)
                .build()

            HelpCrunch.updateUser(user)
        }, { })

        // The subscription is kept so that onDestroy can clear it with the activity.
        disposable.add(accountSubscription)

        startService(Intent(this, RefreshTokenService::class.java))

        val pendingDeeplinkEvent = BaseApplication.getInstance().pendingDeeplinkEvent

        // A pending link event opens the host screen on top of this one. The event is passed under
        // "key_parcelable_data", and there is no transition animation. The rest of onCreate still
        // runs underneath.
        if (pendingDeeplinkEvent is MutuDeeplinkEvent) {
            val intent = HostActivity.getHostIntent(this, MutuLinkFragment::class.java)
            intent.putExtra(Constants.KEY_PARCELABLE_DATA, pendingDeeplinkEvent)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(0, 0)
        }

        Utils.isGooglePlayServicesAvailable(this)

        val drawerRecyclerView = dataBinding!!.drawerRecyclerView
        val observable = dataManager.accountChangesRx.map { account -> account.menuItems }

        /* DRAWER VIEW CREATION PART */
        drawerRecyclerView.layoutManager = LinearLayoutManager(this)
        drawerRecyclerView.adapter = DrawerAdapter(this, observable)
        val drawerLayout = dataBinding!!.drawerLayout
        val toggle = ActionBarDrawerToggle(this, drawerLayout, ralraraToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Without an operational data manager the user is sent to the splash screen, and setup
        // stops here. The drawer is already built by this point, but no fragment, screen listener
        // or action bar has been set.
        if (!dataManager.isOperational) {
            startActivity(SplashActivity.getSplashActivityIntent(this))
            return
        }

        screenManager.setScreenManagerListener(this)
        screenManager.replaceFragment(MapFragment::class.java, true)
        // Check upgrade related changes
        versionManager.checkForUpgradeChanges()
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        setInitialState()
    }

    override fun changeToolBarConfig(toolbarConfig: ToolbarConfig): Boolean {
        val changeToolBarConfig = super.changeToolBarConfig(toolbarConfig)
        // The center logo appears only when the base class accepted the config and the title is
        // empty. In every other case it is hidden.
        if (changeToolBarConfig && TextUtils.isEmpty(toolbarConfig.title)) {
            mRalraraToolbar.setCenterLogo(R.drawable.ic_actionbar_logo)
        } else {
            mRalraraToolbar.hideCenterLogo()
        }
        // This forces onCreateOptionsMenu to run again, which re-queries the unread count.
        invalidateOptionsMenu()
        return changeToolBarConfig
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        // The default menu is shown first. When the unread count arrives, the menu is rebuilt: the
        // active variant appears only when a cached account exists and at least one message is
        // unread. Any error falls back to the default menu.
        HelpCrunch.getUnreadMessagesCount(object : Callback<Int>() {
            override fun onSuccess(unread: Int) {
                super.onSuccess(unread)

                val account = dataManager.cashedAccount

                menu.clear()
                if (account != null && unread > 0) {
                    menuInflater.inflate(R.menu.main_menu_active, menu)
                } else {
                    menuInflater.inflate(R.menu.main_menu, menu)
                }
            }

            override fun onError(message: String) {
                super.onError(message)

                menu.clear()
                menuInflater.inflate(R.menu.main_menu, menu)
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> dataBinding!!.drawerLayout.openDrawer(GravityCompat.START)
            R.id.notifications -> {
                val readStoragePermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                val cameraPermission = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                if (readStoragePermission == PermissionChecker.PERMISSION_GRANTED && cameraPermission == PermissionChecker.PERMISSION_GRANTED) {
                    HelpCrunch.showChatScreen(HCOptions.createDefault())
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // request code 3 opens the chat in onRequestPermissionsResult
                        requestPermissions(BaseApplication.PERMISSIONS_HELPCRUNCH, 3)
                    }
                }
            }
        }

        // Every item counts as handled, so the base class never sees any menu selection.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        messageIconDisposable.dispose()
    }

    /**
     * Each resume asks for the menu to be rebuilt again, so the unread indicator refreshes.
     */
    override fun onResume() {
        super.onResume()
        setMessageIcon()
    }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onAuthorizationRequired(event: AuthorizationRequiredEvent?) {
        BaseApplication.getInstance().performLogout()
    }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onIncompatibleApi(event: IncompatibleApiEvent?) {
        startLoginActivity(resources.getString(R.string.error_old_app_version))
    }

    /**
     * The message is not used. The data manager is reset before registration starts, and this
     * activity is finished.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startLoginActivity(message: String?) {
        BaseApplication.getInstance().resetDataManager()
        startActivity(Intent(this, RegistrationActivity::class.java))
        finish()
    }

    private fun setInitialState() {
        dataManager.getRentedVehicles(false)
    }

    private fun setMessageIcon() {
        val account = dataManager.accountRx

        // The menu can only be invalidated on the UI thread, and the emission may arrive on
        // another thread.
        // set disposes the previous resume's subscription, so they do not pile up.
        messageIconDisposable.set(account.subscribe({ runOnUiThread { invalidateOptionsMenu() } }, { }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && data.hasExtra(Constants.KEY_EXTRA_MESSAGE)) {
            showSnackbarInfo(data.getStringExtra(Constants.KEY_EXTRA_MESSAGE))
        }
    }

    override fun getActivityName(): String {
        return TAG
    }

    @Subscribe
    fun onMessage(event: MessageEvent) {
        when (event.type) {
            // A missing message type and any type other than SUCCESS or ERROR are ignored.
            null -> {
            }
            MessageEvent.MessageType.SUCCESS -> baseView.showSnackbarInfo(event.message)
            MessageEvent.MessageType.ERROR -> baseView.showSnackbarError(event.message)
            else -> {
            }
        }
    }

    override fun onItemClick(position: Int, v: View?, holder: BaseHolder<DrawerItemType, out ViewDataBinding>) {
        val fragmentClass = holder.associatedData?.getFragmentClass()

        // Picking the drawer entry for the fragment already on screen does not replace it. This
        // relies on onFragmentChanged keeping mLastFragment current.
        if (fragmentClass != null && mLastFragment != fragmentClass) {
            screenManager.replaceFragment(fragmentClass)
        }

        // Closing is posted to the next loop pass, so it runs after the click handling has
        // finished.
        Handler().postDelayed({ dataBinding!!.drawerLayout.closeDrawer(GravityCompat.START) }, 0)
    }

    /**
     * Back closes an open drawer first. Next, any screen other than the map returns to the map.
     * Only from the map, or with no fragment, does the default back behavior run.
     */
    override fun onBackPressed() {

        val drawerLayout = dataBinding!!.drawerLayout

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            Handler().postDelayed({ dataBinding!!.drawerLayout.closeDrawer(GravityCompat.START) }, 0)
        } else {

            val currentFragment = screenManager.currentFragment
            if (currentFragment != null) {
                if (currentFragment !is MapFragment) {
                    screenManager.replaceFragment(MapFragment::class.java, true)
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 is only used by the notifications item.
        if (requestCode == 3) {
            HelpCrunch.showChatScreen(HCOptions.createDefault())
        }
    }

    /**
     * Called by the screen manager; this is the only place mLastFragment is written.
     */
    override fun onFragmentChanged(fragmentClass: Class<out BaseFragment<*, *>>?) {
        mLastFragment = fragmentClass
    }
}
