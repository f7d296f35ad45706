/*
 * Mutable contact record holding an id, name, phone number, email and a selection flag. Name,
 * phone and email start from the same Native.a value rather than null. The phone setter rewrites
 * its input into grouped form before storing it, so getPhoneNumber never returns the raw text
 * passed in.
 */
package com.lanriza.giftishow.data.model;

import com.goggles.Native;

public class ContactEntry {
    private int id;
    private String name = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private String phoneNumber = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private String email = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
    private boolean select = false;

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

    /**
     * Applies two regex removals, then picks a grouping from the stripped length. The first
     * pattern removed is the same value later inserted as the separator, so input that is already
     * grouped is regrouped rather than separated twice. A null argument throws
     * NullPointerException at the first replaceAll.
     */
    public void setPhoneNumber(String phoneNumber) {
        // Normalize the number, then regroup its digits with separators depending on its length
        phoneNumber = phoneNumber.replaceAll(Native.a("000060db9c16962f8c43073930dee89a2016d088"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")).replaceAll(Native.a("00007432910d95d387e0cd5c4671a5322faccf09"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"));
        // Exactly ten characters split as 3-3-4, taking positions 0-2, 3-5 and 6-9.
        if(phoneNumber.length() == 10) {
            phoneNumber = phoneNumber.substring(0, 3) +  Native.a("000060db9c16962f8c43073930dee89a2016d088")+ phoneNumber.substring(3, 6) +  Native.a("000060db9c16962f8c43073930dee89a2016d088") + phoneNumber.substring(6);
        } else if(phoneNumber.length() > 8) {
            // Lengths of nine or more other than ten split as 3-4-rest, so an 11-character number
            // gives parts of 3, 4 and 4. Lengths of eight or less skip both branches and are
            // stored as stripped.
            phoneNumber = phoneNumber.substring(0, 3) +  Native.a("000060db9c16962f8c43073930dee89a2016d088") +phoneNumber.substring(3, 7) +  Native.a("000060db9c16962f8c43073930dee89a2016d088")+ phoneNumber.substring(7);
        }
        this.phoneNumber = phoneNumber;
    }
}
