/*
 * Shows one vehicle record as label/value rows in a RecyclerView and lets the user share them as
 * plain text. The starting Intent's extras pick the source. With "key" equal to 1,
 * CallbackLoadTask loads stored records and onOwnersLoaded shows the one at index "pos".
 * Otherwise, loadOwnerFromIntent reads the "reg" list sent by FindOwnerActivity, shows its first
 * record, hands the list to SaveOwnerTask and loads a banner. Both paths fill the shared details
 * list, which the share button reads later.
 */
package com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import lib.app.ads.core.AdBannerLoader;

import vehicle.lookup.CallbackLoadTask;
import vehicle.info.app.core.lookup.DetailLabels;
import vehicle.lookup.DisplayData;
import vehicle.lookup.DisplayDataAdapter;
import vehicle.lookup.SaveOwnerTask;
import vehicle.lookup.OwnerListCallback;
import vehicle.lookup.VehicleRecord;

import com.talrotro.drivinglicenceapply.licenceonline.R;
import lib.app.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

public class OwnerInfoActivity extends AppCompatActivity
        implements View.OnClickListener, OwnerListCallback {

    /**
     * Kept from onCreate so onOwnersLoaded can read "pos" later; the activity must be started with
     * extras, or onCreate fails on getInt.
     */
    public Bundle extras;
    public RecyclerView recyclerView;
    public ArrayList<DisplayData> details;
    public LinearLayoutManager layoutManager;
    public ArrayList<VehicleRecord> owners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        owners = new ArrayList<>();
        findViewById(R.id.img_view_back).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        recyclerView = findViewById(R.id.item_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        details = new ArrayList<>();

        extras = getIntent().getExtras();

        if (extras.getInt("key") == 1) {
            CallbackLoadTask callbackLoadTask = new CallbackLoadTask(this);
            // The callback is set before execute() so the loaded list can reach onOwnersLoaded.
            callbackLoadTask.callback = this;
            callbackLoadTask.execute();
        } else {
            loadOwnerFromIntent();
            new AdBannerLoader()
                    .loadBanner(this, findViewById(R.id.facebook_banner));
        }
    }

    @Override
    public void onOwnersLoaded(List<VehicleRecord> owners) {
        try {
            VehicleRecord record = owners.get(extras.getInt("pos"));
            // The twelve values follow the order of DetailLabels.LABELS and are paired with it by
            // index below, so LABELS needs at least twelve entries and both must keep the same
            // order.
            String[] values = new String[] {
                    record.registrationNumber,
                    record.ownerName,
                    record.registrationDate,
                    record.chassisNumber,
                    record.engineNumber,
                    record.vehicleClass,
                    record.fuelType,
                    record.makerModel,
                    record.fitnessUpto,  record.insuranceUpto, record.fuelNorms,
                    record.registrationAuthority};
            for (int i = 0; i < values.length; i++) {
                DisplayData displayData = new DisplayData();
                displayData.label = DetailLabels.LABELS[i];
                displayData.value = values[i];
                details.add(displayData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(new DisplayDataAdapter(details, this));
    }

    @Override
    public void onBackPressed() {
        AdManager.onBackNavigation();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_view_back: {
                // The on-screen back arrow finishes directly, without the
                // AdManager.onBackNavigation call that the system back button makes.
                finish();
                break;
            }
            case R.id.share_btn: {
                String url =
                        "https://play.google.com/store/apps/details?id=" +
                        getPackageName();
                // Builds a header, one line per row as "- label  : value", a blank line, a
                // promotion line and the store link for this package; for example, a row with
                // label L and value V becomes "- L  : V".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Vehicle Registration Details:");
                stringBuilder.append("\n");
                // If the rows are not loaded yet, details is empty, and only the header, promotion
                // line and link are shared.
                for (int i = 0; i < details.size(); i++) {
                    // Html.fromHtml returns styled text, but appending it to a StringBuilder keeps
                    // only its characters, so no bold reaches the plain-text share.
                    stringBuilder.append(new StringBuilder().append(Html.fromHtml("<b>- </b>"))
                        .append(details.get(i).getLabel())
                        .append("  : ")
                        .append(details.get(i).getValue())
                        .toString());
                    stringBuilder.append("\n");
                }
                stringBuilder.append("\n")
                        .append("For information of other vehicles, download Vehicle info app. ")
                        .append("\n").append(url);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Vehicle info");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
                break;
            }
        }
    }

    public void loadOwnerFromIntent() {
        // The list must hold at least one record for get(0) below; FindOwnerActivity only sends a
        // non-null list.
        owners = getIntent().getExtras().getParcelableArrayList("reg");
        // Only the first record is displayed; the whole list goes to SaveOwnerTask.
        VehicleRecord record = owners.get(0);
        String values[] =
                new String[] { record.registrationNumber, record.ownerName, record.registrationDate,
                        record.chassisNumber, record.engineNumber, record.vehicleClass, record.fuelType,
                        record.makerModel, record.fitnessUpto, record.insuranceUpto, record.fuelNorms,
                        record.registrationAuthority };
        for (int i = 0; i < values.length; i++) {
            DisplayData displayData = new DisplayData();
            displayData.label = DetailLabels.LABELS[i];
            displayData.value = values[i];
            details.add(displayData);
        }
        // The save task starts before the adapter is set, and the display does not wait for it to
        // finish.
        new SaveOwnerTask(this, owners).execute();
        recyclerView.setAdapter(new DisplayDataAdapter(details, this));
    }
}
