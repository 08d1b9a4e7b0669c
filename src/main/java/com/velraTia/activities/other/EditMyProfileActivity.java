/*
 * Lets the user edit their profile and send it in one update request. onCreate binds the views,
 * fills them from Intent extras and starts getLanguage. Its reply is kept in a static field that
 * the country, language, genre and college dialogs read. Those dialogs store their picks in
 * countryName1, preferred_language, songGenre and a college-id preference. Camera or gallery
 * results are shown in profileImage and encoded into the base64 field. Submit runs validate, then
 * userProfileUpdate posts everything behind a progress dialog and closes the screen on a confirmed
 * success.
 */
package com.velraTia.activities.other;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.adapters.CountrySelecteAdapter;
import com.velraTia.adapters.LanguageAdapter;
import com.velraTia.adapters.SongAdapter;
import com.velraTia.callbacks.LanguageCountryRequest;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.velraTia.models.UserProfileUpdateRequest;
import com.velraTia.models.UserProfileUpdateResponse;
import com.velraTia.other.MainApplication;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Constant;
import com.velraTia.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener, prefill step and helper reads the view fields bound in iniComponent. The
 * picture, country, language, genre and college choices wait in fields and preferences until
 * submitButton or the Remove option sends them together through userProfileUpdate.
 */
public class EditMyProfileActivity extends AppCompatActivity
{

    private static final String TAG = "EditMyProfileActivity";
    EditText user_name;
    EditText mobileNumber;
    EditText address;
    EditText city;
    EditText state;
    EditText pincode;
    EditText EmailId;
    /**
     * The country dialog's TextWatcher reads its query from this field, which is set again each
     * time that dialog is built.
     */
    EditText searchInput=null;

    ImageView profileImage;
    Button uplodImage;
    Button selectLanguage;
    Button btnselectSong;
    Button btnselectCollege;
    Button submitButton;
    ImageView ctyName;
    ImageView backButton;
    ImageView countryFlag;
    TextView selectedCountry;
    TextView countryCode;
    TextView llheaderText;


    /**
     * Login type read from preferences. onCreate compares it with "email" to decide whether the
     * email or the mobile field is locked, and each update request sends it unchanged.
     */
    String userType;
    /**
     * Copied from collegeId when the college dialog's apply button is tapped. Only a non-empty
     * value is then saved to preferences.
     */
    String collegeSelectedId=null;
    /**
     * Id of the college most recently tapped in the autocomplete suggestions. It stays null until
     * a suggestion is tapped, and typing alone never sets it.
     */
    String collegeId;
    /**
     * Used with String.matches, so the whole input must fit. That means a run of letters, digits,
     * dots, underscores or hyphens, then '@', then a domain part, one or more dots, and a closing
     * run of letters.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-zA-Z]+";
    LinearLayout llEmailId;

    Call<LanguageCountryResponse> languageCountryResponseCall;

    /**
     * Being static, one dropdown response is shared by every instance of this screen and outlives
     * it. Each getLanguage reply overwrites it, with null when the body is missing. The country,
     * language, genre and college dialogs return without showing while it is null.
     */
    public static LanguageCountryResponse languageCountryResponse;

    /**
     * Last update reply, read only inside the update callback.
     */
    UserProfileUpdateResponse userProfileUpdateResponse;
    /**
     * Progress dialog. showDialog replaces it with a new instance each time, and dismissDialog
     * closes whichever instance is current.
     */
    AlertDialog dialog;
    /**
     * Serializable extras from the launching Intent under the keys "json" and "sngselect". They
     * are handed to the language and song adapters, and each is null when its extra is absent.
     */
    ArrayList<String> myList;
    ArrayList<String> songList;
    LanguageAdapter languageAdapter;
    CountrySelecteAdapter countrySelecteAdapter;
    SongAdapter songAdapter;
    private boolean canUseExternalStorage;
    /**
     * PERMISSION_REQUEST_CODE and SELECT_FILE share the value 1. The two never meet, because
     * permission replies arrive in onRequestPermissionsResult and picker results in
     * onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    /**
     * Codes for the storage permission prompts, matched in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;

    private String userChoosenTask;
    private boolean readExternalStorage;
    /**
     * Latest gallery bitmap after EXIF rotation and resizing. It is reset to null at the start of
     * each gallery result.
     */
    private Bitmap bm;
    /**
     * PNG bytes of the image most recently encoded by getBase64.
     */
    byte[] imageBytes = null;
    /**
     * Base64 text of the displayed picture, sent as the picture argument on submit. getBase64
     * overwrites it after each camera or gallery result.
     */
    String base64 = "";

