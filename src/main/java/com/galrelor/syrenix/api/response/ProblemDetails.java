package com.galrelor.syrenix.api.response;

/** The error body of a failed SyreNix call, a problem description (RFC 7807). */
public class ProblemDetails {
    public String type;
    public String title;
    public Integer status;
    public String detail;
}
