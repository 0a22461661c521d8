/*
 * Reads every stored VehicleRecord from the app database off the UI thread, then passes the list
 * to callback in onPostExecute on the UI thread.
 */
package vehicle.lookup;

import android.content.Context;
import android.os.AsyncTask;

import com.talrotro.drivinglicenceapply.licenceonline.Vehicalinfo.AppDatabase;

import java.util.List;

public class CallbackLoadTask extends AsyncTask<Void, Void, List<VehicleRecord>> {

    public Context context;
    /**
     * The constructor does not set this; it must be assigned before execute, because onPostExecute
     * calls it without a check.
     */
    public OwnerListCallback callback;


    public CallbackLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public List<VehicleRecord> doInBackground(Void... voids) {
        return AppDatabase.getInstance(context).getVehicleDao().getAll();
    }

    @Override
    public void onPostExecute(List<VehicleRecord> vehicleRecords) {
        super.onPostExecute(vehicleRecords);
        // Send results back to callback
        callback.onOwnersLoaded(vehicleRecords);
    }
}
