/*
 * Plain notification row filled through its constructor rather than by Gson: no field carries
 * SerializedName, and each field has a getter and setter.
 */
package com.zenrerio.modelclass;

public class AllNotification_Model {
    /**
     * Fields are package-private, so other classes in com.zenrerio.modelclass can read and write
     * them without the accessors.
     */
    String  comment;
    String  date;
    /**
     * Both image fields hold ints, unlike the string image fields of the Gson-mapped models.
     */
    int user_image;
    int like_image;


    public AllNotification_Model(String comment, String date, int user_image, int like_image) {
        this.comment = comment;
        this.date = date;
        this.user_image = user_image;
        this.like_image = like_image;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getUser_image() {
        return user_image;
    }

    public void setUser_image(int user_image) {
        this.user_image = user_image;
    }

    public int getLike_image() {
        return like_image;
    }

    public void setLike_image(int like_image) {
        this.like_image = like_image;
    }
}
