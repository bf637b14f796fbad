/*
 * Serializable set of five strings: a name, phone, photo URL, share URL and title.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;

public class HouseListShareBean implements Serializable {
    public String name;
    public String phone;
    public String photoUrl;
    public String shareUrl;
    public String title;
}
