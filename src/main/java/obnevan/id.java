/*
 * Holds int identifiers, one per name, as compile-time constants that other code refers to by
 * name. Values rise as the names go in string sort order. Runs such as the accessibility actions
 * are consecutive, while other neighbours skip values, so no value can be worked out from another
 * by offset or index.
 */
package obnevan;

/**
 * Holds only static constants and no instance state. Each field is a static final int with a
 * constant initializer, so Java copies its value into every class that reads it; a changed value
 * here has no effect on those classes until they are recompiled too.
 */
public final class id {
    /**
     * Every value here is positive and above two billion, close to Integer.MAX_VALUE of
     * 2147483647. So 0 or -1 never collides with one as a no-id marker, but adding two values
     * overflows: 2131361807 + 2131361807 wraps to a negative number.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The 32 custom actions, suffixes 0 to 31, take the consecutive values 2131361808 to
     * 2131361839 in string order of the suffix, not numeric order, so look each one up by name
     * rather than computing base plus n.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * Example of the string ordering: suffix 2 comes after 19, so action_2 is 2131361820, not
     * 2131361810, which belongs to action_10.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    /**
     * Likewise suffix 3 sorts after 29 and before 30, which gives it 2131361831.
     */
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    /**
     * Suffixes 4 to 9 close the run, which ends at 2131361839 for action_9.
     */
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * The next value skips from 2131361839 to 2131361843; the ids are unique but not gap-free.
     */
    public static final int action_bar = 2131361843;
    public static final int action_bar_activity_content = 2131361844;
    public static final int action_bar_container = 2131361845;
    public static final int action_bar_root = 2131361846;
    public static final int action_bar_spinner = 2131361847;
    public static final int action_bar_subtitle = 2131361848;
    public static final int action_bar_title = 2131361849;
    public static final int action_container = 2131361850;
    public static final int action_context_bar = 2131361851;
    public static final int action_divider = 2131361852;
    public static final int action_image = 2131361853;
    public static final int action_menu_divider = 2131361854;
    public static final int action_menu_presenter = 2131361855;
    public static final int action_mode_bar = 2131361856;
    public static final int action_mode_bar_stub = 2131361857;
    public static final int action_mode_close_button = 2131361858;
    /**
     * action_text is 2131361860, two above action_mode_close_button's 2131361858, so one value is
     * skipped here.
     */
    public static final int action_text = 2131361860;
    public static final int actions = 2131361861;
    public static final int activity_chooser_view_content = 2131361862;
    /**
     * camelCase and snake_case names share one sequence, ordered by the names as written: add,
     * alertTitle, async.
     */
    public static final int add = 2131361867;
    public static final int alertTitle = 2131361913;
    public static final int async = 2131361947;
    public static final int base_popup_content_root = 2131361962;
    public static final int blocking = 2131361969;
    public static final int buttonPanel = 2131361999;
    public static final int checkbox = 2131362020;
    public static final int checked = 2131362021;
    public static final int chronometer = 2131362022;
    public static final int content = 2131362065;
    public static final int contentPanel = 2131362066;
    public static final int custom = 2131362082;
    public static final int customPanel = 2131362083;
    public static final int decor_content_parent = 2131362090;
    public static final int default_activity_button = 2131362091;
    public static final int dialog_button = 2131362103;
    public static final int edit_query = 2131362129;
    public static final int expand_activities_button = 2131362164;
    public static final int expanded_menu = 2131362165;
    public static final int forever = 2131362209;
    public static final int group_divider = 2131362220;
    public static final int home = 2131362238;
    public static final int icon = 2131362243;
    public static final int icon_group = 2131362244;
    public static final int image = 2131362249;
    public static final int info = 2131362256;
    public static final int italic = 2131362266;
    /**
     * line1 and line3 hold the consecutive values 2131362346 and 2131362347, so adjacent values do
     * not imply adjacent suffix numbers.
     */
    public static final int line1 = 2131362346;
    public static final int line3 = 2131362347;
    public static final int listMode = 2131362350;
    public static final int list_item = 2131362352;
    /**
     * The gap between values says nothing about how many names lie between: list_item to message
     * jumps by 236 with no field in between.
     */
    public static final int message = 2131362588;
    public static final int multiply = 2131362629;
    public static final int none = 2131362650;
    public static final int normal = 2131362651;
    public static final int notification_background = 2131362654;
    public static final int notification_main_column = 2131362655;
    public static final int notification_main_column_container = 2131362656;
    public static final int off = 2131362660;
    public static final int on = 2131362664;
    public static final int parentPanel = 2131362689;
    public static final int progress_circular = 2131362718;
    public static final int progress_horizontal = 2131362719;
    public static final int radio = 2131362728;
    public static final int right_icon = 2131362750;
    public static final int right_side = 2131362751;
    public static final int screen = 2131362780;
    public static final int scrollIndicatorDown = 2131362782;
    public static final int scrollIndicatorUp = 2131362783;
    public static final int scrollView = 2131362784;
    public static final int search_badge = 2131362788;
    public static final int search_bar = 2131362789;
    public static final int search_button = 2131362790;
    public static final int search_close_btn = 2131362791;
    public static final int search_edit_frame = 2131362792;
    public static final int search_go_btn = 2131362793;
    public static final int search_mag_icon = 2131362794;
    public static final int search_plate = 2131362795;
    public static final int search_src_text = 2131362796;
    public static final int search_voice_btn = 2131362797;
    public static final int select_dialog_listview = 2131362798;
    public static final int shortcut = 2131362808;
    public static final int spacer = 2131362825;
    public static final int split_action_bar = 2131362830;
    public static final int src_atop = 2131362835;
    public static final int src_in = 2131362836;
    public static final int src_over = 2131362837;
    public static final int submenuarrow = 2131362848;
    public static final int submit_area = 2131362849;
    public static final int tabMode = 2131362854;
    /**
     * All values are distinct compile-time constants, so any of them can be a switch case label,
     * and a switch over several of them compiles without duplicate-label errors.
     */
    public static final int tag_accessibility_actions = 2131362856;
    public static final int tag_accessibility_clickable_spans = 2131362857;
    public static final int tag_accessibility_heading = 2131362858;
    public static final int tag_accessibility_pane_title = 2131362859;
    public static final int tag_screen_reader_focusable = 2131362863;
    public static final int tag_transition_group = 2131362865;
    public static final int tag_unhandled_key_event_manager = 2131362866;
    public static final int tag_unhandled_key_listeners = 2131362867;
    public static final int text = 2131362870;
    public static final int text2 = 2131362871;
    public static final int textSpacerNoButtons = 2131362873;
    public static final int textSpacerNoTitle = 2131362874;
    public static final int time = 2131362888;
    public static final int title = 2131362889;
    public static final int titleDividerNoCustom = 2131362890;
    public static final int title_template = 2131362891;
    public static final int topPanel = 2131362898;
    /**
     * unchecked jumps from topPanel's 2131362898 to 2131363029, a gap of 131.
     */
    public static final int unchecked = 2131363029;
    public static final int uniform = 2131363030;
    public static final int up = 2131363033;
    /**
     * wrap_content holds the largest value, 2131363075, and ends the sequence; a new name needs a
     * value that no other field here uses.
     */
    public static final int wrap_content = 2131363075;
}
