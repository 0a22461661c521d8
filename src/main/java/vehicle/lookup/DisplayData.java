package vehicle.lookup;

public class DisplayData {

    /**
     * Both fields start as empty strings, so getters and toString never see null unless a caller
     * assigns it.
     */
    public String key = "";
    public String value = "";

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DisplayData{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
