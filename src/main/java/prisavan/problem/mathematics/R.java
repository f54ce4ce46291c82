package prisavan.problem.mathematics;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static int colorAccent = 2131034163;

        public static int colorPrimary = 2131034164;

        public static int colorPrimaryDark = 2131034165;

    }

    public static final class dimen {

        private dimen() {}

        public static int h_120dp = 2131099797;

        public static int h_25dp = 2131099798;

        public static int h_30dp = 2131099799;

        public static int h_40dp = 2131099800;

        public static int h_50dp = 2131099801;

        public static int h_60dp = 2131099802;

        public static int m_10dp = 2131100201;

        public static int m_1dp = 2131100202;

        public static int m_5dp = 2131100203;

        public static int m_clavier = 2131100204;

        public static int star_dimens = 2131100455;

        public static int t_12sp = 2131100456;

        public static int t_16sp = 2131100457;

        public static int t_18sp = 2131100458;

        public static int t_20sp = 2131100459;

        public static int t_30sp = 2131100460;

        public static int w_100dp = 2131100469;

        public static int w_230dp = 2131100470;

        public static int w_25dp = 2131100471;

        public static int w_270dp = 2131100472;

        public static int w_80dp = 2131100473;

    }

    public static final class drawable {

        private drawable() {}

        public static int back = 2131165308;

        public static int bbb = 2131165309;

        public static int dollar = 2131165342;

        public static int five_start = 2131165343;

        public static int ic_lock_white_24dp = 2131165356;

        public static int ic_star_black_24dp = 2131165365;

        public static int ic_star_white_24dp = 2131165366;

        public static int left = 2131165368;

        public static int white = 2131165446;

    }

    public static final class id {

        private id() {}

        public static int ListView = 2131230725;

        public static int a = 2131230735;

        public static int adView = 2131230793;

        public static int close = 2131230852;

        public static int falseInsser = 2131230919;

        public static int insserView = 2131230963;

        public static int l1 = 2131230971;

        public static int l2 = 2131230972;

        public static int l3 = 2131230973;

        public static int main_layout = 2131230986;

        public static int plus = 2131231099;

        public static int point = 2131231100;

        public static int rate = 2131231108;

        public static int sim1 = 2131231148;

        public static int sim2 = 2131231149;

        public static int sim3 = 2131231150;

        public static int skep = 2131231152;

        public static int text_1 = 2131231205;

        public static int text_2 = 2131231206;

        public static int text_3 = 2131231207;

        public static int text_dialog = 2131231208;

        public static int textview1 = 2131231218;

        public static int titleView = 2131231222;

    }

    public static final class layout {

        private layout() {}

        public static int activity_game = 2131427356;

        public static int activity_main = 2131427357;

        public static int activity_open = 2131427358;

        public static int dialog = 2131427378;

        public static int raw = 2131427439;

    }

    public static final class mipmap {

        private mipmap() {}

        public static int ic_launcher = 2131558400;

        public static int ic_launcher_round = 2131558401;

    }

    public static final class raw {

        private raw() {}

        public static int buttonsound = 2131689472;

        public static int clap = 2131689473;

        public static int coins_sound = 2131689474;

        public static int error = 2131689475;

    }

    public static final class string {

        private string() {}

        public static int Inter_ads = 2131755008;

        public static int ads_code = 2131755036;

        public static int app_name = 2131755038;

        public static int close = 2131755057;

        public static int delete = 2131755077;

        public static int level_1 = 2131755089;

        public static int level_2 = 2131755090;

        public static int level_3 = 2131755091;

        public static int q_mark = 2131755211;

        public static int rate = 2131755212;

        public static int rate_text = 2131755213;

        public static int skip = 2131755227;

    }

    public static final class style {

        private style() {}

        public static int AppTheme = 2131820555;

    }
}
