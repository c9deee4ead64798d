/*
 * Like the primary provider: the inherited placementId is the type and unitId the unit.
 */
package admob;

public class SecondaryAdProvider extends AdProviderBase {


    @Override
    public String getType() {
        return placementId;
    }
    @Override
    public String getUnitId() {
        return unitId;
    }
}
