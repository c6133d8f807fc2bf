/*
 * Holds one mutable static string, a web service root ending in a slash.
 */
package com.synovex.selling.Activity.ConfigFile;

public class RETROFIT_BASE_URL {
    public static String Base_Url = "https://www.app-backend.example/onlineservices/MobileApp/";


}
