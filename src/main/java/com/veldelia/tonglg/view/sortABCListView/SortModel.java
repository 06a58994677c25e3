package com.veldelia.tonglg.view.sortABCListView;

import com.veldelia.tonglg.bean.Contact;

/**
 * A row of the A-Z contact list: the shown name, its section letter (A-Z or "#"), an optional tag
 * ("list" for the group row) and the contact behind it.
 */
public class SortModel {

    private String name;
    private String sortLetters;
    private String tag;
    private Contact contact;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
