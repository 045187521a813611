/*
 * Hosts the app's screens inside a navigation host, with a toolbar and a side drawer. onCreate
 * wires the toolbar and the drawer to the NavController, so titles, the up arrow and the drawer
 * icon follow the current destination. Up presses go through the same controller. The options menu
 * offers two actions: sharing a recommendation with the store link, and opening the store page.
 * Failures of either action are swallowed.
 */
package com.bellerex.profitcalculatorfordaraz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public AppBarConfiguration appBarConfiguration;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // nav_home is the only top-level destination. It shows the drawer icon, and every other
        // destination shows an up arrow.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.nav_home);
        // With an openable layout set, pressing the toolbar button on the top-level destination
        // opens the drawer instead of navigating.
        builder.setOpenableLayout(drawerLayout);
        appBarConfiguration = builder.build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Drawer items navigate to the destination with the same id, and the item for the current
        // destination is shown as checked.
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer on the top-level destination or pops to the parent
        // elsewhere. Only when it returns false does the default up handling run.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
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
            // The share action builds a plain-text send intent whose text is a recommendation
            // followed by the store link built from the package name.
            case R.id.action_settings:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Let me recommend you this application for Daraz product profit/commission/charges calculation:\n\n";
                    String shareSubject = "Daraz Seller Profit Calculator";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.bellerex.profitcalculatorfordaraz" + "\n\n");
                    // createChooser shows the app picker every time, rather than reusing an app
                    // picked before.
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception ignored) {
                }
                // Returning true marks the tap as handled, even when the share failed and the
                // exception was ignored.
                return true;
            case R.id.action_rate:
                try {
                    // The market: scheme needs an installed app that handles it. Without one,
                    // startActivity throws ActivityNotFoundException, which the empty catch
                    // swallows, so the tap does nothing visible.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bellerex.profitcalculatorfordaraz")));
                } catch (Exception ignored) {

                }
                return true;
            default:
                // Any other item, including ones the framework adds, falls through to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
