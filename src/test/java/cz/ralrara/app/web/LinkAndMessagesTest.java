/*
 * Robolectric tests of two screens. The first is the partner account link, opened from a deep link
 * that carries a profile id and a return URL. The second is the messages list with its read marks
 * and external links. openLink logs in, opens the deep link and waits for MutuLinkFragment over
 * the main screen. The link tests then check whether the screen finishes and whether the app's
 * pending deep link is cleared. The messages tests put notifications in the stub's store before
 * launch and open MessagesFragment in HostActivity.
 */
package cz.ralrara.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.AppRunner;
import cz.ralrara.app.R;
import cz.ralrara.app.activity.MainActivity;
import cz.ralrara.app.activity.a_redesign.HostActivity;
import cz.ralrara.app.activity.a_redesign.RegistrationActivity;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.fragment.a_redesign.MessagesFragment;
import cz.ralrara.app.fragment.a_redesign.MutuLinkFragment;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.fragment.a_redesign.dialog.ProgressDialog;
import cz.ralrara.app.map.MapScreen;
import cz.ralrara.stub.Store;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mutu account link from its deep link, and the messages list with its read marks. */
@RunWith(RobolectricTestRunner.class)
public class LinkAndMessagesTest {
    /**
     * The return URL is passed in the deep link and later compared with the data of the intents
     * the app sent out.
     */
    private static final String BACK = "https://partner.example/linked";
    @Rule
    public final AppRunner app = new AppRunner();

    /** The partner's link opens the app logged in: the link screen comes over the main screen. */
    private Activity openLink(Store.User u) {
        AppRunner.login(u.email, u.password);
        // Uri.encode keeps the return URL as a single query parameter value.
        app.open(Uri.parse("ralrara://mutu?profileId=4242&returnUrl=" + Uri.encode(BACK)));
        // Waits up to 30 × 500 ms for the link fragment to come up.
        for (int i = 0; i < 30 && !(app.fragment() instanceof MutuLinkFragment); i++) app.settle(500);
        assertTrue(String.valueOf(app.current), app.fragment() instanceof MutuLinkFragment);
        return app.current;
    }

    @Test
    public void mutuLink_sendsTheProfileId_andOpensTheReturnUrl() throws InterruptedException {
        Store.User u = MapScreen.user("mutu");
        Activity screen = openLink(u);
        screen.findViewById(R.id.link_button).performClick();
        // The link request runs on OkHttp's dispatcher threads rather than the main looper, so
        // this polls for up to 5 s until no call is running. Only then does a settle deliver the
        // result.
        Dispatcher calls = ((OkHttpClient) BaseApplication.getInstance().getRetrofit().callFactory()).dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) Thread.sleep(10);
        app.settle(1500);
        // No activity resolves the return URL yet. The screen stays open, and no progress dialog
        // is left behind.
        assertFalse(screen.isFinishing());
        assertNull(progress());
        BaseFragment link = (BaseFragment) app.fragment();
        // Showing the progress dialog adds a ProgressDialog child fragment. Dismissing it must
        // return within 300 ms, and after a settle the fragment is gone.
        link.showProgressDialog(null);
        app.settle(100);
        assertNotNull(progress());
        long dismissing = System.nanoTime();
        link.dismissProgressDialog();
        assertTrue(System.nanoTime() - dismissing < 300_000_000L);
        app.settle(1000);
        assertNull(progress());

