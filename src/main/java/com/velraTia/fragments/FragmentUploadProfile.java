/*
 * Builds a profile-upload screen that fetches a list of languages from a REST service and shows it
 * in a three-column grid. It also lets the user add a photo by taking a picture or picking one
 * from the gallery. onAttach stores the host as MainActivity, and onCreateView then uses it to
 * install the toolbar as the action bar. The asynchronous language call writes
 * languageCountryResponse, which the submit button reads and ignores until it is non-null. The
 * photo flow only opens its chooser dialog once the CAMERA permission is granted.
 */
package com.velraTia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.MainActivity;
import com.velraTia.adapters.LanguageAdapter;
import com.velraTia.callbacks.LanguageCountryRequest;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.velraTia.rests.RestAdapterLog;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentUploadProfile extends Fragment {
    private static final String TAG = "FragmentUploadProfile";
    private MainActivity mainActivity;
    View root_view, parent_view;
    private Toolbar toolbar;
    RecyclerView recyclerView, recyclerViewCountry;
    Button uplaodPic, button;
    private Bitmap bm;
    /**
     * Request codes passed to startActivityForResult so the two pickers' results can be told
     * apart: 0 for camera capture, 1 for a gallery pick.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    /**
     * Request code sent along with the CAMERA runtime permission request in requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private String userChoosenTask;
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;
    /**
     * Body of the last language response; stays null until the call answers with a body.
     */
    LanguageCountryResponse languageCountryResponse;
    LanguageAdapter languageAdapter;
    private boolean readExternalStorage;
    private boolean canUseExternalStorage;
    private List<String> list = new ArrayList<>();
    byte[] imageBytes = null;
    String base64 = "";
    ImageView imgPrev;
    ArrayList<String> LanguageBean;


    public FragmentUploadProfile() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MainActivity; setupToolbar and
        // onActivityCreated depend on this field being set here first.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout params from the XML are not applied.
        root_view = inflater.inflate(R.layout.fragment_fragment_upload_profile, null);
        // Looked up in the host activity's layout, not in this fragment's own view.
        parent_view = getActivity().findViewById(R.id.main_content);

        recyclerView = root_view.findViewById(R.id.language);
        recyclerViewCountry = root_view.findViewById(R.id.recyclerViewCountry);
        toolbar = root_view.findViewById(R.id.toolbar);
        uplaodPic = root_view.findViewById(R.id.uplaodPic);
        button = root_view.findViewById(R.id.submit);


        // Needs toolbar found just above and mainActivity from onAttach.
        setupToolbar();

        // Only starts the request; the grid is filled later in the getLanguage callback.
        getLanguage("dropdown_show", "YOUR_API_KEY");

        uplaodPic.setOnClickListener(view -> {
            // When CAMERA is already granted the chooser opens at once; otherwise only the
            // permission request (or its rationale toast) happens on this tap.
            if (checkPermission()) {
                openOptoinDialog();
            } else {
                requestPermission();
            }

        });

        button.setOnClickListener(view -> {
            // Returns early while the language call hasn't answered, or when it gave no body or no
            // language list.
            if (languageCountryResponse == null || languageCountryResponse.getLanguage() == null) {
                return;
            }
            Log.e(TAG, "onClick: " + languageCountryResponse.getLanguage());
            List<String> selected = new ArrayList<String>();
            for (int i = 0; i < languageCountryResponse.getLanguage().size(); i++) {
            }
            Log.e(TAG, "onClick: " + selected);
        });

        return root_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity is created; the toolbar was already found and set up in
        // onCreateView.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setSubtitle(getString(R.string.tab_favorite));
        // Makes this fragment's toolbar the activity's action bar; it needs mainActivity to be
        // non-null.
        mainActivity.setSupportActionBar(toolbar);
    }


    private void openOptoinDialog() {
        // onClick below compares these exact strings, so a label changed here must be changed
        // there too.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The tapped index picks a label from items, and the branch is chosen by its text;
                // userChoosenTask keeps the choice.
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    // Picking any list item already closes an AlertDialog built with setItems;
                    // this dismiss covers Cancel explicitly.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void cameraIntent() {
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in the
        // result's "data" extra.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        hasPermissionInManifest(getContext(), MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    private void galleryIntent() {
        // Opens the media store's external images collection so the user can choose one; the
        // result carries that item's URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);

    }

    /**
     * Scans this app's own requested-permission list for an exact string match. It returns false
     * when the manifest declares none, none match, or the package lookup fails; for example,
     * "android.permission.CAMERA" gives true only if the manifest lists it.
     */
    public boolean hasPermissionInManifest(Context context, String permissionName) {
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            final String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null) {
                for (String p : declaredPermissions) {
                    if (p.equals(permissionName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void requestPermission() {

        // The rationale check is true after an earlier denial that did not choose "don't ask
        // again". In that case a toast is shown instead of a new system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.CAMERA)) {
            Toast.makeText(getContext().getApplicationContext(), "To access Camera permission, Please allow in App Settings for camera functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean checkPermission() {
        // Permission state is app-wide, so checking against the application context gives the same
        // answer as the activity.
        return ContextCompat.checkSelfPermission(getContext().getApplicationContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Renders imgPrev's drawing cache to PNG, stores the bytes in imageBytes, and returns the
     * Base64 text, which is also kept in base64. PNG is lossless, so the quality value 50 is
     * ignored. Base64.DEFAULT wraps the output with line breaks.
     */
    private String getBase64(Bitmap bm) {
        imgPrev.buildDrawingCache();
        Bitmap bitmap = imgPrev.getDrawingCache();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
        imageBytes = outputStream.toByteArray();
        base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.i("Image", base64);
        return base64;
    }


    /**
     * Sends the request asynchronously; Retrofit on Android delivers onResponse and onFailure on
     * the main thread, so the views can be touched there.
     */
    private void getLanguage(String operation, String key) {
        LanguageCountryRequest languageCountryRequest = new LanguageCountryRequest(operation, key);
        Log.e(TAG, "currentTrack: " + new Gson().toJson(languageCountryRequest));
        Call<LanguageCountryResponse> call = RestAdapterLog.createAPI().getLanguageCountry(languageCountryRequest);
        call.enqueue(new Callback<LanguageCountryResponse>() {
            @Override
            public void onResponse(Call<LanguageCountryResponse> call, Response<LanguageCountryResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                // Kept even when the fragment has detached, before the isAdded check.
                languageCountryResponse = response.body();
                // The answer can come after the user has left this screen, with nothing left to show it in.
                if (!isAdded()) {
                    return;
                }
                // A status of 200 fills the grid, 204 only shows the server's message, and
                // anything else (including a null body) shows a generic toast.
                if (languageCountryResponse != null && languageCountryResponse.getResponseStatus() == 200) {
                    Toast.makeText(getContext(), languageCountryResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                    GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // The adapter gets the language list and an empty list for selections.
                    languageAdapter = new LanguageAdapter(getActivity(), languageCountryResponse.getLanguage(), new ArrayList<String>(), getActivity().getFragmentManager());
                    recyclerView.setAdapter(languageAdapter);
                } else if (languageCountryResponse != null && languageCountryResponse.getResponseStatus() == 204) {
                    Toast.makeText(getContext(), languageCountryResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "Please try againg", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LanguageCountryResponse> call, Throwable t) {
                // A failure is only logged, so the grid stays empty and languageCountryResponse
                // keeps its previous value.
                Log.e(TAG, "onFailure: " + t);

            }
        });
    }

    /**
     * Returns one entry per language in the last response; throws NullPointerException if called
     * before that response or its list exists.
     */
    private ArrayList<String> getModel(boolean isSelect) {
        ArrayList<String> selected = new ArrayList<String>();
        for(int i=0;i<languageCountryResponse.getLanguage().size();i++)
        {
            selected.add("Clicked : "+selected);
        }
        Log.e("selected", "getModel: " + selected);
        return selected;

    }


}
