/*
 * Holds drawable resource identifiers as named int constants for the com.allen.library package;
 * there is no logic, only lookup values that other code reads by name. Every value shares the high
 * half 0x7f07, and both names and values ascend together through the list, so the name order and
 * the numeric order agree. The values are not contiguous, so nothing here supports computing one
 * identifier from another by arithmetic.
 */
package com.allen.library;

/**
 * Declared final with a private constructor, so the class is neither subclassed nor instantiated
 * and serves only as a namespace for its static fields; the dollar sign is part of the identifier
 * as written and must be kept when referring to it.
 */
public final class R$drawable {
  /**
   * Each field is a static final int with a constant initializer, so Java inlines its value into
   * every class that reads it; changing a number here has no effect on already-compiled callers
   * until they are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07009c;
  public static final int abc_action_bar_item_background_material = 0x7f07009d;
  public static final int abc_btn_borderless_material = 0x7f07009e;
  public static final int abc_btn_check_material = 0x7f07009f;
  public static final int abc_btn_check_material_anim = 0x7f0700a0;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0700a1;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0700a2;
  public static final int abc_btn_colored_material = 0x7f0700a3;
  public static final int abc_btn_default_mtrl_shape = 0x7f0700a4;
  public static final int abc_btn_radio_material = 0x7f0700a5;
  public static final int abc_btn_radio_material_anim = 0x7f0700a6;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0700a7;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0700a8;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0700a9;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0700aa;
  public static final int abc_cab_background_internal_bg = 0x7f0700ab;
  public static final int abc_cab_background_top_material = 0x7f0700ac;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0700ad;
  public static final int abc_control_background_material = 0x7f0700ae;
  public static final int abc_dialog_material_background = 0x7f0700af;
  public static final int abc_edit_text_material = 0x7f0700b0;
  public static final int abc_ic_ab_back_material = 0x7f0700b1;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0700b2;
  public static final int abc_ic_clear_material = 0x7f0700b3;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0700b4;
  public static final int abc_ic_go_search_api_material = 0x7f0700b5;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0700b6;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0700b7;
  public static final int abc_ic_menu_overflow_material = 0x7f0700b8;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0700b9;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0700ba;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0700bb;
  public static final int abc_ic_search_api_material = 0x7f0700bc;
  public static final int abc_ic_voice_search_api_material = 0x7f0700bd;
  public static final int abc_item_background_holo_dark = 0x7f0700be;
  public static final int abc_item_background_holo_light = 0x7f0700bf;
  public static final int abc_list_divider_material = 0x7f0700c0;
  public static final int abc_list_divider_mtrl_alpha = 0x7f0700c1;
  public static final int abc_list_focused_holo = 0x7f0700c2;
  public static final int abc_list_longpressed_holo = 0x7f0700c3;
  public static final int abc_list_pressed_holo_dark = 0x7f0700c4;
  public static final int abc_list_pressed_holo_light = 0x7f0700c5;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0700c6;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0700c7;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0700c8;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0700c9;
  public static final int abc_list_selector_holo_dark = 0x7f0700ca;
  public static final int abc_list_selector_holo_light = 0x7f0700cb;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0700cc;
  public static final int abc_popup_background_mtrl_mult = 0x7f0700cd;
  public static final int abc_ratingbar_indicator_material = 0x7f0700ce;
  public static final int abc_ratingbar_material = 0x7f0700cf;
  public static final int abc_ratingbar_small_material = 0x7f0700d0;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0700d1;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0700d2;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0700d3;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0700d4;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0700d5;
  public static final int abc_seekbar_thumb_material = 0x7f0700d6;
  public static final int abc_seekbar_tick_mark_material = 0x7f0700d7;
  public static final int abc_seekbar_track_material = 0x7f0700d8;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0700d9;
  /**
   * The next value jumps from 0x7f0700da to 0x7f0700dd, skipping two numbers, which shows the
   * sequence has holes and a new entry cannot simply take "the next" value without checking for a
   * clash elsewhere.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f0700da;
  /**
   * As a worked number, 0x7f0700dd is 2131165405 in decimal (0x7f070000 is 2131165184, plus 0xdd
   * which is 221), which is the form these identifiers take if printed with default int
   * formatting.
   */
  public static final int abc_switch_thumb_material = 0x7f0700dd;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0700de;
  public static final int abc_tab_indicator_material = 0x7f0700df;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0700e0;
  public static final int abc_text_cursor_material = 0x7f0700e1;
  /**
   * Here the values skip from 0x7f0700e1 to 0x7f0700e5; the name order still holds because the
   * underscore in text_cursor sorts before the letter f in textfield.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0700e5;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0700e6;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0700e7;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0700e8;
  public static final int abc_textfield_search_material = 0x7f0700e9;
  public static final int abc_vector_test = 0x7f0700ea;
  /**
   * The largest gap in the list sits just above: from 0x7f0700ea to 0x7f070203 the values skip 281
   * numbers, so the constants are a sparse selection rather than a full range.
   */
  public static final int avd_hide_password = 0x7f070203;
  public static final int avd_show_password = 0x7f070204;
  /**
   * These four pairs interleave static states with their transitions, and each pair sits on
   * consecutive values from 0x7f0702de up to 0x7f0702e5.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0702de;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0702df;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0702e0;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0702e1;
  public static final int btn_radio_off_mtrl = 0x7f0702e2;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0702e3;
  public static final int btn_radio_on_mtrl = 0x7f0702e4;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0702e5;
  /**
   * Values resume at 0x7f0702f5 after a further gap and run consecutively through 0x7f0702f9 for
   * this group of five.
   */
  public static final int design_fab_background = 0x7f0702f5;
  public static final int design_ic_visibility = 0x7f0702f6;
  public static final int design_ic_visibility_off = 0x7f0702f7;
  public static final int design_password_eye = 0x7f0702f8;
  public static final int design_snackbar_background = 0x7f0702f9;
  public static final int ic_mtrl_checked_circle = 0x7f070388;
  public static final int ic_mtrl_chip_checked_black = 0x7f070389;
  public static final int ic_mtrl_chip_checked_circle = 0x7f07038a;
  public static final int ic_mtrl_chip_close_circle = 0x7f07038b;
  /**
   * Within this run the values step by one except between the left and right arrow entries, where
   * 0x7f0705da and 0x7f0705db are skipped.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0705d6;
  public static final int material_ic_clear_black_24dp = 0x7f0705d7;
  public static final int material_ic_edit_black_24dp = 0x7f0705d8;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0705d9;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0705dc;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0705dd;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0705de;
  /**
   * The mtrl entries begin at 0x7f070605 and are not consecutive; mtrl_ic_error follows
   * mtrl_ic_cancel three numbers later, and mtrl_tabs_default_indicator lands at 0x7f07061e.
   */
  public static final int mtrl_dialog_background = 0x7f070605;
  public static final int mtrl_dropdown_arrow = 0x7f070606;
  public static final int mtrl_ic_arrow_drop_down = 0x7f070607;
  public static final int mtrl_ic_arrow_drop_up = 0x7f070608;
  public static final int mtrl_ic_cancel = 0x7f070609;
  public static final int mtrl_ic_error = 0x7f07060d;
  public static final int mtrl_popupmenu_background = 0x7f070610;
  public static final int mtrl_tabs_default_indicator = 0x7f07061e;
  public static final int navigation_empty_icon = 0x7f070625;
  /**
   * This block runs consecutively from 0x7f070626 to 0x7f07062d, then skips 0x7f07062e before
   * notification_template_icon_bg.
   */
  public static final int notification_action_background = 0x7f070626;
  public static final int notification_bg = 0x7f070627;
  public static final int notification_bg_low = 0x7f070628;
  public static final int notification_bg_low_normal = 0x7f070629;
  public static final int notification_bg_low_pressed = 0x7f07062a;
  public static final int notification_bg_normal = 0x7f07062b;
  public static final int notification_bg_normal_pressed = 0x7f07062c;
  public static final int notification_icon_background = 0x7f07062d;
  public static final int notification_template_icon_bg = 0x7f07062f;
  public static final int notification_template_icon_low_bg = 0x7f070630;
  public static final int notification_tile_bg = 0x7f070631;
  public static final int notify_panel_notification_icon_bg = 0x7f070632;
  /**
   * These two names stand alone rather than in a prefixed group; their values still follow the
   * shared ordering rule, with 0x7f070641 below 0x7f070651.
   */
  public static final int progress = 0x7f070641;
  public static final int selector_white = 0x7f070651;
  /**
   * The final pair holds the highest values in the list, 0x7f0706cb and 0x7f0706cc, which keeps
   * the ascending order intact to the end.
   */
  public static final int tooltip_frame_dark = 0x7f0706cb;
  public static final int tooltip_frame_light = 0x7f0706cc;

  /**
   * Private and empty so no code outside the class can create an instance; the fields are reached
   * only through the class name.
   */
  private R$drawable() {}
}
