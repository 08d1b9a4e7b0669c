/*
 * When the screen opens, it loads the support questions with one asynchronous support call and
 * shows them in a vertical list. The request carries only the operation name and the key. The
 * status in the answer decides between setting a SupportAdapter over the question list (200) and
 * showing the server's message in a long toast (204).
 */
package com.velraTia.activities.other;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velraTia.R;
import com.velraTia.adapters.SupportAdapter;
import com.velraTia.callbacks.SupportRequest;
import com.velraTia.callbacks.SupportResponse;
import com.velraTia.rests.RestAdapterLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support questions and their answers from the back end.
 */
public class SupportActivity extends AppCompatActivity {

    private static final String TAG = "SupportActivity";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        recyclerView = findViewById(R.id.recycler_view);
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getSupport();
    }

    private void getSupport() {
        SupportRequest supportRequest = new SupportRequest("support", "YOUR_API_KEY");
        Log.e(TAG, "supportRequest: " + new Gson().toJson(supportRequest));
        RestAdapterLog.createAPI().getSupport(supportRequest).enqueue(new Callback<SupportResponse>() {
            @Override
            public void onResponse(Call<SupportResponse> call, Response<SupportResponse> response) {
                Log.e(TAG, "onResponse: " + call.request().url().toString());
                SupportResponse supportResponse = response.body();
                // Retrofit returns a null body for an unsuccessful HTTP answer. The list then
                // stays empty without telling the user.
                if (supportResponse == null) {
                    return;
                }
                if (supportResponse.getResponseStatus() == 200) {
                    // The adapter is only created here, so the list has none until a 200 answer
                    // arrives, and any other status keeps it that way.
                    recyclerView.setAdapter(new SupportAdapter(SupportActivity.this,
                            supportResponse.getQuestion_List(), getFragmentManager()));
                } else if (supportResponse.getResponseStatus() == 204) {
                    Toast.makeText(SupportActivity.this, supportResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SupportResponse> call, Throwable t) {
                // Failures reach only the log. The screen stays as it was.
                Log.e(TAG, "onFailure: " + t);
            }
        });
    }
}
