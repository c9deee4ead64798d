/*
 * Prefixes a requester name into value, and builds a Bundle that carries the fixed TYPE_VALUE
 * under KEY; the name itself never goes into the bundle.
 */
package felix;

import android.os.Bundle;

public class RequesterInfo {
    static public String TYPE_VALUE = "requester_type_" + (5);
    static public String PREFIX = "UnityScar";
    static public String KEY = "query_info_type";
    public String value;
    public RequesterInfo(String requesterName) {
        value = PREFIX + requesterName;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, TYPE_VALUE);
        return bundle;
    }

    public String getValue() {
        return value;
    }
}
