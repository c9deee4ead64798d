/*
 * Supplies AdProviderBase with the inherited placementId as type and unitId.
 */
package admob;

public class PrimaryAdProvider extends AdProviderBase {
    @Override
    public String getType() {
        return placementId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }
}
