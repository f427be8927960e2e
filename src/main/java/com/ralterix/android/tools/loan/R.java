package com.ralterix.android.tools.loan;

public final class R {
	private R() {}

	public static final class style {
		public static final int NewADDialogStyle = 2131559265;

		private style() {}
	}

	public static final class string {
		public static final int lc_tips1 = 2131493386;

		private string() {}
	}

	public static final class color {
		public static final int color_loan_item_bg = 2131034448;
		public static final int colorPrimary = 2131034428;

		private color() {}
	}

	public static final class drawable {
		public static final int bg_shape_tools_top = 2131165874;
		public static final int ic_tool_loan = 2131166166;
		public static final int icon_right = 2131166256;
		public static final int lc_bg = 2131166604;
		public static final int shape_eee_6 = 2131166826;
		public static final int shape_f7f8f9_10 = 2131166827;
		public static final int shape_f9_10_left = 2131166828;
		public static final int shape_f9_10_right_stroke = 2131166829;
		public static final int shape_fbb81c_20 = 2131166830;
		public static final int shape_loan_dialog_confirm = 2131166853;
		public static final int shape_tool_loan = 2131166870;
		public static final int tab_ind = 2131166912;

		private drawable() {}
	}

	public static final class id {
		public static final int iv_right = 2131231776;
		public static final int iv_right2 = 2131231777;
		public static final int iv_right3 = 2131231778;
		public static final int la_tv5 = 2131232498;
		public static final int la_tv6 = 2131232499;
		public static final int la_view = 2131232500;
		public static final int lc_cl = 2131232537;
		public static final int lc_tv1 = 2131232538;
		public static final int lc_tv2 = 2131232539;
		public static final int lc_tv3 = 2131232540;
		public static final int lc_tv4 = 2131232541;
		public static final int lc_tv5 = 2131232542;
		public static final int lc_tv6 = 2131232543;
		public static final int lc_tv7 = 2131232544;
		public static final int lc_view = 2131232545;
		public static final int ll_lr1 = 2131232633;
		public static final int must_back_any = 2131232897;
		public static final int must_back_iv = 2131232898;
		public static final int must_bg_any = 2131232903;
		public static final int must_dialog_cancle_any = 2131233004;
		public static final int must_dialog_confirm_any = 2131233006;
		public static final int must_dialog_title_tv = 2131233010;
		public static final int must_il_bg_any = 2131233071;
		public static final int must_il_str1_tv = 2131233072;
		public static final int must_il_str2_tv = 2131233073;
		public static final int must_il_str3_tv = 2131233074;
		public static final int must_il_str4_tv = 2131233075;
		public static final int must_il_str5_tv = 2131233076;
		public static final int must_interest_tv = 2131233088;
		public static final int must_la1_any = 2131233119;
		public static final int must_la2_any = 2131233120;
		public static final int must_la3_any = 2131233121;
		public static final int must_la4_any = 2131233122;
		public static final int must_la_bus_num_et = 2131233123;
		public static final int must_la_bus_rate_et = 2131233124;
		public static final int must_la_fund_num_et = 2131233125;
		public static final int must_la_fund_rate_et = 2131233126;
		public static final int must_la_loan_year_et = 2131233127;
		public static final int must_la_rate_any = 2131233128;
		public static final int must_la_start_any = 2131233129;
		public static final int must_la_tab = 2131233130;
		public static final int must_lc_all_return_tv = 2131233140;
		public static final int must_lc_bus_any = 2131233141;
		public static final int must_lc_bus_num_tv = 2131233142;
		public static final int must_lc_bus_rate_tv = 2131233143;
		public static final int must_lc_bus_year_tv = 2131233144;
		public static final int must_lc_fund_any = 2131233145;
		public static final int must_lc_fund_num_tv = 2131233146;
		public static final int must_lc_fund_rate_tv = 2131233147;
		public static final int must_lc_fund_year_tv = 2131233148;
		public static final int must_lc_interest_tv = 2131233149;
		public static final int must_lc_month_return_tv = 2131233150;
		public static final int must_lc_rv = 2131233151;
		public static final int must_lc_tab = 2131233152;
		public static final int must_lc_tips_tv = 2131233153;
		public static final int must_loan_all_tv = 2131233161;
		public static final int must_loan_every_month_tv = 2131233162;
		public static final int must_loan_interest_all_tv = 2131233163;
		public static final int must_loan_num_et = 2131233164;
		public static final int must_lr_rv = 2131233167;
		public static final int must_number_tv = 2131233205;
		public static final int must_principal_tv = 2131233241;
		public static final int must_recycler_view = 2131233269;
		public static final int must_start_loan_any = 2131233326;
		public static final int must_str1_tv = 2131233335;
		public static final int must_str2_tv = 2131233336;
		public static final int must_str3_tv = 2131233337;
		public static final int must_title_tv = 2131233382;
		public static final int must_tool_loan_rate_title_tv = 2131233386;
		public static final int must_tool_loan_rate_tv = 2131233387;
		public static final int must_tool_loan_time_title_tv = 2131233388;
		public static final int must_tool_loan_time_tv = 2131233389;
		public static final int must_tool_loan_type_title_tv = 2131233390;
		public static final int must_tool_loan_type_tv = 2131233391;
		public static final int must_total_tv = 2131233397;
		public static final int must_wheel_view = 2131233442;
		public static final int rl_top = 2131233647;
		public static final int tv_title = 2131234233;

		private id() {}
	}

	public static final class layout {
		public static final int activity_loan = 2131427463;
		public static final int activity_loan_count = 2131427464;
		public static final int activity_loan_rate = 2131427465;
		public static final int activity_loan_result = 2131427466;
		public static final int dialog_loan_type = 2131427664;
		public static final int fragment_loan = 2131427747;
		public static final int item_frag_loan = 2131427800;
		public static final int item_loan = 2131427808;
		public static final int item_rate = 2131427819;

		private layout() {}
	}
}
