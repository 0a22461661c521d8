package vehicle.lookup;

import java.util.List;

/**
 * Receives, on the UI thread, the vehicle records CallbackLoadTask reads from the database.
 */
public interface OwnerListCallback {
     void onOwnersLoaded(List<VehicleRecord> records);
}
