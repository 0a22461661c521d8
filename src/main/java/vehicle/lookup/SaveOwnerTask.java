/*
 * Inserts the first record of the given list into the app database off the UI thread.
 */
package vehicle.lookup;

import android.content.Context;
import android.os.AsyncTask;

import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.AppDatabase;

import java.util.ArrayList;

public class SaveOwnerTask extends AsyncTask<Void, Void, Boolean> {

    public Context context;
    public ArrayList<VehicleRecord> items;

    public SaveOwnerTask(Context context, ArrayList<VehicleRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            ArrayList<VehicleRecord> listOwners = new ArrayList<>();
            // Only element 0 is saved; an empty or null list throws here and ends in the catch.
            listOwners.add(this.items.get(0));

            AppDatabase.getInstance(context).getVehicleDao().insertAll(listOwners);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns null rather than false, so the result is either true or null.
            return null;
        }
    }
}
