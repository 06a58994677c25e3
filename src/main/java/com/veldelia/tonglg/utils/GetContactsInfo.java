package com.veldelia.tonglg.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.veldelia.tonglg.bean.Contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's contacts (ContactsContract) as Contact rows keyed by phone number.
 */
public class GetContactsInfo {

    private final Context context;

    public GetContactsInfo(Context context) {
        this.context = context;
    }

    /**
     * Every phone number of every contact, in name order, keyed by the number without spaces and
     * dashes (as the dial pad types it). When the contacts can't be read (no permission) the map
     * holds an entry under the key "Exception" instead. A contact without a name gets "" as its
     * name (screens show the number then).
     */
    public Map<String, Contact> getContactInfo() {
        Map<String, Contact> map = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                number = number.replaceAll("[\\s-]", "");
                Contact contact = new Contact();
                contact.setFirstName(name == null ? "" : name);
                contact.setMobile(number);
                map.put(number, contact);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Contact contact = new Contact();
            map.put("Exception", contact);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * The contacts whose number contains the typed digits ("" gives all of them). The
     * "Exception" entry is not a contact and is left out.
     */
    public ArrayList<Contact> selectData(String digits, Map<String, Contact> map) {
        ArrayList<Contact> list = new ArrayList<>();
        for (Map.Entry<String, Contact> entry : map.entrySet()) {
            if ("Exception".equals(entry.getKey())) {
                continue;
            }
            if (entry.getKey().contains(digits)) {
                list.add(entry.getValue());
            }
        }
        return list;
    }
}
