/*
 * Registers the user from a name, a mobile number and a chosen country. The country list is
 * fetched as soon as the screen opens and kept in countryList, and the picker dialog opens only
 * once that list has arrived. Choosing a country sets countryCode, which registerUser sends
 * together with the device model. On a 200 response the returned user id, country code, model and
 * login type are saved, then MainActivity opens and this screen finishes. MainActivity checks that
 * saved id before letting the user in.
 */
package com.velraTia.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.adapters.CountrySelecteAdapterRegister;
import com.velraTia.callbacks.LanguageCountryRequest;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.velraTia.callbacks.RegisterRequest;
import com.velraTia.callbacks.RegisterResponse;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Constant;
import com.velraTia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the user by name, mobile number and a country picked from a searchable dialog, keeps
 * the returned user id and device details in the preferences, then opens the main screen.
 */
public class RegistrationActivity extends AppCompatActivity {

    private static final String TAG = "RegistrationActivity";
    EditText userName;
    EditText mobileNumber;
    TextView countryName;
    Button registerButton;
    List<LanguageCountryResponse.CountryBean> countryList;
    /**
     * Starts empty and changes only when a country is tapped in the dialog; registerUser sends
     * whatever it holds.
     */
    String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        userName = findViewById(R.id.et_name);
        mobileNumber = findViewById(R.id.et_mobile);
        countryName = findViewById(R.id.tv_country);
        registerButton = findViewById(R.id.btn_register);

        // Started early so the list is usually ready by the time the country field is tapped.
        getCountries();

        countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCountryDialog();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    registerUser(userName.getText().toString(), mobileNumber.getText().toString());
                }
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its message and stops. Only length is
     * checked, so the number must be exactly 10 characters: 9 hits the first phone branch and 11
     * the second.
     */
    private boolean validate() {
        if (userName.getText().length() == 0) {
            Utils.customMessage(RegistrationActivity.this, "Please enter Name");
            return false;
        } else if (mobileNumber.getText().length() < 10) {
            Utils.customMessage(RegistrationActivity.this, "Please Enter Correct Phone Number ");
            return false;
        } else if (mobileNumber.getText().length() > 10) {
            Utils.customMessage(RegistrationActivity.this, "Please Enter Correct Phone Number ");
            return false;
        }
        return true;
    }

    private void openCountryDialog() {
        // countryList stays null until a 200 country response arrives. An early tap shows a toast
        // and starts another fetch, and the user must tap again once it completes.
        if (countryList == null) {
            Toast.makeText(RegistrationActivity.this, "Please try again", Toast.LENGTH_LONG).show();
            getCountries();
            return;
        }
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_register);
        // Tapping outside dismisses the dialog without changing countryCode.
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_country);
        recyclerView.setLayoutManager(new LinearLayoutManager(RegistrationActivity.this));
        // The adapter's filter rewrites the list it is given, so it gets its own copy.
        final CountrySelecteAdapterRegister adapter = new CountrySelecteAdapterRegister(RegistrationActivity.this,
                new ArrayList<>(countryList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountrySelecteAdapterRegister.OnItemClickListener() {
            @Override
            public void onItemClick(View view, LanguageCountryResponse.CountryBean countryBean, int i) {
                Log.e(TAG, "onItemClick: " + countryBean.getName() + " " + countryBean.getCountry_code());
                // For a country named "Chile" with code "56", the field shows "Chile (56)" and
                // countryCode becomes "56".
                countryCode = countryBean.getCountry_code();
                countryName.setText(countryBean.getName() + " (" + countryCode + ")");
                dialog.dismiss();
            }
        });

        final EditText search = dialog.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on the whole current text after every edit, including deletions.
                adapter.filter(search.getText().toString());
            }
        });

        dialog.show();
    }

    private void getCountries() {
        LanguageCountryRequest languageCountryRequest = new LanguageCountryRequest("dropdown_show", "YOUR_API_KEY");
        RestAdapterLog.createAPI().getLanguageCountry(languageCountryRequest).enqueue(new Callback<LanguageCountryResponse>() {
            @Override
            public void onResponse(Call<LanguageCountryResponse> call, Response<LanguageCountryResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                LanguageCountryResponse languageCountryResponse = response.body();
                if (languageCountryResponse == null) {
                    return;
                }
                if (languageCountryResponse.getResponseStatus() == 200) {
                    // A 204 leaves countryList null, so the next tap on the country field fetches
                    // again.
                    countryList = languageCountryResponse.getCountry();
                } else if (languageCountryResponse.getResponseStatus() == 204) {
                    Toast.makeText(RegistrationActivity.this, languageCountryResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LanguageCountryResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }

    private void registerUser(String name, String mobile) {
        // Build.MODEL is sent as the device name and the same value is saved after success.
        RegisterRequest registerRequest = new RegisterRequest("register", "YOUR_API_KEY", name, mobile, countryCode, Build.MODEL);
        Log.e(TAG, "registerRequest: " + new Gson().toJson(registerRequest));
        RestAdapterLog.createAPI().registerUser(registerRequest).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                RegisterResponse registerResponse = response.body();
                // Unlike the country fetch, a null body here tells the user to try again.
                if (registerResponse == null) {
                    Toast.makeText(RegistrationActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                if (registerResponse.getResponseStatus() == 200) {
                    // Saving this id is what lets MainActivity skip registration on later
                    // launches.
                    Utils.saveUserPreference(RegistrationActivity.this, "userregisterid", registerResponse.getUserid());
                    Utils.saveUserPreference(RegistrationActivity.this, "countrycode", countryCode);
                    Utils.saveUserPreference(RegistrationActivity.this, "devicename", Build.MODEL);
                    // Records "mobile" under the key held in Constant.userTypeLogin.
                    Utils.saveUserPreference(RegistrationActivity.this, Constant.userTypeLogin, "mobile");
                    startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
                    // Finishing removes registration from the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                } else if (registerResponse.getResponseStatus() == 204) {
                    Toast.makeText(RegistrationActivity.this, registerResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(RegistrationActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Failures are only logged; the button stays usable, so pressing it again retries.
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
