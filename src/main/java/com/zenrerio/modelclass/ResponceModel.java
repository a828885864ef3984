package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every answer: the JSON key "response" fills responce.
 */
public class ResponceModel implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("response")
    public ObjectResPonceModel responce;
}
