/*
 * Contact record extending ContactModel that declares its own private id, name, phone number,
 * email and selection fields. Its accessors read and write only these fields. Unlike ContactEntry,
 * it stores the phone number exactly as given.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;

public class ContactItem extends ContactModel {
    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private int id;

    public void setName(String name)
    {
        this.name = name;
    }

    private String name = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");

    private String phoneNumber = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private String email = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private boolean select = false;

    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * No stripping or regrouping happens here, unlike ContactEntry.setPhoneNumber.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
