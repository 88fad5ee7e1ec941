package com.vallaza.catmap.constant;

import com.yolanda.nohttp.RequestMethod;

/**
 * App-wide values: the request method, the selected tab, and the chosen place and its coordinates.
 */
public class Const {

    public static final RequestMethod POST = RequestMethod.POST;

    /** The selected tab of MainActivity, 1 to 4. */
    public static int Index = 1;

    /** The chosen place; until a location fix or a choice, Shanghai. */
    public static String areaName = "上海";
    public static String Loc_lat = "31.230416";
    public static String Loc_lon = "121.473701";

    /** The device's last location fix. */
    public static String m_Loc_lat;
    public static String m_Loc_lon;

    /** The total of the last coupon order. */
    public static String MONEY;
}
