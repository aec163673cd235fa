/*
 * Holds 247 named int constants, one per line, whose values start at 0x7f020000 and rise by
 * exactly one per declaration to 0x7f0200f6, with no gap or repeat. The fields are declared in
 * ASCII order of their names, and the values follow that order, so each value's low bits equal the
 * field's position in the list. Two parallel runs of 101 entries each, with suffixes 0 through
 * 100, take up most of the table. Nothing here is computed at run time: every field is a
 * compile-time constant.
 */
package com.tallavik.smartfullbatteryalarm;

/**
 * Each field is a static final int set from a literal, so Java copies the value into any class
 * that reads it when that class is compiled. After a value changes here, every class that uses it
 * must be recompiled, or it keeps the old number.
 */
public final class DrawableResources {
    /**
     * To get any entry's value, add its position in the list to 0x7f020000. For example, bg1 is at
     * position 12 and holds 0x7f02000c, and btn_shape is at position 15 and holds 0x7f02000f.
     */
    public static final int about_shape = 0x7f020000;
    public static final int android_percentage = 0x7f020001;
    public static final int applock_icon = 0x7f020002;
    /**
     * The charging entries exist only for the suffixes 020, 060, 080 and 100, and they take
     * 0x7f020003 through 0x7f020006.
     */
    public static final int battery_charging_020 = 0x7f020003;
    public static final int battery_charging_060 = 0x7f020004;
    public static final int battery_charging_080 = 0x7f020005;
    public static final int battery_charging_100 = 0x7f020006;
    /**
     * The five discharging entries run from 0x7f020007 to 0x7f02000b. Their three-digit
     * zero-padded suffixes make string order match numeric order, so here, unlike in the
     * stat_sys_battery runs, a higher suffix always has a higher value.
     */
    public static final int battery_discharging_000 = 0x7f020007;
    public static final int battery_discharging_020 = 0x7f020008;
    public static final int battery_discharging_060 = 0x7f020009;
    public static final int battery_discharging_080 = 0x7f02000a;
    public static final int battery_discharging_100 = 0x7f02000b;
    /**
     * Inserting a name anywhere in this alphabetical list while keeping the values consecutive
     * shifts every later value by one. For example, a name placed between bg1 and bggradient would
     * move bggradient from 0x7f02000d to 0x7f02000e and top_btn_shape from 0x7f0200f6 to
     * 0x7f0200f7.
     */
    public static final int bg1 = 0x7f02000c;
    public static final int bggradient = 0x7f02000d;
    public static final int bottom_btn_shape = 0x7f02000e;
    /**
     * bottom_btn_shape comes before btn_shape because names are compared character by character,
     * and "bo" sorts before "bt".
     */
    public static final int btn_shape = 0x7f02000f;
    public static final int call_recorder_icon = 0x7f020010;
    public static final int cell_shape = 0x7f020011;
    public static final int disable_btn_shape = 0x7f020012;
    public static final int full_battery_overlay_shape = 0x7f020013;
    /**
     * The fifteen ic_action_ names take 0x7f020014 through 0x7f020022. ic_launcher and
     * ic_lock_silent_mode_vibrate follow them because "ic_a" sorts before "ic_l".
     */
    public static final int ic_action_about = 0x7f020014;
    public static final int ic_action_accept = 0x7f020015;
    public static final int ic_action_add_alarm = 0x7f020016;
    public static final int ic_action_alarms = 0x7f020017;
    public static final int ic_action_call = 0x7f020018;
    public static final int ic_action_cancel = 0x7f020019;
    public static final int ic_action_email = 0x7f02001a;
    public static final int ic_action_good = 0x7f02001b;
    public static final int ic_action_refresh = 0x7f02001c;
    public static final int ic_action_remove = 0x7f02001d;
    public static final int ic_action_repeat = 0x7f02001e;
    public static final int ic_action_ring_volume = 0x7f02001f;
    public static final int ic_action_volume_muted = 0x7f020020;
    public static final int ic_action_volume_on = 0x7f020021;
    public static final int ic_action_warning = 0x7f020022;
    public static final int ic_launcher = 0x7f020023;
    public static final int ic_lock_silent_mode_vibrate = 0x7f020024;
    public static final int image1 = 0x7f020025;
    public static final int image2 = 0x7f020026;
    public static final int overlay_shape = 0x7f020027;
    public static final int slide1 = 0x7f020028;
    public static final int slide2 = 0x7f020029;
    /**
     * smart comes directly before smartlock_icon because a name that is a prefix of another sorts
     * first, and both come before stat_sys_battery_ because "sm" sorts before "st".
     */
    public static final int smart = 0x7f02002a;
    public static final int smartlock_icon = 0x7f02002b;
    /**
     * The stat_sys_battery_ run holds 101 entries, with suffixes 0 to 100, from 0x7f02002c to
     * 0x7f020090. It is ordered by string, not by number: after _0 come _1, _10, _100 and _11
     * through _19, and only then _2.
     */
    public static final int stat_sys_battery_0 = 0x7f02002c;
    public static final int stat_sys_battery_1 = 0x7f02002d;
    /**
     * _10 directly follows _1 because "1" is a prefix of "10", and a prefix sorts first.
     */
    public static final int stat_sys_battery_10 = 0x7f02002e;
    /**
     * _100 lands between _10 and _11 for the same reason, at 0x7f02002f, even though it is
     * numerically the largest suffix in the run.
     */
    public static final int stat_sys_battery_100 = 0x7f02002f;
    public static final int stat_sys_battery_11 = 0x7f020030;
    public static final int stat_sys_battery_12 = 0x7f020031;
    public static final int stat_sys_battery_13 = 0x7f020032;
    public static final int stat_sys_battery_14 = 0x7f020033;
    public static final int stat_sys_battery_15 = 0x7f020034;
    public static final int stat_sys_battery_16 = 0x7f020035;
    public static final int stat_sys_battery_17 = 0x7f020036;
    public static final int stat_sys_battery_18 = 0x7f020037;
    public static final int stat_sys_battery_19 = 0x7f020038;
    /**
     * _0 is 0x7f02002c and _2 is 0x7f020039, which are 13 apart, because twelve names (_1, _10,
     * _100 and _11 through _19) sit between them. So the entry for a given number cannot be found
     * by adding that number to the value of _0; the field has to be named.
     */
    public static final int stat_sys_battery_2 = 0x7f020039;
    public static final int stat_sys_battery_20 = 0x7f02003a;
    public static final int stat_sys_battery_21 = 0x7f02003b;
    public static final int stat_sys_battery_22 = 0x7f02003c;
    public static final int stat_sys_battery_23 = 0x7f02003d;
    public static final int stat_sys_battery_24 = 0x7f02003e;
    public static final int stat_sys_battery_25 = 0x7f02003f;
    public static final int stat_sys_battery_26 = 0x7f020040;
    public static final int stat_sys_battery_27 = 0x7f020041;
    public static final int stat_sys_battery_28 = 0x7f020042;
    public static final int stat_sys_battery_29 = 0x7f020043;
    public static final int stat_sys_battery_3 = 0x7f020044;
    public static final int stat_sys_battery_30 = 0x7f020045;
    public static final int stat_sys_battery_31 = 0x7f020046;
    public static final int stat_sys_battery_32 = 0x7f020047;
    public static final int stat_sys_battery_33 = 0x7f020048;
    public static final int stat_sys_battery_34 = 0x7f020049;
    public static final int stat_sys_battery_35 = 0x7f02004a;
    public static final int stat_sys_battery_36 = 0x7f02004b;
    public static final int stat_sys_battery_37 = 0x7f02004c;
    public static final int stat_sys_battery_38 = 0x7f02004d;
    public static final int stat_sys_battery_39 = 0x7f02004e;
    public static final int stat_sys_battery_4 = 0x7f02004f;
    public static final int stat_sys_battery_40 = 0x7f020050;
    public static final int stat_sys_battery_41 = 0x7f020051;
    public static final int stat_sys_battery_42 = 0x7f020052;
    public static final int stat_sys_battery_43 = 0x7f020053;
    public static final int stat_sys_battery_44 = 0x7f020054;
    public static final int stat_sys_battery_45 = 0x7f020055;
    public static final int stat_sys_battery_46 = 0x7f020056;
    public static final int stat_sys_battery_47 = 0x7f020057;
    public static final int stat_sys_battery_48 = 0x7f020058;
    public static final int stat_sys_battery_49 = 0x7f020059;
    public static final int stat_sys_battery_5 = 0x7f02005a;
    public static final int stat_sys_battery_50 = 0x7f02005b;
    public static final int stat_sys_battery_51 = 0x7f02005c;
    public static final int stat_sys_battery_52 = 0x7f02005d;
    public static final int stat_sys_battery_53 = 0x7f02005e;
    public static final int stat_sys_battery_54 = 0x7f02005f;
    public static final int stat_sys_battery_55 = 0x7f020060;
    public static final int stat_sys_battery_56 = 0x7f020061;
    public static final int stat_sys_battery_57 = 0x7f020062;
    public static final int stat_sys_battery_58 = 0x7f020063;
    public static final int stat_sys_battery_59 = 0x7f020064;
    public static final int stat_sys_battery_6 = 0x7f020065;
    public static final int stat_sys_battery_60 = 0x7f020066;
    public static final int stat_sys_battery_61 = 0x7f020067;
    public static final int stat_sys_battery_62 = 0x7f020068;
    public static final int stat_sys_battery_63 = 0x7f020069;
    public static final int stat_sys_battery_64 = 0x7f02006a;
    public static final int stat_sys_battery_65 = 0x7f02006b;
    public static final int stat_sys_battery_66 = 0x7f02006c;
    public static final int stat_sys_battery_67 = 0x7f02006d;
    public static final int stat_sys_battery_68 = 0x7f02006e;
    public static final int stat_sys_battery_69 = 0x7f02006f;
    public static final int stat_sys_battery_7 = 0x7f020070;
    public static final int stat_sys_battery_70 = 0x7f020071;
    public static final int stat_sys_battery_71 = 0x7f020072;
    public static final int stat_sys_battery_72 = 0x7f020073;
    public static final int stat_sys_battery_73 = 0x7f020074;
    public static final int stat_sys_battery_74 = 0x7f020075;
    public static final int stat_sys_battery_75 = 0x7f020076;
    public static final int stat_sys_battery_76 = 0x7f020077;
    public static final int stat_sys_battery_77 = 0x7f020078;
    public static final int stat_sys_battery_78 = 0x7f020079;
    public static final int stat_sys_battery_79 = 0x7f02007a;
    public static final int stat_sys_battery_8 = 0x7f02007b;
    public static final int stat_sys_battery_80 = 0x7f02007c;
    public static final int stat_sys_battery_81 = 0x7f02007d;
    public static final int stat_sys_battery_82 = 0x7f02007e;
    public static final int stat_sys_battery_83 = 0x7f02007f;
    public static final int stat_sys_battery_84 = 0x7f020080;
    public static final int stat_sys_battery_85 = 0x7f020081;
    public static final int stat_sys_battery_86 = 0x7f020082;
    public static final int stat_sys_battery_87 = 0x7f020083;
    public static final int stat_sys_battery_88 = 0x7f020084;
    public static final int stat_sys_battery_89 = 0x7f020085;
    public static final int stat_sys_battery_9 = 0x7f020086;
    public static final int stat_sys_battery_90 = 0x7f020087;
    public static final int stat_sys_battery_91 = 0x7f020088;
    public static final int stat_sys_battery_92 = 0x7f020089;
    public static final int stat_sys_battery_93 = 0x7f02008a;
    public static final int stat_sys_battery_94 = 0x7f02008b;
    public static final int stat_sys_battery_95 = 0x7f02008c;
    public static final int stat_sys_battery_96 = 0x7f02008d;
    public static final int stat_sys_battery_97 = 0x7f02008e;
    public static final int stat_sys_battery_98 = 0x7f02008f;
    /**
     * _99 closes the run at 0x7f020090. In ASCII the digits 0 to 9 sort before the underscore, so
     * every stat_sys_battery_ name followed by a digit comes before any stat_sys_battery__ name.
     */
    public static final int stat_sys_battery_99 = 0x7f020090;
    /**
     * This run repeats the same 101 suffixes in the same order, from 0x7f020091 to 0x7f0200f5, so
     * each entry sits exactly 101 (0x65) above its single-underscore twin. For example, _50 is
     * 0x7f02005b and __50 is 0x7f0200c0. That fixed offset holds only while both runs keep the
     * same length and no name is placed between them.
     */
    public static final int stat_sys_battery__0 = 0x7f020091;
    public static final int stat_sys_battery__1 = 0x7f020092;
    public static final int stat_sys_battery__10 = 0x7f020093;
    /**
     * __100 sits at 0x7f020094, fourth in its run, matching _100 at 0x7f02002f (0x2f + 0x65 =
     * 0x94).
     */
    public static final int stat_sys_battery__100 = 0x7f020094;
    public static final int stat_sys_battery__11 = 0x7f020095;
    public static final int stat_sys_battery__12 = 0x7f020096;
    public static final int stat_sys_battery__13 = 0x7f020097;
    public static final int stat_sys_battery__14 = 0x7f020098;
    public static final int stat_sys_battery__15 = 0x7f020099;
    public static final int stat_sys_battery__16 = 0x7f02009a;
    public static final int stat_sys_battery__17 = 0x7f02009b;
    public static final int stat_sys_battery__18 = 0x7f02009c;
    public static final int stat_sys_battery__19 = 0x7f02009d;
    public static final int stat_sys_battery__2 = 0x7f02009e;
    public static final int stat_sys_battery__20 = 0x7f02009f;
    public static final int stat_sys_battery__21 = 0x7f0200a0;
    public static final int stat_sys_battery__22 = 0x7f0200a1;
    public static final int stat_sys_battery__23 = 0x7f0200a2;
    public static final int stat_sys_battery__24 = 0x7f0200a3;
    public static final int stat_sys_battery__25 = 0x7f0200a4;
    public static final int stat_sys_battery__26 = 0x7f0200a5;
    public static final int stat_sys_battery__27 = 0x7f0200a6;
    public static final int stat_sys_battery__28 = 0x7f0200a7;
    public static final int stat_sys_battery__29 = 0x7f0200a8;
    public static final int stat_sys_battery__3 = 0x7f0200a9;
    public static final int stat_sys_battery__30 = 0x7f0200aa;
    public static final int stat_sys_battery__31 = 0x7f0200ab;
    public static final int stat_sys_battery__32 = 0x7f0200ac;
    public static final int stat_sys_battery__33 = 0x7f0200ad;
    public static final int stat_sys_battery__34 = 0x7f0200ae;
    public static final int stat_sys_battery__35 = 0x7f0200af;
    public static final int stat_sys_battery__36 = 0x7f0200b0;
    public static final int stat_sys_battery__37 = 0x7f0200b1;
    public static final int stat_sys_battery__38 = 0x7f0200b2;
    public static final int stat_sys_battery__39 = 0x7f0200b3;
    public static final int stat_sys_battery__4 = 0x7f0200b4;
    public static final int stat_sys_battery__40 = 0x7f0200b5;
    public static final int stat_sys_battery__41 = 0x7f0200b6;
    public static final int stat_sys_battery__42 = 0x7f0200b7;
    public static final int stat_sys_battery__43 = 0x7f0200b8;
    public static final int stat_sys_battery__44 = 0x7f0200b9;
    public static final int stat_sys_battery__45 = 0x7f0200ba;
    public static final int stat_sys_battery__46 = 0x7f0200bb;
    public static final int stat_sys_battery__47 = 0x7f0200bc;
    public static final int stat_sys_battery__48 = 0x7f0200bd;
    public static final int stat_sys_battery__49 = 0x7f0200be;
    public static final int stat_sys_battery__5 = 0x7f0200bf;
    public static final int stat_sys_battery__50 = 0x7f0200c0;
    public static final int stat_sys_battery__51 = 0x7f0200c1;
    public static final int stat_sys_battery__52 = 0x7f0200c2;
    public static final int stat_sys_battery__53 = 0x7f0200c3;
    public static final int stat_sys_battery__54 = 0x7f0200c4;
    public static final int stat_sys_battery__55 = 0x7f0200c5;
    public static final int stat_sys_battery__56 = 0x7f0200c6;
    public static final int stat_sys_battery__57 = 0x7f0200c7;
    public static final int stat_sys_battery__58 = 0x7f0200c8;
    public static final int stat_sys_battery__59 = 0x7f0200c9;
    public static final int stat_sys_battery__6 = 0x7f0200ca;
    public static final int stat_sys_battery__60 = 0x7f0200cb;
    public static final int stat_sys_battery__61 = 0x7f0200cc;
    public static final int stat_sys_battery__62 = 0x7f0200cd;
    public static final int stat_sys_battery__63 = 0x7f0200ce;
    public static final int stat_sys_battery__64 = 0x7f0200cf;
    public static final int stat_sys_battery__65 = 0x7f0200d0;
    public static final int stat_sys_battery__66 = 0x7f0200d1;
    public static final int stat_sys_battery__67 = 0x7f0200d2;
    public static final int stat_sys_battery__68 = 0x7f0200d3;
    public static final int stat_sys_battery__69 = 0x7f0200d4;
    public static final int stat_sys_battery__7 = 0x7f0200d5;
    public static final int stat_sys_battery__70 = 0x7f0200d6;
    public static final int stat_sys_battery__71 = 0x7f0200d7;
    public static final int stat_sys_battery__72 = 0x7f0200d8;
    public static final int stat_sys_battery__73 = 0x7f0200d9;
    public static final int stat_sys_battery__74 = 0x7f0200da;
    public static final int stat_sys_battery__75 = 0x7f0200db;
    public static final int stat_sys_battery__76 = 0x7f0200dc;
    public static final int stat_sys_battery__77 = 0x7f0200dd;
    public static final int stat_sys_battery__78 = 0x7f0200de;
    public static final int stat_sys_battery__79 = 0x7f0200df;
    public static final int stat_sys_battery__8 = 0x7f0200e0;
    public static final int stat_sys_battery__80 = 0x7f0200e1;
    public static final int stat_sys_battery__81 = 0x7f0200e2;
    public static final int stat_sys_battery__82 = 0x7f0200e3;
    public static final int stat_sys_battery__83 = 0x7f0200e4;
    public static final int stat_sys_battery__84 = 0x7f0200e5;
    public static final int stat_sys_battery__85 = 0x7f0200e6;
    public static final int stat_sys_battery__86 = 0x7f0200e7;
    public static final int stat_sys_battery__87 = 0x7f0200e8;
    public static final int stat_sys_battery__88 = 0x7f0200e9;
    public static final int stat_sys_battery__89 = 0x7f0200ea;
    public static final int stat_sys_battery__9 = 0x7f0200eb;
    public static final int stat_sys_battery__90 = 0x7f0200ec;
    public static final int stat_sys_battery__91 = 0x7f0200ed;
    public static final int stat_sys_battery__92 = 0x7f0200ee;
    public static final int stat_sys_battery__93 = 0x7f0200ef;
    public static final int stat_sys_battery__94 = 0x7f0200f0;
    public static final int stat_sys_battery__95 = 0x7f0200f1;
    public static final int stat_sys_battery__96 = 0x7f0200f2;
    public static final int stat_sys_battery__97 = 0x7f0200f3;
    public static final int stat_sys_battery__98 = 0x7f0200f4;
    /**
     * __99 at 0x7f0200f5 is the highest value in either numbered run.
     */
    public static final int stat_sys_battery__99 = 0x7f0200f5;
    /**
     * top_btn_shape is last because "t" sorts after "s". Its value, 0x7f0200f6, has low bits equal
     * to 246, the position of the 247th and final constant.
     */
    public static final int top_btn_shape = 0x7f0200f6;
}
