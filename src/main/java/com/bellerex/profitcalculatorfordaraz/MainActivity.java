package com.bellerex.profitcalculatorfordaraz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import b.b.c.i;
import b.i.b.l;
import b.i.b.b_2;
import b.r.j;
import b.r.k;
import b.r.v.c_2;
import b.r.v.d_2;
import b.r.v.e_2;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Set;

public class MainActivity extends i implements NavigationView.OnNavigationItemSelectedListener {

    public c_2 appBarConfiguration;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        q().z(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Replaced below; a NavigationView keeps one item listener, so the last one set wins.
        navigationView.setNavigationItemSelectedListener(this);
        c_2.b_2 builder = new c_2.b_2(R.id.nav_home);
        builder.b = drawerLayout;
        appBarConfiguration = new c_2(builder.a, drawerLayout, null, null);
        NavController navController = b_2.s(this, R.id.nav_host_fragment);
        navController.a(new b.r.v.b_2(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new d_2(navController, navigationView));
        navController.a(new e_2(new WeakReference<>(navigationView), navController));
    }

    /**
     * Returns true once handled here; otherwise defers to the superclass.
     */
    @Override
    public boolean v() {
        NavController navController = b_2.s(this, R.id.nav_host_fragment);
        c_2 configuration = this.appBarConfiguration;
        b.k.b.e_2 openable = configuration.b;
        j currentDestination = navController.d();
        Set<Integer> topLevelDestinations = configuration.a;
        boolean navigatedUp;
        // All three checks must pass; with no drawer or no current destination this falls through
        // to the back stack checks.
        if (openable != null && currentDestination != null && b_2.H(currentDestination, topLevelDestinations)) {
            // On a top level destination the drawer is opened instead of navigating up
            openable.a();
            navigatedUp = true;
        } else if (navController.e() == 1) {
            // Only one entry on the back stack: restart the task at the nearest parent destination
            j destination = navController.d();
            int destinationId;
            k parent;
            // Climbs while each parent's l equals the child's e; ends with destination on the
            // first parent that breaks this, or null past the root.
            do {
                destinationId = destination.e;
                parent = destination.d;
                destination = parent;
            } while (parent != null && parent.l == destinationId);
            // No such parent: report not handled and let the superclass decide.
            if (destination == null) {
                navigatedUp = false;
            } else {
                Bundle deepLinkExtras = new Bundle();
                Activity activity = navController.b_4;
                // The launching intent and its matched arguments are carried only when the
                // activity was started with a data URI.
                if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                    deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent",
                            activity.getIntent());
                    j.a_2 match = navController.d.l(new b.r.i(activity.getIntent()));
                    if (match != null) {
                        deepLinkExtras.putAll(match.c.g(match.d));
                    }
                }
                Context context = navController.a;
                Intent intent;
                // An Activity context relaunches its own class; otherwise the package's launch
                // intent, or an empty Intent if there is none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // Clearing the task makes the rebuilt stack replace the current one instead of
                // piling on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                k graph = navController.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int parentId = destination.e;
                // Breadth-first search of the graph for the parent destination
                ArrayDeque<j> queue = new ArrayDeque<>();
                queue.add(graph);
                j parentDestination = null;
                // Stops at the first node whose e equals parentId; only k nodes are expanded, all
                // other nodes are leaves.
                while (!queue.isEmpty() && parentDestination == null) {
                    j candidate = queue.poll();
                    if (candidate.e == parentId) {
                        parentDestination = candidate;
                        // The matched node's children are never queued because the loop ends here.
                        continue;
                    }
                    if (candidate instanceof k) {
                        k.a children = new k.a((k) candidate);
                        while (children.hasNext()) {
                            queue.add((j) children.next());
                        }
                    }
                }
                // Reached when the whole graph was searched without a match.
                if (parentDestination == null) {
                    String destinationName = j.k(context, parentId);
                    throw new IllegalArgumentException("Navigation destination " + destinationName
                            + " cannot be found in the navigation graph " + graph);
                }
                intent.putExtra("android-support-nav:controller:deepLinkIds", parentDestination.i());
                intent.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                // Guards against i() having returned null, which would leave the extra unset.
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                l taskStackBuilder = new l(context);
                taskStackBuilder.g(new Intent(intent));
                // Every intent in the builder's list c gets the full intent, so each rebuilt
                // screen can read the original request.
                for (int index = 0; index < taskStackBuilder.c.size(); index++) {
                    taskStackBuilder.c.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStackBuilder.j();
                // Finishing the host leaves only the rebuilt task.
                Activity hostActivity = navController.b_4;
                if (hostActivity != null) {
                    hostActivity.finish();
                }
                navigatedUp = true;
            }
        } else {
            navigatedUp = navController.h();
        }
        // super.v() runs only when nothing above handled the event.
        return navigatedUp || super.v();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        return onNavigationItemSelected(item);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                // Any exception from starting the chooser is swallowed; the item still reports
                // handled.
                try {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Let me recommend you this application for Daraz product profit/commission/charges calculation:\n\n";
                    String shareSubject = "Daraz Seller Profit Calculator";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                    // The store link uses a hard-coded package id, which must match the app's id
                    // to point at this app.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.bellerex.profitcalculatorfordaraz" + "\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception ignored) {
                }
                return true;
            case R.id.action_rate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bellerex.profitcalculatorfordaraz")));
                } catch (Exception ignored) {

                }
                return true;
            default:
                // All other menu items go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
