/*
 * Process-wide mutable static fields shared by the app; they live only in memory and return to
 * these initial values whenever the process restarts.
 */
package com.zenrerio.utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class Global {

public static ArrayList<String> cklist = new ArrayList<>();
    public static String global_lang="en";
    public static int count = 0;
    public static String path="";
    public static String userrole="";
    public static JSONArray array=null;
}
