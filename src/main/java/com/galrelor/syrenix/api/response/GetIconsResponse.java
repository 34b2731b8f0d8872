package com.galrelor.syrenix.api.response;

import com.galrelor.syrenix.api.model.Icon;
import java.util.List;

/** A page of the studio's icons. */
public class GetIconsResponse {
    public List<Icon> icons;
}
