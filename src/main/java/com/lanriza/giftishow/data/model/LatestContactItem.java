/*
 * Contact record extending ContactAddModel with its own id, name, phone number and a latest flag.
 * Name and phone start from the same Native.a value, and the phone setter stores its input
 * unchanged.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;

public class LatestContactItem extends ContactAddModel {
    private int id;
    private String name = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private String phoneNumber = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    /**
     * Stays false until setLatest changes it.
     */
    private boolean latest = false;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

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

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