        ResolveInfo partner = new ResolveInfo();
        partner.activityInfo = new ActivityInfo();
        partner.activityInfo.packageName = "example.partner";
        partner.activityInfo.name = "example.partner.Linked";
        // Registering a partner activity for ACTION_VIEW of the return URL lets the app find a
        // handler for it on the second tap.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BACK)), partner);
        screen.findViewById(R.id.link_button).performClick();
        app.settle(4000);
        // The stub writes the profile id onto the same user object held here.
        assertEquals(Integer.valueOf(4242), u.mutumutuProfileId);
        boolean returned = false;
        // Any outgoing intent may carry the return URL; the check does not depend on its position
        // in app.outside.
        for (Intent i : app.outside) returned |= BACK.equals(i.getDataString());
        assertTrue(returned);
        assertTrue(screen.isFinishing());
        assertNull(BaseApplication.getInstance().getPendingDeeplinkEvent());
    }

    private Fragment progress() {
        // Returns null when the current fragment has no child with the progress dialog's tag.
        return app.fragment().getChildFragmentManager().findFragmentByTag(ProgressDialog.TAG);
    }

    @Test
    public void mutuLink_cancelAndBackReleaseTheLink_anotherAccountLogsOutKeepingIt() {
        Store.User u = MapScreen.user("mutu2");
        Activity screen = openLink(u);
        // Cancel and back must each finish the screen and drop the pending deep link. Each case
        // reopens the link for the same user.
        screen.findViewById(R.id.cancel_linking_button).performClick();
        assertTrue(screen.isFinishing());
        assertNull(BaseApplication.getInstance().getPendingDeeplinkEvent());

        screen = openLink(u);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(BaseApplication.getInstance().getPendingDeeplinkEvent());

        screen = openLink(u);
        // Choosing another account goes to registration and keeps the pending link, with no
        // profile id stored.
        screen.findViewById(R.id.link_another_account_button).performClick();
        app.settle(1000);
        assertTrue(app.current instanceof RegistrationActivity);
        assertNotNull(BaseApplication.getInstance().getPendingDeeplinkEvent());
        assertNull(u.mutumutuProfileId);
    }

    private Store.Message message(Store.User u, int n, String link, String readAt) {
        Store.Message m = new Store.Message();
        // Ids are unique per user for n below 100. For example, user 42 with n 3 gets 4203.
        m.id = u.id * 100 + n;
        m.email = u.email;
        m.heading = "Heading " + n;
        m.content = "Content " + n;
        m.createdAt = "2024-06-10T07:30:00.000Z";
        m.externalLink = link;
        m.readAt = readAt;
        Store store = AppRunner.backend().store;
        synchronized (store) {
            store.notifications.add(m);
        }
        return m;
    }

    private View row(RecyclerView list, int position) {
        // The position must already be bound; otherwise findViewHolderForAdapterPosition returns
        // null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container);
    }

    @Test
    public void messages_listed_unreadMarkedRead_linksOpen() {
        Store.User u = MapScreen.user("messages");
        // One message is already read, one is unread with a link, and one is unread without a
        // link.
        Store.Message read = message(u, 0, null, "2024-05-01T09:12:00.000Z");
        Store.Message linked = message(u, 1, "https://example.com/scooters", null);
        Store.Message plain = message(u, 2, null, null);
        AppRunner.login(u.email, u.password);
        app.launch();
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        app.settle(500);
        Activity main = app.current;
        app.start(HostActivity.getHostIntent(main, MessagesFragment.class));
        app.settle(1500);
        Activity screen = app.current;
        RecyclerView list = screen.findViewById(R.id.recycler_messages);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(MapScreen.shows(screen, "Heading 1"));
        // Row 0 is drawn grey1 and row 1 white.
        assertEquals(screen.getColor(R.color.grey1), ((ColorDrawable) row(list, 0).getBackground()).getColor());
        assertEquals(screen.getColor(R.color.white), ((ColorDrawable) row(list, 1).getBackground()).getColor());
        // Opening the list keeps an existing read time and sets one on each unread message.
        assertEquals("2024-05-01T09:12:00.000Z", read.readAt);
        assertNotNull(linked.readAt);
        assertNotNull(plain.readAt);

        // A message without a link leaves the list in front; a linked message opens
        // WebViewActivity on its URL.
        row(list, 2).performClick();
        app.settle(300);
        assertSame(screen, app.current);
        row(list, 1).performClick();
        app.settle(500);
        assertTrue(app.current instanceof WebViewActivity);
        assertEquals("https://example.com/scooters", shadowOf((WebView) app.current.findViewById(R.id.profile_web)).getLastLoadedUrl());
    }

    @Test
    public void messages_aRecycledRowWithoutLinkOpensNothing() {
        Store.User u = MapScreen.user("recycled");
        synchronized (AppRunner.backend().store) {
            for (int i = 0; i < 24; i++) {
                // The first 12 messages have links. The last 12 have no link and a null heading,
                // and all 24 are already read.
                Store.Message m = message(u, i, i < 12 ? "https://example.com/m" + i : null, "2024-05-01T09:12:00.000Z");
                if (i >= 12) m.heading = null;
            }
        }
        AppRunner.login(u.email, u.password);
        app.launch();
        for (int i = 0; i < 30 && !(app.current instanceof MainActivity); i++) app.settle(500);
        app.settle(500);
        app.start(HostActivity.getHostIntent(app.current, MessagesFragment.class));
        app.settle(1500);
        Activity screen = app.current;
        RecyclerView list = screen.findViewById(R.id.recycler_messages);
        // Scrolls in 60 px steps, at most 80 times, until the last row is bound. This makes the
        // later rows reuse holders from linked rows.
        for (int i = 0; i < 80 && list.findViewHolderForAdapterPosition(23) == null; i++) {
            list.scrollBy(0, 60);
            app.settle(50);
        }
        int tapped = 0;
        for (int i = 12; i < 24; i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) continue;
            // performClick returns true only when a click listener is set, so a count of zero
            // shows that the reused rows lost their listeners.
            if (row(list, i).performClick()) tapped++;
            // A null heading must show as an empty header, not the text left over from a reused
            // holder.
            assertEquals("", ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_header)).getText().toString());
        }
        app.settle(300);
        assertTrue(list.findViewHolderForAdapterPosition(23) != null && list.findViewHolderForAdapterPosition(0) == null);
        assertEquals(0, tapped);
        assertSame(screen, app.current);

        // After the activity is recreated, the list must come back still scrolled to the end.
        app.controller.recreate();
        app.current = app.controller.get();
        app.settle(1500);
        list = app.current.findViewById(R.id.recycler_messages);
        assertTrue(list.findViewHolderForAdapterPosition(23) != null && list.findViewHolderForAdapterPosition(0) == null);
    }
}
