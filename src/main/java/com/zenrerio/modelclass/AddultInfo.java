/*
 * Gson-mapped adult entry in which the key phone fills phone_no; Serializable lets it be written
 * with Java serialization.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddultInfo implements Serializable{
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone_no;
}
