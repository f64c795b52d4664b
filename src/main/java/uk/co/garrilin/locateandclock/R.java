package uk.co.garrilin.locateandclock;

/** Resource identifiers for this app. */
public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034851;
        public static int purple_500 = 2131034852;
        public static int purple_700 = 2131034853;
        public static int teal_200 = 2131034866;
        public static int teal_700 = 2131034867;
        public static int white = 2131034870;
        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        private dimen() {}
    }

    public static final class drawable {
        public static int drop_down = 2131165339;
        public static int drop_up = 2131165340;
        public static int easylogwebsize = 2131165341;
        public static int ic_dashboard_black_24dp = 2131165347;
        public static int ic_home_black_24dp = 2131165348;
        public static int ic_notifications_black_24dp = 2131165357;
        public static int spinner_res = 2131165432;
        private drawable() {}
    }

    public static final class id {
        public static int CustomerMain = 2131230724;
        public static int ProgName = 2131230728;
        public static int StaffID = 2131230734;
        public static int Version = 2131230737;
        public static int btnCancel = 2131230825;
        public static int btnCancel2 = 2131230826;
        public static int btnCancelImport = 2131230827;
        public static int btnContinue = 2131230828;
        public static int btnImport = 2131230829;
        public static int btnRefresh = 2131230830;
        public static int btnSave = 2131230831;
        public static int btn_Import_settings = 2131230832;
        public static int btn_clock_in = 2131230833;
        public static int btn_clock_out = 2131230834;
        public static int container = 2131230861;
        public static int editCustomerID2 = 2131230909;
        public static int editOnlineID = 2131230910;
        public static int editSites = 2131230911;
        public static int imageView1 = 2131230960;
        public static int lastClock = 2131230972;
        public static int main = 2131230986;
        public static int mobile_navigation = 2131231015;
        public static int nav_host_fragment_activity_main = 2131231048;
        public static int nav_view = 2131231050;
        public static int navigation_dashboard = 2131231057;
        public static int navigation_home = 2131231059;
        public static int rel_view = 2131231111;
        public static int spinnerSites = 2131231163;
        public static int textView = 2131231207;
        public static int textView2 = 2131231208;
        private id() {}
    }

    public static final class layout {
        public static int activity_client = 2131427356;
        public static int activity_imports = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_staff_idactivity = 2131427359;
        public static int fragment_dashboard = 2131427376;
        public static int fragment_home = 2131427377;
        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        public static int launcher_foreund = 2131623938;
        private mipmap() {}
    }

    public static final class navigation {
        public static int mobile_navigation = 2131689472;
        private navigation() {}
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int spinnerClientTitle = 2131886271;
        public static int title_dashboard = 2131886273;
        public static int title_home = 2131886274;
        public static int title_notifications = 2131886275;
        private string() {}
    }

    public static final class style {
        public static int Theme_LocateAndClock = 2131952174;
        public static int Theme_MyApp_Splash = 2131952249;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        private xml() {}
    }

}