    /**
     * Ids of the languages selected when the language dialog was last applied. They are sent as
     * they stand, so the list is empty if that dialog was never applied on this screen.
     */
    ArrayList<String> preferred_language = new ArrayList<>();
    /**
     * Ids of the genres selected when the genre dialog was last applied. The list is empty until
     * that dialog is applied on this screen.
     */
    ArrayList<String> songGenre = new ArrayList<>();
    int i = 0;
    LinearLayout llmobileNumber;
    LinearLayout llCountryCode;
    Spinner llCountryName;
    String CountryZipCode = "";
    /**
     * Country name sent on submit. It is assigned only when a country is tapped in the country
     * dialog.
     */
    String countryName1;
    RecyclerView selectedLanguage;
    RecyclerView selectedGenreSong;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_profile);

        // Binds every view field. Everything later in onCreate uses those fields, so this call
        // must come first.
        iniComponent();
        if (ActivityDetailChannel.isTablet(EditMyProfileActivity.this)) {

            // Larger header text on tablets. The same isTablet check also enlarges the dialog
            // titles.
            llheaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // getLanguage fills languageCountryResponse asynchronously; the country, language, genre and
        // college dialogs all read it, so they depend on this call having returned.
        userType = Utils.getStringUserPreference(EditMyProfileActivity.this, Constant.userTypeLogin);
        getLanguage();

        user_name.setEnabled(true);
        // Login by email locks the email field, and any other value locks the mobile field.
        // equalsIgnoreCase needs userType to be non-null here.
        if (userType.equalsIgnoreCase("email"))
        {

            EmailId.setEnabled(false);
        } else
        {
            mobileNumber.setEnabled(false);
        }

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Leaves without saving; edits not yet submitted are dropped.
                finish();
            }
        });


        uplodImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Camera permission is checked before the photo menu opens, even though the menu
                // also offers library and Remove. Without it, the menu opens only from
                // onRequestPermissionsResult after a grant.
                if (checkPermission())
                {
                    openOptoinDialog();
                } else
                {
                    requestPermission();
                }
            }
        });

        ctyName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Refetches the dropdown data, but the dialog below is built from the response
                // already stored, not from this new request; none is shown while nothing is stored.
                getLanguage();
                if (languageCountryResponse == null)
                    return;
                // A new dialog is built on each tap: centred, untitled, transparent and as wide as
                // the screen, holding a searchable country list.
                final Dialog dialog = new Dialog(EditMyProfileActivity.this);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.country_adapter);
                dialog.setCanceledOnTouchOutside(true);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                TextView logoToolBarTitle = window.findViewById(R.id.logo_toolbar);

                if (ActivityDetailChannel.isTablet(EditMyProfileActivity.this)) {
                    logoToolBarTitle.setText("Select Country");
                    logoToolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                logoToolBarTitle.setText("Select Country");
                RecyclerView recyclerView = window.findViewById(R.id.countrySelectRecyclerView);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(EditMyProfileActivity.this, 1);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                // The adapter is built from the stored country list. Typing in the search box
                // narrows it through filter.
                countrySelecteAdapter = new CountrySelecteAdapter(EditMyProfileActivity.this, languageCountryResponse.getCountry());
                recyclerView.setAdapter(countrySelecteAdapter);
                searchInput = window.findViewById(R.id.inputSearch);
                countrySelecteAdapter.setOnItemClickListener(new CountrySelecteAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, LanguageCountryResponse.CountryBean currentCountry, int position)
                    {
                        Log.e(TAG, "onItemClick: "+currentCountry.getName()+" "+currentCountry.getId()+" "+currentCountry.getCountry_code()+" "+position );
                        // Writes the field that submit sends, and the label shows the same name.
                        countryName1 = currentCountry.getName();
                        selectedCountry.setText(countryName1);
                        countryFlag.setVisibility(View.VISIBLE);
                        // Loads the flag from the country's image URL, with a placeholder shown
                        // while it loads.
                        Picasso.with(EditMyProfileActivity.this).load(currentCountry.getImage()).placeholder(R.drawable.ic_thumbnail).into(countryFlag);
                        dialog.dismiss();
                    }
                });
                searchInput.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                    }

                    // Filters on every edit using the query lowercased in the default locale;
                    // typing "IN" passes "in".
                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // filter your list from your input
                        countrySelecteAdapter.filter(searchInput.getText().toString().toLowerCase(Locale.getDefault()));
                    }
                });

                dialog.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Nothing is sent unless validate passes. validate shows a message for the first
                // field that fails.
                if (validate())
                {
                    // The registration id comes from preferences, not from a view.
                    String user_registration_id = Utils.getStringUserPreference(EditMyProfileActivity.this, "userregisterid");
                    String emailId = EmailId.getText().toString();
                    // Reads the preference key that the college dialog's apply button writes.
                    String collegId = Utils.getStringUserPreference(EditMyProfileActivity.this, "ajayk");
                    String mobile_number = mobileNumber.getText().toString();

                    String address1 = address.getText().toString();
                    String city1 = city.getText().toString();
                    String state1 = state.getText().toString();
                    String pincode1 = pincode.getText().toString();
                    String userName = user_name.getText().toString();

                    // Sends the current base64 picture and the language and genre lists as they
                    // stand. The action name and key pass unchanged into the request.
                    userProfileUpdate("user_profile_update",userName,user_registration_id,emailId,mobile_number,address1,city1,state1,countryName1,preferred_language,songGenre,userType,pincode1,collegId,base64,"YOUR_API_KEY");
                }

            }
        });

        selectLanguage.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                openLanguageDialoge();
            }
        });

        btnselectSong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openEditDialogeGenre();
            }
        });

        btnselectCollege.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                openEditDialogeCollge();
            }
        });

        // Unchecked casts of Serializable extras. Each is null when its extra is missing, and the
        // adapters receive the value as given.
        myList = (ArrayList<String>) getIntent().getSerializableExtra("json");
        songList  = (ArrayList<String>) getIntent().getSerializableExtra("sngselect");
        // Any exception in this block is swallowed and skips the remaining prefill steps. For
        // example, a missing "mobile" extra makes replace throw.
        try
        {
            String mobileNumber1 = getIntent().getStringExtra("mobile");
            String address1 = getIntent().getStringExtra("address");
            String city1 = getIntent().getStringExtra("city");
            String state1 = getIntent().getStringExtra("state");
            String pincode1 = getIntent().getStringExtra("pincode");
            // A local with the same name as the field. It only fills the country label, so the
            // field countryName1 stays null until a country is picked.
            final String countryName1 = getIntent().getStringExtra("countryName");
            String userImage = getIntent().getStringExtra("userImage");
            String email = getIntent().getStringExtra("email");
            String userName = getIntent().getStringExtra("username");

            // Removes that dialing prefix wherever it occurs, so the number fits the 10-character
            // check in validate. "+919876543210" becomes "9876543210".
            mobileNumber.setText(mobileNumber1.replace("+91",""));
            address.setText(address1);
            city.setText(city1);
            state.setText(state1);
            pincode.setText(pincode1);
            selectedCountry.setText(countryName1);
            EmailId.setText(email);
            user_name.setText(userName);

            Log.e(TAG, "userImage: "+userImage );
            if (ActivityDetailChannel.isTablet(EditMyProfileActivity.this)) {
                // Glide shows a half-size thumbnail first and the launcher icon while loading or
                // on error. It caches both the source and the transformed image on disk.
                Glide.with(getApplicationContext()).load(userImage).thumbnail(0.5f).crossFade().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.profile_image));
            }
            else {
                Glide.with(getApplicationContext()).load(userImage).thumbnail(0.5f).crossFade().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.profile_image));
            }

        } catch (Exception e)
        {

        }

    }

    /**
     * Looks up each view by id in the content view set in onCreate. findViewById returns null for
     * an id missing from that layout.
     */
    private void iniComponent()
    {

        backButton = findViewById(R.id.backButton);
        llmobileNumber = findViewById(R.id.llMobileNumber);
        llEmailId = findViewById(R.id.llemailId);
        selectedLanguage = findViewById(R.id.rvSelectedLanguage);
        selectedGenreSong = findViewById(R.id.rvSelectedGenreSong);
        mobileNumber = findViewById(R.id.mobileNumber);
        submitButton = findViewById(R.id.submitButton);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        state = findViewById(R.id.state);
        pincode = findViewById(R.id.pincode);
        EmailId = findViewById(R.id.EmailId);
        profileImage = findViewById(R.id.profile_image);
        uplodImage = findViewById(R.id.upload_image);
        selectLanguage = findViewById(R.id.btnselectLanguage);
        btnselectSong = findViewById(R.id.btnselectSong);
        btnselectCollege = findViewById(R.id.btnselectCollege);
        countryFlag = findViewById(R.id.country_flag);
        countryCode = findViewById(R.id.country_code);
        llCountryCode = findViewById(R.id.ll_country_code);
        llCountryName = findViewById(R.id.ll_country_name);
        selectedCountry = findViewById(R.id.selectedCountry);
        llheaderText = findViewById(R.id.txtheader);
        user_name = findViewById(R.id.user_name);
        ctyName = findViewById(R.id.ctyName);

    }

    private boolean checkPermission()
    {
        // Only the camera permission is checked here. Storage permissions have separate checks,
        // used when image files are written or read.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        if (result == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    private void requestPermission()
    {
        // When Android reports that a rationale is due, only a toast appears and no request is
        // made. Otherwise the system prompt opens, and its answer comes back with
        // PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
        {
            Toast.makeText(getApplicationContext(), "To access Camera permission, Please allow in App Settings for camera functionality.", Toast.LENGTH_LONG).show();
        } else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    private void openOptoinDialog()
    {
        // Four labelled choices. The index of the tapped label picks the action.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Remove", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Choices are told apart by label text. A renamed label must change both in the
                // array and in these comparisons.
                if (items[item].equals("Take Photo"))
                {
                    userChoosenTask = "Take Photo";
                    cameraIntent();

                } else if (items[item].equals("Choose from Library"))
                {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();

                } else if (items[item].equals("Remove"))
                {
                    // Remove asks for confirmation first. Answering No cancels only the
                    // confirmation.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditMyProfileActivity.this);
                    builder.setMessage("Do you want remove Profile Photo?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {

                                    // The confirmation reads every field as it stands, without
                                    // running validate.
                                    String user_registration_id = Utils.getStringUserPreference(EditMyProfileActivity.this, "userregisterid");
                                    String emailId = EmailId.getText().toString();
                                    String mobile_number = mobileNumber.getText().toString();
                                    String address1 = address.getText().toString();
                                    String city1 = city.getText().toString();
                                    String state1 = state.getText().toString();
                                    String pincode1 = pincode.getText().toString();
                                    String userName = user_name.getText().toString();
                                    // Sends "remove" in the picture slot and the stored college id.
                                    userProfileUpdate("user_profile_update",userName,user_registration_id,emailId,mobile_number,address1,city1,state1,countryName1,preferred_language,songGenre,userType,pincode1,Utils.getStringUserPreference(EditMyProfileActivity.this, "ajayk"),"remove","YOUR_API_KEY");
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialog.cancel();
                                }
                            });
                    // Button colors are set after show(), once the buttons exist.
                    final AlertDialog alert = builder.create();
                    alert.show();
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(Color.rgb(30, 144, 255));
                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(Color.rgb(30, 144, 255));

                } else if (items[item].equals("Cancel"))
                {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    // CSC API Callback Start
    private void getLanguage()
    {
        // Sends the dropdown request asynchronously. Retrofit on Android runs the callback on the
        // main thread, where the reply overwrites the shared static response.
        LanguageCountryRequest languageCountryRequest = new LanguageCountryRequest("dropdown_show", "YOUR_API_KEY");

        RestAdapterLog.createAPI().getLanguageCountry(languageCountryRequest).enqueue(new Callback<LanguageCountryResponse>()
        {
            @Override
            public void onResponse(Call<LanguageCountryResponse> call, Response<LanguageCountryResponse> response)
            {

                Log.e(TAG, "onResponse1: " + call.request().url().toString());

                // The body is stored before its status is checked, and a 200 status needs no
                // further work here because the dialogs read the stored response directly. An
                // unsuccessful HTTP response has no body.
                languageCountryResponse = response.body();

                if (languageCountryResponse == null)
                {
                    Toast.makeText(MainApplication.getContext(), "Please try again", Toast.LENGTH_LONG).show();
                }
                else if (languageCountryResponse.getResponseStatus() == 200)
                {


                } else if (languageCountryResponse.getResponseStatus() == 204)
                {
                    // Status 204 shows the server's own message. The response stays stored, so the
                    // dialogs still open with whatever it carries.
                    Toast.makeText(MainApplication.getContext(), languageCountryResponse.getResponseMessage(), Toast.LENGTH_LONG).show();

                } else
                {
                    Toast.makeText(MainApplication.getContext(), "Please try again", Toast.LENGTH_LONG).show();
                }

            }

            // Network or parsing failures are only logged. The stored response is left as it was,
            // so an earlier reply stays in use.
            @Override
            public void onFailure(Call<LanguageCountryResponse> call, Throwable t)
            {
                Log.e(TAG, "onFailure: " + t);

            }
        });


    }

    // CSC API Callback End
    private void cameraIntent()
    {
        // Without an output URI, the camera result carries only a small bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        hasPermissionInManifest(this, MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
        // profileImage becomes visible at once, before any result comes back.
        profileImage.setVisibility(View.VISIBLE);
    }

    /**
     * Looks for an exact match of the name among the permissions this package requests in its
     * manifest. It returns false when nothing matches, when none are declared, or when the package
     * lookup fails.
     */
    public boolean hasPermissionInManifest(Context context, String permissionName)
    {
        String packageName = context.getPackageName();
        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            final String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null)
            {
                for (String p : declaredPermissions)
                {
                    if (p.equals(permissionName))
                    {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    private void galleryIntent()
    {
        // ACTION_PICK over the external images collection. The chosen item's content URI returns
        // in the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
        profileImage.setVisibility(View.VISIBLE);

    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored. The current picture
     * and base64 then stay as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == SELECT_FILE)
            {
                onSelectFromGalleryResult(data);

            } else if (requestCode == REQUEST_CAMERA)
            {
                onCaptureImageResult(data);
            }
        }

    }

    /**
     * Shows the camera thumbnail, saves a JPEG copy when storage permission allows, then encodes
     * what profileImage shows for upload.
     */
    private void onCaptureImageResult(Intent data)
    {

        // Needs a non-null Intent whose extras hold a bitmap under "data".
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90 in memory. These bytes only feed the file copy.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The copy is named after the current time in milliseconds and placed at the root of
        // external storage.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        try
        {
            FileOutputStream fo = null;
            // The file is written only when write permission is already granted. Otherwise the
            // permission is requested and this capture is not saved, though it is still shown and
            // encoded.
            if (checkExtPermission())
            {
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
            } else
            {
                requestExtPermission();
            }

            // fo stays null when no file was opened, hence this check before closing.
            if (fo != null)
            {
                fo.close();
            }

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // The thumbnail has to be on screen before getBase64 runs, since that method encodes
        // whatever profileImage displays.
        profileImage.setImageBitmap(thumbnail);
        getBase64(bm);
    }

    private boolean checkExtPermission()
    {
        // Checks write permission only; checkExtReadPermission covers reading.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    private void requestExtPermission()
    {
        // Two rounds, each either showing a toast when a rationale is due or opening the system
        // prompt. Their replies are matched by request code in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Toast.makeText(getApplicationContext(), "To access external write permission, Please allow in App Settings to write to external storage functionality.", Toast.LENGTH_LONG).show();
        } else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            Toast.makeText(getApplicationContext(), "To access external write permission, Please allow in App Settings to write to external storage functionality.", Toast.LENGTH_LONG).show();
        } else
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the camera reply leads to an action. On a grant the photo menu opens at once, so
        // the original tap completes. The storage branches only set flags.
        switch (requestCode)
        {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, which occurs when the request is interrupted, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    openOptoinDialog();
                } else
                {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access camera.", Toast.LENGTH_LONG).show();
                }
                break;
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    canUseExternalStorage = true;
                }
            }
            // falls through: a write grant is also recorded as a read grant
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    readExternalStorage = true;
                }
            }


        }
    }

    private boolean validate()
    {

        // Checks run in order and stop at the first failure, shown through Utils.customMessage. A
        // name made only of spaces has non-zero length and passes.
        if (user_name.getText().toString().length() == 0)
        {
            Utils.customMessage(EditMyProfileActivity.this, "Please enter Name");
            return false;
        }

        else if (mobileNumber.getText().length()<10)
        {
            // The mobile text must be exactly 10 characters. "98765" fails as too short, and
            // "+919876543210" fails in the next branch as too long. This applies whether or not
            // the field is locked.
            Utils.customMessage(EditMyProfileActivity.this, "Please Enter Correct Phone Number ");
            return false;
        }
        else if (mobileNumber.getText().length()>10)
        {
            Utils.customMessage(EditMyProfileActivity.this, "Please Enter Correct Phone Number ");
            return false;
        }
        else if (!EmailId.getText().toString().matches(emailPattern))
        {
            // Reached when the whole email text doesn't fit emailPattern, empty text included. The
            // check applies whichever login type is in use.
            Utils.customMessage(EditMyProfileActivity.this, "Invalid email address ");
            return false;
        }
        return true;
    }

    // User Profile API Callback Start
    private void userProfileUpdate(String action, String user_name, String user_registration_id, String emailId, String mobileNumber, String address, String city, String state, String country, List<String> selecte_language, List<String> selected_song_genre,String userType,String pincode,String college_id,String base64, String API_KEY)
    {
        // Parameters share names with the view fields and shadow them, so inside this method they
        // are the plain strings passed in. The progress dialog opens before the request is built,
        // and both callbacks close it.
        showDialog();
        UserProfileUpdateRequest userProfileUpdateRequest = new UserProfileUpdateRequest(action, user_name, user_registration_id, emailId, mobileNumber, address, city, state, country, selecte_language, selected_song_genre,userType,pincode,college_id,base64, API_KEY);

        // enqueue runs the call off the main thread and delivers the callbacks back on it. That
        // lets the Toasts, finish and dismissDialog below run directly.
        Call<UserProfileUpdateResponse>  updateUserProfileCall = RestAdapterLog.createAPI().updateUserProfile(userProfileUpdateRequest);

        updateUserProfileCall.enqueue(new Callback<UserProfileUpdateResponse>()
        {
            @Override
            public void onResponse(Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response)
            {

                Log.e(TAG, "onResponse: " + call.request().url().toString());

                userProfileUpdateResponse = response.body();
                Log.e(TAG, "onResponse: " + userProfileUpdateResponse);
                // Success needs both status 200 and this exact message, compared ignoring case;
                // only then does the screen close. An unsuccessful HTTP response has no body.
                if (userProfileUpdateResponse == null)
                {
                    Toast.makeText(EditMyProfileActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                }
                else if (userProfileUpdateResponse.getResponseStatus() == 200 && userProfileUpdateResponse.getResponseMessage().equalsIgnoreCase("User Profile Update Successfully!"))
                {
                    Toast.makeText(EditMyProfileActivity.this, userProfileUpdateResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                    finish();

                } else if (userProfileUpdateResponse.getResponseStatus() == 204)
                {
                    // Status 204 shows the server's message and keeps the screen open for another
                    // try.
                    Toast.makeText(EditMyProfileActivity.this, userProfileUpdateResponse.getResponseMessage(), Toast.LENGTH_LONG).show();

                } else
                {
                    Toast.makeText(EditMyProfileActivity.this, "Please try againg", Toast.LENGTH_LONG).show();
                }
                dismissDialog();

            }

            @Override
            public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t)
            {
                // Failure is only logged, and no message reaches the user. Closing the progress
                // dialog makes the screen usable again.
                Log.e(TAG, "onFailure: " + t);
                dismissDialog();

            }
        });


    }

    // User Profile API Callback End

    private void onSelectFromGalleryResult(Intent data)
    {

        // bm is reset first, so a null Intent or an IOException leaves it null. getBase64 still
        // runs and encodes whatever profileImage currently shows.
        bm = null;
        if (data != null)
        {
            try
            {
                Uri uri = data.getData();
                // Decodes the full image from the content URI, then closes the stream before the
                // path lookup.
                InputStream stream = getContentResolver().openInputStream(uri);
                bm = BitmapFactory.decodeStream(stream);
                stream.close();
                // A file path is needed because ExifInterface is opened from a path here, not from
                // a stream.
                String realPathFromGallery = getRealPathFromURI(uri);
                bm = getRotatedBitmap(realPathFromGallery, bm);


                // Scales so the longer side is 400 pixels before display and encoding.
                bm = getResizedBitmap(bm, 400);
                profileImage.setImageBitmap(bm);

            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        getBase64(bm);
    }


    private String getBase64(Bitmap bitmap)
    {
        // Encodes the image currently drawn in profileImage, taken from its drawing cache. The
        // result therefore matches what the user sees, not the full-size source.
        Bitmap shownBitmap;
        profileImage.buildDrawingCache();
        shownBitmap = profileImage.getDrawingCache();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 doesn't change the output.
        shownBitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);

        imageBytes = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT wraps the text with newlines. The result goes into the base64 field that
        // submit sends.
        base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.i("Image", base64);
        return base64;
    }

    public String getRealPathFromURI(Uri contentUri)
    {

        // Reads the DATA column of the first row the content resolver returns for the URI. For
        // media-store images that column holds a file-system path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri,
                proj, // Which columns to return
                null,       // WHERE clause; which rows to return (all rows)
                null,       // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)

        // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
        // column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    private Bitmap getRotatedBitmap(String photoPath, Bitmap bitmap)
    {
        // Turns the bitmap upright from the photo's EXIF orientation. Without read permission it
        // requests that permission and treats the photo as normally oriented, returning the bitmap
        // unchanged.
        ExifInterface ei = null;
        boolean hasPermExternal = checkExtReadPermission();
        try
        {
            if (hasPermExternal)
                ei = new ExifInterface(String.valueOf(photoPath));
            else
                requestExtPermission();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (ei != null)
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Bitmap rotatedBitmap = null;
        // Only the three rotation tags act. Mirror and transpose tags fall to default and return
        // the input as is. ROTATE_90 on a 400x300 bitmap yields a 300x400 one.
        switch (orientation)
        {

            case ExifInterface.ORIENTATION_ROTATE_90:
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // createBitmap with the matrix returns a new rotated bitmap, and filter true
                // smooths the result.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix = new Matrix();
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix = new Matrix();
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }

    private boolean checkExtReadPermission()
    {
        // Read permission only. getRotatedBitmap needs it to open the photo's EXIF data.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize)
    {
        // Scales so the longer side equals maxSize and the aspect ratio is kept, enlarging small
        // images too. With 400, 1200x800 becomes 400x266, 800x1200 becomes 266x400, and a square
        // goes to the else branch and becomes 400x400.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Float division is needed here; integer division of 1200 by 800 would give 1.
        float aspect = width / (float) height;    // w/h
        if (aspect > 1)
        {
            // letterbox - width determines height
            width = maxSize;
            // The cast truncates, so 400 / 1.5 = 266.67 becomes 266.
            height = (int) (maxSize / aspect);
        } else
        {
            // pillarbox - height determines width
            height = maxSize;
            width = (int) (maxSize * aspect);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private void openLanguageDialoge()
    {
        // Shows a two-column list of languages from the stored response. The dialog closes only
        // when apply leaves at least one language selected.
        if (languageCountryResponse == null)
            return;
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_adapter_layout);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        Button btn_apply = window.findViewById(R.id.backButton1);
        TextView logoToolBarTitle = window.findViewById(R.id.logo_toolbar);

        if (ActivityDetailChannel.isTablet(EditMyProfileActivity.this)) {
            logoToolBarTitle.setText("Select Languages");
            logoToolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        logoToolBarTitle.setText("Select Languages");
        RecyclerView recyclerView = window.findViewById(R.id.languageRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(MainApplication.getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // myList from the launching Intent goes to the adapter along with the language list. The
        // flags read on apply belong to the language objects of the stored response.
        languageAdapter = new LanguageAdapter(this, languageCountryResponse.getLanguage(), myList, getFragmentManager());
        recyclerView.setAdapter(languageAdapter);


        btn_apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v1)
            {

                // Rebuilt from scratch on each apply, so only languages selected now are kept and
                // no id appears twice.
                preferred_language.clear();
                for (int i = 0; i < languageCountryResponse.getLanguage().size(); i++)
                {

                    // A null flag counts as not selected. Checking null first avoids unboxing a
                    // null Boolean.
                    if (languageCountryResponse.getLanguage().get(i).getSelectedLanguage() != null && languageCountryResponse.getLanguage().get(i).getSelectedLanguage())
                    {
                        Log.e(TAG, "onClick: " + languageCountryResponse.getLanguage().get(i).getName());

                        preferred_language.add( languageCountryResponse.getLanguage().get(i).getId());
                    }
                }
                // With nothing selected the error shows and the dialog stays open, but
                // preferred_language has already been cleared.
                if (languageValidate())
                {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    private boolean languageValidate()
    {

        // An empty list fails; any non-zero count passes.
        if (preferred_language.size() == 0)
        {
            Utils.customMessage(EditMyProfileActivity.this, "Please select one language");
            return false;
        }

        return true;
    }

    private boolean genreValidate()
    {
        // Same rule as languageValidate, applied to the genre list.
        if (songGenre.size() == 0)
        {
            Utils.customMessage(EditMyProfileActivity.this, "Please select one genres");
            return false;
        }
        return true;
    }

    private void openEditDialogeGenre()
    {
        // Same flow as the language dialog, reusing its layout. It covers the song genres and
        // fills songGenre.
        if (languageCountryResponse == null)
            return;
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_adapter_layout);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        Button btn_apply = window.findViewById(R.id.backButton1);
        TextView logoToolBarTitle = window.findViewById(R.id.logo_toolbar);

        if (ActivityDetailChannel.isTablet(EditMyProfileActivity.this)) {
            logoToolBarTitle.setText("Select Genres");
            logoToolBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        logoToolBarTitle.setText("Select Genres");

        RecyclerView recyclerView = window.findViewById(R.id.languageRecyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(MainApplication.getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // songList from the Intent goes to the adapter along with the genre list.
        songAdapter = new SongAdapter(this, languageCountryResponse.getSong_genre(),songList, getFragmentManager());
        recyclerView.setAdapter(songAdapter);

        btn_apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v1)
            {
                // Cleared and refilled on each apply, so a genre no longer selected drops out.
                songGenre.clear();
                for (int i = 0; i < languageCountryResponse.getSong_genre().size(); i++)
                {

                    // A null flag counts as not selected. Ids are added in the order the genres
                    // appear in the response.
                    if (languageCountryResponse.getSong_genre().get(i).getSelectedSong() != null && languageCountryResponse.getSong_genre().get(i).getSelectedSong())
                    {
                        Log.e(TAG, "onClick: " + languageCountryResponse.getSong_genre().get(i).getName());
                        songGenre.add(languageCountryResponse.getSong_genre().get(i).getId());
                        Log.e(TAG, "songGenre: "+songGenre );
                    }
                    Log.e(TAG, "songGenre: "+songGenre.size());

                }
                // With no genre selected the dialog stays open, and songGenre is left empty.
                if (genreValidate())
                {
                    dialog.dismiss();
                }


            }
        });
        dialog.show();
    }

    private void openEditDialogeCollge()
    {
        // Offers the colleges of the stored response in an autocomplete box. Tapping a suggestion
        // sets collegeId, and apply saves it.
        if (languageCountryResponse == null)
            return;

        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_college);
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Fills the full screen height, unlike the other dialogs.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        Button btn_apply = window.findViewById(R.id.backButton1);
        TextView logoToolBarTitle = window.findViewById(R.id.logo_toolbar);
        AutoCompleteTextView autoCompleteTextView =  window.findViewById(R.id.autoCompleteTextView);
        logoToolBarTitle.setText("Select College");
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<String> collegeIds = new ArrayList<>();
        // Suggestion names come from the college list in response order.
        for (int j=0;j<languageCountryResponse.getCollege_List().size();j++)
        {
            nameList.add(languageCountryResponse.getCollege_List().get(j).getCollege_group_name());
            collegeIds.add(languageCountryResponse.getCollege_List().get(j).getId());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, nameList);
        autoCompleteTextView.setThreshold(3);//suggestions start from the third character

        autoCompleteTextView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

        // A one-element array lets the anonymous listener write to a local, since a local used
        // there must be effectively final.
        Object[] selectItemValue = {null};

        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                selectItemValue[0] = adapterView.getItemAtPosition(i);
                Log.e(TAG, "onItemClick1: " + String.valueOf(selectItemValue[0]));
                // Compares the tapped name with every college. With duplicate names the last match
                // wins, because the loop doesn't stop at a hit.
                for (int j = 0; j<languageCountryResponse.getCollege_List().size();j++)
                {
                    if (selectItemValue[0].equals(languageCountryResponse.getCollege_List().get(j).getCollege_group_name()))
                    {
                        Log.e(TAG, "onItemClick2: "+"Match" );
                        collegeId =languageCountryResponse.getCollege_List().get(j).getId();
                        // The matched name is also saved to preferences, under its own key.
                        Utils.saveUserPreference(EditMyProfileActivity.this, "ajay", languageCountryResponse.getCollege_List().get(j).getCollege_group_name());
                        Log.e(TAG, "onItemClickId: "+ collegeSelectedId);
                    }
                    else
                    {
                        Log.e(TAG, "onItemClick3: "+"Not Mathc" );
                    }
                }

            }
        });

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Apply copies the last picked id. If no suggestion has been tapped on this
                // screen, collegeId is null, nothing is saved and the dialog still closes.
                collegeSelectedId =  collegeId;
                if(collegeSelectedId != null && !collegeSelectedId.isEmpty())
                {
                    Utils.saveUserPreference(EditMyProfileActivity.this, "ajayk", collegeSelectedId);
                }
                else
                {
                    Log.e(TAG, "collegeSelectedId: "+collegeSelectedId );
                }
                dialog.dismiss();


            }
        });
        dialog.show();

    }

    public void showDialog()
    {
        // Builds the progress dialog from progress_dialog. Making it non-cancelable means the user
        // can't dismiss it while the update runs.
        View dialogLayout = LayoutInflater.from(EditMyProfileActivity.this).inflate(R.layout.progress_dialog, null);
        dialog = new AlertDialog.Builder(EditMyProfileActivity.this).setView(dialogLayout).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        // Not shown while the activity is finishing, since its window is going away.
        if (!isFinishing())
        {
            dialog.show();
        }
    }

    public void dismissDialog()
    {
        // Also dismissed while finishing, as the save finishes the screen first; skipped once
        // destroyed, when the window is gone.
        if (!isDestroyed())
        {
            dialog.dismiss();
        }
    }
}
