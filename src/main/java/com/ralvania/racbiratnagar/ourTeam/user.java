/*
 * Holds one member's eight text fields as read from a document and exposes them read-only through
 * getters. Nothing in the class sets them, so a key the document lacks leaves its field null.
 */
package com.ralvania.racbiratnagar.ourTeam;

/**
 * Firestore model of a member, filled by toObject in OurTeam. The field names must match the
 * document keys.
 */
public class user
{
    String name, post, phone, blood, email, mid, rid, imgsrc;

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }

    public String getPhone() {
        return phone;
    }

    public String getBlood() {
        return blood;
    }

    public String getEmail() {
        return email;
    }

    public String getMid() {
        return mid;
    }

    public String getRid() {
        return rid;
    }

    public String getImgsrc() {
        return imgsrc;
    }
}
