/*
 * Endpoint URLs built by appending paths to Base_url. Interface fields are implicitly public
 * static final compile-time constants, so classes that use them keep the old text until they are
 * recompiled.
 */
package com.zenrerio.interfaces;

public interface Constants {

    // API url
    String Base_url = "https://backend.example/api";
    String getprofile = Base_url + "/users/getprofile";
    String update_profile = Base_url + "/users/updateguestuser";
    String commentslist = Base_url + "/users/commentslist";

}
