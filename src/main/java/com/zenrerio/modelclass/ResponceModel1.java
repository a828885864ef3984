package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same envelope as ResponceModel over ObjectResPonceModel1 (the comment list).
 */
public class ResponceModel1 implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("response")
    public ObjectResPonceModel1 responce;
}
