package vehicle.lookup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VehicleDao {

    /**
     * A record whose registration number is already saved replaces the saved one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VehicleRecord> records);

    @Query("SELECT * FROM VehicleRecord")
    List<VehicleRecord> getAll();
}
