package com.galrelor.syrenix.api.model;

/** The icon of a class of room cells, downloadable from its url. */
public class Icon {
    public String classId;
    public String url;
}
