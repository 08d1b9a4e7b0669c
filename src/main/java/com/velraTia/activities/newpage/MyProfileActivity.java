/*
 * Shows the profile of the user whose id is stored in preferences. On creation it sends one
 * request, and when the reply reports success it fills the text fields, loads the profile picture
 * and lists the chosen languages and song genres in two-column grids. A blocking progress dialog
 * is shown before the request and dismissed on each reply or failure path. The reply is kept in a
 * field so the pencil button can pass its values, with the collected language and genre id lists,
 * to the edit screen. Coming back to this screen after it was stopped finishes it and starts it
 * again, so the profile is fetched anew.
 */
package com.velraTia.activities.newpage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.adapters.AdapterSelectedGenreSong;
import com.velraTia.adapters.AdapterSelectedLanguage;
import com.velraTia.models.SelectLanguageGenreRequest;
import com.velraTia.models.SelectLanguageGenreResponse;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends AppCompatActivity
{
    private static final String TAG = "MyProfileActivity";
    ImageView backButton;
    TextView userMobile, address, city, state, pincode, name, userEmailId, collegeName, countryName;
    TextView headerText;
    Button selectedLang, selectedGeners;
    /**
     * Last reply body. It is null before the first reply and again after a reply without a body.
     * The pencil listener reads it, so it must hold data before editing can start.
     */
    SelectLanguageGenreResponse selectLanguageGenreResponse;
    RecyclerView selectedLanguage, selectedGenreSong;
    AdapterSelectedLanguage adapterSelectedLanguage;
    AdapterSelectedGenreSong adapterSelectedGenreSong;
    ImageView editPencile;
    CircularImageView userProfileImage;
    /**
     * Ids of the preferred languages and genres from the last successful reply, in reply order.
     * They stay null until such a reply arrives and are sent to the edit screen.
     */
    ArrayList<String> languageIds;
    ArrayList<String> genreIds;
    /**
     * Progress dialog made by showDialog. dismissDialog acts on whatever instance this holds, so
     * it is null until showDialog has run.
     */
    AlertDialog dialog;

    private static final int SELECT_FILE = 1;

    private Bitmap bm;
    private static final int REQUEST_CAMERA = 0;
    byte[] bb = null;
    String base64 = "";
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_profile);

        name = findViewById(R.id.userName);
        backButton = findViewById(R.id.backButton);
        editPencile = findViewById(R.id.edit_pencile);
        selectedLanguage = findViewById(R.id.rvSelectedLanguage);
        selectedGenreSong = findViewById(R.id.rvSelectedGenreSong);
        userProfileImage = findViewById(R.id.profile_image);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pincode = findViewById(R.id.pincode);
        countryName = findViewById(R.id.countryName);
        userMobile = findViewById(R.id.userMobile);
        selectedLang = findViewById(R.id.btnSelectLang);
        collegeName = findViewById(R.id.college_Name);
        selectedGeners = findViewById(R.id.btnselectdsong);
        userEmailId = findViewById(R.id.userEmail);
        headerText = findViewById(R.id.txtheader);
        // On tablets the header text is set to 20sp; other devices keep the size from the layout.
        if (ActivityDetailChannel.isTablet(MyProfileActivity.this))
        {
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


        // Starts the single profile load. The reply fills the views asynchronously, so the fields
        // show layout defaults until it arrives. The user id is the preference stored under
        // "userregisterid".
        userSelectedLangGenre("user_profile_show", "YOUR_API_KEY",
                Utils.getStringUserPreference(MyProfileActivity.this, "userregisterid"));


        editPencile.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Until a load has brought the profile there is nothing to edit, so the tap does
                // nothing.
                if (selectLanguageGenreResponse == null || selectLanguageGenreResponse.getData() == null)
                {
                    return;
                }
                // Every value passed here comes from the last reply, so the edit screen opens
                // prefilled. The two id lists go under the keys "json" and "sngselect".
                Intent intent = new Intent(MyProfileActivity.this, EditMyProfileActivity.class);
                intent.putExtra("json", languageIds);
                intent.putExtra("sngselect", genreIds);
                intent.putExtra("mobile", selectLanguageGenreResponse.getData().getPhone());
                intent.putExtra("address", selectLanguageGenreResponse.getData().getAddress());
                intent.putExtra("city", selectLanguageGenreResponse.getData().getCity());
                intent.putExtra("state", selectLanguageGenreResponse.getData().getState());
                intent.putExtra("pincode", selectLanguageGenreResponse.getData().getPincode());
                intent.putExtra("countryName", selectLanguageGenreResponse.getData().getCountry());
                intent.putExtra("userImage", selectLanguageGenreResponse.getData().getUser_image());
                intent.putExtra("email", selectLanguageGenreResponse.getData().getEmail());
                intent.putExtra("username", selectLanguageGenreResponse.getData().getUsername());

                // Request code 1 marks this launch. If this screen was stopped while the editor
                // was open, onRestart recreates it on return, which fetches the edited profile.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Shows the progress dialog, then queues one asynchronous call of the given operation for the
     * given user. Retrofit delivers the callback on the main thread on Android, so the views are
     * touched directly. Each branch of the callback ends by dismissing the dialog, which relies on
     * the showDialog call at the start.
     */
    private void userSelectedLangGenre(String operation, String api_key, String userregisterid)
    {

        showDialog();

        SelectLanguageGenreRequest selectLanguageGenreRequest = new SelectLanguageGenreRequest(operation, api_key, userregisterid);
        // Logs the request as JSON, serialized by Gson from its fields.
        Log.e(TAG, "currentTraclRequest: " + new Gson().toJson(selectLanguageGenreRequest));


        RestAdapterLog.createAPI().selectedLanguageGenre(selectLanguageGenreRequest).enqueue(new Callback<SelectLanguageGenreResponse>()
        {
            @Override
            public void onResponse(Call<SelectLanguageGenreResponse> call, Response<SelectLanguageGenreResponse> response)
            {
                Log.e(TAG, "onResponse: "+call.request().url().toString());
                // Stored in the field before any check, so the pencil listener sees the same reply
                // the views show.
                selectLanguageGenreResponse = response.body();
                Log.e(TAG, "onResponse: " + selectLanguageGenreResponse);

                // an unsuccessful HTTP response has no body
                if (selectLanguageGenreResponse == null)
                {
                    Toast.makeText(MyProfileActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                    dismissDialog();
                    return;
                }

                // The tablet and phone branches run the same steps, and the phone branch also logs
                // the image URL. A change to one usually belongs in the other.
                if (ActivityDetailChannel.isTablet(MyProfileActivity.this))
                {
                    // Only status 200 with the message "OK", compared ignoring case, counts as
                    // success. For example, 200 with "ok" fills the screen, while 200 with "Error"
                    // falls through to the generic toast.
                    if (selectLanguageGenreResponse.getResponseStatus() == 200
                            && selectLanguageGenreResponse.getResponseMessage().equalsIgnoreCase("OK"))
                    {
                        // Glide shows a half-size thumbnail first and the launcher icon while
                        // loading or on error. It caches both the source and the transformed image
                        // on disk.
                        Glide.with(getApplicationContext())
                                .load(selectLanguageGenreResponse.getData().getUser_image())
                                .thumbnail(.5f)
                                .crossFade()
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((ImageView) findViewById(R.id.userProfileImage));

                        // The text fields are filled inside one try block, so an exception partway
                        // leaves the remaining fields unset and the method carries on with the
                        // lists.
                        try
                        {
                            name.setText(selectLanguageGenreResponse.getData().getUsername());

                            // The edit pencil is shown only when the username is non-empty. A null
                            // username also sets empty text and hides it.
                            if (name.getText().toString().isEmpty())
                            {
                                editPencile.setVisibility(View.GONE);
                            }
                            else
                            {
                                editPencile.setVisibility(View.VISIBLE);
                            }
                            userEmailId.setText(selectLanguageGenreResponse.getData().getEmail());
                            userMobile.setText(selectLanguageGenreResponse.getData().getPhone());
                            address.setText(selectLanguageGenreResponse.getData().getAddress());
                            city.setText(selectLanguageGenreResponse.getData().getCity());
                            state.setText(selectLanguageGenreResponse.getData().getState());
                            countryName.setText(selectLanguageGenreResponse.getData().getCountry());
                            pincode.setText(selectLanguageGenreResponse.getData().getPincode());
                            collegeName.setText(selectLanguageGenreResponse.getData().getPreferred_college());
                        }
                        catch (Exception ex)
                        {
                        }

                        // Languages are shown two per row. Each successful reply makes a new
                        // adapter over the reply's own list, replacing any earlier one.
                        RecyclerView.LayoutManager languageLayoutManager = new GridLayoutManager(MyProfileActivity.this, 2);
                        selectedLanguage.setLayoutManager(languageLayoutManager);
                        selectedLanguage.setItemAnimator(new DefaultItemAnimator());
                        adapterSelectedLanguage = new AdapterSelectedLanguage(MyProfileActivity.this, selectLanguageGenreResponse.getData().getPreferred_language(), getFragmentManager());
                        selectedLanguage.setAdapter(adapterSelectedLanguage);


                        // A fresh list each time, so ids from an earlier reply never mix in. For
                        // languages with ids "3" and "7" it becomes [3, 7].
                        languageIds = new ArrayList<>();
                        for (int i = 0; i < selectLanguageGenreResponse.getData().getPreferred_language().size(); i++)
                        {
                            languageIds.add(selectLanguageGenreResponse.getData().getPreferred_language().get(i).getId());
                        }
                        Log.e(TAG, "onResponse: " + languageIds);

                        // Genres use the same two-column grid and adapter pattern, with the
                        // song-genre list.
                        RecyclerView.LayoutManager genreLayoutManager = new GridLayoutManager(MyProfileActivity.this, 2);
                        selectedGenreSong.setLayoutManager(genreLayoutManager);
                        selectedGenreSong.setItemAnimator(new DefaultItemAnimator());
                        adapterSelectedGenreSong = new AdapterSelectedGenreSong(MyProfileActivity.this, selectLanguageGenreResponse.getData().getSong_genre(), getFragmentManager());
                        selectedGenreSong.setAdapter(adapterSelectedGenreSong);


                        // Rebuilt like languageIds, one id per genre in reply order.
                        genreIds = new ArrayList<>();
                        for (int i = 0; i < selectLanguageGenreResponse.getData().getSong_genre().size(); i++)
                        {
                            genreIds.add(selectLanguageGenreResponse.getData().getSong_genre().get(i).getId());
                        }
                        Log.e(TAG, "onResponse: " + genreIds);

                        // The language button is hidden when the list is empty and shown
                        // otherwise: 0 languages gives GONE, 2 gives VISIBLE.
                        if (selectLanguageGenreResponse.getData().getPreferred_language().size() == 0)
                        {
                            selectedLang.setVisibility(View.GONE);
                        }
                        else
                        {
                            selectedLang.setVisibility(View.VISIBLE);
                        }

                        // Same rule for the genre button, driven by the song-genre list size.
                        if (selectLanguageGenreResponse.getData().getSong_genre().size() == 0)
                        {
                            selectedGeners.setVisibility(View.GONE);
                        }
                        else
                        {
                            selectedGeners.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (selectLanguageGenreResponse.getResponseStatus() == 204)
                    {
                        Toast.makeText(MyProfileActivity.this, selectLanguageGenreResponse.getResponseMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Any other status, or 200 without "OK", gets the generic retry toast, and
                        // the views keep their previous content.
                        Toast.makeText(MyProfileActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Same success test as the tablet branch; the steps below mirror it.
                    if (selectLanguageGenreResponse.getResponseStatus() == 200
                            && selectLanguageGenreResponse.getResponseMessage().equalsIgnoreCase("OK"))
                    {
                        Glide.with(getApplicationContext())
                                .load(selectLanguageGenreResponse.getData().getUser_image())
                                .thumbnail(.5f)
                                .crossFade()
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((ImageView) findViewById(R.id.userProfileImage));
                        // Only this branch logs the picture URL.
                        Log.e(TAG, "image: " + selectLanguageGenreResponse.getData().getUser_image());


                        try
                        {
                            name.setText(selectLanguageGenreResponse.getData().getUsername());

                            if (name.getText().toString().isEmpty())
                            {
                                editPencile.setVisibility(View.GONE);
                            }
                            else
                            {
                                editPencile.setVisibility(View.VISIBLE);
                            }
                            userEmailId.setText(selectLanguageGenreResponse.getData().getEmail());
                            userMobile.setText(selectLanguageGenreResponse.getData().getPhone());
                            address.setText(selectLanguageGenreResponse.getData().getAddress());
                            city.setText(selectLanguageGenreResponse.getData().getCity());
                            state.setText(selectLanguageGenreResponse.getData().getState());
                            countryName.setText(selectLanguageGenreResponse.getData().getCountry());
                            pincode.setText(selectLanguageGenreResponse.getData().getPincode());
                            collegeName.setText(selectLanguageGenreResponse.getData().getPreferred_college());
                        }
                        catch (Exception ex)
                        {
                        }

                        RecyclerView.LayoutManager languageLayoutManager = new GridLayoutManager(MyProfileActivity.this, 2);
                        selectedLanguage.setLayoutManager(languageLayoutManager);
                        selectedLanguage.setItemAnimator(new DefaultItemAnimator());
                        adapterSelectedLanguage = new AdapterSelectedLanguage(MyProfileActivity.this, selectLanguageGenreResponse.getData().getPreferred_language(), getFragmentManager());
                        selectedLanguage.setAdapter(adapterSelectedLanguage);


                        languageIds = new ArrayList<>();
                        for (int i = 0; i < selectLanguageGenreResponse.getData().getPreferred_language().size(); i++)
                        {
                            languageIds.add(selectLanguageGenreResponse.getData().getPreferred_language().get(i).getId());
                        }
                        Log.e(TAG, "onResponse: " + languageIds);

                        RecyclerView.LayoutManager genreLayoutManager = new GridLayoutManager(MyProfileActivity.this, 2);
                        selectedGenreSong.setLayoutManager(genreLayoutManager);
                        selectedGenreSong.setItemAnimator(new DefaultItemAnimator());
                        adapterSelectedGenreSong = new AdapterSelectedGenreSong(MyProfileActivity.this, selectLanguageGenreResponse.getData().getSong_genre(), getFragmentManager());
                        selectedGenreSong.setAdapter(adapterSelectedGenreSong);


                        genreIds = new ArrayList<>();
                        for (int i = 0; i < selectLanguageGenreResponse.getData().getSong_genre().size(); i++)
                        {
                            genreIds.add(selectLanguageGenreResponse.getData().getSong_genre().get(i).getId());
                        }
                        Log.e(TAG, "onResponse: " + genreIds);

                        if (selectLanguageGenreResponse.getData().getPreferred_language().size() == 0)
                        {
                            selectedLang.setVisibility(View.GONE);
                        }
                        else
                        {
                            selectedLang.setVisibility(View.VISIBLE);
                        }

                        if (selectLanguageGenreResponse.getData().getSong_genre().size() == 0)
                        {
                            selectedGeners.setVisibility(View.GONE);
                        }
                        else
                        {
                            selectedGeners.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (selectLanguageGenreResponse.getResponseStatus() == 204)
                    {
                        Toast.makeText(MyProfileActivity.this, selectLanguageGenreResponse.getResponseMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(MyProfileActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                    }
                }
                // Reached after every status branch, so the dialog closes whether or not the
                // profile was shown.
                dismissDialog();
            }

            @Override
            public void onFailure(Call<SelectLanguageGenreResponse> call, Throwable t)
            {

                // A network or conversion failure only logs and closes the dialog. No message is
                // shown and the views are left as they were.
                Log.e(TAG, "onFailure: " + t);
                dismissDialog();
            }
        });


    }


    /**
     * Each call builds a new dialog from the progress layout and stores it in the field, replacing
     * the previous reference.
     */
    public void showDialog()
    {
        View dialogView = LayoutInflater.from(MyProfileActivity.this).inflate(R.layout.progress_dialog, null);
        dialog = new AlertDialog.Builder(MyProfileActivity.this).setView(dialogView).create();
        // Transparent window background, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back presses and outside taps cannot close it; only dismissDialog
        // does.
        dialog.setCancelable(false);
        // Not shown while the activity is finishing, since its window is going away.
        if (!MyProfileActivity.this.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Acts on the instance stored by showDialog, so showDialog must have run first. It is skipped
     * while the activity is finishing.
     */
    public void dismissDialog()
    {
        if (!MyProfileActivity.this.isFinishing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Whenever the activity comes back from the stopped state, for example after the edit screen
     * closes, it finishes and starts a new copy with the same intent. onCreate then runs again and
     * reloads the profile.
     */
    @Override
    public void onRestart()
    {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}
