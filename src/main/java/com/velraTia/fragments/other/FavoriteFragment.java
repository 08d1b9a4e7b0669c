/*
 * Shows the current user's favourite channels, fetched from a REST service with the user id kept
 * in preferences. The call is made from onCreateView and again from onResume, so the first display
 * sends two requests and every return to the screen refreshes the list. An "OK" response makes the
 * list visible and hides the empty-state layout; anything else does the reverse. The latest
 * response is kept in a static field shared by all instances.
 */
package com.velraTia.fragments.other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.adapters.AdapterFavoriteAjay;
import com.velraTia.callbacks.FavouriteListRequest;
import com.velraTia.callbacks.FavouriteListResponse;
import com.velraTia.databases.DatabaseHandlerFavorite;
import com.velraTia.models.Channel;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteFragment extends Fragment {

    private static final String TAG = "FavoriteFragment";
    View root_view, parent_view;
    RecyclerView recyclerView;
    String operation, key, userId;
    /**
     * Static, so it outlives this fragment and holds the last response body of whichever instance
     * answered last, possibly null.
     */
    public static FavouriteListResponse resp;
    GridLayoutManager manager1;
    private List<Channel> data = new ArrayList<>();
    AdapterFavoriteAjay adapterChannel;
    private Toolbar toolbar;
    LinearLayout linearLayout;
    DatabaseHandlerFavorite databaseHandler;



    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_favorite, null);
        // Looked up in the host activity's layout, not in this fragment's view.
        parent_view = getActivity().findViewById(R.id.main_content);
        toolbar = root_view.findViewById(R.id.toolbar);
        setupToolbar();

        linearLayout = root_view.findViewById(R.id.lyt_no_favorite);
        recyclerView = root_view.findViewById(R.id.recyclerView);

        operation = "favourite_channel_get";
        key = "YOUR_API_KEY";
        // User id read from the preference stored under "userregisterid".
        userId = Utils.getStringUserPreference(getActivity(), "userregisterid");
        getAllFav(operation, key, userId);

        return root_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only sets title and subtitle; the toolbar is not installed as the activity's action bar
     * here.
     */
    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(getString(R.string.tab_favorite));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreateView, which is why the list is
        // requested twice on first display.
        operation = "favourite_channel_get";
        key = "YOUR_API_KEY";
        userId = Utils.getStringUserPreference(getActivity(), "userregisterid");
        getAllFav(operation, key, userId);
        Log.e("onResumeFav", "onResume: onResumeFav");
    }

    private void getAllFav(String operation, String key, String userId) {
        FavouriteListRequest favouriteListRequest = new FavouriteListRequest(operation, key, userId);
        Log.e(TAG, "currentTraclRequest: " + new Gson().toJson(favouriteListRequest));
        Call<FavouriteListResponse> favlist = RestAdapterLog.createAPI().getfavlist(favouriteListRequest);
        favlist.enqueue(new Callback<FavouriteListResponse>() {
            @Override
            public void onResponse(Call<FavouriteListResponse> call, Response<FavouriteListResponse> response) {
                Log.e(TAG, "favUrl: " + call.request().url().toString());
                resp = response.body();
                Log.e(TAG, "onResponse: " + resp);
                // Only a message exactly equal to "OK" counts as success; a null body falls
                // through to the empty-state layout.
                if (resp != null && resp.getResponseMessage().equals("OK")) {
                    recyclerView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    // One column makes the grid behave as a vertical list.
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is built for every response, replacing the old list.
                    recyclerView.setAdapter(new AdapterFavoriteAjay(getActivity(), resp.getChannel_List(), getFragmentManager()));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FavouriteListResponse> call, Throwable t) {
                // A failure is only logged, so both views keep whatever visibility they had
                // before.
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }


}
