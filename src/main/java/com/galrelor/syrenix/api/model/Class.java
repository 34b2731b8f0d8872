package com.galrelor.syrenix.api.model;

import java.util.List;

/**
 * A SyreNix class: its id, its spots and, when asked for with details, its room layout.
 * The SyreNix DTOs are plain Java classes: the client reads them with a default Moshi, which reads Java fields.
 */
public class Class {
    public String classId;
    public Spots spots;
    public RoomLayout roomLayout;

    public static class Spots {
        public List<Integer> spotIds;
    }

    public static class RoomLayout {
        public Grid grid;
    }

    public static class Grid {
        public List<Cell> cells;
    }

    /** A cell of the room: a spot (with its id) or a feature of the room; classInstanceId names its icon's class. */
    public static class Cell {
        public int row;
        public int column;
        public Integer spotId;
        public String classInstanceId;
        public String positionAreaDisplayName;
    }
}
