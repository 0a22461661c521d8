/*
 * Plain label and value pair that DisplayDataAdapter shows as one row; both fields start as empty
 * strings.
 */
package vehicle.lookup;

public class DisplayData {

    public String label = "";
    public String value = "";

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DisplayData{" +
                "label='" + label + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
