/*
 * Holds one name and phone number given to the constructor and read back through the two getters;
 * neither value is checked, so either may be null.
 */
package com.zenrerio.modelclass;

/**
 * One travelling adult: name and phone number.
 */
public class contact_model {
    String name;
    String phone_no;

    public contact_model(String name, String phone_no) {
        this.name = name;
        this.phone_no = phone_no;
    }

    public String getName() {
        return name;
    }

    public String getPhone_no() {
        return phone_no;
    }
}
