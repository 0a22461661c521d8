package vehicle.lookup;

import java.util.ArrayList;

/**
 * Implemented by the context RcStatusTask casts to; null records mean nothing was found.
 */
public interface StatusCallback {

    void showResults(ArrayList<VehicleRecord> records);

    void showMessage(String message);
}
