/*
 * Lists the available transition styles for building a photo movie, each tying a display title and
 * icon index to a PhotoMovieFactory.PhotoMovieType; all fields are final, so an entry never
 * changes after construction.
 */
package com.valvatec.self.album.entity;

import com.hw.photomovie.PhotoMovieFactory;

import java.util.ArrayList;

/**
 * One transition choice holding an icon index, a display title and the PhotoMovieFactory.PhotoMovieType it selects.
 */
public class TurnModel {
    private final int iconIndex;
    private final String title;
    private final PhotoMovieFactory.PhotoMovieType type;

    public TurnModel(int iconIndex, String title, PhotoMovieFactory.PhotoMovieType type) {
        this.iconIndex = iconIndex;
        this.title = title;
        this.type = type;
    }


    /**
     * Builds a new list on every call with six entries whose iconIndex runs 0 to 5 in insertion
     * order, so an entry's list position equals its iconIndex, for example position 3 is
     * SCALE_TRANS.
     */
    public static ArrayList<TurnModel> getTurnModel() {
        ArrayList<TurnModel> model = new ArrayList<>();
        model.add(new TurnModel(0, "渐变", PhotoMovieFactory.PhotoMovieType.GRADIENT));
        model.add(new TurnModel(1, "右左", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS));
        model.add(new TurnModel(2, "下上", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS));
        model.add(new TurnModel(3, "上下左右", PhotoMovieFactory.PhotoMovieType.SCALE_TRANS));
        model.add(new TurnModel(4, "闪动", PhotoMovieFactory.PhotoMovieType.THAW));
        model.add(new TurnModel(5, "缩放", PhotoMovieFactory.PhotoMovieType.SCALE));
        return model;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public String getTitle() {
        return title;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

}
