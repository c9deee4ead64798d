/*
 * Holds two fixed integer identifiers as public compile-time constants.
 */
package activityres;

public final class ActivityIds {

    public static final int report_drawn = 2131362738;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363056;
}
