package vehicle.info.app.core.lookup;

/**
 * Labels of the owner screen's rows, in the order OwnerInfoActivity lists the values.
 */
public final class DetailLabels {
    public static final String[] LABELS = {
            "Registration No",
            "Owner Name",
            "Registration Date",
            "Chassis No",
            "Engine No",
            "Vehicle Class",
            "Fuel Type",
            "Maker / Model",
            "Fitness Upto",
            "Insurance Upto",
            "Fuel Norms",
            "Registering Authority"
    };
}
