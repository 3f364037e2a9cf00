/*
 * Runs More Apps against a local catalogue server, reached through the exit dialog's Yes. Plain
 * HTTP calls reach the server because it is set as their proxy. Each test starts with the fetch
 * marked pending and the kept app list cleared, so MoreApps has to fetch again. The tests cover a
 * normal fetch with logos and store links, no network, and a server that is down.
 */
package com.br.drabenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** More Apps, reached from the menu by BACK and Yes, against the more-apps server. */
public class MoreAppsTest extends Phone {
    HttpServer server;
    MoreApps moreApps;
    GridView grid;

    @Before
    public void startServer() throws IOException {
        server = MoreAppsServer.start(0, new File("stubs/moreapps"));
        // Setting the JVM's HTTP proxy to the server, on whatever free port port 0 gave it, sends
        // every plain http request to the catalogue stubs, whatever its host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        // Both values are static, so each test resets them instead of inheriting an earlier fetch.
        CC.fetchPending = true;
        MoreApps.moreId = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** BACK and Yes on the menu; the game ends and More Apps starts. */
    ActivityController<MoreApps> open() {
        back();
        tap(cell(((MenuScreen) screen()).table, 0));
        idle();
        Intent intent = started();
        // The launcher is torn down before More Apps is built, matching the game ending when Yes
        // is tapped.
        controller.pause().stop().destroy();
        ActivityController<MoreApps> more = Robolectric.buildActivity(MoreApps.class, intent).setup();
        moreApps = more.get();
        grid = moreApps.findViewById(R.id.ss_gridview);
        return more;
    }

    void fetched() {
        View progress = moreApps.findViewById(R.id.ss_progress);
        // The progress view going GONE marks the end of a fetch, whether or not it returned apps.
        until("nothing came back", () -> progress.getVisibility() == View.GONE);
    }

    List<String> apps() {
        List<String> apps = new ArrayList<>();
        // With no adapter, as after a failed fetch, the result is an empty list.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            apps.add((String) grid.getAdapter().getItem(i));
        }
        return apps;
    }

    @Test
    public void moreAppsShowsTheCatalogueAndOpensTheStore() {
        ActivityController<MoreApps> more = open();
        fetched();
        List<String> expected = Arrays.asList("com.example.hillracer", "com.example.blockpuzzle", "com.example.solitaire");
        assertEquals(expected, apps());
        for (int i = 0; i < expected.size(); i++) {
            int cell = i;
            // Logos arrive later than the list, so each cell is polled until its image view holds
            // a drawable. The stub logos are expected to be 96 pixels wide.
            until("no logo", () -> grid.getChildCount() > cell && ((ImageView) grid.getChildAt(cell)).getDrawable() != null);
            assertEquals(96, ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap().getWidth());
        }
        // Tapping the second cell must open that app's store page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.blockpuzzle", started().getDataString());
        // BACK alone does not finish More Apps.
        moreApps.onBackPressed();
        assertFalse(moreApps.isFinishing());

        // No starts the game again; a second visit shows the kept list, with the server gone.
        moreApps.findViewById(R.id.iv_no).performClick();
        assertTrue(moreApps.isFinishing());
        Intent game = started();
        more.pause().stop().destroy();
        // With the server stopped, any new fetch would fail, so a matching list on the second
        // visit must be the one kept in moreId.
        server.stop(0);
        controller = Robolectric.buildActivity(AndroidLauncher.class, game).setup();
        launcher = controller.get();
        waitFor(() -> screen() instanceof MenuScreen);
        more = open();
        assertEquals(expected, apps());
        // Yes also finishes More Apps.
        moreApps.findViewById(R.id.iv_yes).performClick();
        assertTrue(moreApps.isFinishing());
        more.pause().stop().destroy();
    }

    @Test
    public void withNoNetworkNothingIsFetched() {
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MoreApps must not fetch: the pending flag stays set and the list
        // stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        pause(300);
        idle();
        assertTrue(CC.fetchPending);
        assertNull(MoreApps.moreId);
        assertNull(grid.getAdapter());
    }

    @Test
    public void withTheServerDownTheGridStaysEmpty() {
        server.stop(0);
        open();
        fetched();
        // A failed call leaves an empty list rather than null, sets no adapter and keeps the
        // screen open.
        assertEquals(0, MoreApps.moreId.size());
        assertNull(grid.getAdapter());
        assertFalse(moreApps.isFinishing());
    }
}
