/*
 * Holds twelve text fields describing one vehicle registration and serves two uses: Room stores it
 * as a row keyed by registrationNumber, and Parcelable lets it travel in intents. writeToParcel
 * and CREATOR must handle the fields in the same order, since the parcel carries no field names.
 */
package vehicle.lookup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One vehicle's registration details, as read from the RC-status page. It travels between screens
 * as a Parcelable and is saved by Room, one row per registration number.
 */
@Entity
public class VehicleRecord implements Parcelable {

    /**
     * Room's primary key; with the REPLACE insert in VehicleDao, saving the same registration
     * number again overwrites the row instead of adding a second one.
     */
    @PrimaryKey
    @NonNull
    public String registrationNumber;
    public String chassisNumber;
    public String engineNumber;
    public String fitnessUpto;
    public String fuelType;
    public String insuranceUpto;
    public String makerModel;
    public String ownerName;
    public String registrationDate;
    public String registrationAuthority;
    public String vehicleClass;
    public String fuelNorms;

    /**
     * Room can build rows through this constructor because its parameter names match the field
     * names.
     */
    public VehicleRecord(@NonNull String registrationNumber, String chassisNumber, String engineNumber,
                         String fitnessUpto, String fuelType, String insuranceUpto, String makerModel,
                         String ownerName, String registrationDate, String registrationAuthority,
                         String vehicleClass, String fuelNorms) {
        this.registrationNumber = registrationNumber;
        this.chassisNumber = chassisNumber;
        this.engineNumber = engineNumber;
        this.fitnessUpto = fitnessUpto;
        this.fuelType = fuelType;
        this.insuranceUpto = insuranceUpto;
        this.makerModel = makerModel;
        this.ownerName = ownerName;
        this.registrationDate = registrationDate;
        this.registrationAuthority = registrationAuthority;
        this.vehicleClass = vehicleClass;
        this.fuelNorms = fuelNorms;
    }

    /**
     * The parcel must be read in exactly the order it was written. Adding a field means adding it
     * at the same position in writeToParcel and in the reads inside createFromParcel; otherwise
     * values shift into the wrong fields.
     */
    public static final Creator<VehicleRecord> CREATOR = new Creator<VehicleRecord>() {
        @Override
        public VehicleRecord createFromParcel(Parcel in) {
            // Arguments are read left to right, in the order writeToParcel wrote them.
            return new VehicleRecord(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public VehicleRecord[] newArray(int size) {
            return new VehicleRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // registrationNumber goes first, matching the first constructor argument read back in
        // CREATOR.
        dest.writeString(registrationNumber);
        dest.writeString(chassisNumber);
        dest.writeString(engineNumber);
        dest.writeString(fitnessUpto);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerModel);
        dest.writeString(ownerName);
        dest.writeString(registrationDate);
        dest.writeString(registrationAuthority);
        dest.writeString(vehicleClass);
        dest.writeString(fuelNorms);
    }
}
