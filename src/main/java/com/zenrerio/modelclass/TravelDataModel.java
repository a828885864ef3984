/*
 * Gson-mapped travel details for one guest, reached through travel_data in ObjectResPonceModel.
 * Arrival and departure each have a type, ticket number, date and time, all held as strings.
 */
package com.zenrerio.modelclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelDataModel  implements Serializable {
    /**
     * Filled from the key info_id, not id.
     */
    @SerializedName("info_id")
    public String travel_id;
    @SerializedName("guest_id")
    public String guest_id;
    @SerializedName("arrival_type")
    public String arrival_type;
    @SerializedName("event_id")
    public String event_id;
    @SerializedName("arrival_ticketno")
    public String arrival_ticketno;
    @SerializedName("departure_type")
    public String departure_type;
    @SerializedName("departure_ticketno")
    public String departure_ticketno;
    /**
     * childrens is a string; any count must be parsed from it.
     */
    @SerializedName("childrens")
    public String childrens;
    @SerializedName("arrival_date")
    public String arrival_date;
    @SerializedName("arrival_time")
    public String arrival_time;
    @SerializedName("departure_date")
    public String departure_date;
    @SerializedName("departure_time")
    public String departure_time;
    @SerializedName("other_details")
    public String other_detail;
    /**
     * Adults arrive as a JSON array under adults and are built as the nested addultInfo class, not
     * as the top-level AddultInfo, which maps the same keys.
     */
    @SerializedName("adults")
    public ArrayList<addultInfo> adults_list;



    public class addultInfo{
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone_no;

    }
}
