/*
 * Process-wide static holder that RcStatusTask fills after each parsed result table.
 */
package vehicle.lookup;

public class OwnerInfo {

    public static String chassisNumber, registrationDate;

}
