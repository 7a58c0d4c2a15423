/*
 * Holds only static final int constants, one per name, with no methods and nothing that can change
 * after class initialisation. The values rise strictly in declaration order, from action_bar to
 * wrap_content, so no two names share a number. Most fields are compile-time constants, which the
 * language inlines into any class that reads them. nsv, swipeContainer and webView are set in the
 * static block instead and are read from this class at run time.
 */
package app.webview;

public final class ResourceIds {
    /**
     * A changed value in a constant-initialised field reaches other classes only once they are
     * recompiled, since they hold an inlined copy.
     */
    public final static int action_bar = 2131296300;
    public final static int action_bar_activity_content = 2131296301;
    public final static int action_bar_container = 2131296302;
    public final static int action_bar_root = 2131296303;
    public final static int action_bar_spinner = 2131296304;
    public final static int action_bar_subtitle = 2131296305;
    public final static int action_bar_title = 2131296306;
    public final static int action_container = 2131296308;
    public final static int action_context_bar = 2131296309;
    public final static int action_divider = 2131296310;
    public final static int action_image = 2131296311;
    public final static int action_menu_divider = 2131296312;
    public final static int action_menu_presenter = 2131296313;
    public final static int action_mode_bar = 2131296314;
    public final static int action_mode_bar_stub = 2131296315;
    public final static int action_mode_close_button = 2131296316;
    public final static int action_text = 2131296317;
    public final static int actions = 2131296319;
    public final static int activity_chooser_view_content = 2131296320;
    public final static int add = 2131296321;
    public final static int alertTitle = 2131296324;
    public final static int async = 2131296328;
    public final static int auto = 2131296329;
    public final static int blocking = 2131296333;
    public final static int bottom = 2131296334;
    public final static int buttonPanel = 2131296342;
    public final static int center = 2131296345;
    public final static int checkbox = 2131296350;
    public final static int chronometer = 2131296352;
    public final static int container = 2131296368;
    public final static int content = 2131296370;
    public final static int contentPanel = 2131296371;
    public final static int coordinator = 2131296372;
    public final static int custom = 2131296377;
    public final static int customPanel = 2131296378;
    public final static int decor_content_parent = 2131296381;
    public final static int default_activity_button = 2131296382;
    public final static int design_bottom_sheet = 2131296383;
    public final static int design_menu_item_action_area = 2131296384;
    public final static int design_menu_item_action_area_stub = 2131296385;
    public final static int design_menu_item_text = 2131296386;
    public final static int design_navigation_view = 2131296387;
    public final static int edit_query = 2131296394;
    public final static int end = 2131296398;
    public final static int expand_activities_button = 2131296404;
    public final static int expanded_menu = 2131296405;
    public final static int fab = 2131296406;
    public final static int fill = 2131296410;
    public final static int filled = 2131296413;
    public final static int fixed = 2131296416;
    public final static int forever = 2131296417;
    public final static int ghost_view = 2131296422;
    public final static int group_divider = 2131296423;
    public final static int home = 2131296424;
    public final static int icon = 2131296426;
    public final static int icon_group = 2131296428;
    public final static int image = 2131296432;
    public final static int info = 2131296435;
    public final static int italic = 2131296437;
    public final static int item_touch_helper_previous_elevation = 2131296438;
    public final static int labeled = 2131296440;
    public final static int largeLabel = 2131296442;
    public final static int left = 2131296443;
    public final static int line1 = 2131296445;
    public final static int line3 = 2131296446;
    public final static int listMode = 2131296447;
    public final static int list_item = 2131296448;
    public final static int masked = 2131296456;
    public final static int message = 2131296462;
    public final static int mini = 2131296464;
    public final static int mtrl_child_content_container = 2131296465;
    public final static int mtrl_internal_children_alpha_tag = 2131296466;
    public final static int multiply = 2131296467;
    public final static int navigation_header_container = 2131296490;
    public final static int none = 2131296493;
    public final static int normal = 2131296494;
    public final static int notification_background = 2131296495;
    public final static int notification_main_column = 2131296496;
    public final static int notification_main_column_container = 2131296497;
    /**
     * With no initialiser this is a blank final rather than a compile-time constant, so it cannot
     * be a switch case label, and readers see the value the static block assigns.
     */
    public final static int nsv;
    public final static int outline = 2131296505;
    public final static int parallax = 2131296509;
    public final static int parentPanel = 2131296510;
    public final static int parent_matrix = 2131296511;
    public final static int pin = 2131296513;
    public final static int progress_circular = 2131296519;
    public final static int progress_horizontal = 2131296520;
    public final static int radio = 2131296521;
    public final static int right = 2131296527;
    public final static int right_icon = 2131296528;
    public final static int right_side = 2131296529;
    public final static int save_image_matrix = 2131296532;
    public final static int save_non_transition_alpha = 2131296533;
    public final static int save_scale_type = 2131296534;
    public final static int screen = 2131296535;
    public final static int scrollIndicatorDown = 2131296537;
    public final static int scrollIndicatorUp = 2131296538;
    public final static int scrollView = 2131296539;
    public final static int scrollable = 2131296540;
    public final static int search_badge = 2131296541;
    public final static int search_bar = 2131296542;
    public final static int search_button = 2131296543;
    public final static int search_close_btn = 2131296544;
    public final static int search_edit_frame = 2131296545;
    public final static int search_go_btn = 2131296546;
    public final static int search_mag_icon = 2131296548;
    public final static int search_plate = 2131296549;
    public final static int search_src_text = 2131296550;
    public final static int search_voice_btn = 2131296552;
    public final static int select_dialog_listview = 2131296555;
    public final static int selected = 2131296556;
    public final static int shortcut = 2131296558;
    public final static int smallLabel = 2131296564;
    public final static int snackbar_action = 2131296565;
    public final static int snackbar_text = 2131296566;
    public final static int spacer = 2131296569;
    public final static int split_action_bar = 2131296572;
    public final static int src_atop = 2131296573;
    public final static int src_in = 2131296574;
    public final static int src_over = 2131296575;
    public final static int start = 2131296577;
    public final static int stretch = 2131296579;
    public final static int submenuarrow = 2131296580;
    public final static int submit_area = 2131296581;
    /**
     * A blank final like nsv; the static block supplies its value.
     */
    public final static int swipeContainer;
    public final static int tabMode = 2131296586;
    public final static int tag_transition_group = 2131296592;
    public final static int tag_unhandled_key_event_manager = 2131296593;
    public final static int tag_unhandled_key_listeners = 2131296594;
    public final static int text = 2131296595;
    public final static int text2 = 2131296596;
    public final static int textSpacerNoButtons = 2131296597;
    public final static int textSpacerNoTitle = 2131296598;
    public final static int text_input_password_toggle = 2131296601;
    public final static int textinput_counter = 2131296602;
    public final static int textinput_error = 2131296603;
    public final static int textinput_helper_text = 2131296604;
    public final static int time = 2131296605;
    public final static int title = 2131296606;
    public final static int titleDividerNoCustom = 2131296607;
    public final static int title_template = 2131296608;
    public final static int top = 2131296612;
    public final static int topPanel = 2131296613;
    public final static int touch_outside = 2131296614;
    public final static int transition_current_scene = 2131296615;
    public final static int transition_layout_save = 2131296616;
    public final static int transition_position = 2131296617;
    public final static int transition_scene_layoutid_cache = 2131296618;
    public final static int transition_transform = 2131296619;
    public final static int uniform = 2131296623;
    public final static int unlabeled = 2131296625;
    public final static int up = 2131296626;
    public final static int view_offset_helper = 2131296629;
    public final static int visible = 2131296633;
    /**
     * Also a blank final, assigned in the static block.
     */
    public final static int webView;
    public final static int wrap_content = 2131296654;

    static {
        // Each blank final must be assigned exactly once here, and dropping or repeating an
        // assignment fails compilation.
        nsv = 2131296498;
        swipeContainer = 2131296583;
        webView = 2131296635;
    }
}
