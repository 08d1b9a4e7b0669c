/*
 * Launches into RegistrationActivity and finishes when no "userregisterid" preference is stored.
 * Otherwise it builds a navigation drawer around R.id.main_content. That frame holds either the
 * inflated home view or one drawer fragment at a time, and whichever is shown provides the toolbar
 * the drawer toggle is rebound to. Showing home reinflates it and fires two independent requests:
 * sliders for the auto-scrolling pager and sections for the vertical list. Both answer 200 by
 * filling their view, 204 with a toast, and a null body or failure silently.
 */
package com.velraTia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.activities.newpage.MyProfileActivity;
import com.velraTia.activities.newpage.SliderImageRequest;
import com.velraTia.activities.newpage.SliderImageResponse;
import com.velraTia.activities.other.SupportActivity;
import com.velraTia.adapters.SlideShowViewPagerAdapter;
import com.velraTia.adapters.VerticleRecyclerViewAdapter;
import com.velraTia.callbacks.HomeSectionResponse;
import com.velraTia.callbacks.SupportRequest;
import com.velraTia.fragments.FragmentUploadProfile;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.velraTia.fragments.other.FavoriteFragment;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: sends an unregistered user to registration, else shows the drawer and the home
 * sliders and sections in R.id.main_content, where the drawer's fragments are shown too.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    FrameLayout mainContent;
    View homeView;
    AutoScrollViewPager sliderPager;
    RecyclerView recyclerSections;
    ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // RegistrationActivity saves this id after a successful registration. The return skips all
        // layout setup because this activity is already finishing.
        if (Utils.getStringUserPreference(this, "userregisterid").isEmpty()) {
            startActivity(new Intent(this, RegistrationActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        mainContent = findViewById(R.id.main_content);

        NavigationView navigationView = findViewById(R.id.navigation_view);
        // Home and the two fragment items swap the content in place, while My profile and Support
        // start separate activities over it. The drawer is closed after any item, and returning
        // true marks the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_home) {
                    showHome();
                } else if (id == R.id.nav_favorite) {
                    showFragment(new FavoriteFragment());
                } else if (id == R.id.nav_upload_profile) {
                    showFragment(new FragmentUploadProfile());
                } else if (id == R.id.nav_my_profile) {
                    startActivity(new Intent(MainActivity.this, MyProfileActivity.class));
                } else if (id == R.id.nav_support) {
                    startActivity(new Intent(MainActivity.this, SupportActivity.class));
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        // Home is the first content shown.
        showHome();
    }

    /**
     * Called after every toolbar change because each toolbar instance needs its own toggle.
     */
    public void setupNavigationDrawer(Toolbar toolbar) {
        // Removing the old toggle first keeps each home or fragment switch from leaving another
        // listener on the drawer.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the toggle icon with whether the drawer is currently open.
        drawerToggle.syncState();
    }

    private void showHome() {
        // A drawer fragment shown earlier is removed synchronously, so the frame is empty before
        // the home view is added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }

        // On the first call homeView is still null and nothing is removed. Later calls drop the
        // old view, so choosing home reinflates it and reloads sliders and sections.
        mainContent.removeView(homeView);
        // Inflated without attaching so the reference can be kept and removed later; mainContent
        // still supplies the layout params.
        homeView = LayoutInflater.from(this).inflate(R.layout.home_content, mainContent, false);
        mainContent.addView(homeView);
        toolbar = homeView.findViewById(R.id.toolbar);
        // The toolbar lives inside the freshly inflated view, so it must become the action bar
        // again on every inflation.
        setSupportActionBar(toolbar);
        setupNavigationDrawer(toolbar);
        sliderPager = homeView.findViewById(R.id.slider_pager);
        recyclerSections = homeView.findViewById(R.id.recycler_sections);
        // The layout manager is set now; the adapter is set only when the sections response
        // arrives.
        recyclerSections.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Both requests run concurrently. Their callbacks use sliderPager and recyclerSections as
        // they are when each response arrives.
        getSliders();
        getHomeSections();
    }

    /** The fragment brings its own toolbar, which then carries the drawer toggle. */
    private void showFragment(Fragment fragment) {
        mainContent.removeView(homeView);
        // commitNow creates the fragment's view immediately, which the next line needs in order to
        // find its toolbar.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitNow();
        toolbar = fragment.getView().findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupNavigationDrawer(toolbar);
    }

    private void getSliders() {
        SliderImageRequest sliderImageRequest = new SliderImageRequest("slider", "YOUR_API_KEY");
        Log.e(TAG, "sliderImageRequest: " + new Gson().toJson(sliderImageRequest));
        RestAdapterLog.createAPI().getSliderImages(sliderImageRequest).enqueue(new Callback<SliderImageResponse>() {
            @Override
            public void onResponse(Call<SliderImageResponse> call, Response<SliderImageResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                SliderImageResponse sliderImageResponse = response.body();
                if (sliderImageResponse == null) {
                    return;
                }
                if (sliderImageResponse.getResponseStatus() == 200) {
                    // Uses the field at response time, which is the pager of the most recently
                    // inflated home view.
                    showSliders(sliderPager, sliderImageResponse.getSliders());
                } else if (sliderImageResponse.getResponseStatus() == 204) {
                    Toast.makeText(MainActivity.this, sliderImageResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SliderImageResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }

    /** The slides are sized to the pager, so they are set once it has been laid out. */
    private void showSliders(final AutoScrollViewPager pager, final List<SliderImageResponse.SlidersBean> sliders) {
        // An unlaid-out pager gets a one-time global layout listener that removes itself and calls
        // this method again. By that second call the pager has been laid out, so the adapter is
        // set.
        if (!ViewCompat.isLaidOut(pager)) {
            pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showSliders(pager, sliders);
                }
            });
            return;
        }
        pager.setAdapter(new SlideShowViewPagerAdapter(MainActivity.this, sliders, pager));
        pager.startAutoScroll();
        pager.setCycle(true);
    }

    private void getHomeSections() {
        // Only the "home_sections" action string selects what the server returns; the request
        // class itself is shared.
        SupportRequest homeSectionRequest = new SupportRequest("home_sections", "YOUR_API_KEY");
        Log.e(TAG, "homeSectionRequest: " + new Gson().toJson(homeSectionRequest));
        RestAdapterLog.createAPI().getHomeSections(homeSectionRequest).enqueue(new Callback<HomeSectionResponse>() {
            @Override
            public void onResponse(Call<HomeSectionResponse> call, Response<HomeSectionResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                HomeSectionResponse homeSectionResponse = response.body();
                if (homeSectionResponse == null) {
                    return;
                }
                if (homeSectionResponse.getResponseStatus() == 200) {
                    // The section list is copied into a new ArrayList before being handed to the
                    // adapter.
                    recyclerSections.setAdapter(new VerticleRecyclerViewAdapter(MainActivity.this,
                            new ArrayList<>(homeSectionResponse.getSection_list())));
                } else if (homeSectionResponse.getResponseStatus() == 204) {
                    Toast.makeText(MainActivity.this, homeSectionResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<HomeSectionResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
