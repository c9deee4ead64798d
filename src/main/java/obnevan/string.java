/*
 * Holds int identifiers for text entries as compile-time constants, grouped by name prefix into
 * consecutive runs in name order. The fields carry only numbers, and no text appears in this
 * class.
 */
package obnevan;

/**
 * Static final int fields with constant initializers are copied into each class that reads them at
 * compile time, so a change here needs those readers recompiled.
 */
public final class string {
    /**
     * The 27 abc_ fields run consecutively from 2131951621 to 2131951647 in name order.
     */
    public static final int abc_action_bar_home_description = 2131951621;
    public static final int abc_action_bar_up_description = 2131951622;
    public static final int abc_action_menu_overflow_description = 2131951623;
    public static final int abc_action_mode_done = 2131951624;
    public static final int abc_activity_chooser_view_see_all = 2131951625;
    public static final int abc_activitychooserview_choose_application = 2131951626;
    public static final int abc_capital_off = 2131951627;
    public static final int abc_capital_on = 2131951628;
    public static final int abc_menu_alt_shortcut_label = 2131951629;
    public static final int abc_menu_ctrl_shortcut_label = 2131951630;
    public static final int abc_menu_delete_shortcut_label = 2131951631;
    public static final int abc_menu_enter_shortcut_label = 2131951632;
    public static final int abc_menu_function_shortcut_label = 2131951633;
    public static final int abc_menu_meta_shortcut_label = 2131951634;
    public static final int abc_menu_shift_shortcut_label = 2131951635;
    public static final int abc_menu_space_shortcut_label = 2131951636;
    public static final int abc_menu_sym_shortcut_label = 2131951637;
    public static final int abc_prepend_shortcut_label = 2131951638;
    public static final int abc_search_hint = 2131951639;
    public static final int abc_searchview_description_clear = 2131951640;
    public static final int abc_searchview_description_query = 2131951641;
    public static final int abc_searchview_description_search = 2131951642;
    public static final int abc_searchview_description_submit = 2131951643;
    public static final int abc_searchview_description_voice = 2131951644;
    public static final int abc_shareactionprovider_share_with = 2131951645;
    public static final int abc_shareactionprovider_share_with_application = 2131951646;
    public static final int abc_toolbar_collapse_description = 2131951647;
    /**
     * The ten basepopup_ fields form a second consecutive run, 2131951733 to 2131951742. It starts
     * 86 above the previous field, so values cannot be worked out across prefixes.
     */
    public static final int basepopup_error_decorview = 2131951733;
    public static final int basepopup_error_destroyed = 2131951734;
    public static final int basepopup_error_non_act_context = 2131951735;
    public static final int basepopup_error_thread = 2131951736;
    public static final int basepopup_has_been_shown = 2131951737;
    public static final int basepopup_host = 2131951738;
    public static final int basepopup_host_destroyed = 2131951739;
    public static final int basepopup_shown_successful = 2131951740;
    public static final int basepopup_window_not_prepare = 2131951741;
    public static final int basepopup_window_prepared = 2131951742;
    /**
     * search_menu_title, at 2131952241, comes 499 after the basepopup_ run with no field in
     * between.
     */
    public static final int search_menu_title = 2131952241;
    /**
     * This is the last and largest value; all values are positive and below Integer.MAX_VALUE, but
     * summing two of them overflows an int.
     */
    public static final int status_bar_notification_info_overflow = 2131952289;
}
