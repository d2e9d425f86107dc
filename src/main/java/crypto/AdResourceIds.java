/*
 * Collects int identifiers under readable names for messages, purchases, ad configuration, error
 * dialogs, sign-in and service texts. Every field is a static final int initialized with a
 * literal, so Java treats each one as a compile-time constant and copies its value into any class
 * that reads it. A changed value reaches a caller only after that caller is recompiled. The class
 * is final and keeps no instance state.
 */
package crypto;

public final class AdResourceIds {
	public static final int button_sendemail = 2131492894;

	/**
	 * Declaration order does not follow numeric order; this value is larger than the fields
	 * declared after it. Code reading these constants should use names and not assume a contiguous
	 * range.
	 */
	public static final int versionType = 2131493043;
	public static final int button_ok = 2131492891;
	public static final int market_url_prefix = 2131492987;
	public static final int app_misconfigured = 2131492881;
	public static final int license_failed = 2131492981;
	public static final int canceled_purchase = 2131492898;
	public static final int successful_purchase = 2131493037;
	public static final int refunded_purchase = 2131493022;


	// Ad stuff below
	public static final int admob_keywords = 2131492866;
	public static final int admob_publisherid = 2131492867;
	public static final int admob_publisherid_set1 = 2131492875;
	public static final int admob_publisherid_set2 = 2131492876;
	public static final int admob_publisherid_set3 = 2131492877;
	public static final int admob_publisherid_set4 = 2131492878;
	public static final int admob_publisherid_interstitial = 2131492868;
	public static final int admob_publisherid_interstitial_set1 = 2131492869;
	public static final int admob_publisherid_interstitial_set2 = 2131492870;
	public static final int admob_publisherid_interstitial_set3 = 2131492871;
	public static final int admob_publisherid_interstitial_set4 = 2131492872;
	public static final int admob_publisherid_rewardedVideo = 2131492874;
	public static final int admob_publisherid_kidsMode = 2131492873;
	public static final int admob_app_id = 2131492865;

	public static final int ga_trackingId = 2131492935;

	public static final int market_url_ownad = 2131492986;
	public static final int ad_text = 2131492864;

	public static final int prefKeyFullscreen = 2131493008;

	public static final int errordialog_title = 2131492928;
	public static final int errordialog_out_of_memory_title = 2131492927;
	public static final int errordialog_out_of_memory_message = 2131492926;


	public static final int s1 = 2131493023;
	public static final int s2 = 2131493024;
	public static final int s3 = 2131493025;
	public static final int s4 = 2131493026;
	public static final int s5 = 2131493027;
	public static final int s6 = 2131493028;
	public static final int s7 = 2131493029;

	public static final int unknown_error = 2131493042;

	public static final int common_open_on_phone = 2131492916;
	public static final int common_signin_button_text = 2131492917;
	public static final int common_signin_button_text_long = 2131492918;
	public static final int sign_in_failed = 2131493035;
	public static final int gamehelper_unknown_error = 2131492939;
	public static final int gamehelper_app_misconfigured = 2131492936;
	public static final int gamehelper_license_failed = 2131492937;
	public static final int gamehelper_sign_in_failed = 2131492938;

	public static final int status_bar_notification_info_overflow = 2131493036;

	public static final int common_google_play_services_notification_ticker = 2131492908;
	public static final int common_google_play_services_notification_channel_name = 2131492907;
	public static final int common_google_play_services_updating_text = 2131492914;
	public static final int common_google_play_services_enable_button = 2131492901;
	public static final int common_google_play_services_enable_text = 2131492902;
	public static final int common_google_play_services_enable_title = 2131492903;
	public static final int common_google_play_services_install_button = 2131492904;
	public static final int common_google_play_services_install_text = 2131492905;
	public static final int common_google_play_services_install_title = 2131492906;
	public static final int common_google_play_services_update_button = 2131492911;
	public static final int common_google_play_services_update_text = 2131492912;
	public static final int common_google_play_services_update_title = 2131492913;
	public static final int common_google_play_services_unsupported_text = 2131492910;
	public static final int common_google_play_services_wear_update_text = 2131492915;
	public static final int common_google_play_services_unknown_issue = 2131492909;

	public static final int com_crashlytics_android_build_id = 2131492900;

}
